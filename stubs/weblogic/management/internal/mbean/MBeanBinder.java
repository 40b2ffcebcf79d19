/*
 * Stand-in for the host's config reader: the end of every binder chain. It keeps the bean, and
 * ignores the attributes that no binder of the chain binds.
 */
package weblogic.management.internal.mbean;

import weblogic.descriptor.DescriptorBean;
import weblogic.utils.codegen.AttributeBinder;

public abstract class MBeanBinder implements AttributeBinder {
  private final DescriptorBean bean;

  protected MBeanBinder(DescriptorBean bean) {
    this.bean = bean;
  }

  public DescriptorBean getBean() {
    return bean;
  }

  public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
    return this;
  }
}
