/*
 * Checks the generated BeanInfo classes of the configuration beans. First it checks that the
 * factory maps each interface to its BeanInfo class. It then checks that each BeanInfo, loaded by
 * reflection in writable or read-only form, describes the expected properties, property attributes
 * and factory methods. Read-only forms must keep the properties but drop setters and factory
 * methods. The last check confirms that java.beans introspection finds these classes on its own.
 */
package com.bea.common.management.configuration;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import weblogic.utils.codegen.ImplementationFactory;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

class BeanInfoTest {
  /**
   * Package prefix that turns short interface names into full class names.
   */
  private static final String PKG = "com.bea.common.management.configuration.";
  /**
   * Interfaces whose BeanInfo classes are loaded and checked against the interface and Impl class
   * names they declare.
   */
  private static final String[] HELD = { "CSSConfig", "JAXPFactoryService",
      "LDAPSSLSocketFactoryLookupService", "NamedSQLConnectionLookupService", "NamedSQLConnection" };

  static BeanInfo load(String name, boolean readOnly) throws Exception {
    // Every BeanInfo used here must have the (boolean readOnly, String targetVersion) constructor;
    // the version is fixed for all loads.
    return (BeanInfo) Class.forName(name).getConstructor(boolean.class, String.class)
        .newInstance(readOnly, "1.0");
  }

  static Map<String, PropertyDescriptor> props(BeanInfo bi) {
    // A TreeMap orders properties by name, which the introspection check relies on when it
    // compares key order.
    Map<String, PropertyDescriptor> m = new TreeMap<>();
    for (PropertyDescriptor pd : bi.getPropertyDescriptors())
      m.put(pd.getName(), pd);
    return m;
  }

  @Test
  void factoryNamesTheBeanInfoOfEachInterface() throws Exception {
    ImplementationFactory f = BeanInfoFactory.getInstance();
    String[] ifaces = f.getInterfaces();
    assertEquals(10, ifaces.length);
    for (String i : ifaces)
      assertEquals(i + "ImplBeanInfo", f.getImplementationClassName(i));
    // CSSMBean is not among the ten interfaces, so the factory gives it no class name.
    assertNull(f.getImplementationClassName(PKG + "CSSMBean"));
    RoleInfoImplementationFactory r = (RoleInfoImplementationFactory) f;
    // The cast succeeds only because the factory also implements the role-info interface, which
    // reports no interfaces here.
    assertEquals(0, r.getInterfacesWithRoleInfo().length);
    for (String held : HELD) {
      String name = f.getImplementationClassName(PKG + held + "MBean");
      assertTrue(Arrays.asList(ifaces).contains(PKG + held + "MBean"));
      BeanInfo bi = load(name, false);
      assertEquals(PKG + held + "MBean", bi.getBeanDescriptor().getValue("interfaceclassname"));
      assertEquals(Class.forName(PKG + held + "MBeanImpl"), bi.getBeanDescriptor().getBeanClass());
    }
  }

  @Test
  void cssConfigDescribesChildrenAndFactoriesOnlyWhenWritable() throws Exception {
    BeanInfo rw = load(PKG + "CSSConfigMBeanImplBeanInfo", false);
    Map<String, PropertyDescriptor> p = props(rw);
    assertEquals(9, p.size());
    PropertyDescriptor jaxp = p.get("JAXPFactoryService");
    assertEquals("containment", jaxp.getValue("relationship"));
    assertEquals("createJAXPFactoryService", jaxp.getValue("creator"));
    assertEquals("destroyJAXPFactoryService", jaxp.getValue("destroyer"));
    // A containment child is made and removed through its creator and destroyer methods, so the
    // property has no setter.
    assertNull(jaxp.getWriteMethod());
    assertEquals(18, rw.getMethodDescriptors().length);
    // Every one of the 18 methods in the writable form is a factory method.
    for (MethodDescriptor md : rw.getMethodDescriptors())
      assertEquals("factory", md.getValue("role"));
    BeanInfo ro = load(PKG + "CSSConfigMBeanImplBeanInfo", true);
    // The read-only form keeps all 9 properties but describes no methods.
    assertEquals(9, ro.getPropertyDescriptors().length);
    assertEquals(0, ro.getMethodDescriptors().length);
  }

  @Test
  void lookupServiceDescribesItsFactoriesWithTheirParameter() throws Exception {
    BeanInfo bi = load(PKG + "NamedSQLConnectionLookupServiceMBeanImplBeanInfo", false);
    // The description is compared exactly, including its trailing space.
    assertEquals("Represents Named SQL Connection Lookup Service configuration. ",
        bi.getBeanDescriptor().getValue("description"));
    PropertyDescriptor pd = props(bi).get("NamedSQLConnections");
    assertEquals("createNamedSQLConnection", pd.getValue("creator"));
    MethodDescriptor destroy = Arrays.stream(bi.getMethodDescriptors())
        .filter(m -> m.getName().equals("destroyNamedSQLConnection")).findFirst().get();
    // The destroy method's parameter has a name, and the method points back to the
    // NamedSQLConnections property.
    assertEquals("connection", destroy.getParameterDescriptors()[0].getName());
    assertEquals("NamedSQLConnections", destroy.getValue("property"));
    assertEquals(2, bi.getMethodDescriptors().length);
    assertEquals(0, load(PKG + "NamedSQLConnectionLookupServiceMBeanImplBeanInfo", true)
        .getMethodDescriptors().length);
  }

  @Test
  void namedSQLConnectionMarksPasswordsEncryptedAndDropsSettersWhenReadOnly() throws Exception {
    Map<String, PropertyDescriptor> rw = props(load(PKG + "NamedSQLConnectionMBeanImplBeanInfo", false));
    assertEquals(16, rw.size());
    for (String n : new String[] { "DatabaseUserPassword", "DatabaseUserPasswordEncrypted",
        "BackupDatabaseUserPassword", "BackupDatabaseUserPasswordEncrypted" })
      assertEquals(Boolean.TRUE, rw.get(n).getValue("encrypted"), n);
    assertNull(rw.get("Name").getValue("encrypted"));
    assertNotNull(rw.get("DatabaseUserPassword").getWriteMethod());
    assertNull(rw.get("DatabaseUserPasswordEncrypted").getWriteMethod());
    // A boolean property is read through an is-prefixed getter.
    assertEquals("isAutomaticFailoverEnabled", rw.get("AutomaticFailoverEnabled").getReadMethod().getName());
    for (PropertyDescriptor pd : props(load(PKG + "NamedSQLConnectionMBeanImplBeanInfo", true)).values())
      assertNull(pd.getWriteMethod(), pd.getName());
  }

  @Test
  void introspectorFindsTheBeanInfoOfAnImpl() throws Exception {
    // Introspector finds JAXPFactoryServiceMBeanImplBeanInfo by the java.beans rule of class name
    // plus BeanInfo, and the four names come back sorted because props uses a TreeMap.
    BeanInfo jaxp = Introspector.getBeanInfo(JAXPFactoryServiceMBeanImpl.class);
    assertEquals(Arrays.asList("DocBuilderFactory", "SaxParserFactory", "SaxTransformFactory", "TransformFactory"),
        Arrays.asList(props(jaxp).keySet().toArray()));
  }
}
