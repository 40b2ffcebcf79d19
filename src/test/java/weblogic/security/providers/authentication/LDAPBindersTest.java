/*
 * Checks that the generated MBean binders turn name/value string pairs into typed bean properties.
 * A subclass binder handles its own attributes and hands inherited LDAP attributes to the parent
 * binder. bindAttribute returns the binder itself, so calls can be chained. The test also checks
 * that the bean-info factory maps each authenticator interface to its BeanInfo class name.
 */
package weblogic.security.providers.authentication;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import weblogic.management.security.LDAPAUTHENTICATORSBeanInfoFactory;
import weblogic.utils.codegen.AttributeBinder;
import weblogic.utils.codegen.ImplementationFactory;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

class LDAPBindersTest {

  @Test
  void activeDirectoryBinderSetsItsAttributesAndPassesTheLDAPOnesUp() {
    ActiveDirectoryAuthenticatorMBeanBinder b = new ActiveDirectoryAuthenticatorMBeanBinder();
    AttributeBinder r = b.bindAttribute("UseTokenGroupsForGroupMembershipLookup", "true")
        .bindAttribute("MaxSIDToGroupLookupsInCache", "42").bindAttribute("UserBaseDN", "ou=u,dc=ad")
        .bindAttribute("Name", "AD").bindAttribute("Credential", "pw").bindAttribute("Host", "  ")
        .bindAttribute("Nonsense", "x");
    // Even after the ignored unknown attribute, the same binder instance comes back.
    assertSame(b, r);
    ActiveDirectoryAuthenticatorMBeanImpl bean = (ActiveDirectoryAuthenticatorMBeanImpl) b.getBean();
    assertTrue(bean.getUseTokenGroupsForGroupMembershipLookup());
    assertEquals(42, bean.getMaxSIDToGroupLookupsInCache());
    assertEquals("ou=u,dc=ad", bean.getUserBaseDN());
    assertEquals("AD", bean.getName());
    assertEquals("pw", bean.getCredential());
    // The credential is kept encrypted: getCredential decrypts it, and the raw encrypted bytes
    // must not contain the plain text.
    assertFalse(new String(bean.getCredentialEncrypted()).contains("pw"));
    assertEquals("localhost", bean.getHost());
    // The encrypted form cannot be bound directly here; it is rejected with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> b.bindAttribute("CredentialEncrypted", "x"));
  }

  @Test
  void iPlanetBinderSetsItsAttributesAndPassesTheLDAPOnesUp() {
    IPlanetAuthenticatorMBeanBinder b = new IPlanetAuthenticatorMBeanBinder();
    b.bindAttribute("DynamicGroupNameAttribute", "cn2").bindAttribute("Name", "IP").bindAttribute("CacheTTL", "5")
        .bindAttribute("Name", " ").bindAttribute(null, "x");
    IPlanetAuthenticatorMBeanImpl bean = (IPlanetAuthenticatorMBeanImpl) b.getBean();
    assertEquals("cn2", bean.getDynamicGroupNameAttribute());
    assertEquals("IP", bean.getName());
    assertEquals(5, bean.getCacheTTL());
    // Numeric attributes are parsed with no fallback, so a non-numeric Port throws
    // NumberFormatException.
    assertThrows(NumberFormatException.class, () -> b.bindAttribute("Port", "x"));
  }

  @Test
  void beanInfoFactoryNamesTheAuthenticatorsBeanInfos() {
    ImplementationFactory f = LDAPAUTHENTICATORSBeanInfoFactory.getInstance();
    String p = "weblogic.security.providers.authentication.";
    // The factory lists six interfaces, and each maps to its own name plus "ImplBeanInfo". An
    // unknown name gives null, and only five of the interfaces carry role info.
    assertEquals(6, f.getInterfaces().length);
    for (String i : f.getInterfaces())
      assertEquals(i + "ImplBeanInfo", f.getImplementationClassName(i));
    assertTrue(Arrays.asList(f.getInterfaces()).contains(p + "IPlanetAuthenticatorMBean"));
    assertNull(f.getImplementationClassName(p + "Nothing"));
    RoleInfoImplementationFactory r = (RoleInfoImplementationFactory) f;
    assertEquals(5, r.getInterfacesWithRoleInfo().length);
  }
}
