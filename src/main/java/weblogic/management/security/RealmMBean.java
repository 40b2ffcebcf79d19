package weblogic.management.security;

import weblogic.descriptor.DescriptorBean;

/**
 * A security realm: the bean that holds the providers.
 */
public interface RealmMBean extends DescriptorBean {
}
