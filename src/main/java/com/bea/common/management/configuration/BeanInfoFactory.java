/*
 * Maps each of ten configuration MBean interface names in this package to the fully qualified name
 * of its BeanInfo class, and hands out one shared instance through getInstance. Both lookup tables
 * are static and filled once, during class initialization, so every query method afterwards only
 * reads them. The role-info list is created empty, so no interface reports role information.
 */
package com.bea.common.management.configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import weblogic.utils.codegen.ImplementationFactory;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

public class
    BeanInfoFactory
    implements RoleInfoImplementationFactory
{
    private static final Map                    interfaceMap;
    private static final ArrayList              roleInfoList;

    /**
     * Static initializers run in textual order, so this instance is built before the static block
     * below runs; a constructor that read interfaceMap or roleInfoList would find them still null.
     */
    private static final BeanInfoFactory  SINGLETON = new BeanInfoFactory();

    static
    {
        // 10 is the capacity of the HashMap, not the number of entries in it
        interfaceMap = new HashMap(10);

        interfaceMap.put("com.bea.common.management.configuration.CSSConfigMBean", "com.bea.common.management.configuration.CSSConfigMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.JAXPFactoryServiceMBean", "com.bea.common.management.configuration.JAXPFactoryServiceMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.LDAPSSLSocketFactoryLookupServiceMBean", "com.bea.common.management.configuration.LDAPSSLSocketFactoryLookupServiceMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.LegacyDomainInfoMBean", "com.bea.common.management.configuration.LegacyDomainInfoMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.NamedSQLConnectionLookupServiceMBean", "com.bea.common.management.configuration.NamedSQLConnectionLookupServiceMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.NamedSQLConnectionMBean", "com.bea.common.management.configuration.NamedSQLConnectionMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.SAMLKeyServiceMBean", "com.bea.common.management.configuration.SAMLKeyServiceMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.SAMLSingleSignOnServiceMBean", "com.bea.common.management.configuration.SAMLSingleSignOnServiceMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.SingleSignOnServicesMBean", "com.bea.common.management.configuration.SingleSignOnServicesMBeanImplBeanInfo");
        interfaceMap.put("com.bea.common.management.configuration.StoreServiceMBean", "com.bea.common.management.configuration.StoreServiceMBeanImplBeanInfo");

        roleInfoList = new ArrayList(0);
    }

    public static final ImplementationFactory getInstance()
    {
        return SINGLETON;
    }

    public String getImplementationClassName(String interfaceName)
    {
        // HashMap.get returns null for any name that is not a key, so callers must handle null for
        // interfaces outside the ten mapped here.
        return (String) interfaceMap.get(interfaceName);
    }

    public String[] getInterfaces()
    {
        Set     keySet = interfaceMap.keySet();
        // A HashMap key set has no defined iteration order, so callers must not rely on the order
        // of the returned names; the presized array lets toArray fill it in place.
        return (String[]) keySet.toArray(new String[keySet.size()]);
    }

    public String[] getInterfacesWithRoleInfo()
    {
        // Nothing adds to roleInfoList after it is created, so this returns a zero-length array.
        return (String[]) roleInfoList.toArray(new String[roleInfoList.size()]);
    }

    public String getRoleInfoImplementationFactoryTimestamp()
    {
        // The same fixed string is returned on every call; nothing computes or updates it.
        return "1200077407875";
    }
}
