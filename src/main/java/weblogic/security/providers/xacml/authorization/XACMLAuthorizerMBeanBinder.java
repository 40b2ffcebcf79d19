/*
 * Adds no attributes: every name goes to the properties-lister binder it extends.
 */
package weblogic.security.providers.xacml.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.PropertiesListerMBeanBinder;

/**
 * Binds the attributes of an XACML authorizer's configuration: those of the provider.
 */
public class XACMLAuthorizerMBeanBinder extends PropertiesListerMBeanBinder {
  protected XACMLAuthorizerMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
