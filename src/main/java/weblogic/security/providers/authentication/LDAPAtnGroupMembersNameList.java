package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;

import java.net.MalformedURLException;
import java.util.Enumeration;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPUrl;

/**
 * <code>LDAPAtnGroupMembersNameList</code> implements the
 * <code>GroupMembers</code> query against an LDAP server.
 *
 */
public final class LDAPAtnGroupMembersNameList extends LDAPAtnNameList {

   /**
    * The full wildcard as given; null or "*" means no name filtering.
    */
   private String userOrGroupWildcard;
   /**
    * Text before the first '*' (prefix match) or the whole wildcard (exact match); null when every
    * name is accepted.
    */
   private String groupWildcard;
   private boolean useWildcard;
   private String currName; 
   private String groupName = null;
   Enumeration uniqueMemberEnumVals;
   Enumeration memberURLEnumVals; 
   private LDAPSearchResults hierarchicalGroupResults; 

  /**
   * Construct an <code>LDAPAtnGroupMembersNameList</code>.
   * @param conn the <code>LDAPConnection</code> for this operation
   * @param delegate the <code>LDAPAtnDelegate</code> who created this list
   * @param results the initial results from the group search
   * @param userOrGroupNameWildcard the wildcard to filter names against
   * @param maximumToReturn the maximum number of entries to return
   * @param groupName the name of the group whose members are listed
   * @param log the <code>LoggerSpi</code> for error tracing
   * @exception LDAPException if an error occurs
   */
  public LDAPAtnGroupMembersNameList(LDAPConnection conn, 
				     LDAPAtnDelegate delegate,    
				     LDAPSearchResults results, 
				     String userOrGroupNameWildcard, int maximumToReturn,
				     String groupName, LoggerSpi log) 
  throws LDAPException
  {
    super(conn, "GroupMembers", delegate, results, maximumToReturn, log);
   
    this.groupName = groupName;
   
    userOrGroupWildcard = userOrGroupNameWildcard;
     
     // Example: "adm*x" gives groupWildcard "adm" with useWildcard set, so anything after the
     // first '*' is ignored; "admins" is matched exactly, ignoring case.
     if (userOrGroupWildcard != null && !userOrGroupWildcard.equals("*"))
     {
        if (userOrGroupWildcard.indexOf('*') != -1)
        {
             groupWildcard = userOrGroupWildcard.substring(0, userOrGroupWildcard.indexOf('*'));
             useWildcard = true;
        } else
        {
            groupWildcard = userOrGroupWildcard; 
        }
     } else 
        groupWildcard = null;
     
     // With no group entry there is nothing to list: the connection goes back to the delegate and
     // currName stays null, so haveCurrent() is false.
     if (! results.hasMoreElements())
     {
          delegate.returnConnection(conn);
          this.conn = null;
     } else 
     {
         // Only the first entry of the group search is used.
         currEntry = results.next();
         LDAPAttribute attr = currEntry.getAttribute(delegate.getStaticMemberDNAttribute());
         if (attr != null)
            uniqueMemberEnumVals = attr.getStringValues();
         if (delegate.getDynamicMemberURLAttribute() != null)
         {
            attr = currEntry.getAttribute(delegate.getDynamicMemberURLAttribute());
	    if (attr != null)
               memberURLEnumVals = attr.getStringValues();
         }
         if (delegate.getHierarchyGroupMemberships())
         {
             String entryBaseDN = currEntry.getDN();
             hierarchicalGroupResults = delegate.getAllGroups(conn, entryBaseDN, 1);
             // An empty result is dropped so advance() skips the hierarchical stage entirely.
             if (! hierarchicalGroupResults.hasMoreElements())
                hierarchicalGroupResults = null;
         }
         // Loads the first name so haveCurrent() is valid right after construction.
         advance();
         if (log != null && log.isDebugEnabled())
            log.debug( "GroupMembers: uniqueMembers " + uniqueMemberEnumVals + ", memberURL " + memberURLEnumVals);
     }
  }


  /**
   * Method haveCurrent
   *
   *
   * @return boolean indicating whether the list
   *          currently points to a group name
   * 
   * @exception LDAPException if an error occurs
   *
   */
  public boolean haveCurrent() throws LDAPException {
      return (currName != null);
  }


  /**
   * Method advance
   *
   * implement iterator semantics
   *
   * @exception LDAPException if an error occurs
   *
   */
    public void advance() throws LDAPException {
        String name;
        String filter;
        boolean found = false;
        currName = null;

        // A maximumToReturn of 0 means no limit; currEntryNum counts only names handed out.
        if (maximumToReturn != 0 && currEntryNum >= maximumToReturn)
        {
            // We've found the max number to return
            // perform any necessary cleanup and finish
            close();
            return;
        }
  
        // Sources are drained in a fixed order: pending dynamic-URL results, static members,
        // dynamic member URLs, then subgroups.
        while (!found)
        {
            if (childResults != null) {
                if (childResults.hasMoreElements())
                {
                    LDAPEntry newEntry =  childResults.next();
                    // No wildcard check here, because the URL filter already carries the wildcard.
                    currName = getStringAttr(newEntry, delegate.getUserNameAttribute());
                    currEntryNum++;
                    if (log != null && log.isDebugEnabled())
                        log.debug("currName = " + currName + ", set from child result");
                    return;
                } else
                {
                    childResults = null;
                }
            }
            if (uniqueMemberEnumVals != null && uniqueMemberEnumVals.hasMoreElements()) {
                // search for the corresponding entry
		String memberDN = (String)uniqueMemberEnumVals.nextElement();
                name = null;
                try {
		    // A member may be a user or a group, so user name, static group name and dynamic group
		    // name are tried in turn.
		    LDAPEntry entry = delegate.getGroupMemberEntry(conn, memberDN);
		    name = getStringAttr(entry, delegate.getUserNameAttribute());
                    if (name == null)
                       name = getStringAttr(entry, delegate.getStaticGroupNameAttribute());
                    if (name == null && delegate.getDynamicGroupNameAttribute() != null)
                        name = getStringAttr(entry, delegate.getDynamicGroupNameAttribute());
		} catch (LDAPException e) {
		    // note the exception;
                    if (log != null && log != null)
                        log.debug("Exception in getting Member Entry for DN=" + memberDN);
                    // A member whose entry cannot be read is skipped instead of ending the
                    // listing.
                    SecurityLogger.getErrorListingGroupMembers(groupName);
		}

		if (name == null) continue;
                if (log != null && log.isDebugEnabled())
                    log.debug("advance name = " + name + ", set from unique member");
		// check if group name matches wildcard
		if (groupWildcard == null)
                   found = true;
                else {
                  if (useWildcard)
                      found = (name.length() >= groupWildcard.length()) && groupWildcard.equalsIgnoreCase(name.substring(0, groupWildcard.length()));
                   else
                      found = name.equalsIgnoreCase(groupWildcard);
                }
                if (found) { 
                    currName = name;
                    currEntryNum++;
                    if (log != null && log.isDebugEnabled())
                        log.debug("advance currName = " + name + ", passed wildcard");
                    return;
                }
            } else if (memberURLEnumVals != null && memberURLEnumVals.hasMoreElements()) {
               // search for the members selected by the dynamic member URL
               String url = (String) memberURLEnumVals.nextElement();
                try {
                    LDAPUrl ldapURL = new LDAPUrl(url);
                    filter = ldapURL.getFilter();
                    if (log != null && log.isDebugEnabled())
                        log.debug("advance filter = " + filter);
                    // Example: filter "(objectclass=person)" with wildcard "adm*" becomes
                    // "(&(objectclass=person)(N=adm*))", where N is the user name attribute.
                    if (userOrGroupWildcard != null)
                       filter = "(&" + filter + "(" + delegate.getUserNameAttribute() + "=" + escapeWildcardFilterValue(userOrGroupWildcard) + ")" + ")" ;  
                    // These results are drained at the top of the next loop pass.
                    childResults = delegate.getUsersFromFilter(conn, filter);
                } catch (MalformedURLException e) { 
                       // One malformed member URL ends the whole listing.
                       throw new LDAPAtnDelegateException(
                                  SecurityLogger.getInvalidURL(url), e);
		}
            } else if (hierarchicalGroupResults != null) {
               if (hierarchicalGroupResults.hasMoreElements())  {
                  LDAPEntry newEntry =  hierarchicalGroupResults.next();
		  // Subgroup names are not checked against the wildcard.
		  currName = getStringAttr(newEntry, delegate.getStaticGroupNameAttribute());
		  // skip sub groups without a static group name
		  if (currName == null)
		      continue;
	          currEntryNum++;
                  if (log != null && log.isDebugEnabled())
                      log.debug("currName = " + currName + ", set from hierarchical group result");
		  return;
               }
               else 
	           hierarchicalGroupResults = null;
	    }
	    else { 
               // there are no more elements to process
               close();
               return; 
	    }
         }
    } 

  /**
   * Method getCurrentName
   *
   * @return the current user name, or null if 
   *          haveCurrent() is false
   * @exception LDAPException if an error occurs
   *
   */
  public String getCurrentName() throws LDAPException {

    return currName;
  }

  /**
   * Escape the filter special characters of a wildcard value,
   * keeping '*' as the wildcard character.
   */
  private static String escapeWildcardFilterValue(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': sb.append("\\5c"); break;
        case '(':  sb.append("\\28"); break;
        case ')':  sb.append("\\29"); break;
        case '\0': sb.append("\\00"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }
}
