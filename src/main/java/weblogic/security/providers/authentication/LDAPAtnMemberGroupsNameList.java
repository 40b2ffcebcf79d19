package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;

import java.util.Enumeration;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPv2;
import netscape.ldap.util.DN;

/**
*
* List Class for Member Group Names
*
* Members are based on formats of groups members.
*
* .staticmember - (groups) members are listed on the group itself
*   but member and uniquemember groups are also static
*
* .dynamicmember - (groups) calculated dynamically by filter URL
*
* .memberof
*
* .hierarchicalparent - (groups) the entry's parent entry
*
* List all all of the ones of the same type then move on to
* the next type.
*
* This gets used both for users and for groups.
*
*/
public final class LDAPAtnMemberGroupsNameList extends LDAPAtnNameList {

    boolean staticDone;
    boolean hierarchyDone;
    boolean memberOfDone;
    boolean allDynamicGroupsDone;
    boolean isGroup; // T=searching for group member, F=user
    
    private String currName;
    private String memberDN; // member whose groups we are trying to find
    Enumeration memberOfEnumVals; // for user's member of

    public LDAPAtnMemberGroupsNameList(LDAPConnection conn,
    LDAPAtnDelegate delegate, LDAPSearchResults results, boolean isGroup,
    String nameDN, int maximumToReturn, LoggerSpi log)
    throws LDAPException {

	super(conn, "MemberGroups", delegate, results, 
	    maximumToReturn, log);

	this.isGroup = isGroup;
	this.memberDN = nameDN;

	if (!results.hasMoreElements()) {
	    staticDone = true;
        } else {
	    staticDone = false;
	}
	if (!delegate.getHierarchyGroupMemberships())
	    hierarchyDone = true;

	advance();
    }

    public boolean haveCurrent() throws LDAPException {
	return currName!=null;
    }

    public void advance() throws LDAPException {

	boolean found = false;
	currName = null;

	// if limit reached, don't return any more group
        if (this.maximumToReturn != 0 && 
            this.currEntryNum >= this.maximumToReturn) {
            close();
            return;
        }

	if (!staticDone) {
	    if (results!=null && results.hasMoreElements()) {
		LDAPEntry entry = results.next();
		currName =
		    getStringAttr(entry, delegate.getStaticGroupNameAttribute());
		// But to handle errors, do this double lookup
		if (currName==null &&
		    delegate.getDynamicGroupNameAttribute()!=null) {
		    currName = getStringAttr(entry,
			delegate.getDynamicGroupNameAttribute());
		}
		if (currName!=null) {
                    currEntryNum++;
		    return;
                }
	    } else {
	        // static groups done
		results = null;
		staticDone = true;
	    }
	}

	if (!hierarchyDone) {
	    hierarchyDone = true;
	    // create DN from member DN
	    DN dn = new DN(memberDN);
	    String parentGroupDN = dn.getParent().toString();
		LDAPEntry entry = delegate.getGroupEntry(conn, parentGroupDN);
	    if (entry != null) {
		currName = getStringAttr(entry,
			    delegate.getStaticGroupNameAttribute());
		if (currName!=null) {
                    currEntryNum++;
                    return;
                }
	    }
	}

	if (isGroup) {
	    // member of list not built up for groups
	    if (currName==null)
		close();
	    return;
	}

	if (delegate.getUserDynamicGroupDNAttribute()!=null) {

	    // ok, now the list of MemberOf (list old fashion way)
	    if (!memberOfDone) {
		memberOfDone = true;
		LDAPEntry entry = 
		    delegate.getUserMemberOfEntry(conn, memberDN);
	        LDAPAttribute attr = entry.getAttribute(
		    delegate.getUserDynamicGroupDNAttribute());
	        if (attr != null)
		    memberOfEnumVals = attr.getStringValues();
	    }
	    if (memberOfEnumVals!=null &&
		    memberOfEnumVals.hasMoreElements()) {
	        String dynamicGroupDN =
		    (String)memberOfEnumVals.nextElement();
		try{
		    LDAPEntry entry =
		        delegate.getGroupMemberEntry(conn, dynamicGroupDN);
		    String name = getStringAttr(entry,
			delegate.getDynamicGroupNameAttribute());
		    currName = name;
		    if (currName!=null)
			currEntryNum++;
		} catch (LDAPException le) {
		    if (le.getLDAPResultCode() !=
			LDAPException.NO_SUCH_OBJECT) {
			throw le;
		    }
		}
		// a group that is gone or has no name is skipped
		if (currName==null)
		    advance();
		return;
	    }
	}

        // check embedded Ldap feature
        boolean inEmbeddedLdap = delegate.isInEmbeddedLdap();

        // ok, let's do list all groups (new, expensive, way)
        // get list of all group dns and their URLs, then
        // match user to the parsed and applied filter
	if (!inEmbeddedLdap && 
	        delegate.getDynamicGroupObjectClass()!=null &&
	        delegate.getDynamicMemberURLAttribute()!=null &&
	        delegate.getDynamicGroupNameAttribute()!=null) {

	    // initialize once
	    if (!allDynamicGroupsDone) {
		allDynamicGroupsDone = true;
		results = delegate.getAllDynamicGroups(conn);
	    }

	    // pull groups' list one at a time and apply filter
	    while (results!=null && results.hasMoreElements()) {

		LDAPEntry entry = results.next();
                Enumeration memberURLEnumVals = null;

                if (log!=null && log.isDebugEnabled())
                    log.debug("advance dyn group entry = " + entry);

		LDAPAttribute attr = entry.getAttribute(
			delegate.getDynamicMemberURLAttribute());
		if (attr == null)
		    continue;
	        memberURLEnumVals = attr.getStringValues();

		if (memberURLEnumVals==null) {
		    continue;
		}

	        while (memberURLEnumVals.hasMoreElements()) {

		    String url = (String)memberURLEnumVals.nextElement();
		    if (url == null || "".equals(url.trim()))
			continue;

                    if (log!=null && log.isDebugEnabled())
                       log.debug("advance member url = " + url);

		    // This is a dynamic group definition
		    // url=<base dn>"?"<attributes>"?"<scope>"?"<filter>
		    // we assume ldap
		    int qIndex = url.lastIndexOf("?");
		    if (qIndex==-1) {
			SecurityLogger.getErrorListingMemberGroups(
			    "invalid URL" + url);
			continue;
		    }
		    String filter = url.substring(qIndex+1,
			    url.length());

                    if (log!=null && log.isDebugEnabled())
                       log.debug("advance filter = " + filter);

		    // add the groups member dn condition to filter
		    // to limit the search
		    filter = "(&" + filter + "(entrydn=" + escapeFilterValue(memberDN) + "))";	
		    int slashIndex=url.lastIndexOf("/");
		    int questIndex=url.indexOf("?");
		    String searchDN = url.substring(slashIndex+1, questIndex);
		    int scopeIndex=url.indexOf("??");
		    int endScopeIndex=url.lastIndexOf("?");
		    //risk exception on substring if bad
	            String scopeString = 
			url.substring(scopeIndex+2, endScopeIndex);
		    // default sub
		    int scope=LDAPv2.SCOPE_SUB;
	 	    if (scopeString.equals("one"))
			scope=LDAPv2.SCOPE_ONE;
	            else if (scopeString.equals("base"))
			scope=LDAPv2.SCOPE_BASE;

		    try {
			LDAPSearchResults search =
		             delegate.getUsersInFilter(conn, searchDN, 
				filter, scope);
		        if (search!=null && search.hasMoreElements()) {
			    currName =
			        getStringAttr(entry,
				delegate.getDynamicGroupNameAttribute());
			    if (currName==null)
				continue;
			    currEntryNum++;
			    return;
		        }
	            } catch (LDAPException le) {
			if (le.getLDAPResultCode() !=
			    LDAPException.NO_SUCH_OBJECT) {
			    throw le;
			}
		    }
		}
	    }
	    if (currName==null)
		close();
	}

    }

    // escape characters that are special in an LDAP filter value
    private static String escapeFilterValue(String value) {
	if (value == null)
	    return value;
	StringBuilder sb = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
	    char c = value.charAt(i);
	    switch (c) {
		case '\\': sb.append("\\5c"); break;
		case '*': sb.append("\\2a"); break;
		case '(': sb.append("\\28"); break;
		case ')': sb.append("\\29"); break;
		case '\u0000': sb.append("\\00"); break;
		default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    public String getCurrentName() throws LDAPException {
	return currName;
    }
}
