/*
 * Declares the settings of one named SQL connection pool: JDBC URL, driver class, connection
 * properties and login for the primary and the backup database, pool capacity and timeout, primary
 * retry interval and automatic failover. Each password can be read in clear form and as encrypted
 * bytes, but only the clear form has a setter.
 */
package com.bea.common.management.configuration;

import java.util.Properties;

/**
 * A named SQL connection pool: a primary and a backup database, with their logins.
 */
public interface NamedSQLConnectionMBean extends CSSMBean {
  String getName();

  void setName(String value);

  String getBackupDatabaseUserLogin();

  void setBackupDatabaseUserLogin(String value);

  String getBackupDatabaseUserPassword();

  void setBackupDatabaseUserPassword(String value);

  /**
   * In NamedSQLConnectionMBeanImpl these encrypted bytes are what is stored; the clear getter
   * decrypts them on each call.
   */
  byte[] getBackupDatabaseUserPasswordEncrypted();

  Properties getBackupJDBCConnectionProperties();

  void setBackupJDBCConnectionProperties(Properties value);

  String getBackupJDBCConnectionURL();

  void setBackupJDBCConnectionURL(String value);

  int getConnectionPoolCapacity();

  void setConnectionPoolCapacity(int value);

  int getConnectionPoolTimeout();

  void setConnectionPoolTimeout(int value);

  String getDatabaseUserLogin();

  void setDatabaseUserLogin(String value);

  String getDatabaseUserPassword();

  void setDatabaseUserPassword(String value);

  byte[] getDatabaseUserPasswordEncrypted();

  Properties getJDBCConnectionProperties();

  void setJDBCConnectionProperties(Properties value);

  String getJDBCConnectionURL();

  void setJDBCConnectionURL(String value);

  String getJDBCDriverClassName();

  void setJDBCDriverClassName(String value);

  int getPrimaryRetryInterval();

  void setPrimaryRetryInterval(int value);

  boolean isAutomaticFailoverEnabled();

  void setAutomaticFailoverEnabled(boolean value);
}
