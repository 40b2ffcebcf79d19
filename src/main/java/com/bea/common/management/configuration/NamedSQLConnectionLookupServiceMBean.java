/*
 * Connections are read as an array, added through the create method and removed by passing the
 * connection itself to the destroy method.
 */
package com.bea.common.management.configuration;

/**
 * Holds the named SQL connections, created and destroyed through this bean.
 */
public interface NamedSQLConnectionLookupServiceMBean extends CSSMBean {
  NamedSQLConnectionMBean[] getNamedSQLConnections();

  NamedSQLConnectionMBean createNamedSQLConnection();

  void destroyNamedSQLConnection(NamedSQLConnectionMBean connection);
}
