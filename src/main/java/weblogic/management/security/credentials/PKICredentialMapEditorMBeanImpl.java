/*
 * Implements the PKI credential map editor bean on top of the reader bean and declares no
 * properties of its own. Construction and _unSet go through _initializeProperty, whose switch has
 * no cases, so unset requests for real property indices go to the superclass. The nested Helper
 * checks bean types, drops derived updates and otherwise defers diffing, copying and subtree
 * inference to the reader's helper. The two schema helpers pass every lookup up the hierarchy,
 * except that isArray answers indices 0 and 1 directly.
 */
package weblogic.management.security.credentials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.utils.collections.CombinedIterator;

public class PKICredentialMapEditorMBeanImpl extends PKICredentialMapReaderMBeanImpl implements PKICredentialMapEditorMBean, Serializable {

    /**
     * _initializeProperty(-1) takes the undeclared branch and returns true without touching any
     * property.
     */
    public PKICredentialMapEditorMBeanImpl() {
        _initializeProperty(-1);
    }

    /**
     * Parent and generation go to the superclass before the same empty initialization runs.
     */
    public PKICredentialMapEditorMBeanImpl(DescriptorBean parent, int initialGeneration) {
        super(parent, initialGeneration);
        _initializeProperty(-1);
    }

    public void setKeypairCredential(java.lang.String resource, java.lang.String subjectName, boolean isAdmin,
			java.lang.String certAlias,
			java.lang.String keepRemoteServersIdentityWhilePerformingWorkFlag,
			char[] passPhrase)
			throws CreateException {
	throw new AssertionError("Method not implemented");
}

    public void setCertificateCredential(java.lang.String resource,
				         java.lang.String subjectName,
					 boolean isAdmin,
					 java.lang.String certAlias,
				         java.lang.String keepRemoteServersIdentityWhilePerformingWorkFlag)
				 	throws CreateException {
	throw new AssertionError("Method not implemented");
    }

    public void removePKICredentialMapping(java.lang.String resource,
				           java.lang.String subjectName,
				           boolean isAdmin,
				           java.lang.String certAlias,
					   java.lang.String keepRemoteServersIdentityWhilePerformingWorkFlag)
	                                   throws NotFoundException {
	throw new AssertionError ("Method not implemented");
    }

    public Object _getKey() {
		return super._getKey();
	}


	public void _validate() throws IllegalArgumentException {
		super._validate();
	}

	/**
	 * Trace: _unSet(3) makes _initializeProperty see a declared index, break out of its empty
	 * switch and return false, so the superclass unsets property 3. Only an index below zero
	 * returns true and is just marked unset here.
	 */
	protected void _unSet(int propIndex) {
		if(!_initializeProperty(propIndex))
			super._unSet(propIndex);
		else _markSet(propIndex, false);
	}

	/**
	 * Each call builds a new Helper bound to this bean.
	 */
	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}

	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	/**
	 * Returns true only for an index below zero, meaning the call is handled here. Any index of
	 * zero or more returns false so the caller defers to the superclass. Checked exceptions are
	 * wrapped in AssertionError.
	 */
	private boolean _initializeProperty(int propIndex) {
		boolean declared = propIndex > -1;
		if(!declared) propIndex = -1;

		try{
		 switch(propIndex) {


			default: {
				if(declared) break;
				return true;
			}
		}

		}
		catch(RuntimeException re) { throw re; }
		catch(Exception e) { throw (Error)(new AssertionError("Impossible Exception")).initCause(e); }
		return false;
	}



	protected static class Helper extends PKICredentialMapReaderMBeanImpl.Helper {
		private PKICredentialMapEditorMBeanImpl bean;

		protected Helper(PKICredentialMapEditorMBeanImpl bean) {
			super(bean);
			this.bean = bean;
		}

		public String getPropertyName(int propIndex) {
			switch (propIndex) {



				default:
					return super.getPropertyName(propIndex);
			}
		}

		public int getPropertyIndex(String propName) {
			return super.getPropertyIndex(propName);
		}

		/**
		 * No iterators are added to the list, so this level adds no child beans of its own.
		 */
		public Iterator getChildren() {
			List iterators = new ArrayList();

			return new CombinedIterator(iterators);
		}

		/**
		 * The cast after the superclass diff acts as a type check. Because only Exception is
		 * caught, a ClassCastException here is also rewrapped as AssertionError rather than
		 * rethrown as is.
		 */
		protected void computeDiff(AbstractDescriptorBean dbean) {
			try {
				super.computeDiff(dbean);
				PKICredentialMapEditorMBeanImpl impl = (PKICredentialMapEditorMBeanImpl)dbean;
			} catch(Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}


		protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
			try {
				// Both casts only check the bean types. A mismatch raises ClassCastException,
				// which the RuntimeException clause rethrows unchanged.
				PKICredentialMapEditorMBeanImpl original = (PKICredentialMapEditorMBeanImpl)event.getSourceBean();
				PKICredentialMapEditorMBeanImpl proposed = (PKICredentialMapEditorMBeanImpl)event.getProposedBean();
				String propName = update.getPropertyName();

				int updateType = update.getUpdateType();

				// Derived updates are dropped; only direct property updates reach the superclass.
				if(!update.isDerivedUpdate()) {   //We only need to process updates made to the bean property.
					super.applyPropertyUpdate(event, update);
				}
			} catch(RuntimeException re) {
				throw re;
			} catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		/**
		 * Returns the very object it was given, after the superclass has copied the inherited
		 * properties into it, skipping any in excludeProps.
		 */
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean dbean, boolean initial, List excludeProps) {
			try {
				PKICredentialMapEditorMBeanImpl copy = (PKICredentialMapEditorMBeanImpl)dbean;
				super.finishCopy(copy, initial, excludeProps);



				return copy;
			} catch(RuntimeException re) {
				throw re;
			}catch (Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}

		protected void inferSubTree(Class clazz, Object annotation) {
			super.inferSubTree(clazz, annotation);
			Object childAnnotation = null;

		}
	}


	/**
	 * Unlike _getSchemaHelper2, this creates a new SchemaHelper on every call.
	 */
	public Munger.SchemaHelper     _getSchemaHelper() {
		return (Munger.SchemaHelper)(new SchemaHelper());
	}

	public String _getElementName(int propIndex) {
		switch(propIndex) {


			default: {
				return super._getElementName(propIndex) ;
			}
		}
	}

	protected String getSchemaLocation() {
		return "http://www.bea.com/ns/weblogic/90/security.xsd";
	}

	protected String getTargetNamespace() {
		return "http://www.bea.com/ns/weblogic/90/security";
	}

	public static class SchemaHelper extends PKICredentialMapReaderMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
        public int getPropertyIndex(String elementName) {
        // The switch on length has no cases, so every name falls through to the superclass.
        // elementName must not be null, since its length is read first.
        switch (elementName.length()){
            default:
                break;
        }
        return super.getPropertyIndex(elementName);
	}
	public boolean isArray(int propIndex) {
		// Indices 0 and 1 are reported as non-array without asking the superclass; every other
		// index defers to it.
		switch (propIndex) {
			case 0:
{
				return false;
			}
			case 1:
{
				return false;
			}
			default:
{
				return super.isArray(propIndex);
			}
		}
	}
	public boolean isBean(int propIndex) {
		switch (propIndex) {
			default:
{
				return super.isBean(propIndex);
			}
		}
	}
	public Munger.SchemaHelper getSchemaHelper(int propIndex) {
		switch (propIndex) {
			default:
{
				return super.getSchemaHelper(propIndex);
			}
		}
	}
	}
	/**
	 * Created once when the class loads and returned by every call to _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
		return _schemaHelper;
	}

	public static class SchemaHelper2 extends PKICredentialMapReaderMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public int getPropertyIndex(String elementName) {
        switch (elementName.length()){
            default:
                break;
        }
        return super.getPropertyIndex(elementName);
	}
	public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
		switch (propIndex) {
			default:
{
				return super.getSchemaHelper(propIndex);
			}
		}
	}
	public String getElementName(int propIndex) {
		switch (propIndex) {
			default:
{
				return super.getElementName(propIndex);
			}
		}
	}
	}

    /**
     * Fully qualified name of the management interface this bean implements, as a plain string.
     */
    public String wls_getInterfaceClassName() {
        return "weblogic.management.security.credentials.PKICredentialMapEditorMBean";
    }

}
