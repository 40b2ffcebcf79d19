/* Stand-in for the host's principals: a principal equal to another of its class by name. */
package weblogic.security.principal;

import java.io.Serializable;
import java.security.Principal;

public abstract class WLSAbstractPrincipal implements Principal, Serializable {
  private final String name;

  protected WLSAbstractPrincipal(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && name.equals(((Principal) o).getName());
  }

  public int hashCode() {
    return name.hashCode();
  }

  public String toString() {
    return name;
  }
}
