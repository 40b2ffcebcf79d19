/*
 * Holds two strings for the LDAP SSL socket factory: the protocol and the trust manager class
 * name.
 */
package com.bea.common.management.configuration;

/**
 * Configuration of the SSL socket factory used for LDAP connections.
 */
public interface LDAPSSLSocketFactoryLookupServiceMBean extends CSSMBean {
  String getProtocol();

  void setProtocol(String value);

  String getTrustManagerClassName();

  void setTrustManagerClassName(String value);
}
