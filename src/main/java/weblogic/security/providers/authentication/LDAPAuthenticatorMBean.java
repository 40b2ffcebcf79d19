/*
 * Read side of an LDAP authenticator's configuration: the server to reach, the bind principal and
 * credential, caching and connection limits, and how users, static and dynamic groups and
 * memberships are searched. LDAPAuthenticatorMBeanImpl answers every getter from one value array,
 * and LDAPAuthenticatorMBeanBinder fills that array from configuration text.
 */
package weblogic.security.providers.authentication;

import weblogic.management.security.authentication.AuthenticationProviderMBean;

/**
 * Configuration of an LDAP authentication provider: the directory server, where users and groups
 * live and how they are found.
 */
public interface LDAPAuthenticatorMBean extends AuthenticationProviderMBean {
  String getHost();

  int getPort();

  boolean isSSLEnabled();

  String getPrincipal();

  boolean isCacheEnabled();

  int getCacheSize();

  int getCacheTTL();

  int getConnectionRetryLimit();

  String getUserObjectClass();

  String getUserNameAttribute();

  String getUserDynamicGroupDNAttribute();

  String getUserBaseDN();

  String getUserSearchScope();

  String getUserFromNameFilter();

  String getAllUsersFilter();

  String getGroupBaseDN();

  String getGroupSearchScope();

  String getGroupFromNameFilter();

  String getAllGroupsFilter();

  String getStaticGroupObjectClass();

  String getStaticGroupNameAttribute();

  String getStaticMemberDNAttribute();

  String getStaticGroupDNsfromMemberDNFilter();

  String getDynamicGroupObjectClass();

  String getDynamicGroupNameAttribute();

  String getDynamicMemberURLAttribute();

  boolean isFollowReferrals();

  boolean isBindAnonymouslyOnReferrals();

  int getResultsTimeLimit();

  int getConnectTimeout();

  int getParallelConnectDelay();

  String getGroupMembershipSearching();

  int getMaxGroupMembershipSearchLevel();

  boolean getUseRetrievedUserNameAsPrincipal();

  boolean getIgnoreDuplicateMembership();

  boolean isKeepAliveEnabled();

  boolean getEnableGroupMembershipLookupHierarchyCaching();

  int getMaxGroupHierarchiesInCache();

  int getGroupHierarchyCacheTTL();

  /**
   * Computed by LDAPAuthenticatorMBeanImpl from the encrypted bytes each time it is read; no clear
   * form is stored.
   */
  String getCredential();

  /**
   * The stored form of the credential; Credential and this are the same value, and the binder
   * refuses a file that gives both.
   */
  byte[] getCredentialEncrypted();
}
