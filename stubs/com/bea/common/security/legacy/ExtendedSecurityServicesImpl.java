/*
 * Stand-in for the host's security framework: the services it hands the providers of one realm.
 * Services are registered by name; loggers write to standard error, debug only when the system
 * property weblogic.security.debug is true. The store bootstrap and XML parser services are always
 * there. The last one made is the running realm's, which its configuration beans look up.
 */
package com.bea.common.security.legacy;

import java.util.HashMap;
import java.util.Map;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.Services;
import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.engine.ServiceNotFoundException;
import com.bea.common.security.legacy.spi.LegacyConfigInfoSpi;
import com.bea.common.security.service.JAXPFactoryService;
import com.bea.common.store.bootstrap.BootStrapService;

import weblogic.security.spi.PrincipalValidator;

public class ExtendedSecurityServicesImpl implements ExtendedSecurityServices, Services, LegacyConfigInfoSpi {
  private final String domainName;
  private final String realmName;
  private final Map<String, Object> services = new HashMap<>();
  private static ExtendedSecurityServicesImpl current;

  public ExtendedSecurityServicesImpl(String domainName, String realmName) {
    this.domainName = domainName;
    this.realmName = realmName;
    registerService(getBootStrapServiceName(), new BootStrapService());
    registerService(getJAXPFactoryServiceName(), new JAXPFactoryService());
    current = this;
  }

  /** The services of the running realm; configuration beans made before it starts have none. */
  public static ExtendedSecurityServicesImpl getCurrent() {
    if (current == null)
      throw new IllegalStateException("The security realm has not started");
    return current;
  }

  public void registerService(String name, Object service) {
    services.put(name, service);
  }

  public LoggerSpi getLogger(final String serviceName) {
    return new LoggerSpi() {
      private void log(String level, Object msg, Throwable th) {
        System.err.println(level + " " + serviceName + ": " + msg);
        if (th != null)
          th.printStackTrace();
      }

      public boolean isDebugEnabled() {
        return Boolean.getBoolean("weblogic.security.debug");
      }

      public void debug(Object msg) {
        debug(msg, null);
      }

      public void debug(Object msg, Throwable th) {
        if (isDebugEnabled())
          log("DEBUG", msg, th);
      }

      public void warn(Object msg) {
        log("WARN", msg, null);
      }

      public void error(Object msg) {
        log("ERROR", msg, null);
      }
    };
  }

  public Services getServices() {
    return this;
  }

  public LegacyConfigInfoSpi getLegacyConfig() {
    return this;
  }

  public String getRealmName() {
    return realmName;
  }

  public Object getService(String name) throws ServiceInitializationException {
    Object service = services.get(name);
    if (service == null)
      throw new ServiceNotFoundException("No service " + name);
    return service;
  }

  public String getLDAPSSLSocketFactoryLookupServiceName() {
    return "LDAPSSLSocketFactoryLookupService";
  }

  public String getNamedSQLConnectionLookupServiceName() {
    return "NamedSQLConnectionLookupService";
  }

  public PrincipalValidator getPrincipalValidator(LoggerSpi log) {
    return null;
  }

  public String getBootStrapServiceName() {
    return "BootStrapService";
  }

  public String getJAXPFactoryServiceName() {
    return "JAXPFactoryService";
  }

  public String getDomainName() {
    return domainName;
  }

  public boolean getProductionModeEnabled() {
    return Boolean.getBoolean("weblogic.ProductionModeEnabled");
  }
}
