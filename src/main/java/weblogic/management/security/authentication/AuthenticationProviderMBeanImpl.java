/*
 * Both constructors rely on ProviderMBeanImpl, which nulls all five provider fields.
 * wls_getInterfaceClassName is not overridden, so this bean still reports ProviderMBean.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanImpl;

/**
 * Descriptor bean of an authentication provider. It adds no properties to those of a provider.
 */
public class AuthenticationProviderMBeanImpl extends ProviderMBeanImpl implements AuthenticationProviderMBean {

  public AuthenticationProviderMBeanImpl() {
  }

  public AuthenticationProviderMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
