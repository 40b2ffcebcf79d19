/* Stand-in for the host's descriptor framework: a bean that others still reference is not removed. */
package weblogic.descriptor;

import java.util.List;

public class BeanRemoveRejectedException extends Exception {
  public BeanRemoveRejectedException(DescriptorBean bean, List references) {
    super("Bean is still referenced by " + references.size() + " bean(s)");
  }
}
