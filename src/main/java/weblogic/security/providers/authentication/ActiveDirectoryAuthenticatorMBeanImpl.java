/*
 * Adds three settings to the LDAP authenticator bean. Each setter stores its value and reports the
 * old and new values through _postSet at its own index. The interface has only the getters, so
 * changes come through this class.
 */
package weblogic.security.providers.authentication;

import weblogic.descriptor.DescriptorBean;

/**
 * Descriptor bean of an Active Directory authenticator: the LDAP authenticator's properties and
 * three of its own, at the indexes after them.
 */
public class ActiveDirectoryAuthenticatorMBeanImpl extends LDAPAuthenticatorMBeanImpl implements ActiveDirectoryAuthenticatorMBean {

  /**
   * The first index free after the inherited properties; the caching flag uses the next index and
   * the cache size the one after. For example, if FIRST were 2 and PROPERTIES held 30, the three
   * indexes would be 32, 33 and 34.
   */
  private static final int USE_TOKEN_GROUPS = FIRST + PROPERTIES.size();

  private boolean _UseTokenGroupsForGroupMembershipLookup;
  private boolean _EnableSIDtoGroupLookupCaching;
  /**
   * Both booleans start false and the cache size starts at 500; field initializers call no
   * _postSet, so these defaults are not reported as changes.
   */
  private int _MaxSIDToGroupLookupsInCache = 500;

  public ActiveDirectoryAuthenticatorMBeanImpl() {
  }

  public ActiveDirectoryAuthenticatorMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }

  public boolean getUseTokenGroupsForGroupMembershipLookup() {
    return _UseTokenGroupsForGroupMembershipLookup;
  }

  public void setUseTokenGroupsForGroupMembershipLookup(boolean value) {
    boolean oldVal = _UseTokenGroupsForGroupMembershipLookup;
    _UseTokenGroupsForGroupMembershipLookup = value;
    _postSet(USE_TOKEN_GROUPS, oldVal, value);
  }

  public boolean getEnableSIDtoGroupLookupCaching() {
    return _EnableSIDtoGroupLookupCaching;
  }

  public void setEnableSIDtoGroupLookupCaching(boolean value) {
    boolean oldVal = _EnableSIDtoGroupLookupCaching;
    _EnableSIDtoGroupLookupCaching = value;
    _postSet(USE_TOKEN_GROUPS + 1, oldVal, value);
  }

  public int getMaxSIDToGroupLookupsInCache() {
    return _MaxSIDToGroupLookupsInCache;
  }

  /**
   * Any int is stored as given, zero and negatives included; no range check is made here.
   */
  public void setMaxSIDToGroupLookupsInCache(int value) {
    int oldVal = _MaxSIDToGroupLookupsInCache;
    _MaxSIDToGroupLookupsInCache = value;
    _postSet(USE_TOKEN_GROUPS + 2, oldVal, value);
  }

  public String wls_getInterfaceClassName() {
    return "weblogic.security.providers.authentication.ActiveDirectoryAuthenticatorMBean";
  }
}
