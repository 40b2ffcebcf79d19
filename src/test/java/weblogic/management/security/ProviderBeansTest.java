/*
 * Checks the provider configuration beans shared by several kinds of security provider. Each
 * binder must create its own bean of the matching Impl class and bind name-value attributes onto
 * it. Each bean must track which properties are set, copy itself and take updates from an edited
 * copy. Both checks loop over an array of cases, so covering another provider kind only needs a
 * new array entry.
 */
package weblogic.management.security;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.management.internal.mbean.MBeanBinder;
import weblogic.management.security.authentication.PasswordValidatorMBeanImpl;
import weblogic.management.security.authentication.ServletAuthenticationFilterMBeanBinder;
import weblogic.management.security.authentication.ServletAuthenticationFilterMBeanImpl;
import weblogic.management.security.authentication.UserEditorMBeanBinder;
import weblogic.management.security.authentication.UserEditorMBeanImpl;
import weblogic.management.security.credentials.PKICredentialMapEditorMBeanBinder;
import weblogic.management.security.credentials.PKICredentialMapEditorMBeanImpl;
import weblogic.management.security.credentials.PKICredentialMapReaderMBeanBinder;
import weblogic.management.security.credentials.PKICredentialMapReaderMBeanImpl;
import weblogic.management.security.credentials.UserPasswordCredentialMapEditorMBeanBinder;
import weblogic.management.security.credentials.UserPasswordCredentialMapEditorMBeanImpl;
import weblogic.management.security.credentials.UserPasswordCredentialMapExtendedReaderMBeanBinder;
import weblogic.management.security.credentials.UserPasswordCredentialMapExtendedReaderMBeanImpl;
import weblogic.management.utils.PropertiesListerMBeanBinder;
import weblogic.management.utils.PropertiesListerMBeanImpl;
import weblogic.utils.codegen.AttributeBinder;

class ProviderBeansTest {

  @Test
  void eachBinderBindsTheProviderAttributesOntoItsOwnBean() {
    // Each case pairs a binder built with no arguments with the bean class it must create.
    Object[][] cases = {
        { new ServletAuthenticationFilterMBeanBinder(), ServletAuthenticationFilterMBeanImpl.class },
        { new UserEditorMBeanBinder(), UserEditorMBeanImpl.class },
        { new PKICredentialMapEditorMBeanBinder(), PKICredentialMapEditorMBeanImpl.class },
        { new PKICredentialMapReaderMBeanBinder(), PKICredentialMapReaderMBeanImpl.class },
        { new UserPasswordCredentialMapEditorMBeanBinder(), UserPasswordCredentialMapEditorMBeanImpl.class },
        { new UserPasswordCredentialMapExtendedReaderMBeanBinder(), UserPasswordCredentialMapExtendedReaderMBeanImpl.class },
        { new PropertiesListerMBeanBinder(), PropertiesListerMBeanImpl.class } };
    for (Object[] c : cases) {
      AttributeBinder b = (AttributeBinder) c[0];
      // getBean exposes the bean that the binder created for itself.
      ProviderMBeanImpl bean = (ProviderMBeanImpl) ((MBeanBinder) b).getBean();
      assertEquals(c[1], bean.getClass());
      // bindAttribute returns the binder itself, so calls chain; the second, blank Name, the
      // Unknown attribute and the null name are all ignored without throwing.
      assertSame(b, b.bindAttribute("Name", " P1 ").bindAttribute("Realm", "myrealm").bindAttribute("Description", "d")
          .bindAttribute("Version", "2.0").bindAttribute("ProviderClassName", "a.Provider")
          .bindAttribute("Name", "   ").bindAttribute("Unknown", "x").bindAttribute(null, "x"));
      // Name is trimmed, and the later blank value did not replace it.
      assertEquals("P1", bean.getName());
      assertEquals("d", bean.getDescription());
      assertEquals("2.0", bean.getVersion());
      assertEquals("a.Provider", bean.getProviderClassName());
      // The Realm given as text is not applied, so the realm stays null.
      assertNull(bean.getRealm());
    }
  }

  @Test
  void providerBeansSetUnsetCopyAndUpdateTheirProperties() throws Exception {
    ProviderMBeanImpl[] beans = { new PasswordValidatorMBeanImpl(), new ServletAuthenticationFilterMBeanImpl(),
        new PKICredentialMapEditorMBeanImpl(), new UserPasswordCredentialMapEditorMBeanImpl(),
        new PropertiesListerMBeanImpl() };
    for (ProviderMBeanImpl bean : beans) {
      // The name is trimmed when set.
      bean.setName(" N ");
      bean.setDescription("desc");
      assertEquals("N", bean.getName());
      assertTrue(bean.isNameSet());
      assertTrue(bean.isSet("Name"));
      // Setting Description to desc does not count as set for these beans, which is why unsetting
      // Name below leaves nothing set.
      assertFalse(bean.isDescriptionSet());

      ProviderMBeanImpl copy = (ProviderMBeanImpl) bean.createCopy(null);
      assertEquals(bean.getClass(), copy.getClass());
      assertEquals("N", copy.getName());
      // Excluding Name from a copy leaves that copy's name null.
      assertNull(((ProviderMBeanImpl) bean.createCopy(Arrays.asList("Name"))).getName());

      copy.setName("M");
      List<String> seen = new ArrayList<>();
      bean.addBeanUpdateListener(new BeanUpdateListener() {
        public void prepareUpdate(BeanUpdateEvent e) {
        }

        public void activateUpdate(BeanUpdateEvent e) {
          for (BeanUpdateEvent.PropertyUpdate u : e.getUpdateList())
            seen.add(u.getPropertyName());
        }

        public void rollbackUpdate(BeanUpdateEvent e) {
        }
      });
      // Only Name differs between the bean and its copy, so it is the single update reported.
      bean.applyUpdate(bean.computeUpdate(copy));
      assertEquals("M", bean.getName());
      assertEquals(Arrays.asList("Name"), seen);

      bean.unSet("Name");
      assertNull(bean.getName());
      assertFalse(bean.isNameSet());
      // With Name unset and Description never counted as set, nothing on the bean is set.
      assertFalse(bean._isAnythingSet());
    }
  }
}
