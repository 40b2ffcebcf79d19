/*
 * Stores one named SQL connection's settings as fields, each with a property index that the
 * setters report through _postSet and that _getValue, _setValue and _initializeProperty switch on.
 * Clear passwords are encrypted on the way in and decrypted on the way out. The Helper lets the
 * descriptor framework compare, update and copy beans property by property through _getValue and
 * _setValue, so copies and updates pass through the same setters as direct calls. The schema
 * helpers map the same indexes to the XML element names in ELEMENTS.
 */
package com.bea.common.management.configuration;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;


import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;

/**
 * A named SQL connection, a child of NamedSQLConnectionLookupServiceMBeanImpl and keyed by its name.
 * It holds 14 properties at indexes 0 to 13, in the order of PROPERTIES. The two passwords are
 * kept only encrypted, under the *Encrypted properties; their clear forms are computed.
 */
public class NamedSQLConnectionMBeanImpl extends CSSMBeanImpl implements NamedSQLConnectionMBean, Serializable {

  /**
   * These names and ELEMENTS are parallel: the same position is the property index in both, and
   * every switch below must keep that order; e.g. ConnectionPoolCapacity is 4 and
   * connection-pool-capacity is its element.
   */
  private static final String[] PROPERTIES = { "BackupDatabaseUserLogin",
      "BackupDatabaseUserPasswordEncrypted", "BackupJDBCConnectionProperties", "BackupJDBCConnectionURL",
      "ConnectionPoolCapacity", "ConnectionPoolTimeout", "DatabaseUserLogin",
      "DatabaseUserPasswordEncrypted", "JDBCConnectionProperties", "JDBCConnectionURL",
      "JDBCDriverClassName", "Name", "PrimaryRetryInterval", "AutomaticFailoverEnabled" };

  private static final String[] ELEMENTS = { "backup-database-user-login",
      "backup-database-user-password-encrypted", "backup-jdbc-connection-properties",
      "backup-jdbc-connection-url", "connection-pool-capacity", "connection-pool-timeout",
      "database-user-login", "database-user-password-encrypted", "jdbc-connection-properties",
      "jdbc-connection-url", "jdbc-driver-class-name", "name", "primary-retry-interval",
      "automatic-failover-enabled" };

  private String _BackupDatabaseUserLogin;
  private byte[] _BackupDatabaseUserPasswordEncrypted;
  private Properties _BackupJDBCConnectionProperties;
  private String _BackupJDBCConnectionURL;
  private int _ConnectionPoolCapacity;
  private int _ConnectionPoolTimeout;
  private String _DatabaseUserLogin;
  private byte[] _DatabaseUserPasswordEncrypted;
  private Properties _JDBCConnectionProperties;
  private String _JDBCConnectionURL;
  private String _JDBCDriverClassName;
  private String _Name;
  private int _PrimaryRetryInterval;
  private boolean _AutomaticFailoverEnabled;

  public NamedSQLConnectionMBeanImpl() {
    _initializeProperty(-1);
  }

  public NamedSQLConnectionMBeanImpl(DescriptorBean parent, int initialState) {
    super(parent, initialState);
    _initializeProperty(-1);
  }

  public String getBackupDatabaseUserLogin() {
    return _BackupDatabaseUserLogin;
  }

  public void setBackupDatabaseUserLogin(String param0) {
    String _oldVal = _BackupDatabaseUserLogin;
    // Strings are trimmed before they are stored and before _postSet sees them, e.g. " sa "
    // becomes "sa"; null stays null.
    _BackupDatabaseUserLogin = param0 == null ? null : param0.trim();
    _postSet(0, _oldVal, _BackupDatabaseUserLogin);
  }

  public String getBackupDatabaseUserPassword() {
    // The stored bytes are decrypted on every call, under the clear property name.
    return _decrypt("BackupDatabaseUserPassword", _BackupDatabaseUserPasswordEncrypted);
  }

  public void setBackupDatabaseUserPassword(String param0) {
    // A null password clears the field; any other value is encrypted first and then goes through
    // the Encrypted setter, so the production-mode check and the clearing of the old bytes apply
    // to clear passwords too.
    setBackupDatabaseUserPasswordEncrypted(param0 == null ? null : _encrypt("BackupDatabaseUserPassword", param0));
  }

  public byte[] getBackupDatabaseUserPasswordEncrypted() {
    return _getHelper()._cloneArray(_BackupDatabaseUserPasswordEncrypted);
  }

  public void setBackupDatabaseUserPasswordEncrypted(byte[] param0) {
    // Index 1 is passed so the change is reported under that index and any rejection names
    // BackupDatabaseUserPasswordEncrypted.
    _BackupDatabaseUserPasswordEncrypted = _setEncrypted(1, _BackupDatabaseUserPasswordEncrypted, param0);
  }

  public Properties getBackupJDBCConnectionProperties() {
    return _BackupJDBCConnectionProperties;
  }

  public void setBackupJDBCConnectionProperties(Properties param0) {
    Properties _oldVal = _BackupJDBCConnectionProperties;
    // The Properties object is stored as given, so later edits by the caller show up in this bean;
    // only _setValue clones it.
    _BackupJDBCConnectionProperties = param0;
    _postSet(2, _oldVal, param0);
  }

  public String getBackupJDBCConnectionURL() {
    return _BackupJDBCConnectionURL;
  }

  public void setBackupJDBCConnectionURL(String param0) {
    String _oldVal = _BackupJDBCConnectionURL;
    _BackupJDBCConnectionURL = param0 == null ? null : param0.trim();
    _postSet(3, _oldVal, _BackupJDBCConnectionURL);
  }

  public int getConnectionPoolCapacity() {
    return _ConnectionPoolCapacity;
  }

  /**
   * No range is checked, so zero and negative values are stored as given.
   */
  public void setConnectionPoolCapacity(int param0) {
    int _oldVal = _ConnectionPoolCapacity;
    _ConnectionPoolCapacity = param0;
    _postSet(4, _oldVal, param0);
  }

  public int getConnectionPoolTimeout() {
    return _ConnectionPoolTimeout;
  }

  public void setConnectionPoolTimeout(int param0) {
    int _oldVal = _ConnectionPoolTimeout;
    _ConnectionPoolTimeout = param0;
    _postSet(5, _oldVal, param0);
  }

  public String getDatabaseUserLogin() {
    return _DatabaseUserLogin;
  }

  public void setDatabaseUserLogin(String param0) {
    String _oldVal = _DatabaseUserLogin;
    _DatabaseUserLogin = param0 == null ? null : param0.trim();
    _postSet(6, _oldVal, _DatabaseUserLogin);
  }

  public String getDatabaseUserPassword() {
    return _decrypt("DatabaseUserPassword", _DatabaseUserPasswordEncrypted);
  }

  public void setDatabaseUserPassword(String param0) {
    setDatabaseUserPasswordEncrypted(param0 == null ? null : _encrypt("DatabaseUserPassword", param0));
  }

  public byte[] getDatabaseUserPasswordEncrypted() {
    return _getHelper()._cloneArray(_DatabaseUserPasswordEncrypted);
  }

  public void setDatabaseUserPasswordEncrypted(byte[] param0) {
    _DatabaseUserPasswordEncrypted = _setEncrypted(7, _DatabaseUserPasswordEncrypted, param0);
  }

  public Properties getJDBCConnectionProperties() {
    return _JDBCConnectionProperties;
  }

  public void setJDBCConnectionProperties(Properties param0) {
    Properties _oldVal = _JDBCConnectionProperties;
    _JDBCConnectionProperties = param0;
    _postSet(8, _oldVal, param0);
  }

  public String getJDBCConnectionURL() {
    return _JDBCConnectionURL;
  }

  public void setJDBCConnectionURL(String param0) {
    String _oldVal = _JDBCConnectionURL;
    _JDBCConnectionURL = param0 == null ? null : param0.trim();
    _postSet(9, _oldVal, _JDBCConnectionURL);
  }

  public String getJDBCDriverClassName() {
    return _JDBCDriverClassName;
  }

  public void setJDBCDriverClassName(String param0) {
    String _oldVal = _JDBCDriverClassName;
    _JDBCDriverClassName = param0 == null ? null : param0.trim();
    _postSet(10, _oldVal, _JDBCDriverClassName);
  }

  public String getName() {
    return _Name;
  }

  /**
   * The trimmed name is also the key returned by _getKey.
   */
  public void setName(String param0) {
    String _oldVal = _Name;
    _Name = param0 == null ? null : param0.trim();
    _postSet(11, _oldVal, _Name);
  }

  public int getPrimaryRetryInterval() {
    return _PrimaryRetryInterval;
  }

  public void setPrimaryRetryInterval(int param0) {
    int _oldVal = _PrimaryRetryInterval;
    _PrimaryRetryInterval = param0;
    _postSet(12, _oldVal, param0);
  }

  public boolean isAutomaticFailoverEnabled() {
    return _AutomaticFailoverEnabled;
  }

  public void setAutomaticFailoverEnabled(boolean param0) {
    boolean _oldVal = _AutomaticFailoverEnabled;
    _AutomaticFailoverEnabled = param0;
    _postSet(13, _oldVal, param0);
  }

  /**
   * In production mode only encrypted bytes are taken. The old value is cleared and the new one is
   * kept as a copy.
   */
  private byte[] _setEncrypted(int idx, byte[] oldVal, byte[] param0) {
    // A null value is accepted in every mode; a non-null value is rejected in production mode
    // unless _isEncrypted accepts it, and then nothing is changed.
    if (param0 != null && _isProductionModeEnabled() && !_isEncrypted(param0))
      throw new IllegalArgumentException("In production mode, " + PROPERTIES[idx] + " takes only encrypted values");
    byte[] newVal = _getHelper()._cloneArray(param0);
    _getHelper()._clearArray(oldVal);
    _postSet(idx, oldVal, newVal);
    return newVal;
  }

  private Object _getValue(int idx) {
    // Primitive fields are returned boxed; the default branch serves index 13 and any index past
    // it.
    switch (idx) {
    case 0: return _BackupDatabaseUserLogin;
    case 1: return _BackupDatabaseUserPasswordEncrypted;
    case 2: return _BackupJDBCConnectionProperties;
    case 3: return _BackupJDBCConnectionURL;
    case 4: return _ConnectionPoolCapacity;
    case 5: return _ConnectionPoolTimeout;
    case 6: return _DatabaseUserLogin;
    case 7: return _DatabaseUserPasswordEncrypted;
    case 8: return _JDBCConnectionProperties;
    case 9: return _JDBCConnectionURL;
    case 10: return _JDBCDriverClassName;
    case 11: return _Name;
    case 12: return _PrimaryRetryInterval;
    default: return _AutomaticFailoverEnabled;
    }
  }

  /** A copy or an update takes its own Properties, so editing one bean's leaves the other's alone. */
  private void _setValue(int idx, Object value) {
    if (value instanceof Properties)
      value = ((Properties) value).clone();
    // The cases must match those of _getValue; boxed numbers and booleans are unboxed, and indexes
    // 1 and 7 go through _setEncrypted, so copied or updated password bytes also face the
    // production-mode check.
    switch (idx) {
    case 0: setBackupDatabaseUserLogin((String) value); break;
    case 1: setBackupDatabaseUserPasswordEncrypted((byte[]) value); break;
    case 2: setBackupJDBCConnectionProperties((Properties) value); break;
    case 3: setBackupJDBCConnectionURL((String) value); break;
    case 4: setConnectionPoolCapacity((Integer) value); break;
    case 5: setConnectionPoolTimeout((Integer) value); break;
    case 6: setDatabaseUserLogin((String) value); break;
    case 7: setDatabaseUserPasswordEncrypted((byte[]) value); break;
    case 8: setJDBCConnectionProperties((Properties) value); break;
    case 9: setJDBCConnectionURL((String) value); break;
    case 10: setJDBCDriverClassName((String) value); break;
    case 11: setName((String) value); break;
    case 12: setPrimaryRetryInterval((Integer) value); break;
    default: setAutomaticFailoverEnabled((Boolean) value);
    }
  }

  /**
   * Connections are told apart by name, so a copy matches its original in an update.
   */
  public Object _getKey() {
    // A bean whose name is unset has a null key.
    return getName();
  }

  /**
   * Validation adds no checks of its own: neither the name nor the pool settings are required or
   * bounded here.
   */
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  protected void _unSet(int idx) {
    // For this class's indexes 0 to 13 the field is reset to its default directly, without
    // _postSet, and then marked unset; e.g. _unSet(4) makes the capacity 0. Indexes 14 and above
    // go to the superclass.
    if (!_initializeProperty(idx))
      super._unSet(idx);
    else
      _markSet(idx, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  /**
   * -1 sets every property to its default (null, 0 or false) and returns true; an index of this
   * class resets that property and returns true; any other index returns false.
   */
  private boolean _initializeProperty(int propIndex) {
    // Indexes past the last property belong to the superclass, so nothing is reset.
    if (propIndex >= PROPERTIES.length)
      return false;
    for (int i = 0; i < PROPERTIES.length; i++) {
      // With -1 every case runs; with one of this class's indexes only the matching case runs.
      if (propIndex != -1 && propIndex != i)
        continue;
      switch (i) {
      case 0: _BackupDatabaseUserLogin = null; break;
      case 1: _BackupDatabaseUserPasswordEncrypted = null; break;
      case 2: _BackupJDBCConnectionProperties = null; break;
      case 3: _BackupJDBCConnectionURL = null; break;
      case 4: _ConnectionPoolCapacity = 0; break;
      case 5: _ConnectionPoolTimeout = 0; break;
      case 6: _DatabaseUserLogin = null; break;
      case 7: _DatabaseUserPasswordEncrypted = null; break;
      case 8: _JDBCConnectionProperties = null; break;
      case 9: _JDBCConnectionURL = null; break;
      case 10: _JDBCDriverClassName = null; break;
      case 11: _Name = null; break;
      case 12: _PrimaryRetryInterval = 0; break;
      default: _AutomaticFailoverEnabled = false;
      }
    }
    return true;
  }

  protected static class Helper extends CSSMBeanImpl.Helper {
    private NamedSQLConnectionMBeanImpl bean;

    protected Helper(NamedSQLConnectionMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int index) {
      if (index >= 0 && index < PROPERTIES.length)
        return PROPERTIES[index];
      return super.getPropertyName(index);
    }

    /** The BeanInfo's clear password names stand for their Encrypted properties. */
    public int getPropertyIndex(String s) {
      // A name ending in Password gets Encrypted appended, e.g. "DatabaseUserPassword" becomes
      // "DatabaseUserPasswordEncrypted", index 7; other names such as "Name" are looked up as they
      // are, giving 11, and misses fall back to the superclass.
      int idx = Arrays.asList(PROPERTIES).indexOf(s.endsWith("Password") ? s + "Encrypted" : s);
      return idx >= 0 ? idx : super.getPropertyIndex(s);
    }

    protected void computeDiff(AbstractDescriptorBean bean2) {
      try {
        super.computeDiff(bean2);
        NamedSQLConnectionMBeanImpl other = (NamedSQLConnectionMBeanImpl) bean2;
        // All 14 properties are compared by name using _getValue on both beans, so the encrypted
        // password bytes are compared rather than clear text.
        for (int i = 0; i < PROPERTIES.length; i++)
          computeDiff(PROPERTIES[i], bean._getValue(i), other._getValue(i), false);
      } catch (Exception e) {
        // Any exception from the comparison is rethrown as an AssertionError with the original as
        // its cause.
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      NamedSQLConnectionMBeanImpl original = (NamedSQLConnectionMBeanImpl) event.getSourceBean();
      NamedSQLConnectionMBeanImpl proposed = (NamedSQLConnectionMBeanImpl) event.getProposedBean();
      if (update.isDerivedUpdate())
        return;
      // Derived updates leave the original untouched; names not in PROPERTIES are handled by the
      // superclass.
      int idx = Arrays.asList(PROPERTIES).indexOf(update.getPropertyName());
      if (idx < 0) {
        super.applyPropertyUpdate(event, update);
        return;
      }
      // The proposed value is written back through _setValue, so the setters trim strings, clone
      // Properties and recheck encrypted passwords; _conditionalUnset then runs with the update's
      // unset flag for the same index.
      original._setValue(idx, proposed._getValue(idx));
      original._conditionalUnset(update.isUnsetUpdate(), idx);
    }

    /**
     * Only the properties set on this bean and not named in excludeProps are copied.
     */
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean update, List excludeProps) {
      NamedSQLConnectionMBeanImpl copy = (NamedSQLConnectionMBeanImpl) initialCopy;
      super.finishCopy(copy, update, excludeProps);
      for (int i = 0; i < PROPERTIES.length; i++) {
        // An unset property is skipped; each copied value goes through _setValue and so through
        // the setters.
        if ((excludeProps == null || !excludeProps.contains(PROPERTIES[i])) && bean._isSet(i))
          copy._setValue(i, bean._getValue(i));
      }
      return copy;
    }
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    // A new SchemaHelper is returned on every call, unlike _getSchemaHelper2, which shares one
    // static instance.
    return new SchemaHelper();
  }

  public String _getElementName(int propIndex) {
    // Maps an index to its XML element name, e.g. 7 to database-user-password-encrypted; other
    // indexes go to the superclass.
    if (propIndex >= 0 && propIndex < ELEMENTS.length)
      return ELEMENTS[propIndex];
    return super._getElementName(propIndex);
  }

  public static class SchemaHelper extends CSSMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String name) {
      // The reverse lookup, e.g. jdbc-connection-url gives 9; unknown element names fall back to
      // the superclass helper.
      int idx = Arrays.asList(ELEMENTS).indexOf(name);
      return idx >= 0 ? idx : super.getPropertyIndex(name);
    }
  }

  /**
   * One instance serves every bean of this class.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends CSSMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    public int getPropertyIndex(String name) {
      int idx = Arrays.asList(ELEMENTS).indexOf(name);
      return idx >= 0 ? idx : super.getPropertyIndex(name);
    }

    /**
     * Like SchemaHelper, this answers from ELEMENTS in both directions, and indexes outside 0 to
     * 13 go to the superclass.
     */
    public String getElementName(int propIndex) {
      if (propIndex >= 0 && propIndex < ELEMENTS.length)
        return ELEMENTS[propIndex];
      return super.getElementName(propIndex);
    }
  }
}
