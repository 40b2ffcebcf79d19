/*
 * Only forwards its constructors to BeanInfoImpl: the two-argument one passes the read-only flag
 * and target version, and the no-argument one relies on BeanInfoImpl's own default constructor.
 */
package weblogic.security.providers.xacml.authorization;

import java.beans.IntrospectionException;

import weblogic.management.internal.mbean.BeanInfoImpl;

/**
 * BeanInfo level of the XACML role mappers' configuration beans. It describes nothing of its own;
 * the file-based level describes the bean.
 */
public abstract class XACMLRoleMapperMBeanImplBeanInfo extends BeanInfoImpl {
  public XACMLRoleMapperMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  public XACMLRoleMapperMBeanImplBeanInfo() throws IntrospectionException {
  }
}
