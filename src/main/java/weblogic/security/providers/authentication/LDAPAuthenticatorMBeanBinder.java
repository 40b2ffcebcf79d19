/*
 * Turns each configuration attribute, a name with a text value, into a call on an
 * LDAPAuthenticatorMBeanImpl. Names in its PROPERTIES list are converted and stored by index,
 * Credential is encrypted on the way in, and any other name passes to the authentication provider
 * binder. Each call returns the binder to use for the next attribute.
 */
package weblogic.security.providers.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.security.authentication.AuthenticationProviderMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Binds the attributes of an LDAP authenticator's configuration onto an LDAPAuthenticatorMBeanImpl,
 * converting the text to the property's type. Other names go to the authentication provider
 * binder.
 */
public class LDAPAuthenticatorMBeanBinder extends AuthenticationProviderMBeanBinder implements AttributeBinder {
  /**
   * The same object as the bean given to super, kept with its concrete type for the LDAP-specific
   * calls.
   */
  private LDAPAuthenticatorMBeanImpl bean;

  protected LDAPAuthenticatorMBeanBinder(DescriptorBean bean) {
    super(bean);
    this.bean = (LDAPAuthenticatorMBeanImpl) bean;
  }

  public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
    try {
      // Tested on this at run time, so a subclass that is a SecurityReadOnlyMBeanBinder keeps its
      // blank values.
      AttributeBinder binder = this;
      // Blank values are ignored unless this is a read-only binder.
      if (!(binder instanceof SecurityReadOnlyMBeanBinder) && value != null && value.toString().trim().length() == 0)
        return this;
      if (name == null)
        return this;
      // Position in PROPERTIES, or -1; Credential is not listed there, which is why it is checked
      // before this index is used.
      int i = LDAPAuthenticatorMBeanImpl.PROPERTIES.indexOf(name);
      if (name.equals("Credential")) {
        // the plain and the encrypted credential must not both be configured
        if (bean.isSet("CredentialEncrypted"))
          throw new IllegalArgumentException("Credential and CredentialEncrypted are both present in the config file");
        bean.setCredential((String) value);
      } else if (i >= 0) {
        if (name.equals("CredentialEncrypted") && bean.isSet(name))
          throw new IllegalArgumentException("Credential and CredentialEncrypted are both present in the config file");
        // The property index is FIRST plus the position, e.g. Port at position 1 gives 8; the text
        // is converted to the slot's type there.
        bean._setValueAsString(LDAPAuthenticatorMBeanImpl.FIRST + i, (String) value);
      } else {
        return super.bindAttribute(name, value);
      }
      return this;
    } catch (ClassCastException e) {
      // Only the (String) casts can fail here, when a value that is not text arrives; the name and
      // class are printed before the exception goes on.
      System.out.println(e + " name: " + name + " class: " + value.getClass().getName());
      throw e;
    }
  }
}
