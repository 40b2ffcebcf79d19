package com.bea.common.management.configuration;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.DescriptorBean;

/**
 * Top-level CSS configuration. It holds one child bean per service, at property indexes 0 to 8 in
 * the order of the names below.
 */
public class CSSConfigMBeanImpl extends CSSMBeanImpl implements CSSConfigMBean, Serializable {

  private static final String[] NAMES = { "JAXPFactoryService", "LDAPSSLSocketFactoryLookupService",
      "LegacyDomainInfo", "NamedSQLConnectionLookupService", "Realm", "SAMLKeyService",
      "SAMLSingleSignOnService", "SingleSignOnServices", "StoreService" };

  private final CSSMBeanImpl[] _Children = new CSSMBeanImpl[NAMES.length];

  public CSSConfigMBeanImpl() {
  }

  public CSSConfigMBeanImpl(DescriptorBean parent, int initialState) {
    super(parent, initialState);
  }

  public JAXPFactoryServiceMBean getJAXPFactoryService() {
    return (JAXPFactoryServiceMBean) _Children[0];
  }

  public JAXPFactoryServiceMBean createJAXPFactoryService() {
    return (JAXPFactoryServiceMBean) _createChild(new JAXPFactoryServiceMBeanImpl(this, 0), 0);
  }

  public void destroyJAXPFactoryService() {
    _destroyChild(0);
  }

  public LDAPSSLSocketFactoryLookupServiceMBean getLDAPSSLSocketFactoryLookupService() {
    return (LDAPSSLSocketFactoryLookupServiceMBean) _Children[1];
  }

  public LDAPSSLSocketFactoryLookupServiceMBean createLDAPSSLSocketFactoryLookupService() {
    return (LDAPSSLSocketFactoryLookupServiceMBean) _createChild(new LDAPSSLSocketFactoryLookupServiceMBeanImpl(this, 1), 1);
  }

  public void destroyLDAPSSLSocketFactoryLookupService() {
    _destroyChild(1);
  }

  public CSSMBean getLegacyDomainInfo() {
    return _Children[2];
  }

  public CSSMBean createLegacyDomainInfo() {
    return _createChild(new CSSMBeanImpl(this, 2), 2);
  }

  public void destroyLegacyDomainInfo() {
    _destroyChild(2);
  }

  public NamedSQLConnectionLookupServiceMBean getNamedSQLConnectionLookupService() {
    return (NamedSQLConnectionLookupServiceMBean) _Children[3];
  }

  public NamedSQLConnectionLookupServiceMBean createNamedSQLConnectionLookupService() {
    return (NamedSQLConnectionLookupServiceMBean) _createChild(new NamedSQLConnectionLookupServiceMBeanImpl(this, 3), 3);
  }

  public void destroyNamedSQLConnectionLookupService() {
    _destroyChild(3);
  }

  public CSSMBean getRealm() {
    return _Children[4];
  }

  public CSSMBean createRealm() {
    return _createChild(new CSSMBeanImpl(this, 4), 4);
  }

  public void destroyRealm() {
    _destroyChild(4);
  }

  public CSSMBean getSAMLKeyService() {
    return _Children[5];
  }

  public CSSMBean createSAMLKeyService() {
    return _createChild(new CSSMBeanImpl(this, 5), 5);
  }

  public void destroySAMLKeyService() {
    _destroyChild(5);
  }

  public CSSMBean getSAMLSingleSignOnService() {
    return _Children[6];
  }

  public CSSMBean createSAMLSingleSignOnService() {
    return _createChild(new CSSMBeanImpl(this, 6), 6);
  }

  public void destroySAMLSingleSignOnService() {
    _destroyChild(6);
  }

  public CSSMBean getSingleSignOnServices() {
    return _Children[7];
  }

  public CSSMBean createSingleSignOnServices() {
    return _createChild(new CSSMBeanImpl(this, 7), 7);
  }

  public void destroySingleSignOnServices() {
    _destroyChild(7);
  }

  public CSSMBean getStoreService() {
    return _Children[8];
  }

  public CSSMBean createStoreService() {
    return _createChild(new CSSMBeanImpl(this, 8), 8);
  }

  public void destroyStoreService() {
    _destroyChild(8);
  }

  /**
   * A service exists at most once: creating it again is refused.
   */
  private CSSMBeanImpl _createChild(CSSMBeanImpl child, int idx) {
    if (_Children[idx] != null)
      throw new BeanAlreadyExistsException(NAMES[idx] + " already exists");
    _getReferenceManager().registerBean(child, false);
    _postCreate(child);
    _Children[idx] = child;
    _postSet(idx, null, child);
    return child;
  }

  /**
   * As NamedSQLConnectionLookupServiceMBeanImpl does, a child that other beans still reference is
   * not destroyed.
   */
  private void _destroyChild(int idx) {
    CSSMBeanImpl child = _Children[idx];
    if (child == null)
      return;
    List refs = _getReferenceManager().getResolvedReferences(child);
    if (refs.size() > 0)
      throw new UndeclaredThrowableException(new BeanRemoveRejectedException(child, refs));
    _preDestroy(child);
    _getReferenceManager().unregisterBean(child);
    _markDestroyed(child);
    _Children[idx] = null;
    _markSet(idx, false);
  }
}
