/*
 * Stand-in for the host's platform layer: the connection to the server's embedded directory,
 * which this host does not have.
 */
package com.bea.common.security.utils;

import netscape.ldap.LDAPConnection;

public class CSSPlatformProxy {
  private static final CSSPlatformProxy INSTANCE = new CSSPlatformProxy();

  public static CSSPlatformProxy getInstance() {
    return INSTANCE;
  }

  public LDAPConnection getLDAPConnection() {
    throw new UnsupportedOperationException("No embedded directory in this host");
  }
}
