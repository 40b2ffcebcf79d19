/*
 * Only getters are declared, so these three values can be changed only through the setters of
 * ActiveDirectoryAuthenticatorMBeanImpl.
 */
package weblogic.security.providers.authentication;

/**
 * Configuration of an LDAP authenticator for Active Directory, which can look a user's groups up
 * through the tokenGroups attribute and cache the group of each SID.
 */
public interface ActiveDirectoryAuthenticatorMBean extends LDAPAuthenticatorMBean {
  boolean getUseTokenGroupsForGroupMembershipLookup();

  boolean getEnableSIDtoGroupLookupCaching();

  int getMaxSIDToGroupLookupsInCache();
}
