/*
 * Describes CSSMBeanImpl to bean introspection: its descriptor ties the implementation class to
 * the CSSMBean interface and its package through named values.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;

import weblogic.management.internal.mbean.BeanInfoImpl;

/**
 * BeanInfo of CSSMBeanImpl, the root of the CSS BeanInfos. CSSMBean has no properties, methods or
 * events, so the build methods add nothing to what the subclasses put in the maps.
 */
public class CSSMBeanImplBeanInfo extends BeanInfoImpl {

  public CSSMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  public CSSMBeanImplBeanInfo() throws IntrospectionException {
  }

  public static Class INTERFACE_CLASS = CSSMBean.class;

  protected BeanDescriptor buildBeanDescriptor() {
    // No customizer class is given; the "package" and "interfaceclassname" values carry the names
    // as plain strings.
    BeanDescriptor beanDescriptor = new BeanDescriptor(CSSMBeanImpl.class, null);
    beanDescriptor.setValue("package", "com.bea.common.management.configuration");
    beanDescriptor.setValue("interfaceclassname", "com.bea.common.management.configuration.CSSMBean");
    return beanDescriptor;
  }
}
