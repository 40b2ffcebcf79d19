/*
 * Describes the configuration bean for a named SQL connection pool to JavaBeans introspection. It
 * builds a bean descriptor, a keyed map of property descriptors and a method-descriptor stage, and
 * each stage defers to CSSMBeanImplBeanInfo after adding its own entries. The readOnly flag given
 * to the constructor decides whether writable properties get setters and whether the collection
 * and factory method stages run. Properties are read through NamedSQLConnectionMBean.
 */
package com.bea.common.management.configuration;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Map;

public class NamedSQLConnectionMBeanImplBeanInfo extends CSSMBeanImplBeanInfo
{
 
  /**
   * Passes both arguments straight to the superclass, which the readOnly checks below depend on.
   */
  public NamedSQLConnectionMBeanImplBeanInfo(boolean readOnly, String targetVersion) throws IntrospectionException {
    super(readOnly, targetVersion);
  }

  /**
   * Relies on the superclass no-argument constructor, so readOnly and the target version take
   * whatever defaults it sets.
   */
  public NamedSQLConnectionMBeanImplBeanInfo() throws IntrospectionException {
  }

  /**
   * Fallback bean class for the descriptor when the implementation class cannot be resolved; it is
   * public, static and not final, so other code can reassign it.
   */
  public static Class INTERFACE_CLASS = NamedSQLConnectionMBean.class;

  /**
   * Builds the descriptor that names the bean class and attaches package, description and
   * interface-name attributes as named values.
   */
  protected BeanDescriptor buildBeanDescriptor() {
    Class beanClass = null;
    // Resolving a class literal can throw a linkage error if the implementation class is missing
    // at runtime, so any Throwable falls back to the interface class.
    try {
      beanClass = NamedSQLConnectionMBeanImpl.class;
    } catch(Throwable ignore) {
      beanClass = INTERFACE_CLASS;
    }
    // A null customizer class means no custom editor is offered for this bean.
    BeanDescriptor beanDescriptor = new BeanDescriptor(beanClass, null);
    beanDescriptor.setValue("package", "com.bea.common.management.configuration");
    // The intern call returns the canonical pooled instance, so this string is identical to the
    // plain literal.
    String description = (new String("Represents an Named SQL Connection Pool ")).intern();
    beanDescriptor.setShortDescription(description);
    // The same text is stored both as the short description and under the "description" key, so
    // readers of either see one value.
    beanDescriptor.setValue("description", description);
    beanDescriptor.setValue("interfaceclassname", "com.bea.common.management.configuration.NamedSQLConnectionMBean");
    beanDescriptor.setValue("generatedByWLSInfoBinder", Boolean.TRUE);
    return beanDescriptor;
  }

  protected void buildEventSetDescriptors(Map descriptors) throws IntrospectionException {
  }

  /**
   * Adds one descriptor per pool property, keyed by property name, then lets the superclass add
   * its own properties to the same map.
   */
  protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
    PropertyDescriptor currentResult = null;
    // Each block runs only when its key is absent, so a descriptor already put in the map by
    // earlier code is kept rather than replaced.
    if (!descriptors.containsKey("BackupDatabaseUserLogin")) {
      String getterName = "getBackupDatabaseUserLogin";
      String setterName = null;
      // A null setter makes PropertyDescriptor treat the property as read-only, so a readOnly bean
      // exposes getters only.
      if (!readOnly) setterName = "setBackupDatabaseUserLogin";
      // PropertyDescriptor looks the named accessors up on NamedSQLConnectionMBean and throws
      // IntrospectionException if one is missing, which aborts the rest of the build.
      currentResult = new PropertyDescriptor("BackupDatabaseUserLogin", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("BackupDatabaseUserLogin", currentResult);
      currentResult.setValue("description", "Get the backup database user login name. ");
    }

    if (!descriptors.containsKey("BackupDatabaseUserPassword")) {
      String getterName = "getBackupDatabaseUserPassword";
      String setterName = null;
      if (!readOnly) setterName = "setBackupDatabaseUserPassword";
      currentResult = new PropertyDescriptor("BackupDatabaseUserPassword", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("BackupDatabaseUserPassword", currentResult);
      currentResult.setValue("description", "Get the backup database user password. ");
      // Marks the password value as one to be stored and shown in encrypted form.
      currentResult.setValue("encrypted", Boolean.TRUE);
    }

    // The encrypted-password view never gets a setter, even when readOnly is false, so it is
    // always read-only.
    if (!descriptors.containsKey("BackupDatabaseUserPasswordEncrypted")) {
      String getterName = "getBackupDatabaseUserPasswordEncrypted";
      String setterName = null;
      currentResult = new PropertyDescriptor("BackupDatabaseUserPasswordEncrypted", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("BackupDatabaseUserPasswordEncrypted", currentResult);
      currentResult.setValue("description", "Get the backup database user password encrypted. ");
      currentResult.setValue("encrypted", Boolean.TRUE);
    }

    if (!descriptors.containsKey("BackupJDBCConnectionProperties")) {
      String getterName = "getBackupJDBCConnectionProperties";
      String setterName = null;
      if (!readOnly) setterName = "setBackupJDBCConnectionProperties";
      currentResult = new PropertyDescriptor("BackupJDBCConnectionProperties", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("BackupJDBCConnectionProperties", currentResult);
      currentResult.setValue("description", "Get the backup JDBC connection Properties. ");
    }

    if (!descriptors.containsKey("BackupJDBCConnectionURL")) {
      String getterName = "getBackupJDBCConnectionURL";
      String setterName = null;
      if (!readOnly) setterName = "setBackupJDBCConnectionURL";
      currentResult = new PropertyDescriptor("BackupJDBCConnectionURL", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("BackupJDBCConnectionURL", currentResult);
      currentResult.setValue("description", "Get the backup JDBC connection URL. ");
    }

    if (!descriptors.containsKey("ConnectionPoolCapacity")) {
      String getterName = "getConnectionPoolCapacity";
      String setterName = null;
      if (!readOnly) setterName = "setConnectionPoolCapacity";
      currentResult = new PropertyDescriptor("ConnectionPoolCapacity", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("ConnectionPoolCapacity", currentResult);
      currentResult.setValue("description", "Get the pool's capacity. ");
    }

    if (!descriptors.containsKey("ConnectionPoolTimeout")) {
      String getterName = "getConnectionPoolTimeout";
      String setterName = null;
      if (!readOnly) setterName = "setConnectionPoolTimeout";
      currentResult = new PropertyDescriptor("ConnectionPoolTimeout", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("ConnectionPoolTimeout", currentResult);
      currentResult.setValue("description", "Get the pool's timeout. ");
    }

    if (!descriptors.containsKey("DatabaseUserLogin")) {
      String getterName = "getDatabaseUserLogin";
      String setterName = null;
      if (!readOnly) setterName = "setDatabaseUserLogin";
      currentResult = new PropertyDescriptor("DatabaseUserLogin", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("DatabaseUserLogin", currentResult);
      currentResult.setValue("description", "Get the database user login name. ");
    }

    if (!descriptors.containsKey("DatabaseUserPassword")) {
      String getterName = "getDatabaseUserPassword";
      String setterName = null;
      if (!readOnly) setterName = "setDatabaseUserPassword";
      currentResult = new PropertyDescriptor("DatabaseUserPassword", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("DatabaseUserPassword", currentResult);
      currentResult.setValue("description", "Get the database user password. ");
      currentResult.setValue("encrypted", Boolean.TRUE);
    }

    // As with the backup variant, this property is read-only in every mode and flagged as
    // encrypted.
    if (!descriptors.containsKey("DatabaseUserPasswordEncrypted")) {
      String getterName = "getDatabaseUserPasswordEncrypted";
      String setterName = null;
      currentResult = new PropertyDescriptor("DatabaseUserPasswordEncrypted", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("DatabaseUserPasswordEncrypted", currentResult);
      currentResult.setValue("description", "Get the database user password encrypted. ");
      currentResult.setValue("encrypted", Boolean.TRUE);
    }

    if (!descriptors.containsKey("JDBCConnectionProperties")) {
      String getterName = "getJDBCConnectionProperties";
      String setterName = null;
      if (!readOnly) setterName = "setJDBCConnectionProperties";
      currentResult = new PropertyDescriptor("JDBCConnectionProperties", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("JDBCConnectionProperties", currentResult);
      currentResult.setValue("description", "Get the JDBC connection Properties. ");
    }

    if (!descriptors.containsKey("JDBCConnectionURL")) {
      String getterName = "getJDBCConnectionURL";
      String setterName = null;
      if (!readOnly) setterName = "setJDBCConnectionURL";
      currentResult = new PropertyDescriptor("JDBCConnectionURL", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("JDBCConnectionURL", currentResult);
      currentResult.setValue("description", "Get the JDBC connection URL. ");
    }

    if (!descriptors.containsKey("JDBCDriverClassName")) {
      String getterName = "getJDBCDriverClassName";
      String setterName = null;
      if (!readOnly) setterName = "setJDBCDriverClassName";
      currentResult = new PropertyDescriptor("JDBCDriverClassName", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("JDBCDriverClassName", currentResult);
      currentResult.setValue("description", "Get the JDBC driver class name. ");
    }

    if (!descriptors.containsKey("Name")) {
      String getterName = "getName";
      String setterName = null;
      if (!readOnly) setterName = "setName";
      currentResult = new PropertyDescriptor("Name", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("Name", currentResult);
      currentResult.setValue("description", "Get the pool's name. ");
    }

    if (!descriptors.containsKey("PrimaryRetryInterval")) {
      String getterName = "getPrimaryRetryInterval";
      String setterName = null;
      if (!readOnly) setterName = "setPrimaryRetryInterval";
      currentResult = new PropertyDescriptor("PrimaryRetryInterval", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("PrimaryRetryInterval", currentResult);
      currentResult.setValue("description", "Get the primary retry interval. ");
    }

    // Boolean properties use the "is" getter prefix, so the getter name differs from the "get"
    // pattern used above.
    if (!descriptors.containsKey("AutomaticFailoverEnabled")) {
      String getterName = "isAutomaticFailoverEnabled";
      String setterName = null;
      if (!readOnly) setterName = "setAutomaticFailoverEnabled";
      currentResult = new PropertyDescriptor("AutomaticFailoverEnabled", NamedSQLConnectionMBean.class, getterName, setterName);
      descriptors.put("AutomaticFailoverEnabled", currentResult);
      currentResult.setValue("description", "Get the automatic failover enabled value. ");
    }

    // Called last, so every property this class defines is already in the map when the superclass
    // adds its own.
    super.buildPropertyDescriptors(descriptors);
  }

  /**
   * Adds factory method descriptors; it has no body, so it adds none.
   */
  private void fillinFactoryMethodInfos(Map descriptors) throws IntrospectionException,NoSuchMethodException  {
  }

  /**
   * Adds collection method descriptors; it has no body, so it adds none.
   */
  private void fillinCollectionMethodInfos(Map descriptors) throws IntrospectionException,NoSuchMethodException  {
  }

  /**
   * Adds finder method descriptors; it has no body, so it adds none.
   */
  private void fillinFinderMethodInfos(Map descriptors) throws IntrospectionException,NoSuchMethodException  {
  }

  /**
   * Adds operation method descriptors; it has no body, so it adds none.
   */
  private void fillinOperationMethodInfos(Map descriptors) throws IntrospectionException,NoSuchMethodException  {
  }

  /**
   * Runs the method stages in a fixed order and then delegates to the superclass. With readOnly
   * true only the finder and operation stages run, so no collection or factory methods are
   * described. For example, a readOnly instance calls finder, operation, then the superclass,
   * skipping the two methods in between.
   */
  protected void buildMethodDescriptors(Map descriptors) throws IntrospectionException, NoSuchMethodException {
    fillinFinderMethodInfos(descriptors);
    if (!readOnly) {
      fillinCollectionMethodInfos(descriptors);
      fillinFactoryMethodInfos(descriptors);
    }
    fillinOperationMethodInfos(descriptors);
    super.buildMethodDescriptors(descriptors);
  }

}
