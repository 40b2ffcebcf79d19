/*
 * Passes the descriptor bean straight to the properties-lister binder and adds no attributes, so
 * binding is exactly the superclass's.
 */
package weblogic.security.providers.xacml.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.PropertiesListerMBeanBinder;

/**
 * Binds the attributes of an XACML role mapper's configuration: those of the provider.
 */
public class XACMLRoleMapperMBeanBinder extends PropertiesListerMBeanBinder {
  protected XACMLRoleMapperMBeanBinder(DescriptorBean bean) {
    super(bean);
  }
}
