/*
 * Keeps one helper per provider MBean key in a static table and gives authentication providers
 * access to optional services: loggers, LDAP SSL socket factory and named SQL connection lookups,
 * a principal validator, the domain name, the production-mode flag and a password validator. Each
 * accessor first checks for the inherited extended security services and then for the legacy
 * configuration, and returns null, false or a no-op logger when either is absent. getInstance
 * creates and caches helpers, and clearInstance and releaseMe remove them again.
 */
package weblogic.security.providers.authentication;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.Services;
import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.ApiLogger;
import com.bea.common.security.legacy.spi.LegacyConfigInfoSpi;
import com.bea.common.security.service.LDAPSSLSocketFactoryLookupService;
import com.bea.common.security.service.NamedSQLConnectionLookupService;
import com.bea.common.security.service.PasswordValidationService;
import com.bea.common.security.service.ValidationFailedException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import weblogic.management.security.ProviderMBean;
import weblogic.management.utils.InvalidParameterException;
import weblogic.security.providers.utils.SecurityHelper;
import weblogic.security.spi.PrincipalValidator;

public class AuthenticationSecurityHelper extends SecurityHelper {
  /**
   * Service names, used as keys when fetching the authentication and identity assertion loggers.
   */
  static String AUTHENTICATION_SERVICE_NAME = "com.bea.common.security.service.JAASAuthenticationService";
  
  static String IDENTITY_ASSERTION_SERVICE_NAME = "com.bea.common.security.service.IdentityAssertionService";
  
  /**
   * A Hashtable, so each single get, put and remove is synchronized; getInstance also locks the
   * class so that its lookup and insert happen as one step.
   */
  private static Map mapSecurityHelpers = new Hashtable();
  
  /**
   * Null until a service is registered; while it is null, validatePassword accepts every password.
   */
  private PasswordValidationService validationService = null;
  
  /**
   * The mbean argument is not stored; instances come from getInstance, so they end up in the
   * shared table.
   */
  private AuthenticationSecurityHelper(ProviderMBean mbean) {}
  
  LoggerSpi getATNServiceLogger() {
    // Without extended services, each call returns a new no-op logger, so messages are dropped.
    if (!haveExtendedSecurityServices())
      return new LoggerSpiImpl(); 
    return extendedSecurityServices.getLogger(AUTHENTICATION_SERVICE_NAME);
  }
  
  LoggerSpi getIAServiceLogger() {
    if (!haveExtendedSecurityServices())
      return new LoggerSpiImpl(); 
    return extendedSecurityServices.getLogger(IDENTITY_ASSERTION_SERVICE_NAME);
  }
  
  public void registerPasswordValidationService(PasswordValidationService service) {
    this.validationService = service;
  }
  
  public void validatePassword(String username, String password) throws InvalidParameterException {
    if (this.validationService != null)
      try {
        this.validationService.validate(username, password);
      } catch (ValidationFailedException e) {
        // The message and the original cause are kept in the rethrown exception.
        throw new InvalidParameterException(e.getMessage(), e);
      }  
  }
  
  /**
   * A null mbean gives null, not a helper. MBeans that map to the same key share one helper, so a
   * validation service registered through one of them applies to all of them.
   */
  public static synchronized AuthenticationSecurityHelper getInstance(ProviderMBean mbean) {
    if (mbean == null)
      return null; 
    String key = getKey(mbean);
    AuthenticationSecurityHelper securityHelper = (AuthenticationSecurityHelper)mapSecurityHelpers.get(key);
    if (securityHelper == null) {
      securityHelper = new AuthenticationSecurityHelper(mbean);
      mapSecurityHelpers.put(key, securityHelper);
    } 
    return securityHelper;
  }
  
  /**
   * A later getInstance for the same key builds a new helper with no validation service
   * registered.
   */
  public static void clearInstance(ProviderMBean mbean) {
    mapSecurityHelpers.remove(getKey(mbean));
  }
  
  /**
   * Searches for this instance by identity because the helper does not keep its own key. Only the
   * first matching entry is removed, and nothing happens if the entry is already gone.
   */
  void releaseMe() {
    Iterator it = mapSecurityHelpers.entrySet().iterator();
    Object key = null;
    while (it.hasNext()) {
      Object o = it.next();
      if (((Map.Entry)o).getValue() == this) {
        key = ((Map.Entry)o).getKey();
        break;
      } 
    } 
    if (key != null)
      mapSecurityHelpers.remove(key); 
  }
  
  /**
   * Returns null when extended services or the legacy config are missing, or when the named
   * service fails to initialize; in that last case the failure is logged through the
   * authentication logger first.
   */
  LDAPSSLSocketFactoryLookupService getLDAPSSLSocketFactoryLookupService() {
    if (!haveExtendedSecurityServices())
      return null; 
    Services services = extendedSecurityServices.getServices();
    LegacyConfigInfoSpi legacyConfigInfo = extendedSecurityServices.getLegacyConfig();
    if (legacyConfigInfo == null)
      return null; 
    String ldapSSLSocketFactoryLookupName = legacyConfigInfo.getLDAPSSLSocketFactoryLookupServiceName();
    try {
      LDAPSSLSocketFactoryLookupService ldapSSLService = (LDAPSSLSocketFactoryLookupService)services.getService(ldapSSLSocketFactoryLookupName);
      return ldapSSLService;
    } catch (ServiceInitializationException ex) {
      ApiLogger.logServiceInitializationException(getATNServiceLogger(), ldapSSLSocketFactoryLookupName);
      return null;
    } 
  }
  
  /**
   * Same lookup steps as the LDAP SSL lookup, using the SQL connection lookup service name from
   * the legacy config.
   */
  NamedSQLConnectionLookupService getNamedSQLConnectionLookupService() {
    if (!haveExtendedSecurityServices())
      return null; 
    Services services = extendedSecurityServices.getServices();
    LegacyConfigInfoSpi legacyConfigInfo = extendedSecurityServices.getLegacyConfig();
    if (legacyConfigInfo == null)
      return null; 
    String namedSQLConnectionLookupName = legacyConfigInfo.getNamedSQLConnectionLookupServiceName();
    try {
      NamedSQLConnectionLookupService namedSQLService = (NamedSQLConnectionLookupService)services.getService(namedSQLConnectionLookupName);
      return namedSQLService;
    } catch (ServiceInitializationException ex) {
      ApiLogger.logServiceInitializationException(getATNServiceLogger(), namedSQLConnectionLookupName);
      return null;
    } 
  }
  
  PrincipalValidator getPrincipalValidator() {
    if (!haveExtendedSecurityServices())
      return null; 
    LegacyConfigInfoSpi legacyConfigInfo = extendedSecurityServices.getLegacyConfig();
    if (legacyConfigInfo == null)
      return null; 
    // The legacy config builds the validator and is given the authentication logger.
    return legacyConfigInfo.getPrincipalValidator(getATNServiceLogger());
  }
  
  String getDomainName() {
    if (!haveExtendedSecurityServices())
      return null; 
    LegacyConfigInfoSpi legacyConfigInfo = extendedSecurityServices.getLegacyConfig();
    if (legacyConfigInfo == null)
      return null; 
    return legacyConfigInfo.getDomainName();
  }
  
  /**
   * Defaults to false, so without configuration the provider is treated as not being in production
   * mode.
   */
  boolean getProductionModeEnabled() {
    if (!haveExtendedSecurityServices())
      return false; 
    LegacyConfigInfoSpi legacyConfigInfo = extendedSecurityServices.getLegacyConfig();
    if (legacyConfigInfo == null)
      return false; 
    return legacyConfigInfo.getProductionModeEnabled();
  }
  
  /**
   * No-op logger used when extended services are absent; isDebugEnabled returns false, so callers
   * that check it can skip building debug messages.
   */
  private class LoggerSpiImpl implements LoggerSpi {
    public boolean isDebugEnabled() {
      return false;
    }
    
    public void debug(Object msg) {}
    
    public void debug(Object msg, Throwable th) {}
    
    public void info(Object msg) {}
    
    public void info(Object msg, Throwable th) {}
    
    public void warn(Object msg) {}
    
    public void warn(Object msg, Throwable th) {}
    
    public void error(Object msg) {}
    
    public void error(Object msg, Throwable th) {}
    
    public void severe(Object msg) {}
    
    public void severe(Object msg, Throwable th) {}
  }
}
