/*
 * Adds nothing to ProviderMBeanBinder, so a lister's configuration binds its four string
 * attributes the same way.
 */
package weblogic.management.utils;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;

/**
 * Binds the attributes of a lister's configuration: those of the provider.
 */
public class ListerMBeanBinder extends ProviderMBeanBinder {
  protected ListerMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
