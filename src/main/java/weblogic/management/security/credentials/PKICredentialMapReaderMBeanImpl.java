/*
 * Inherits ListerMBeanImpl unchanged, so every cursor call throws AssertionError and the bean
 * reports ProviderMBean as its interface name.
 */
package weblogic.management.security.credentials;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.ListerMBeanImpl;

/**
 * Descriptor bean of a PKI credential map reader. It adds no properties to those of a lister.
 */
public class PKICredentialMapReaderMBeanImpl extends ListerMBeanImpl implements PKICredentialMapReaderMBean {

  public PKICredentialMapReaderMBeanImpl() {
  }

  public PKICredentialMapReaderMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
