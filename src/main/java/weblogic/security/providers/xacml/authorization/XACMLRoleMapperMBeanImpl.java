/*
 * Adds no state or behaviour: the no-argument constructor builds a bean with no parent, and the
 * other places the bean under parent at property index propIndex.
 */
package weblogic.security.providers.xacml.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.PropertiesListerMBeanImpl;

/**
 * Configuration bean level of the XACML role mappers: providers that list their roles through
 * cursors. It has no properties of its own; the file-based level adds the store's.
 */
public class XACMLRoleMapperMBeanImpl extends PropertiesListerMBeanImpl {
  public XACMLRoleMapperMBeanImpl() {
  }

  public XACMLRoleMapperMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
