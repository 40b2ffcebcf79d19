/* Stand-in for the host's config reader: a binder of read-only beans, which binds blank values too. */
package weblogic.management.internal.mbean;

import weblogic.descriptor.DescriptorBean;

public abstract class SecurityReadOnlyMBeanBinder extends MBeanBinder {
  protected SecurityReadOnlyMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
