package weblogic.management.security.authentication;

/**
 * Configuration of an authentication provider that acts as a servlet filter.
 */
public interface ServletAuthenticationFilterMBean extends AuthenticationProviderMBean {
}
