/*
 * Walks an LDAP search result set one entry at a time, counts the entries handed out against an
 * optional cap, and returns its connection to the delegate when closed. The constructor fetches
 * nothing, so advance must run before haveCurrent can report an entry. Subclasses supply
 * getCurrentName and may replace advance and haveCurrent.
 */
package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;

import java.util.Enumeration;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;

/**
*
* List Class for Users or Groups
*
*/
abstract class LDAPAtnNameList {

    // Constructor
    public LDAPAtnNameList(LDAPConnection conn, String cursorName,
        LDAPAtnDelegate delegate, LDAPSearchResults results,
	int maximumToReturn, LoggerSpi logger) {

	this.conn = conn;
        this.id = delegate.getNextCursorId();
	this.cursorName = cursorName + this.hashCode() + id;
	this.delegate = delegate;
	this.results = results;
	this.maximumToReturn = maximumToReturn;
	currEntryNum = 0;
	log = logger;
	if (log!=null && log.isDebugEnabled() && results!=null) {
	    log.debug("Result has more elements: " +
		results.hasMoreElements());
	}
    }

    public boolean haveCurrent() throws LDAPException {
	return currEntry!=null;
    }

    public void advance() throws LDAPException {

	if (results != null && results.hasMoreElements() &&
	    (maximumToReturn == 0 || currEntryNum < maximumToReturn)) {
	    currEntry = results.next();
	    currEntryNum++;
	} else  {
	    // Running out of results and reaching the cap end the same way: pending searches are
	    // abandoned and the connection goes back to the delegate.
	    close();
	    currEntry = null;
	}
    }

    public void close() throws LDAPException {

	if (childResults!=null) {
	    if (conn!=null) conn.abandon(childResults);
	    childResults = null;
	}

	if (results!=null) {
	    if (conn!=null) conn.abandon(results);
	    results = null;
	}

	if (conn!=null) {
	    delegate.returnConnection(conn);
	}

	// Clearing conn makes a later close skip the abandon calls and not hand the connection back a
	// second time.
	conn = null;
    }

    public abstract String getCurrentName() throws LDAPException;

    public String getStringAttr(LDAPEntry entry, String AttrName) {
        LDAPAttribute attr = entry.getAttribute(AttrName);
	if (attr == null)
	    return null;
	Enumeration enumVals = attr.getStringValues();

	if (enumVals != null && enumVals.hasMoreElements()) {
	    // Only the first value of a multi-valued attribute is returned.
	    return (String)enumVals.nextElement();
	}
	else
	    return null;
    }

    public String getCursorName() {
	return cursorName;
    }

    // members
    protected LDAPConnection conn;
    protected LDAPSearchResults results;
    protected LDAPSearchResults childResults;
    protected LDAPEntry currEntry;
    protected LDAPAtnDelegate delegate;
    protected int id;
    protected String cursorName;
    protected LoggerSpi log;
    protected int maximumToReturn;
    protected int currEntryNum;
}
