/*
 * Differs from LDAPAuthenticatorMBeanImpl only in wls_getInterfaceClassName, which reports
 * IPlanetAuthenticatorMBean. Its properties and their indexes stay the inherited ones.
 */
package weblogic.security.providers.authentication;

import weblogic.descriptor.DescriptorBean;

/**
 * Descriptor bean of an iPlanet authenticator. It adds no properties to those of an LDAP
 * authenticator.
 */
public class IPlanetAuthenticatorMBeanImpl extends LDAPAuthenticatorMBeanImpl implements IPlanetAuthenticatorMBean {

  public IPlanetAuthenticatorMBeanImpl() {
  }

  public IPlanetAuthenticatorMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }

  public String wls_getInterfaceClassName() {
    return "weblogic.security.providers.authentication.IPlanetAuthenticatorMBean";
  }
}
