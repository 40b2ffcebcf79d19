/*
 * Keeps the nine CSS services in one array, where the array slot, the property index and the
 * position in NAMES are the same number. Every create method passes its new child and that index
 * to _createChild, and every destroy and unset goes through _destroyChild, so registration,
 * reference checks and set-marking are done in one place. The nested Helper maps the nine names to
 * those indexes and compares, updates and copies the beans slot by slot.
 */
package com.bea.common.management.configuration;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.List;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;

/**
 * Top-level CSS configuration. It holds one child bean per service, at property indexes 0 to 8 in
 * the order of the names below.
 */
public class CSSConfigMBeanImpl extends CSSMBeanImpl implements CSSConfigMBean, Serializable {

  /**
   * The position of a name here is its property index and its slot in _Children; e.g. "Realm" is
   * 4, so getRealm reads _Children[4] and createRealm and destroyRealm pass 4.
   */
  private static final String[] NAMES = { "JAXPFactoryService", "LDAPSSLSocketFactoryLookupService",
      "LegacyDomainInfo", "NamedSQLConnectionLookupService", "Realm", "SAMLKeyService",
      "SAMLSingleSignOnService", "SingleSignOnServices", "StoreService" };

  /**
   * A null slot means the service has not been created or has since been destroyed.
   */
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
    // For example, a second createRealm while slot 4 is filled throws BeanAlreadyExistsException,
    // and the new child is dropped before it is parented or registered.
    if (_Children[idx] != null)
      throw new BeanAlreadyExistsException(NAMES[idx] + " already exists");
    // The child is parented and registered with the reference manager before it is stored, and
    // _postSet runs last, reporting the slot's change from null to the child.
    _setParent(child, this, idx);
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
    // Destroying an absent service is a no-op, so a second destroy call does nothing.
    if (child == null)
      return;
    List refs = _getReferenceManager().getResolvedReferences(child);
    // Any resolved reference blocks removal: the child stays in its slot, and the rejection,
    // naming the child and its references, is thrown wrapped in UndeclaredThrowableException.
    if (refs.size() > 0)
      throw new UndeclaredThrowableException(new BeanRemoveRejectedException(child, refs));
    _preDestroy(child);
    _getReferenceManager().unregisterBean(child);
    _markDestroyed(child);
    _Children[idx] = null;
    _markSet(idx, false);
  }

  /** Unsetting a service destroys it. */
  protected void _unSet(int idx) {
    // Only indexes 0 to 8 belong to this class; any other index is passed up to CSSMBeanImpl.
    if (idx >= 0 && idx < NAMES.length)
      _destroyChild(idx);
    else
      super._unSet(idx);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  /**
   * Names the 9 services as properties 0 to 8, and supplies the diff, update and copy handling for
   * them, as NamedSQLConnectionLookupServiceMBeanImpl does for its connections.
   */
  protected static class Helper extends CSSMBeanImpl.Helper {
    private CSSConfigMBeanImpl bean;

    protected Helper(CSSConfigMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int index) {
      if (index >= 0 && index < NAMES.length)
        return NAMES[index];
      return super.getPropertyName(index);
    }

    public int getPropertyIndex(String s) {
      // Unknown names, for which indexOf gives -1, fall back to the superclass; e.g.
      // "StoreService" maps to 8.
      int idx = Arrays.asList(NAMES).indexOf(s);
      return idx >= 0 ? idx : super.getPropertyIndex(s);
    }

    protected void computeDiff(AbstractDescriptorBean bean2) {
      super.computeDiff(bean2);
      CSSConfigMBeanImpl other = (CSSConfigMBeanImpl) bean2;
      // Each service slot is compared under its name through computeSubDiff, with either side
      // possibly null when the service exists in only one of the two beans.
      for (int i = 0; i < NAMES.length; i++)
        computeSubDiff(NAMES[i], bean._Children[i], other._Children[i]);
    }

    /** An added service joins the original as a copy; a removed one is destroyed. */
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      CSSConfigMBeanImpl original = (CSSConfigMBeanImpl) event.getSourceBean();
      // The index is looked up before the derived check but used only for non-derived updates; -1
      // means a property of the superclass.
      int idx = Arrays.asList(NAMES).indexOf(update.getPropertyName());
      if (update.isDerivedUpdate())
        return;
      if (idx < 0)
        super.applyPropertyUpdate(event, update);
      else if (update.getUpdateType() == BeanUpdateEvent.PropertyUpdate.ADD)
        original._createChild((CSSMBeanImpl) createCopy((AbstractDescriptorBean) update.getAddedObject()), idx);
      else
        original._destroyChild(idx);
    }

    /** Each set service that is not excluded is copied. */
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete,
        List excludeProps) {
      CSSConfigMBeanImpl copy = (CSSConfigMBeanImpl) initialCopy;
      super.finishCopy(copy, includeObsolete, excludeProps);
      // The copy goes through _createChild, so it is parented and registered under the new bean,
      // and includeObsolete is passed on to the child's copy.
      for (int i = 0; i < NAMES.length; i++)
        if ((excludeProps == null || !excludeProps.contains(NAMES[i])) && bean._isSet(i))
          copy._createChild((CSSMBeanImpl) createCopy(bean._Children[i], includeObsolete), i);
      return copy;
    }
  }
}
