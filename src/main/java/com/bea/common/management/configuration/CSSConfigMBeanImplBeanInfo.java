/*
 * Describes the CSSConfigMBean interface to JavaBeans introspection: a bean descriptor, read-only
 * descriptors for nine child-service properties, and method descriptors for the matching nine
 * create/destroy factory pairs. Each builder receives a map that it shares with the superclass,
 * adds only keys that are not yet present, and where it calls the superclass builder does so last.
 * Factory methods are registered only when the inherited readOnly flag is false, so a read-only
 * view exposes the child properties but not their create and destroy operations. Extra metadata
 * travels as named values such as "description", "relationship", "creator", "destroyer", "role"
 * and "property" attached to each descriptor.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;

public class
    CSSConfigMBeanImplBeanInfo
    extends CSSMBeanImplBeanInfo
{
    public CSSConfigMBeanImplBeanInfo(boolean readOnly, String targetVersion)
        throws IntrospectionException
    {
        // Both arguments go unchanged to the superclass constructor; readOnly, read later in
        // buildMethodDescriptors, is not declared in this class and comes from the superclass.
        super(readOnly, targetVersion);
    }

    /**
     * Implicitly calls the superclass no-argument constructor, so readOnly and the target version
     * hold whatever values that constructor leaves.
     */
    public CSSConfigMBeanImplBeanInfo()
        throws IntrospectionException
    {
    }

    /**
     * Serves as the fallback bean class when buildBeanDescriptor cannot resolve the implementation
     * class.
     */
    public static Class INTERFACE_CLASS = CSSConfigMBean.class;

    protected BeanDescriptor buildBeanDescriptor()
    {
        Class           beanClass  = null;

        // Resolving a class literal can throw a linkage error if the implementation class cannot
        // be loaded; catching Throwable lets the descriptor fall back to the interface instead of
        // failing introspection.
        try
        {
            beanClass = CSSConfigMBeanImpl.class;
        }
        catch (Throwable ignore)
        {
            beanClass = INTERFACE_CLASS;
        }

        // The second argument is the customizer class; null means this bean has no customizer.
        BeanDescriptor  beanDescriptor = new BeanDescriptor(beanClass,
            null);

        beanDescriptor.setValue("package", "com.bea.common.management.configuration");

        // intern() on a fresh String returns the pooled instance equal to the literal, so the
        // short description and the "description" value below refer to the same string object.
        String  description = (new String("Represents top-level configuration for a CSS instance. ")).intern();

        beanDescriptor.setShortDescription(description);

        beanDescriptor.setValue("description", description);

        // Recorded as a string so consumers can find the interface even when beanClass above is
        // the implementation class.
        beanDescriptor.setValue("interfaceclassname",
            "com.bea.common.management.configuration.CSSConfigMBean");

        beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);

        return  beanDescriptor;
    }

    /**
     * Adds one descriptor per child service, each block guarded by containsKey so that an entry
     * already in the map is left untouched; the same map then goes to the superclass. Example: if
     * the map already holds "Realm", that block is skipped and the existing Realm entry receives
     * no creator or destroyer value.
     */
    protected void buildPropertyDescriptors(Map descriptors)
        throws IntrospectionException
    {
        PropertyDescriptor      currentResult = null;

        if (!descriptors.containsKey("JAXPFactoryService")) {
            String  getterName = "getJAXPFactoryService";
            String  setterName = null;

            // A null setter name yields a read-only property. Only getJAXPFactoryService is looked
            // up on the interface, and if it is missing the constructor throws
            // IntrospectionException, which ends the build with the earlier entries still in the
            // map.
            currentResult = new PropertyDescriptor("JAXPFactoryService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("JAXPFactoryService", currentResult);

            currentResult.setValue("description", "Gets the JAXP Factory Service MBean. ");

            // The creator and destroyer values name the interface methods that
            // fillinFactoryMethodInfos registers for this same property, tying the property to its
            // create/destroy pair.
            currentResult.setValue("relationship", "containment");

            currentResult.setValue("creator", "createJAXPFactoryService");

            currentResult.setValue("destroyer", "destroyJAXPFactoryService");
        }

        if (!descriptors.containsKey("LDAPSSLSocketFactoryLookupService")) {
            String  getterName = "getLDAPSSLSocketFactoryLookupService";
            String  setterName = null;

            currentResult = new PropertyDescriptor("LDAPSSLSocketFactoryLookupService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("LDAPSSLSocketFactoryLookupService", currentResult);

            currentResult.setValue("description", "Gets the LDAP SSL Socket Factory Lookup Service MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("creator", "createLDAPSSLSocketFactoryLookupService");

            currentResult.setValue("destroyer", "destroyLDAPSSLSocketFactoryLookupService");
        }

        if (!descriptors.containsKey("LegacyDomainInfo")) {
            String  getterName = "getLegacyDomainInfo";
            String  setterName = null;

            currentResult = new PropertyDescriptor("LegacyDomainInfo",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("LegacyDomainInfo", currentResult);

            currentResult.setValue("description", "Gets the LegacyDomainInfo MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("creator", "createLegacyDomainInfo");

            currentResult.setValue("destroyer", "destroyLegacyDomainInfo");
        }

        if (!descriptors.containsKey("NamedSQLConnectionLookupService")) {
            String  getterName = "getNamedSQLConnectionLookupService";
            String  setterName = null;

            currentResult = new PropertyDescriptor("NamedSQLConnectionLookupService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("NamedSQLConnectionLookupService", currentResult);

            currentResult.setValue("description", "Gets the Named SQL Connection Lookup Service MBean. ");

            currentResult.setValue("relationship", "containment");

            // Destroyer is set before creator here and in several later blocks; the order has no
            // effect because each value is stored under its own name.
            currentResult.setValue("destroyer", "destroyNamedSQLConnectionLookupService");

            currentResult.setValue("creator", "createNamedSQLConnectionLookupService");
        }

        if (!descriptors.containsKey("Realm")) {
            String  getterName = "getRealm";
            String  setterName = null;

            currentResult = new PropertyDescriptor("Realm",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("Realm", currentResult);

            currentResult.setValue("description", "Gets the Realm MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("creator", "createRealm");

            currentResult.setValue("destroyer", "destroyRealm");
        }

        if (!descriptors.containsKey("SAMLKeyService")) {
            String  getterName = "getSAMLKeyService";
            String  setterName = null;

            currentResult = new PropertyDescriptor("SAMLKeyService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("SAMLKeyService", currentResult);

            currentResult.setValue("description", "Gets the SAML Key Service MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("destroyer", "destroySAMLKeyService");

            currentResult.setValue("creator", "createSAMLKeyService");
        }

        if (!descriptors.containsKey("SAMLSingleSignOnService")) {
            String  getterName = "getSAMLSingleSignOnService";
            String  setterName = null;

            currentResult = new PropertyDescriptor("SAMLSingleSignOnService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("SAMLSingleSignOnService", currentResult);

            currentResult.setValue("description", "Gets the SAML Single Sign On Service MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("destroyer", "destroySAMLSingleSignOnService");

            currentResult.setValue("creator", "createSAMLSingleSignOnService");
        }

        if (!descriptors.containsKey("SingleSignOnServices")) {
            String  getterName = "getSingleSignOnServices";
            String  setterName = null;

            currentResult = new PropertyDescriptor("SingleSignOnServices",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("SingleSignOnServices", currentResult);

            // The description mentions SAML 2.0, which separates this property from
            // SAMLSingleSignOnService above; the two are distinct keys with distinct accessors.
            currentResult.setValue("description", "Gets the SAML 2.0 Single Sign-On Services MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("destroyer", "destroySingleSignOnServices");

            currentResult.setValue("creator", "createSingleSignOnServices");
        }

        if (!descriptors.containsKey("StoreService")) {
            String  getterName = "getStoreService";
            String  setterName = null;

            currentResult = new PropertyDescriptor("StoreService",
                CSSConfigMBean.class, getterName, setterName);

            descriptors.put("StoreService", currentResult);

            currentResult.setValue("description", "Gets the Store Service MBean. ");

            currentResult.setValue("relationship", "containment");

            currentResult.setValue("destroyer", "destroyStoreService");

            currentResult.setValue("creator", "createStoreService");
        }

        // The superclass receives the map already holding this class's nine property entries.
        super.buildPropertyDescriptors(descriptors);
    }

    /**
     * Looks up each no-argument create/destroy method on the interface and registers a descriptor
     * under the key BeanInfoHelper builds from that Method, skipping keys already present.
     * getMethod throws NoSuchMethodException if a method is absent; that stops the remaining
     * registrations and propagates out of buildMethodDescriptors, while entries added before it
     * stay in the map.
     */
    private void fillinFactoryMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException
    {
        Method                  method = null;
        String                  key = null;
        MethodDescriptor        currentResult = null;

        // With no parameter types given, getMethod matches only a public no-argument method of
        // that name; an overload that takes arguments would not be found.
        method = CSSConfigMBean.class.getMethod("createLegacyDomainInfo");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            // Null parameter descriptors mean no per-parameter metadata, which fits the
            // no-argument signature.
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the LegacyDomainInfo MBean. ");
            // Create and destroy methods both carry role "factory"; the "property" value links
            // each back to the property descriptor of the same name built in
            // buildPropertyDescriptors.
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "LegacyDomainInfo");
        }

        method = CSSConfigMBean.class.getMethod("destroyLegacyDomainInfo");
        key = BeanInfoHelper.buildMethodKey(method);

        // The guard means a descriptor already stored under this key, for example by a caller,
        // keeps its own description, role and property values.
        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the LegacyDomainInfo MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "LegacyDomainInfo");
        }

        method = CSSConfigMBean.class.getMethod("createRealm");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the Realm MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "Realm");
        }

        method = CSSConfigMBean.class.getMethod("destroyRealm");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the Realm MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "Realm");
        }

        method = CSSConfigMBean.class.getMethod("createStoreService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the Store Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "StoreService");
        }

        method = CSSConfigMBean.class.getMethod("destroyStoreService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the Store Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "StoreService");
        }

        method = CSSConfigMBean.class.getMethod("createNamedSQLConnectionLookupService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the Named SQL Connection Lookup Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "NamedSQLConnectionLookupService");
        }

        method = CSSConfigMBean.class.getMethod("destroyNamedSQLConnectionLookupService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the Named SQL Connection Lookup Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "NamedSQLConnectionLookupService");
        }

        method = CSSConfigMBean.class.getMethod("createLDAPSSLSocketFactoryLookupService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the LDAP SSL Socket Factory Lookup Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "LDAPSSLSocketFactoryLookupService");
        }

        method = CSSConfigMBean.class.getMethod("destroyLDAPSSLSocketFactoryLookupService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the LDAP SSL Socket Factory Lookup Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "LDAPSSLSocketFactoryLookupService");
        }

        method = CSSConfigMBean.class.getMethod("createJAXPFactoryService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the JAXP Factory Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "JAXPFactoryService");
        }

        method = CSSConfigMBean.class.getMethod("destroyJAXPFactoryService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the JAXP Factory Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "JAXPFactoryService");
        }

        method = CSSConfigMBean.class.getMethod("createSAMLKeyService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the SAML Key Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SAMLKeyService");
        }

        method = CSSConfigMBean.class.getMethod("destroySAMLKeyService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the SAML Key Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SAMLKeyService");
        }

        method = CSSConfigMBean.class.getMethod("createSAMLSingleSignOnService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the SAML Single Sign On Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SAMLSingleSignOnService");
        }

        method = CSSConfigMBean.class.getMethod("destroySAMLSingleSignOnService");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the SAML Single Sign On Service MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SAMLSingleSignOnService");
        }

        // Pairs with the "SingleSignOnServices" property, not "SAMLSingleSignOnService"; the two
        // method pairs above and here are registered separately.
        method = CSSConfigMBean.class.getMethod("createSingleSignOnServices");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Creates the SAML 2.0 Single Sign-On Services MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SingleSignOnServices");
        }

        method = CSSConfigMBean.class.getMethod("destroySingleSignOnServices");
        key = BeanInfoHelper.buildMethodKey(method);

        if (!descriptors.containsKey(key)) {
            currentResult = new MethodDescriptor(method, null);
            descriptors.put(key, currentResult);

            currentResult.setValue("description", "Destroys the SAML 2.0 Single Sign-On Services MBean. ");
            currentResult.setValue("role", "factory");
            currentResult.setValue("property", "SingleSignOnServices");
        }

    }

    /**
     * Adds no entries; buildMethodDescriptors calls it only when readOnly is false.
     */
    private void fillinCollectionMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    /**
     * Adds no entries; buildMethodDescriptors calls it first, whatever readOnly is.
     */
    private void fillinFinderMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    /**
     * Adds no entries; buildMethodDescriptors calls it after the readOnly-dependent steps.
     */
    private void fillinOperationMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException
    {
    }

    /**
     * Steps run in a fixed order: finders, then collection and factory methods only when readOnly
     * is false, then operations, then the superclass. With readOnly true the eighteen
     * create/destroy descriptors are never added, so the map holds only what the other steps and
     * the superclass supply.
     */
    protected void buildMethodDescriptors(Map descriptors)
        throws IntrospectionException, NoSuchMethodException
    {
        fillinFinderMethodInfos(descriptors);

        // Keeps create and destroy operations out of a read-only view while leaving the child
        // properties visible through buildPropertyDescriptors.
        if (!readOnly) {
            fillinCollectionMethodInfos(descriptors);
            fillinFactoryMethodInfos(descriptors);
        }

        fillinOperationMethodInfos(descriptors);

        // The superclass sees the map after this class has added its own method entries.
        super.buildMethodDescriptors(descriptors);
    }

    /**
     * Registers no event sets and leaves the map exactly as the caller passed it.
     */
    protected void buildEventSetDescriptors(Map descriptors)
        throws IntrospectionException
    {
    }
}
