/*
 * Both constructors defer to ProviderMBeanImpl, which clears the five provider fields. The
 * inherited wls_getInterfaceClassName still names ProviderMBean, not UserEditorMBean.
 */
package weblogic.management.security.authentication;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanImpl;

/**
 * Descriptor bean of a provider that edits users. It adds no properties to those of a provider.
 */
public class UserEditorMBeanImpl extends ProviderMBeanImpl implements UserEditorMBean {

  public UserEditorMBeanImpl() {
  }

  public UserEditorMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }
}
