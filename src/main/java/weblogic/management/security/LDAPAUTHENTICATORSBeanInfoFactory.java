/*
 * Maps six authentication provider MBean interface names to the names of their bean-info
 * implementation classes, and separately lists the interfaces that carry role info. Both tables
 * are filled once in the static initializer before the single shared instance is created, so
 * getInstance always returns a fully populated factory, and later calls only read the tables.
 */
package weblogic.management.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import weblogic.utils.codegen.ImplementationFactory;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

public class LDAPAUTHENTICATORSBeanInfoFactory implements RoleInfoImplementationFactory {
  /**
   * Interface name to bean-info class name; no code here changes it after static initialization.
   */
  private static final Map interfaceMap = new HashMap(6);
  
  private static final ArrayList roleInfoList;
  
  /**
   * Created last in the static block, so the instance exists only after both tables are filled.
   */
  private static final LDAPAUTHENTICATORSBeanInfoFactory SINGLETON;
  
  static {
    interfaceMap.put("weblogic.security.providers.authentication.ActiveDirectoryAuthenticatorMBean", "weblogic.security.providers.authentication.ActiveDirectoryAuthenticatorMBeanImplBeanInfo");
    interfaceMap.put("weblogic.security.providers.authentication.IPlanetAuthenticatorMBean", "weblogic.security.providers.authentication.IPlanetAuthenticatorMBeanImplBeanInfo");
    interfaceMap.put("weblogic.security.providers.authentication.LDAPAuthenticatorMBean", "weblogic.security.providers.authentication.LDAPAuthenticatorMBeanImplBeanInfo");
    interfaceMap.put("weblogic.security.providers.authentication.LoginExceptionPropagatorMBean", "weblogic.security.providers.authentication.LoginExceptionPropagatorMBeanImplBeanInfo");
    interfaceMap.put("weblogic.security.providers.authentication.NovellAuthenticatorMBean", "weblogic.security.providers.authentication.NovellAuthenticatorMBeanImplBeanInfo");
    interfaceMap.put("weblogic.security.providers.authentication.OpenLDAPAuthenticatorMBean", "weblogic.security.providers.authentication.OpenLDAPAuthenticatorMBeanImplBeanInfo");
    // Holds five names: the login-exception propagator interface has an implementation mapping but
    // is not listed here.
    roleInfoList = new ArrayList(5);
    roleInfoList.add("weblogic.security.providers.authentication.ActiveDirectoryAuthenticatorMBean");
    roleInfoList.add("weblogic.security.providers.authentication.IPlanetAuthenticatorMBean");
    roleInfoList.add("weblogic.security.providers.authentication.LDAPAuthenticatorMBean");
    roleInfoList.add("weblogic.security.providers.authentication.NovellAuthenticatorMBean");
    roleInfoList.add("weblogic.security.providers.authentication.OpenLDAPAuthenticatorMBean");
    SINGLETON = new LDAPAUTHENTICATORSBeanInfoFactory();
  }
  
  public static final ImplementationFactory getInstance() {
    return SINGLETON;
  }
  
  /**
   * Returns null for any name that is not one of the six keys, including null itself.
   */
  public String getImplementationClassName(String intfName) {
    return (String)interfaceMap.get(intfName);
  }
  
  /**
   * Order follows HashMap iteration, not insertion order, so callers must not rely on the order of
   * the array.
   */
  public String[] getInterfaces() {
    Set keySet = interfaceMap.keySet();
    return (String[])keySet.toArray(new String[keySet.size()]);
  }
  
  /**
   * Unlike getInterfaces, this array keeps insertion order because the list is an ArrayList.
   */
  public String[] getInterfacesWithRoleInfo() {
    return (String[])roleInfoList.toArray(new String[roleInfoList.size()]);
  }
  
  /**
   * A fixed string returned as is; nothing here parses it.
   */
  public String getRoleInfoImplementationFactoryTimestamp() {
    return "1203484345828";
  }
}
