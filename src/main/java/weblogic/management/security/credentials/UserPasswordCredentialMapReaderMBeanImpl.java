/*
 * A ListerMBeanImpl with nothing added: cursor calls throw AssertionError, the five provider
 * properties keep indexes 2 to 6, and wls_getInterfaceClassName reports ProviderMBean.
 */
package weblogic.management.security.credentials;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.ListerMBeanImpl;

/**
 * Descriptor bean of a user and password credential map reader. It adds no properties to those of a lister.
 */
public class UserPasswordCredentialMapReaderMBeanImpl extends ListerMBeanImpl implements UserPasswordCredentialMapReaderMBean {

  public UserPasswordCredentialMapReaderMBeanImpl() {
  }

  public UserPasswordCredentialMapReaderMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
