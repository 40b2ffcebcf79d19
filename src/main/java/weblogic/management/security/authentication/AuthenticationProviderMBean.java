package weblogic.management.security.authentication;

import weblogic.management.security.ProviderMBean;

/**
 * Configuration of an authentication provider.
 */
public interface AuthenticationProviderMBean extends ProviderMBean {
}
