/*
 * Reads user names from LDAP search results. The constructor advances once so the first result is
 * current. getCurrentName reads the user name attribute of the current entry, or returns null once
 * no entry is current.
 */
package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

/**
 * Cursor over the users a search found, named by the user name attribute.
 */
class LDAPAtnUsersNameList extends LDAPAtnNameList {

    public LDAPAtnUsersNameList(LDAPConnection conn, LDAPAtnDelegate delegate,
        LDAPSearchResults results, int maximumToReturn, LoggerSpi logger) throws LDAPException {
	super(conn, "Users", delegate, results, maximumToReturn, logger);
	advance();
    }

    public String getCurrentName() throws LDAPException {
	return currEntry == null ? null : getStringAttr(currEntry, delegate.getUserNameAttribute());
    }
}
