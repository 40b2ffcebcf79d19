/*
 * Only passes both constructors through to PropertiesListerMBeanImpl, adding no properties or
 * behaviour of its own to the descriptor bean.
 */
package weblogic.security.providers.xacml.authorization;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.utils.PropertiesListerMBeanImpl;

/**
 * Configuration bean level of the XACML authorizers: providers that list their policies through
 * cursors. It has no properties of its own; the file-based level adds the store's.
 */
public class XACMLAuthorizerMBeanImpl extends PropertiesListerMBeanImpl {
  public XACMLAuthorizerMBeanImpl() {
  }

  public XACMLAuthorizerMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
