/*
 * Describes the configuration bean to JavaBeans introspection. It builds a bean descriptor with
 * descriptive values, a getter-only descriptor for the child-array property tagged with its
 * creator and destroyer, and method descriptors for the create and destroy factory methods. Each
 * builder adds an entry only when its key is not already in the map, then calls the superclass
 * builder. Factory method descriptors are added only when the info is not read-only.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

import weblogic.management.internal.mbean.BeanInfoHelper;

public class NamedSQLConnectionLookupServiceMBeanImplBeanInfo extends CSSMBeanImplBeanInfo {

   /**
    * readOnly is later checked in buildMethodDescriptors to decide whether the factory methods are
    * described.
    */
   public NamedSQLConnectionLookupServiceMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
      super(readOnly, targetVersion);
   }

   public NamedSQLConnectionLookupServiceMBeanImplBeanInfo() throws IntrospectionException {
   }

   /**
    * The descriptor falls back to this interface class when the implementation class cannot be
    * referenced.
    */
   public static Class INTERFACE_CLASS =  NamedSQLConnectionLookupServiceMBean.class;

   protected BeanDescriptor buildBeanDescriptor() {

      Class iclazz =  null;

      try {
         // The descriptor normally targets the implementation class, and the catch block falls
         // back to INTERFACE_CLASS.
         iclazz = NamedSQLConnectionLookupServiceMBeanImpl.class;
      } catch (Throwable t) {
         // fall back to the interface when the Impl class is unavailable
         iclazz = INTERFACE_CLASS;
      }

      BeanDescriptor beanDescriptor = new BeanDescriptor(iclazz, null);
      beanDescriptor.setValue("package", "com.bea.common.management.configuration");
      // The same string is used as the short description and as the "description" value.
      String description = new String("Represents Named SQL Connection Lookup Service configuration. ").intern();
      beanDescriptor.setShortDescription(description);
      beanDescriptor.setValue("description", description);
      // Names the interface so that readers of the descriptor can find the management interface of
      // the implementation class.
      beanDescriptor.setValue("interfaceclassname", "com.bea.common.management.configuration.NamedSQLConnectionLookupServiceMBean");
      beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
      return beanDescriptor;
   }

   protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
      //
      // NamedSQLConnections is a 1-N relationship exposed through a getter only
      //
      String currentProperty = "NamedSQLConnections";
      PropertyDescriptor currentResult = null;

      // The property name is the map key, and an existing entry for it is kept as is.
      if (!descriptors.containsKey(currentProperty)) {
        String getterName = "getNamedSQLConnections";
        // With no setter name, the descriptor exposes only the getter, and changes are made
        // through the creator and destroyer named below.
        String setterName = null;
        currentResult = new PropertyDescriptor(currentProperty, NamedSQLConnectionLookupServiceMBean.class, getterName, setterName);
        descriptors.put(currentProperty, currentResult);
        currentResult.setValue("description", "Get the SQL connection array. ");
        currentResult.setValue("relationship", "containment");
        currentResult.setValue("destroyer", "destroyNamedSQLConnection");
        currentResult.setValue("creator", "createNamedSQLConnection");
      }

      super.buildPropertyDescriptors(descriptors);
   }

    private void fillinFactoryMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
        Method  currentMethod = null;
        ParameterDescriptor[] currentParamDescriptors = null;
        MethodDescriptor currentResult = null;
        String  currentKey = null;

        // getMethod throws NoSuchMethodException if the interface lacks the method, and this
        // method passes that on to its caller.
        currentMethod = NamedSQLConnectionLookupServiceMBean.class.getMethod("createNamedSQLConnection");
        // The key is built from the Method, and an entry already stored under that key is not
        // replaced.
        currentKey = BeanInfoHelper.buildMethodKey(currentMethod);
        if (!descriptors.containsKey(currentKey)) {
           currentResult = new MethodDescriptor(currentMethod, null);
           descriptors.put(currentKey, currentResult);
           currentResult.setValue("description", "Create an SQL connection. ");
           currentResult.setValue("role", "factory");
           currentResult.setValue("property", "NamedSQLConnections");
        }


        currentMethod = NamedSQLConnectionLookupServiceMBean.class.getMethod("destroyNamedSQLConnection", new Class[] {NamedSQLConnectionMBean.class});
        currentParamDescriptors = new ParameterDescriptor[1];
        // Describes the single argument of destroyNamedSQLConnection.
        currentParamDescriptors[0] = createParameterDescriptor("connection", "The connection to destroy ");
        currentKey = BeanInfoHelper.buildMethodKey(currentMethod);
        if (!descriptors.containsKey(currentKey)) {
           currentResult = new MethodDescriptor(currentMethod, currentParamDescriptors);
           descriptors.put(currentKey, currentResult);
           currentResult.setValue("description", "Destroy a connection. ");
           currentResult.setValue("role", "factory");
           currentResult.setValue("property", "NamedSQLConnections");
        }

    }

    private void fillinCollectionMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
    }

    private void fillinFinderMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
    }

    private void fillinOperationMethodInfos(Map descriptors) throws IntrospectionException, NoSuchMethodException {
    }

   protected void buildMethodDescriptors(Map descriptors) throws IntrospectionException, NoSuchMethodException {

       // Finder entries come first, then collection and factory entries only when the info is
       // writable, then operation entries, and finally the superclass entries.
       fillinFinderMethodInfos(descriptors);

       if (!readOnly) {
          fillinCollectionMethodInfos(descriptors);
          fillinFactoryMethodInfos(descriptors);
       }

       fillinOperationMethodInfos(descriptors);

       super.buildMethodDescriptors(descriptors);
    }

   protected void buildEventSetDescriptors(Map descriptors) throws IntrospectionException {}
}
