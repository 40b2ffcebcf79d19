/*
 * Adds no attribute names; binding, including skipping blank values, is exactly that of
 * ProviderMBeanBinder.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;

/**
 * Binds the attributes of a user reader's configuration: those of the provider.
 */
public class UserReaderMBeanBinder extends ProviderMBeanBinder {
  protected UserReaderMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
