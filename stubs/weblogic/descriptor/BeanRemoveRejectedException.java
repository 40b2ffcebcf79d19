/* Stand-in for the host's descriptor framework: a bean that others still reference is not removed. */
package weblogic.descriptor;

import java.util.List;

public class BeanRemoveRejectedException extends Exception {
  private final List references;

  public BeanRemoveRejectedException(DescriptorBean bean, List references) {
    super("Bean is still referenced by " + references.size() + " bean(s)");
    this.references = references;
  }

  public List getReferences() {
    return references;
  }
}
