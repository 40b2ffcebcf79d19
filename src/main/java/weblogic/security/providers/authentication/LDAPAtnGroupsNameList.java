/*
 * Reads group names from LDAP search results through the cursor LDAPAtnNameList keeps. The
 * constructor calls advance once, so the first result is current before any read. getCurrentName
 * returns null once there is no current entry. Otherwise it tries the static group name attribute,
 * and only when that is missing and a dynamic attribute is configured does it try the dynamic one.
 */
package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

/**
 * Cursor over the groups a search found, static and dynamic, named by the static group name
 * attribute or else the dynamic one.
 */
class LDAPAtnGroupsNameList extends LDAPAtnNameList {

    public LDAPAtnGroupsNameList(LDAPConnection conn, LDAPAtnDelegate delegate,
        LDAPSearchResults results, int maximumToReturn, LoggerSpi logger) throws LDAPException {
	super(conn, "Groups", delegate, results, maximumToReturn, logger);
	advance();
    }

    public String getCurrentName() throws LDAPException {
	if (currEntry == null)
	    return null;
	String name = getStringAttr(currEntry, delegate.getStaticGroupNameAttribute());
	if (name == null && delegate.getDynamicGroupNameAttribute() != null)
	    name = getStringAttr(currEntry, delegate.getDynamicGroupNameAttribute());
	return name;
    }
}
