package weblogic.security.providers.authentication;

/**
 * Configuration of an LDAP authenticator for an iPlanet directory server.
 */
public interface IPlanetAuthenticatorMBean extends LDAPAuthenticatorMBean {
}
