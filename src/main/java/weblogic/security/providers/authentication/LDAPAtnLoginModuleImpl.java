package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.ProvidersLogger;
import com.bea.common.security.SecurityLogger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import netscape.ldap.LDAPException;

import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.security.auth.callback.ContextHandlerCallback;
import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;
import weblogic.security.providers.utils.Utils;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.WLSUser;

/**
 * LDAPAtn LoginModule
 */

public final class LDAPAtnLoginModuleImpl implements LoginModule {

    private Subject subject     = null;
    private CallbackHandler callbackHandler = null;
    private Map sharedState = null;
    private Map options = null;

    private boolean isIdentityAssertion = false;
    private boolean propagateCauseForLoginException = false;
    /**
     * The logger is static, so every initialize replaces it for all instances with this instance's
     * identity-assertion or authentication logger.
     */
    private static LoggerSpi log = null;

    private LDAPAtnDelegate delegate = null;

    /**
     * succeeded is set only at the very end of login; commitSucceeded only in commit; logout
     * resets both.
     */
    private boolean succeeded      = false;
    private boolean commitSucceeded = false;

    private WLSUser       principal = null;
    private boolean principalsInSubject = false;
    /**
     * Collects the group principals found during login; commit copies them into the Subject. It is
     * set to null after a failed commit, abort or logout.
     */
    private Vector principalsForSubject = new Vector();

    private static final boolean DUMP_CTX = Utils.logContextHandlerEnabled();

    /** LoginModule Methods **/

    /**
     * Initialize this <code>LoginModule</code>.
     *
     * <p> This method is called by the <code>LoginContext</code>
     * after this <code>LoginModule</code> has been instantiated.
     * The purpose of this method is to initialize this
     * <code>LoginModule</code> with the relevant information.
     * If this <code>LoginModule</code> does not understand
     * any of the data stored in <code>sharedState</code> or
     * <code>options</code> parameters, they can be ignored.
     *
     */
    public void initialize(Subject subject, CallbackHandler cbkhdlr,
			   Map sharedState, Map options) {

	this.subject = subject;
	callbackHandler = cbkhdlr;
	this.sharedState = sharedState;
	this.options = options;
        // With identity assertion, login asks only for a name and checks that the user exists; no
        // password is read or verified.
        this.isIdentityAssertion = "true".equalsIgnoreCase((String) 
                options.get("IdentityAssertion"));

        if(this.options != null) {
            // The delegate travels in the options, keyed by the LDAPAtnDelegate class name; if it
            // is absent, login fails with a LoginException.
            delegate = (LDAPAtnDelegate)
                this.options.get(LDAPAtnDelegate.class.getName());

            if (delegate == null)
               log = null;
            else if (this.isIdentityAssertion)
               log = delegate.getIAServiceLogger();
            else
               log = delegate.getATNServiceLogger();
        }

        // When true, throwException attaches the underlying exception as the cause of the
        // LoginException it throws.
        this.propagateCauseForLoginException ="true".equalsIgnoreCase(
           (String) options.get("PropagateCauseForLoginException"));

        // The context handler is fetched only to log it. Any failure is logged and initialization
        // continues.
        if (DUMP_CTX)
        {
          Callback[] cbs = new Callback[]{new ContextHandlerCallback()};
          try
          {
            cbkhdlr.handle(cbs);
            ContextHandlerCallback ctxCb = (ContextHandlerCallback)cbs[0];       
            ContextHandler ctx = ctxCb.getContextHandler();
            Utils.logContextHandler("LDAPAtnLoginModuleImpl, IA=" +  
               this.isIdentityAssertion, log, ctx);
          }
          catch (Exception ex) {
                ProvidersLogger.logCannotGetCallbackHandler(log,
                   "LDAPAtnLoginModuleImpl", ex.toString());
          }
        }

        if (log != null && log.isDebugEnabled())
          log.debug("LDAP ATN LoginModule initialized");
    }

    /**
     * Authenticate the user using IdentityAssertion or Username/Password.
     *
     * <p>
     * This method is called by <code>LoginContext</code>. This method prompts
     * the <code>CallbackHandler</code> for a username and, unless identity
     * is asserted, a password. The username and password are then presented
     * to the LDAP directory server for verification.
     *
     * @return true always, since this <code>LoginModule</code>
     *		should not be ignored.
     * @exception FailedLoginException if the authentication fails.
     * @exception LoginException if this <code>LoginModule</code>
     *		is unable to perform the authentication.
     */
    public boolean login() throws LoginException {

	if (log != null && log.isDebugEnabled())
           log.debug("LDAP Atn Login");

	if (callbackHandler == null)
	    throw new LoginException(SecurityLogger.getNoCallbackHdlrSpecified());

	if (delegate == null)
	    throw new LoginException(SecurityLogger.getNoDelegateSpecified());

	// prompt for a username and password
        Callback[] callbacks;
        // Index 0 is always the name; index 1 (password) exists only without identity assertion,
        // so the password branch below must not run in that mode.
        if (isIdentityAssertion)
	    callbacks = new Callback[1];
        else {
	    callbacks = new Callback[2];
            callbacks[1] = new PasswordCallback("password: ", false);
        }
	callbacks[0] = new NameCallback("username: ");

	//try to get the username and password
        String username = null;
        // loginName keeps the name as supplied. username may be replaced by the directory's
        // answer, but group lookup always uses loginName.
        String loginName = null;

	try {
	    callbackHandler.handle(callbacks);
	    username = ((NameCallback)callbacks[0]).getName();

            if(username == null)
		throw new LoginException(SecurityLogger.getUsernameNotSupplied());

	    loginName = username;

            if (log != null && log.isDebugEnabled())
               log.debug("LDAP Atn Login username: " + username);

	    if (isIdentityAssertion) {
                // Ensure that user exists
                try {
                    // An empty name skips the existence check; it later yields no user principal,
                    // only groups.
                    if (!username.equals("") && !delegate.userExists(username))
                        throw new LoginException(SecurityLogger.getUserDoesNotExist(username));
                } catch (InvalidParameterException e) {
                    throw new LoginException(SecurityLogger.getUserDoesNotExist(username));
                } catch (LDAPAtnDelegateException lde) {
                    if (log.isDebugEnabled()) lde.printStackTrace();
                    handleLDAPAtnDelegateException (lde);
                    throwException(new FailedLoginException(
                        SecurityLogger.getAuthFailedLDAP(username, "" + lde)), lde.getNested());
                }
               
	    } else {
	    	// A missing or empty password is rejected here, so the delegate is never asked to
	    	// authenticate with an empty password.
	    	char[] password =
		    	((PasswordCallback)callbacks[1]).getPassword();

            	if (password == null || password.length == 0)
		    throw new LoginException(SecurityLogger.getPasswordNotSupplied());
            	// The delegate takes a String; clearPassword only clears the callback's copy.
            	String passwd = new String(password);

	    	// clear pw on callback object
            	((PasswordCallback)callbacks[1]).clearPassword();

            	// check usernames and password with LDAP directory

            	String result = delegate.authenticate(username, passwd);

	    	// null means the directory denied the user. Otherwise the returned name becomes the
	    	// principal name.
	    	if (result == null) // failed
	    	    throw new FailedLoginException(SecurityLogger.getUserDenied(username));

	    	username = result; // set principal name
	    }
	} catch (java.io.IOException ioe) {
            if (log != null && log.isDebugEnabled())
               log.debug(ioe.getMessage(), ioe);
	    throwException(new LoginException(ioe.toString()), ioe);
	} catch (UnsupportedCallbackException uce) {
	    throwException(new LoginException(uce.toString() + " " + 
		uce.getCallback().toString()), uce);
	} catch(LDAPAtnDelegateException lde) {
            if (log != null && log.isDebugEnabled())
            log.debug(lde.getMessage());
            // Runs first so an unreachable server surfaces as LoginServerUnavailableException
            // rather than the generic failure below.
            handleLDAPAtnDelegateException(lde);
            throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedLDAP(username, "" + lde)), lde.getNested());
        } catch (LoginException le) {
            // the module's own login errors, and the server-unavailable one, go out as they are
            throw le;
        } catch (Exception e) { 
            if (log != null && log.isDebugEnabled())
            log.debug(e.getMessage());
            throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedExc(username, "" + e)), e.getCause());

	}

        if (log != null && log.isDebugEnabled()) {
            if (isIdentityAssertion) {
                log.debug("LDAP Atn Asserted Identity for " + username);
            } else {
                log.debug("LDAP Atn Authenticated User " + username);
            }
        }
	// add any groups and related principals

	try{
            // The search starts from the supplied name as a user, at level 0.
            int groupMembershipSearchingType = delegate.getGroupMembershipSearchingType();

            // searching type 1 means limited recursive group membership searching
            addGroups(loginName, loginName, true,
                groupMembershipSearchingType==1, 0);
	} catch (NotFoundException e) {
            if (log != null && log.isDebugEnabled())
            log.debug(e.getMessage());
	    throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedNotFnd(username, "" + e)), e.getNested());
        } catch (InvalidCursorException e) {
            if (log != null && log.isDebugEnabled())
            log.debug(e.getMessage());
            throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedGroupsExc(username, "" + e)), e.getNested());
        } catch (InvalidParameterException e) {
            if (log != null && log.isDebugEnabled())
            log.debug(e.getMessage());
            throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedGroupsExc(username, "" + e)), e.getNested());	
        } catch (LDAPAtnDelegateException lde) {
            if (log != null && log.isDebugEnabled())
            log.debug(lde.getMessage());
            handleLDAPAtnDelegateException(lde);
            throwException(new FailedLoginException(
                SecurityLogger.getAuthFailedGroupsExc(username, "" + lde)), lde.getNested());
        }
        // Reached only if every step above succeeded; any thrown exception leaves succeeded false,
        // so commit returns false.
        succeeded = true; // lets LoginModule commit succeed
        // An empty name gives a null principal; commit then adds only the group principals.
        if(!username.equals("")) {
            principal = new WLSUserImpl(username);
        } else {
            principal = null;
        }
        if (log != null && log.isDebugEnabled())
        log.debug("login succeeded for username " + username);
	return succeeded; // return success
    }

    /**
     * Called if overall authentication succeeds.
     *
     * <p>
     * If this LoginModule's own authentication succeeded, then
     * this method associates a WLSUserImpl and the groups with the
     * Subject located in the <code>LoginModule</code>.  If
     * this LoginModule's own authentication failed, then this
     * method removes/destroys any state that used to be associated with
     * the non-existent Subject
     *
     * @return true if this LoginModule's own authentication succeeded,
     *		false otherwise.
     * @exception LoginException if the commit fails.
     */
    public boolean commit() throws LoginException {

	if (log != null && log.isDebugEnabled())
	    log.debug("LDAP Atn Commit");
	if (succeeded ) {
       	    commitSucceeded = true;
       	    if(principal != null) {
            	// add the user id
            	((Set)subject.getPrincipals()).add(principal);
       	    }
       	    // add the groups
       	    subject.getPrincipals().addAll(principalsForSubject);
            if (log != null && log.isDebugEnabled())
		log.debug("LDAP Atn Principals Added");
	    // Tells abort that principals were added to the Subject and must be removed.
	    principalsInSubject = true;
       	    return true;
	} else {
	    // Login failed.  Clean up the Principal list.
       	    principal = null;	// some cleanup
       	    principalsForSubject = null;
       	    return false;
	}
    }

    /**
     * Called if the overall authentication failed.  Removes the
     * added Principals and fails appropriately
     * <p>
     * If this LoginModule's own authentication succeeded but its
     * commit did not, its temporary state is cleared. If its commit
     * succeeded, the user principal is removed from the
     * <code>Subject</code> and the module is logged out.
     *
     * @return false if this LoginModule's own authentication failed,
     *		true otherwise.
     * @exception LoginException if the abort fails.
     */
    public boolean abort() throws LoginException {
	if (log != null && log.isDebugEnabled())
	    log.debug("LDAP Atn Abort");

       	// If we added any principals to the Subject, remove them...
       	if(principalsInSubject) {
       	    // Removes the group principals only; the user principal is removed below, and only
       	    // when commit had succeeded.
       	    subject.getPrincipals().removeAll(principalsForSubject);
            if (log != null && log.isDebugEnabled())
               log.debug("LDAP Atn principals Removed");
	    principalsInSubject = false;
       	}


	// Per the LoginModule contract, false means this module's result is to be ignored.
	if (!succeeded ) {
       	    return false;
       	}
       	else if (succeeded && !commitSucceeded) {
       	    // In this case, we (ATN) fail, but overall transaction
       	    // may entirely succeed if some other LoginModule succeeds.
	    // So clean out our temp states.
            principal = null;
            principalsForSubject = null;

       	    succeeded = false;
       	} else {
            // We succeeded...but overall transaction failed. Do a full
            // cleanup.
       	    subject.getPrincipals().remove(principal);
            if (log != null && log.isDebugEnabled())
               log.debug("LDAP Atn principal Removed");
       	    // logout only resets this module's state; the Subject was already cleaned above.
       	    logout();
       	}
       	return true;
    }

    /**
     * Logs out the <code>Subject</code>
     *
     * <p> <code>Subjects</code> that are shared across
     * multiple <code>LoginContext</code>s will not be disturbed
     * until that last associated <code>LoginContext</code> logs out.
     *
     * @return true always, since no exceptions are thrown.
     * @exception LoginException if the logout fails.
     */
    public boolean logout() throws LoginException {
	if (log != null && log.isDebugEnabled())
	    log.debug("LDAP Atn Logout");
        // The Subject is not touched here; any principals added by commit stay in it.
        succeeded = false;
        commitSucceeded = false;
        principal = null;
        principalsForSubject = null;
	return true;
    }

// Private

    /**
    *
    * Adds any groups for this user, and recursively search this user's group until top level
    *
    * @param username - username
    * @param userOrGroupName - name of user or group to search for
    * @param isSearchWithUser - true if a user, false if a group
    * @throws NotFoundException if the user is not found
    * @throws InvalidCursorException
    * @throws InvalidParameterException
    *
    */
    private void addGroups(String username, String userOrGroupName,
      boolean isSearchWithUser, boolean isRecursionLimited, int level)
      throws NotFoundException, InvalidCursorException, InvalidParameterException {
    // All groups found are accumulated into principalsForSubject.
    addAllGroups(principalsForSubject, username, userOrGroupName,
        isSearchWithUser, isRecursionLimited, level);
    }

    private void addAllGroups(Vector groups, String username,
            String userOrGroupName, boolean isSearchWithUser,
            boolean isRecursionLimited, int level)
            throws NotFoundException, InvalidCursorException,
            InvalidParameterException {

        // The one-shot lookup is used only for the starting user. Recursive calls pass false and
        // always list through a cursor. When it is used, nothing below runs: no duplicate check
        // and no recursion.
        if (isSearchWithUser &&
            this.delegate.oneShotGroupMembershipLookupEnabled()) {
            this.delegate.oneShotGroupMembershipLookup(userOrGroupName, groups);
            return;
        }

        // The cursor is a name the delegate resolves. The finally block closes it on every exit
        // path, including exceptions.
        String cursor =
           delegate.listMemberGroups(userOrGroupName, isSearchWithUser);
        try {
            while (delegate.haveCurrent(cursor)) {

                String groupName = delegate.getCurrentName(cursor);
                WLSGroupImpl g = new WLSGroupImpl(groupName);
                
                boolean ignoreDuplicateMembers = delegate.getIgnoreDuplicateMembership();

                // indexOf compares with equals. A skipped duplicate is also not searched again, so
                // each group's parents are listed at most once per list.
                if ( ignoreDuplicateMembers && groups.indexOf( g ) !=  -1 ) {
                    SecurityLogger.logDuplicateMembershipDetected(
                                         log, userOrGroupName, groupName);
                } else {
                    groups.add(g);
    
                    // Recursion continues while level < max. With max 2: the user's groups are
                    // found at level 0, their parents at 1, grandparents at 2, and nothing beyond.
                    // With max 0, only direct groups are added.
                    if (log != null && log.isDebugEnabled())
                      log.debug("LDAP Atn added group " + groupName + " to user " + username);
    
                    // searching through the group membership hierarchy, in case of unlimited recursion
                    // or limited recursion level is below the max
                    if (!isRecursionLimited ||
                        ( isRecursionLimited &&
                          level < delegate.getMaxGroupMembershipSearchLevel() )) {

                        // use the cached memberships of this group if available
                        if (delegate.supportsGroupMembershipCaching()) {
                            // A cached list holds everything found below groupName. It is reused
                            // whatever level it was computed at and is added whole, without the
                            // duplicate check.
                            Vector subGroups = delegate.getGroupMembershipFromCache(groupName);
                            if (subGroups == null) {
                                subGroups = new Vector();
                                addAllGroups(subGroups, username, groupName,
                                        false, isRecursionLimited, level + 1);
                                // Stored only after a complete listing; an exception skips
                                // caching.
                                delegate.addGroupMembershipToCache(groupName, subGroups);
                            }
                            groups.addAll(subGroups);
                        } else {
                            addAllGroups(groups, username, groupName,
                                    false, isRecursionLimited, level + 1);
                        }
                    }
                }
                // Advances for duplicates as well, otherwise the loop would never end.
                delegate.advance(cursor);
            }
        } catch(NotFoundException e) {
                throw e;
        } catch(InvalidCursorException e) {
                throw e;
        } catch(InvalidParameterException e) {
                throw e;
        } finally { // cleanup
            delegate.close(cursor);
        }
    }

    /**
     * Always throws. The cause is attached only when PropagateCauseForLoginException is set.
     */
    private void throwException(LoginException e, Throwable cause) throws LoginException {
      if (propagateCauseForLoginException)
         e.initCause(cause);

      throw e;
    }

     /**
      * Returns normally for any other error, leaving the caller to throw its own
      * FailedLoginException. Only one InvocationTargetException layer is unwrapped.
      */
     private void handleLDAPAtnDelegateException (LDAPAtnDelegateException lde) throws LoginException {
        Throwable nestedEx = lde.getNested();

        if (nestedEx instanceof java.lang.reflect.InvocationTargetException)
          nestedEx = ((java.lang.reflect.InvocationTargetException)nestedEx).
            getTargetException();

        if (nestedEx instanceof LDAPException) {
          LDAPException ldapex = (LDAPException) nestedEx;
          // result codes 91, 81 and 85 mean the server cannot be reached
          if (ldapex.getLDAPResultCode() == 91 ||
              ldapex.getLDAPResultCode() == 81 ||
              ldapex.getLDAPResultCode() == 85) {
            throw new LoginServerUnavailableException(ldapex.getMessage());
          }
        }
      }

}
