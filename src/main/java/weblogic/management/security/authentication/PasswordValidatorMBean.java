package weblogic.management.security.authentication;

import weblogic.management.security.ProviderMBean;

/**
 * Configuration of a password validation provider.
 */
public interface PasswordValidatorMBean extends ProviderMBean {
}
