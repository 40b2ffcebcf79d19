/*
 * Builds JavaBeans introspection metadata for the LDAP SSL socket factory lookup service bean.
 * buildBeanDescriptor names the implementation class and attaches description and interface
 * values. buildPropertyDescriptors adds Protocol and TrustManagerClassName, with setters only when
 * the info is not read-only, then hands the map to the base class. The private method-info fillers
 * are empty, so the base class supplies every method descriptor, and this class adds no event set
 * descriptors.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

public class LDAPSSLSocketFactoryLookupServiceMBeanImplBeanInfo extends CSSMBeanImplBeanInfo {
    public LDAPSSLSocketFactoryLookupServiceMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException { super(readOnly, targetVersion); }
    public LDAPSSLSocketFactoryLookupServiceMBeanImplBeanInfo() throws IntrospectionException {}
    public static Class INTERFACE_CLASS = LDAPSSLSocketFactoryLookupServiceMBean.class;
    protected BeanDescriptor buildBeanDescriptor() {
        Class theClass = null;
        // If loading the implementation class throws, the descriptor falls back to the interface
        // class.
        try { theClass = LDAPSSLSocketFactoryLookupServiceMBeanImpl.class; }
        catch (Throwable cnf) { theClass = INTERFACE_CLASS; }
        BeanDescriptor bd = new BeanDescriptor(theClass, null);
        bd.setValue("package","com.bea.common.management.configuration");
        // The same text serves as both the short description and the "description" value.
        String desc = (new String("Represents LDAP SSL Socket Factory Lookup Service configuration. ")).intern();
        bd.setShortDescription(desc);
        bd.setValue("description", desc);
        bd.setValue("interfaceclassname", "com.bea.common.management.configuration.LDAPSSLSocketFactoryLookupServiceMBean");
        bd.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
        return bd;
    }
    protected void buildPropertyDescriptors(Map result) throws IntrospectionException {
        PropertyDescriptor pd = null;
            // An entry already present under this name is left unchanged.
            if (!result.containsKey("Protocol")) {
                String getter = "getProtocol";
                String setter = null;
                // When readOnly is true the setter stays null, so the property is exposed as
                // read-only.
                if (!this.readOnly) setter="setProtocol";
                pd = new PropertyDescriptor("Protocol", LDAPSSLSocketFactoryLookupServiceMBean.class, getter, setter);
                result.put("Protocol", pd);
                // The description is a single space, not a real text.
                pd.setValue("description"," ");
            }
            if (!result.containsKey("TrustManagerClassName")) {
                String getter = "getTrustManagerClassName";
                String setter = null;
                if (!this.readOnly) setter="setTrustManagerClassName";
                pd = new PropertyDescriptor("TrustManagerClassName", LDAPSSLSocketFactoryLookupServiceMBean.class, getter, setter);
                result.put("TrustManagerClassName", pd);
                pd.setValue("description"," ");
            }
        super.buildPropertyDescriptors(result);
            }
        private void fillinFactoryMethodInfos(Map result) throws IntrospectionException, NoSuchMethodException
    {
    }
    private void fillinCollectionMethodInfos(Map result) throws IntrospectionException, NoSuchMethodException
    {
    }
    private void fillinFinderMethodInfos(Map result) throws IntrospectionException, NoSuchMethodException
    {
    }
    private void fillinOperationMethodInfos(Map result) throws IntrospectionException, NoSuchMethodException
    {
    }
    /**
     * Finder and operation infos are always filled, while collection and factory infos are filled
     * only when the info is writable. All four are empty, so only the base class adds entries.
     */
    protected void buildMethodDescriptors(Map result) throws IntrospectionException, NoSuchMethodException
    {
        fillinFinderMethodInfos(result);
        if (!this.readOnly) {
            fillinCollectionMethodInfos(result);
            fillinFactoryMethodInfos(result);
        }
        fillinOperationMethodInfos(result);
        super.buildMethodDescriptors(result);
    }
    /**
     * Adds no event set descriptors and does not call the base class.
     */
    protected void buildEventSetDescriptors(Map result) throws IntrospectionException
    {
    }
}
