/*
 * Inherits everything from UserPasswordCredentialMapReaderMBeanImpl. Like it, every cursor method
 * throws AssertionError, and the reported interface name is ProviderMBean.
 */
package weblogic.management.security.credentials;

import weblogic.descriptor.DescriptorBean;

/**
 * Descriptor bean of an extended user and password credential map reader. It adds no properties.
 */
public class UserPasswordCredentialMapExtendedReaderMBeanImpl extends UserPasswordCredentialMapReaderMBeanImpl implements UserPasswordCredentialMapExtendedReaderMBean {

  public UserPasswordCredentialMapExtendedReaderMBeanImpl() {
  }

  public UserPasswordCredentialMapExtendedReaderMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
