/* Stand-in for the host's principals: a group principal, equal to another by name. */
package weblogic.security.principal;

import weblogic.security.spi.WLSGroup;

public class WLSGroupImpl extends WLSAbstractPrincipal implements WLSGroup {
  public WLSGroupImpl(String name) {
    super(name);
  }
}
