/*
 * Holds the LDAP properties in one Object array, slot n being property index FIRST + n, filled
 * with defaults by _initializeProperty on construction. Every write goes through _setValue, which
 * trims text, stores it and hands old and new value to _postSet; the binder's text enters through
 * _setValueAsString, which picks the type from the slot's current value. Helper lets the
 * descriptor framework name, diff, update and copy these properties, passing lower indexes and
 * unknown names to the provider's helper.
 */
package weblogic.security.providers.authentication;

import java.util.Arrays;
import java.util.List;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.management.security.authentication.AuthenticationProviderMBeanImpl;

/**
 * Descriptor bean of an LDAP authenticator. Its properties follow those of a provider, at indexes
 * 7 and up in the order of PROPERTIES. The credential is kept only encrypted, as
 * CredentialEncrypted; its clear form is computed.
 */
public class LDAPAuthenticatorMBeanImpl extends AuthenticationProviderMBeanImpl implements LDAPAuthenticatorMBean {

  /**
   * Property indexes below this belong to the provider superclass; Host has index 7, and
   * CredentialEncrypted, at position 39, has index 46.
   */
  static final int FIRST = 7;

  /**
   * The order fixes each property's slot: the getters read slots by hard-coded number and the
   * setters pass hard-coded indexes, so inserting or moving a name shifts them all.
   */
  static final List<String> PROPERTIES = Arrays.asList(
      "Host",
      "Port",
      "SSLEnabled",
      "Principal",
      "CacheEnabled",
      "CacheSize",
      "CacheTTL",
      "ConnectionRetryLimit",
      "UserObjectClass",
      "UserNameAttribute",
      "UserDynamicGroupDNAttribute",
      "UserBaseDN",
      "UserSearchScope",
      "UserFromNameFilter",
      "AllUsersFilter",
      "GroupBaseDN",
      "GroupSearchScope",
      "GroupFromNameFilter",
      "AllGroupsFilter",
      "StaticGroupObjectClass",
      "StaticGroupNameAttribute",
      "StaticMemberDNAttribute",
      "StaticGroupDNsfromMemberDNFilter",
      "DynamicGroupObjectClass",
      "DynamicGroupNameAttribute",
      "DynamicMemberURLAttribute",
      "FollowReferrals",
      "BindAnonymouslyOnReferrals",
      "ResultsTimeLimit",
      "ConnectTimeout",
      "ParallelConnectDelay",
      "GroupMembershipSearching",
      "MaxGroupMembershipSearchLevel",
      "UseRetrievedUserNameAsPrincipal",
      "IgnoreDuplicateMembership",
      "KeepAliveEnabled",
      "EnableGroupMembershipLookupHierarchyCaching",
      "MaxGroupHierarchiesInCache",
      "GroupHierarchyCacheTTL",
      "CredentialEncrypted");

  /**
   * One slot per name in PROPERTIES, 40 in all; the class of the value in a slot decides how text
   * for it is converted.
   */
  private final Object[] _values = new Object[PROPERTIES.size()];

  public LDAPAuthenticatorMBeanImpl() {
    _initializeProperty(-1);
  }

  public LDAPAuthenticatorMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
    _initializeProperty(-1);
  }

  public String getHost() {
    return (String) _values[0];
  }

  /**
   * The int and boolean getters unbox their slot; every such slot starts with a non-null default,
   * so they return a value even when nothing was set.
   */
  public int getPort() {
    return (Integer) _values[1];
  }

  public boolean isSSLEnabled() {
    return (Boolean) _values[2];
  }

  public String getPrincipal() {
    return (String) _values[3];
  }

  public boolean isCacheEnabled() {
    return (Boolean) _values[4];
  }

  public int getCacheSize() {
    return (Integer) _values[5];
  }

  public int getCacheTTL() {
    return (Integer) _values[6];
  }

  public int getConnectionRetryLimit() {
    return (Integer) _values[7];
  }

  public String getUserObjectClass() {
    return (String) _values[8];
  }

  /**
   * 15 is FIRST + 8, the UserObjectClass slot; each setter below follows the same rule, and
   * properties without a setter change here only through _setValueAsString, bean updates, copies
   * and unset.
   */
  public void setUserObjectClass(String value) {
    _setValue(15, value);
  }

  public String getUserNameAttribute() {
    return (String) _values[9];
  }

  public void setUserNameAttribute(String value) {
    _setValue(16, value);
  }

  public String getUserDynamicGroupDNAttribute() {
    return (String) _values[10];
  }

  public String getUserBaseDN() {
    return (String) _values[11];
  }

  public void setUserBaseDN(String value) {
    _setValue(18, value);
  }

  public String getUserSearchScope() {
    return (String) _values[12];
  }

  public String getUserFromNameFilter() {
    return (String) _values[13];
  }

  public void setUserFromNameFilter(String value) {
    _setValue(20, value);
  }

  public String getAllUsersFilter() {
    return (String) _values[14];
  }

  public String getGroupBaseDN() {
    return (String) _values[15];
  }

  public void setGroupBaseDN(String value) {
    _setValue(22, value);
  }

  public String getGroupSearchScope() {
    return (String) _values[16];
  }

  public String getGroupFromNameFilter() {
    return (String) _values[17];
  }

  public void setGroupFromNameFilter(String value) {
    _setValue(24, value);
  }

  public String getAllGroupsFilter() {
    return (String) _values[18];
  }

  public String getStaticGroupObjectClass() {
    return (String) _values[19];
  }

  public void setStaticGroupObjectClass(String value) {
    _setValue(26, value);
  }

  public String getStaticGroupNameAttribute() {
    return (String) _values[20];
  }

  public String getStaticMemberDNAttribute() {
    return (String) _values[21];
  }

  public void setStaticMemberDNAttribute(String value) {
    _setValue(28, value);
  }

  public String getStaticGroupDNsfromMemberDNFilter() {
    return (String) _values[22];
  }

  public void setStaticGroupDNsfromMemberDNFilter(String value) {
    _setValue(29, value);
  }

  public String getDynamicGroupObjectClass() {
    return (String) _values[23];
  }

  public void setDynamicGroupObjectClass(String value) {
    _setValue(30, value);
  }

  public String getDynamicGroupNameAttribute() {
    return (String) _values[24];
  }

  public void setDynamicGroupNameAttribute(String value) {
    _setValue(31, value);
  }

  public String getDynamicMemberURLAttribute() {
    return (String) _values[25];
  }

  public void setDynamicMemberURLAttribute(String value) {
    _setValue(32, value);
  }

  public boolean isFollowReferrals() {
    return (Boolean) _values[26];
  }

  public boolean isBindAnonymouslyOnReferrals() {
    return (Boolean) _values[27];
  }

  public int getResultsTimeLimit() {
    return (Integer) _values[28];
  }

  public int getConnectTimeout() {
    return (Integer) _values[29];
  }

  public int getParallelConnectDelay() {
    return (Integer) _values[30];
  }

  public String getGroupMembershipSearching() {
    return (String) _values[31];
  }

  public int getMaxGroupMembershipSearchLevel() {
    return (Integer) _values[32];
  }

  public boolean getUseRetrievedUserNameAsPrincipal() {
    return (Boolean) _values[33];
  }

  public boolean getIgnoreDuplicateMembership() {
    return (Boolean) _values[34];
  }

  public boolean isKeepAliveEnabled() {
    return (Boolean) _values[35];
  }

  public boolean getEnableGroupMembershipLookupHierarchyCaching() {
    return (Boolean) _values[36];
  }

  public int getMaxGroupHierarchiesInCache() {
    return (Integer) _values[37];
  }

  public int getGroupHierarchyCacheTTL() {
    return (Integer) _values[38];
  }

  /**
   * Decrypts the CredentialEncrypted slot on every read.
   */
  public String getCredential() {
    return _decrypt("Credential", (byte[]) _values[39]);
  }

  /**
   * Null clears the credential; other text is encrypted and then goes through
   * setCredentialEncrypted, so its production-mode check applies as well.
   */
  public void setCredential(String value) {
    setCredentialEncrypted(value == null ? null : _encrypt("Credential", value));
  }

  public byte[] getCredentialEncrypted() {
    return _getHelper()._cloneArray((byte[]) _values[39]);
  }

  /**
   * In production mode only encrypted bytes are taken.
   */
  public void setCredentialEncrypted(byte[] value) {
    // A null value is always accepted and clears the slot.
    if (value != null && _isProductionModeEnabled() && !_isEncrypted(value))
      throw new IllegalArgumentException("In production mode, CredentialEncrypted takes only encrypted values");
    _setValue(46, _getHelper()._cloneArray(value));
  }

  /**
   * idx is the property index, so FIRST is subtracted to reach the slot, e.g. 46 reaches slot 39.
   * Only String values are trimmed, so " localhost " is stored as "localhost", while byte arrays
   * are stored as passed in.
   */
  private void _setValue(int idx, Object value) {
    if (value instanceof String)
      value = ((String) value).trim();
    // Read before the store so _postSet receives both the old and the new value.
    Object oldVal = _values[idx - FIRST];
    _values[idx - FIRST] = value;
    _postSet(idx, oldVal, value);
  }

  /**
   * Sets a property from the text of a configuration file.
   */
  void _setValueAsString(int idx, String value) {
    Object old = _values[idx - FIRST];
    // Conversion follows the slot's current value: for Port, holding 389, "636" becomes 636 and
    // non-numeric text throws NumberFormatException; for a Boolean slot any text other than "true"
    // in any case gives false; CredentialEncrypted's text becomes its bytes in the platform
    // charset; every other slot keeps the text, and Principal, starting as null, counts as text.
    _setValue(idx, old instanceof Integer ? (Object) Integer.valueOf(value.trim())
        : old instanceof Boolean ? (Object) Boolean.valueOf(value.trim())
        : PROPERTIES.get(idx - FIRST).equals("CredentialEncrypted") ? (Object) value.getBytes() : value);
  }

  protected void _unSet(int idx) {
    // Indexes of this class go back to their default and are marked unset; any other index is left
    // to the superclass.
    if (!_initializeProperty(idx))
      super._unSet(idx);
    else
      _markSet(idx, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  /**
   * -1 sets every property of this class to its default and returns true; one of its indexes resets
   * that property and returns true; any other index returns false.
   */
  private boolean _initializeProperty(int idx) {
    // Accepted indexes run from 7 to 46; e.g. 10 resets only slot 3, Principal, to null, while 5
    // returns false at once.
    if (idx >= 0 && (idx < FIRST || idx >= FIRST + _values.length))
      return false;
    for (int i = 0; i < _values.length; i++) {
      if (idx < 0 || idx == FIRST + i) {
        // Case numbers are slots in PROPERTIES order; the class of each default (String, Integer,
        // Boolean or null) is what _setValueAsString later converts to, so changing a default's
        // type changes how its text is parsed.
        switch (i) {
        case 0: _values[i] = "localhost"; break;
        case 1: _values[i] = 389; break;
        case 2: _values[i] = false; break;
        case 3: _values[i] = null; break;
        case 4: _values[i] = false; break;
        case 5: _values[i] = 32; break;
        case 6: _values[i] = 60; break;
        case 7: _values[i] = 1; break;
        case 8: _values[i] = "person"; break;
        case 9: _values[i] = "uid"; break;
        case 10: _values[i] = ""; break;
        case 11: _values[i] = "ou=people, o=example.com"; break;
        case 12: _values[i] = "subtree"; break;
        case 13: _values[i] = "(&(uid=%u)(objectclass=person))"; break;
        case 14: _values[i] = ""; break;
        case 15: _values[i] = "ou=groups, o=example.com"; break;
        case 16: _values[i] = "subtree"; break;
        case 17: _values[i] = ""; break;
        case 18: _values[i] = ""; break;
        case 19: _values[i] = "groupofuniquenames"; break;
        case 20: _values[i] = "cn"; break;
        case 21: _values[i] = "uniquemember"; break;
        case 22: _values[i] = "(&(uniquemember=%M)(objectclass=groupofuniquenames))"; break;
        case 23: _values[i] = "groupofurls"; break;
        case 24: _values[i] = "cn"; break;
        case 25: _values[i] = "memberurl"; break;
        case 26: _values[i] = false; break;
        case 27: _values[i] = false; break;
        case 28: _values[i] = 0; break;
        case 29: _values[i] = 0; break;
        case 30: _values[i] = 0; break;
        case 31: _values[i] = "unlimited"; break;
        case 32: _values[i] = 0; break;
        case 33: _values[i] = false; break;
        case 34: _values[i] = false; break;
        case 35: _values[i] = false; break;
        case 36: _values[i] = false; break;
        case 37: _values[i] = 100; break;
        case 38: _values[i] = 60; break;
        case 39: _values[i] = null; break;
        }
      }
    }
    return true;
  }

  /**
   * Descriptor framework hooks for the LDAP properties; each works on PROPERTIES positions offset
   * by FIRST and gives anything outside them to the provider's helper.
   */
  protected static class Helper extends AuthenticationProviderMBeanImpl.Helper {
    private LDAPAuthenticatorMBeanImpl bean;

    protected Helper(LDAPAuthenticatorMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int propIndex) {
      // E.g. 7 gives "Host" and 46 "CredentialEncrypted"; 3 falls through to the superclass.
      int i = propIndex - FIRST;
      return i >= 0 && i < PROPERTIES.size() ? PROPERTIES.get(i) : super.getPropertyName(propIndex);
    }

    public int getPropertyIndex(String propName) {
      // Inverse of getPropertyName: "Port" gives 8.
      int i = PROPERTIES.indexOf(propName);
      return i >= 0 ? FIRST + i : super.getPropertyIndex(propName);
    }

    protected void computeDiff(AbstractDescriptorBean other) {
      try {
        // The provider's properties are compared first, then each LDAP property by name, slot
        // against the same slot of the other bean.
        super.computeDiff(other);
        LDAPAuthenticatorMBeanImpl otherTyped = (LDAPAuthenticatorMBeanImpl) other;
        for (int i = 0; i < PROPERTIES.size(); i++)
          computeDiff(PROPERTIES.get(i), bean._values[i], otherTyped._values[i], false);
      } catch (Exception e) {
        // Any exception here is reported as an AssertionError carrying it as cause.
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      LDAPAuthenticatorMBeanImpl original = (LDAPAuthenticatorMBeanImpl) event.getSourceBean();
      LDAPAuthenticatorMBeanImpl proposed = (LDAPAuthenticatorMBeanImpl) event.getProposedBean();
      // Derived updates are skipped, so nothing is written for them.
      if (update.isDerivedUpdate())
        return;
      int i = PROPERTIES.indexOf(update.getPropertyName());
      if (i < 0) {
        super.applyPropertyUpdate(event, update);
        return;
      }
      // The proposed value goes through _setValue, so it is trimmed and reported; then
      // _conditionalUnset receives whether the update is an unset.
      original._setValue(FIRST + i, proposed._values[i]);
      original._conditionalUnset(update.isUnsetUpdate(), FIRST + i);
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      LDAPAuthenticatorMBeanImpl copy = (LDAPAuthenticatorMBeanImpl) initialCopy;
      // The provider's properties are copied first; then only LDAP properties set on this bean and
      // not named in excludeProps are written, and the others keep whatever the copy holds.
      super.finishCopy(copy, includeObsolete, excludeProps);
      for (int i = 0; i < PROPERTIES.size(); i++)
        if ((excludeProps == null || !excludeProps.contains(PROPERTIES.get(i))) && bean._isSet(FIRST + i))
          copy._setValue(FIRST + i, bean._values[i]);
      return copy;
    }
  }

  public String wls_getInterfaceClassName() {
    // The name of the interface this bean implements, LDAPAuthenticatorMBean.
    return "weblogic.security.providers.authentication.LDAPAuthenticatorMBean";
  }
}
