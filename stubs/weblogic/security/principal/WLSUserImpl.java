/* Stand-in for the host's principals: a user principal, equal to another by name. */
package weblogic.security.principal;

import weblogic.security.spi.WLSUser;

public class WLSUserImpl extends WLSAbstractPrincipal implements WLSUser {
  public WLSUserImpl(String name) {
    super(name);
  }
}
