/* Stand-in for the host's security services: gives the SSL socket factory for LDAP connections. */
package com.bea.common.security.service;

import javax.net.ssl.SSLSocketFactory;

public interface LDAPSSLSocketFactoryLookupService {
  SSLSocketFactory getSSLSocketFactory();
}
