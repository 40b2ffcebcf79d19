/*
 * Describes JAXPFactoryServiceMBean for JavaBeans introspection by building a bean descriptor plus
 * property and method descriptors that extend those of CSSMBeanImplBeanInfo. Each build method
 * adds this class's entries to the shared map first and then calls the superclass. A property
 * already present as a map key is left untouched. The inherited readOnly flag decides whether
 * properties get setters and whether collection and factory method infos are gathered.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

/**
 * BeanInfo for JAXPFactoryServiceMBean
 */
public class JAXPFactoryServiceMBeanImplBeanInfo extends CSSMBeanImplBeanInfo {
  /**
   * 
   * @throws IntrospectionException
   */
  public JAXPFactoryServiceMBeanImplBeanInfo(boolean readOnly,
      String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  /**
   * 
   * @throws IntrospectionException
   */
  public JAXPFactoryServiceMBeanImplBeanInfo() throws IntrospectionException {
  }

  /**
   * Interface type that buildBeanDescriptor falls back to for the bean class.
   */
  public static Class INTERFACE_CLASS = JAXPFactoryServiceMBean.class;

  /**
   * BeanDescriptor for JAXPFactoryServiceMBean
   **/
  protected BeanDescriptor buildBeanDescriptor() {
    Class beanClass = null;
    try {
      beanClass = com.bea.common.management.configuration.JAXPFactoryServiceMBeanImpl.class;
    } catch (Throwable t) {
      beanClass = INTERFACE_CLASS;
    }
    // The descriptor names the implementation class with no customizer; the entries below add
    // package, description, interface name and a marker flag as named values.
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, null);

    beanDescriptor.setValue("package", "com.bea.common.management.configuration");
    // intern() makes equal description strings share one instance; the same text serves as the
    // short description and as the "description" value.
    String description = (new String("Represents JAXP Factory Service configuration. ")).intern();
    beanDescriptor.setShortDescription(description);
    beanDescriptor.setValue("description", description);
    beanDescriptor.setValue("interfaceclassname",
        "com.bea.common.management.configuration.JAXPFactoryServiceMBean");
    beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
    return beanDescriptor;
  }

  /**
   * Each property is added only if its name is not yet a key, so a descriptor placed earlier wins.
   * In read-only mode the setter name stays null and the PropertyDescriptor is read-only.
   * Otherwise both accessors are looked up on the interface, and IntrospectionException is thrown
   * if either is missing. The superclass adds its own properties afterwards.
   */
  protected void buildPropertyDescriptors(Map descriptors)
      throws IntrospectionException {
    PropertyDescriptor currentResult;
    if (!descriptors.containsKey("DocBuilderFactory")) {
      String getterName = "getDocBuilderFactory";
      String setterName = null;
      if (!readOnly) {
        setterName = "setDocBuilderFactory";
      }
      currentResult = new PropertyDescriptor("DocBuilderFactory",
          JAXPFactoryServiceMBean.class, getterName, setterName);
      descriptors.put("DocBuilderFactory", currentResult);
      currentResult.setValue("description", " ");
    }
    if (!descriptors.containsKey("SaxParserFactory")) {
      String getterName = "getSaxParserFactory";
      String setterName = null;
      if (!readOnly) {
        setterName = "setSaxParserFactory";
      }
      currentResult = new PropertyDescriptor("SaxParserFactory",
          JAXPFactoryServiceMBean.class, getterName, setterName);
      descriptors.put("SaxParserFactory", currentResult);
      currentResult.setValue("description", " ");
    }
    if (!descriptors.containsKey("SaxTransformFactory")) {
      String getterName = "getSaxTransformFactory";
      String setterName = null;
      if (!readOnly) {
        setterName = "setSaxTransformFactory";
      }
      currentResult = new PropertyDescriptor("SaxTransformFactory",
          JAXPFactoryServiceMBean.class, getterName, setterName);
      descriptors.put("SaxTransformFactory", currentResult);
      currentResult.setValue("description", " ");
    }
    if (!descriptors.containsKey("TransformFactory")) {
      String getterName = "getTransformFactory";
      String setterName = null;
      if (!readOnly) {
        setterName = "setTransformFactory";
      }
      currentResult = new PropertyDescriptor("TransformFactory",
          JAXPFactoryServiceMBean.class, getterName, setterName);
      descriptors.put("TransformFactory", currentResult);
      currentResult.setValue("description", " ");
    }
    super.buildPropertyDescriptors(descriptors);
  }

  /**
   * Method fillinFactoryMethodInfos
   */
  private final void fillinFactoryMethodInfos(Map mds)
      throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Method fillinCollectionMethodInfos
   */
  private final void fillinCollectionMethodInfos(Map mds)
      throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Method fillinFinderMethodInfos
   */
  private final void fillinFinderMethodInfos(Map mds)
      throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Method fillinOperationMethodInfos
   */
  private final void fillinOperationMethodInfos(Map mds)
      throws IntrospectionException, NoSuchMethodException {
  }

  /**
   * Finder and operation infos are always gathered, while collection and factory infos are
   * gathered only when the bean is writable. This class's entries go into the map before the
   * superclass's.
   */
  protected void buildMethodDescriptors(Map mds)
      throws IntrospectionException, NoSuchMethodException {
    fillinFinderMethodInfos(mds);
    if (!readOnly) {
      fillinCollectionMethodInfos(mds);
      fillinFactoryMethodInfos(mds);
    }
    fillinOperationMethodInfos(mds);
    super.buildMethodDescriptors(mds);
  }

  protected void buildEventSetDescriptors(Map mds)
      throws IntrospectionException {
  }

}
