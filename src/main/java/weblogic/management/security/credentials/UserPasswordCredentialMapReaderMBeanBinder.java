/*
 * Extends ListerMBeanBinder, which itself adds nothing, so attributes bind exactly as
 * ProviderMBeanBinder binds them.
 */
package weblogic.management.security.credentials;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.ListerMBeanBinder;

/**
 * Binds the attributes of a user and password credential map reader's configuration: those of the
 * provider.
 */
public class UserPasswordCredentialMapReaderMBeanBinder extends ListerMBeanBinder {
  protected UserPasswordCredentialMapReaderMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
