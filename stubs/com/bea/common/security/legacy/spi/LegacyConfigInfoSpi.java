/* Stand-in for the host's security framework: the domain's configuration that providers read. */
package com.bea.common.security.legacy.spi;

import com.bea.common.logger.spi.LoggerSpi;

import weblogic.security.spi.PrincipalValidator;

public interface LegacyConfigInfoSpi {
  String getLDAPSSLSocketFactoryLookupServiceName();

  String getNamedSQLConnectionLookupServiceName();

  PrincipalValidator getPrincipalValidator(LoggerSpi log);

  String getDomainName();

  boolean getProductionModeEnabled();

  String getBootStrapServiceName();

  String getJAXPFactoryServiceName();
}
