/*
 * Holds two string settings, a protocol and a trust manager class name, on top of the CSSMBeanImpl
 * base, and records whether each was explicitly set under property indices 0 and 1. Setters trim
 * the value and report the change through _postSet. The nested Helper maps those indices to
 * property names for diffing, applying updates and copying between beans. SchemaHelper and
 * SchemaHelper2 map the same indices to XML element names. Indices 0 and 1 must mean the same
 * property in _initializeProperty, Helper, _getElementName and both schema helpers, or set-flags
 * and lookups will point at the wrong field.
 */
package com.bea.common.management.configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

/**
 * Represents LDAP SSL Socket Factory Lookup Service configuration.
 */
public class LDAPSSLSocketFactoryLookupServiceMBeanImpl extends CSSMBeanImpl implements LDAPSSLSocketFactoryLookupServiceMBean, Serializable {

    /**
     * Backing field for property index 0; null until set, and reset to null by
     * _initializeProperty.
     */
    private String _Protocol;
    private String _TrustManagerClassName;
    /**
     * One shared instance, built in the static initializer at the end of the class and returned by
     * _getSchemaHelper2.
     */
    private static SchemaHelper2 _schemaHelper;

    /**
     * Initializes the object
     *
     */
    public LDAPSSLSocketFactoryLookupServiceMBeanImpl() {
        // Passing -1 resets both fields to null rather than a single property.
        _initializeProperty(-1);
    }

    /** Constructor
     *
     *  @param parent The parent object
     *  @param initialPropIndex Property index passed on to the parent constructor
     */
    public LDAPSSLSocketFactoryLookupServiceMBeanImpl(DescriptorBean parent, int initialPropIndex) {
        super(parent, initialPropIndex);
        // Runs after the parent constructor, so both fields start as null whatever the base set
        // up.
        _initializeProperty(-1);
    }

    /**
     * Returns the protocol.
     *
     */
    public String getProtocol() {
        return _Protocol;
    }

    /**
     * Returns true if the Protocol property was explicitly set.
     *
     */
    public boolean isProtocolSet() {
        // Index 0 is the same slot that setProtocol passes to _postSet and that _unSet clears.
        return _isSet(0);
    }

    /**
     * Sets the protocol, trimming surrounding whitespace.
     *
     */
    public void setProtocol(String protocol) {
        // Null passes through untrimmed, so " TLS " is stored as "TLS" and a whitespace-only value
        // becomes an empty string rather than null.
        protocol = protocol == null ? null : protocol.trim();
        String _oldVal = _Protocol;
        _Protocol = protocol;
        // _postSet receives the trimmed value, so the recorded change matches what getProtocol
        // returns.
        _postSet(0, _oldVal, protocol);
    }

    /**
     * Returns the TrustManager class name.
     *
     */
    public String getTrustManagerClassName() {
        return _TrustManagerClassName;
    }

    /**
     * Returns true if the TrustManagerClassName property was explicitly set.
     *
     */
    public boolean isTrustManagerClassNameSet() {
        return _isSet(1);
    }

    /**
     * Sets the TrustManager class name, trimming surrounding whitespace.
     *
     */
    public void setTrustManagerClassName(String trustManagerClassName) {
        // Same trimming rule as setProtocol: null stays null and surrounding whitespace is
        // removed.
        trustManagerClassName = trustManagerClassName == null ? null : trustManagerClassName.trim();
        String _oldVal = _TrustManagerClassName;
        _TrustManagerClassName = trustManagerClassName;
        // Index 1 is the slot checked by isTrustManagerClassNameSet.
        _postSet(1, _oldVal, trustManagerClassName);
    }

    /**
     * Returns the value of the key used to identify this instance.
     *
     */
    public Object _getKey() {
        return super._getKey();
    }

    /**
     * Validates the state of this configuration.
     *
     */
    public void _validate()
        throws IllegalArgumentException {
        super._validate();
    }

    /**
     * Unsets a property.
     *
     */
    protected void _unSet(int propIndex) {
        // When the index belongs to this class, the field is reset here and only its set-flag is
        // cleared; any other index goes to the base class.
        if (!_initializeProperty(propIndex)) {
            super._unSet(propIndex);
        } else {
            _markSet(propIndex, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new LDAPSSLSocketFactoryLookupServiceMBeanImpl.Helper(this);
    }

    /**
     * Checks whether anything was set for this configuration.
     *
     */
    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    /**
     * Resets one property (or all of them for -1) to its default; returns
     * whether the index belonged to this class.
     */
    private boolean _initializeProperty(int i) {
        // A negative index means reset every property; a non-negative one names a single property.
        boolean _processedInit = (i > -1);
        int _property = (!_processedInit) ? 0 : i;
        try {
            // With i = -1 the switch starts at case 0 and falls through to case 1, so both fields
            // become null. With i = 0 or i = 1 only that field is reset and true is returned. With
            // i = 5 the default branch runs and false is returned, which makes _unSet delegate to
            // the base class.
            switch (_property) {
                case 0: {
                    _Protocol = null;
                    if (_processedInit) { return true; }
                }
                case 1: {
                    _TrustManagerClassName = null;
                    if (_processedInit) { return true; }
                    break;
                }
                default: {
                    break;
                }
            }
            if (!_processedInit) { return true; }
            return false;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // Checked exceptions are not expected from the body, so any that arrives is wrapped in
            // an AssertionError.
            throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    /**
     * Connects the generic descriptor machinery to this bean's two properties; indices and names
     * it does not know go to the base helper.
     */
    protected static class Helper extends CSSMBeanImpl.Helper {

        private LDAPSSLSocketFactoryLookupServiceMBeanImpl bean;

        protected Helper(LDAPSSLSocketFactoryLookupServiceMBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propIndex) {
            switch (propIndex) {
                case 0: { return "Protocol"; }
                case 1: { return "TrustManagerClassName"; }
            }
            return super.getPropertyName(propIndex);
        }

        public int getPropertyIndex(String propName) {
            if (propName.equals("Protocol")) { return 0; }
            if (propName.equals("TrustManagerClassName")) { return 1; }
            return super.getPropertyIndex(propName);
        }

        /**
         * The bean has no child beans, so this combines an empty list of iterators.
         */
        public Iterator getChildren() {
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        /**
         * Runs the base comparison first, then compares each string property of the live bean
         * against the proposed one, passing false as the last argument for both.
         */
        protected void computeDiff(AbstractDescriptorBean proposedBean) {
            try {
                super.computeDiff(proposedBean);
                LDAPSSLSocketFactoryLookupServiceMBeanImpl _Other = (LDAPSSLSocketFactoryLookupServiceMBeanImpl) proposedBean;
                computeDiff("Protocol", bean.getProtocol(), _Other.getProtocol(), false);
                computeDiff("TrustManagerClassName", bean.getTrustManagerClassName(), _Other.getTrustManagerClassName(), false);
            } catch (Exception e) {
                throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                // The source bean is the one being changed; the proposed bean supplies the new
                // values.
                LDAPSSLSocketFactoryLookupServiceMBeanImpl _Bean = (LDAPSSLSocketFactoryLookupServiceMBeanImpl) event.getSourceBean();
                LDAPSSLSocketFactoryLookupServiceMBeanImpl _Other = (LDAPSSLSocketFactoryLookupServiceMBeanImpl) event.getProposedBean();
                String _Property = update.getPropertyName();
                update.getUpdateType();
                // Derived updates are ignored here and make no change to either property.
                if (update.isDerivedUpdate()) {
                    return;
                }
                if (_Property.equals("Protocol")) {
                    _Bean.setProtocol(_Other.getProtocol());
                    // After copying the proposed value, passes the update's unset status for index
                    // 0 to _conditionalUnset.
                    _Bean._conditionalUnset(update.isUnsetUpdate(), 0);
                }
                else
                if (_Property.equals("TrustManagerClassName")) {
                    _Bean.setTrustManagerClassName(_Other.getTrustManagerClassName());
                    // Same pattern as Protocol, applied to index 1.
                    _Bean._conditionalUnset(update.isUnsetUpdate(), 1);
                }
                else
                super.applyPropertyUpdate(event, update);
                return;
            } catch (RuntimeException re) {
                throw re;
            }
            catch (Exception e) {
                throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean baseCopy, boolean includeObsolete, List excludeList) {
            try {
                LDAPSSLSocketFactoryLookupServiceMBeanImpl otherTyped = (LDAPSSLSocketFactoryLookupServiceMBeanImpl) baseCopy;
                super.finishCopy(otherTyped, includeObsolete, excludeList);
                // Copies a property only when it was explicitly set and is not named in
                // excludeList; a null excludeList excludes nothing.
                if ((excludeList == null || !excludeList.contains("Protocol")) &&
                    bean.isProtocolSet()) {
                    otherTyped.setProtocol(bean.getProtocol());
                }
                if ((excludeList == null || !excludeList.contains("TrustManagerClassName")) &&
                    bean.isTrustManagerClassNameSet()) {
                    otherTyped.setTrustManagerClassName(bean.getTrustManagerClassName());
                }
                return otherTyped;
            } catch (RuntimeException re) {
                throw re;
            }
            catch (Exception e) {
                throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
            }
        }
        /**
         * Does only the base inference; this class adds no annotation handling of its own.
         */
        protected void inferSubTree(Class clazz, Object annotatedType) {
            super.inferSubTree(clazz, annotatedType);
            Object annotation;
            annotation = null;
        }

    }

    public Munger.SchemaHelper _getSchemaHelper() {
        return new LDAPSSLSocketFactoryLookupServiceMBeanImpl.SchemaHelper();
    }

    /**
     * These element names must match the strings that SchemaHelper and SchemaHelper2 accept in
     * getPropertyIndex.
     */
    public String _getElementName(int propIndex) {
        switch (propIndex) {
            case 0:
                return "protocol";
            case 1:
                return "trust-manager-class-name";
            default:
                return super._getElementName(propIndex);
        }
    }

    protected String getSchemaLocation() {
        return "http://www.bea.com/ns/css/100/css.xsd";
    }

    protected String getTargetNamespace() {
        return "http://www.bea.com/ns/css/100/css";
    }

    static public class SchemaHelper extends CSSMBeanImpl.SchemaHelper implements Munger.SchemaHelper {

        /**
         * Switches on length first, 24 for "trust-manager-class-name" and 8 for "protocol", then
         * confirms the exact text. A name of matching length but different text breaks out and is
         * passed to the base helper.
         */
        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 24: {
                    if (elementName.equals("trust-manager-class-name")) { return 1; }
                    break;
                }
                case 8: {
                    if (elementName.equals("protocol")) { return 0; }
                    break;
                }
            }
            return super.getPropertyIndex(elementName);
        }

        /**
         * Both properties are single values, not arrays.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
                case 0:
                    return false;
                case 1:
                    return false;
                default:
                    return super.isArray(propIndex);
            }
        }

        public boolean isBean(int propIndex) {
            switch (propIndex) {
                default:
                    return super.isBean(propIndex);
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

    }

    /**
     * Repeats SchemaHelper's name-to-index mapping for the other helper interface and adds the
     * reverse mapping from index to element name.
     */
    static public class SchemaHelper2 extends CSSMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
                case 24: {
                    if (elementName.equals("trust-manager-class-name")) { return 1; }
                    break;
                }
                case 8: {
                    if (elementName.equals("protocol")) { return 0; }
                    break;
                }
            }
            return super.getPropertyIndex(elementName);
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
                case 0:
                    return "protocol";
                case 1:
                    return "trust-manager-class-name";
                default:
                    return super.getElementName(propIndex);
            }
        }

    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    static {
        // Built once when the class loads, so every bean shares this instance.
        _schemaHelper = new LDAPSSLSocketFactoryLookupServiceMBeanImpl.SchemaHelper2();
    }

}
