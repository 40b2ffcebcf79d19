/*
 * Uses the mapping of ProviderMBeanBinder unchanged: Name, Description, Version and
 * ProviderClassName are bound here, and other names go to the superclass.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanBinder;

/**
 * Binds the attributes of an authentication provider's configuration: those of the provider.
 */
public class AuthenticationProviderMBeanBinder extends ProviderMBeanBinder {
  protected AuthenticationProviderMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
