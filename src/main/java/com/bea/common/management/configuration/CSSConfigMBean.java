/*
 * Declares the top-level CSS configuration as nine optional services, each with a getter, a create
 * method and a destroy method. In CSSConfigMBeanImpl a getter returns null until its create method
 * has run, a second create of the same service is refused, and destroying an absent service does
 * nothing.
 */
package com.bea.common.management.configuration;

/**
 * Top-level configuration of a CSS instance: one child bean per service, made and removed through
 * the create and destroy methods. Services that have no configuration of their own in this code
 * are plain CSSMBeans.
 */
public interface CSSConfigMBean extends CSSMBean {
  JAXPFactoryServiceMBean getJAXPFactoryService();

  JAXPFactoryServiceMBean createJAXPFactoryService();

  void destroyJAXPFactoryService();

  LDAPSSLSocketFactoryLookupServiceMBean getLDAPSSLSocketFactoryLookupService();

  LDAPSSLSocketFactoryLookupServiceMBean createLDAPSSLSocketFactoryLookupService();

  void destroyLDAPSSLSocketFactoryLookupService();

  CSSMBean getLegacyDomainInfo();

  CSSMBean createLegacyDomainInfo();

  void destroyLegacyDomainInfo();

  NamedSQLConnectionLookupServiceMBean getNamedSQLConnectionLookupService();

  NamedSQLConnectionLookupServiceMBean createNamedSQLConnectionLookupService();

  void destroyNamedSQLConnectionLookupService();

  CSSMBean getRealm();

  CSSMBean createRealm();

  void destroyRealm();

  CSSMBean getSAMLKeyService();

  CSSMBean createSAMLKeyService();

  void destroySAMLKeyService();

  CSSMBean getSAMLSingleSignOnService();

  CSSMBean createSAMLSingleSignOnService();

  void destroySAMLSingleSignOnService();

  CSSMBean getSingleSignOnServices();

  CSSMBean createSingleSignOnServices();

  void destroySingleSignOnServices();

  CSSMBean getStoreService();

  CSSMBean createStoreService();

  void destroyStoreService();
}
