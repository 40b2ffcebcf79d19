/*
 * Implements the user/password credential map editor bean on top of the reader bean without adding
 * properties. Construction runs _initializeProperty(-1), and _unSet relies on the same method to
 * send every real property index to the superclass. The nested Helper casts beans to check their
 * type, skips derived updates and leaves diffing, copying and subtree inference to the reader's
 * helper. Schema lookups in both helpers go up the hierarchy, apart from isArray, which answers
 * indices 0 and 1 itself.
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
import weblogic.management.utils.NotFoundException;
import weblogic.utils.collections.CombinedIterator;

public class UserPasswordCredentialMapEditorMBeanImpl extends UserPasswordCredentialMapReaderMBeanImpl implements UserPasswordCredentialMapEditorMBean, Serializable {

    /**
     * With an index of -1, _initializeProperty returns true at once and changes nothing, since its
     * switch has no cases.
     */
    public UserPasswordCredentialMapEditorMBeanImpl() {
        _initializeProperty(-1);
    }

    /**
     * The superclass receives parent and generation first; the empty initialization follows.
     */
    public UserPasswordCredentialMapEditorMBeanImpl(DescriptorBean parent, int initialGeneration) {
        super(parent, initialGeneration);
        _initializeProperty(-1);
    }

    public void setUserPasswordCredential(java.lang.String resource,
						  java.lang.String userName,
						  java.lang.String password) {
	throw new AssertionError("Method not implemented");
    }
    public void setUserPasswordCredentialMapping(java.lang.String resource,
						 java.lang.String subjectName,
						 java.lang.String userName)
						 throws NotFoundException {
	throw new AssertionError("Method not implemented");
     }

    public void removeUserPasswordCredential(java.lang.String resource, java.lang.String subjectName)
				throws NotFoundException {
	throw new AssertionError("Method not implemented");
    }

    public void removeUserPasswordCredentialMapping(java.lang.String resource,
 				 		    java.lang.String subjectName)
				        throws NotFoundException {
	throw new AssertionError("Method not implemented");
    }

	public Object _getKey() {
		return super._getKey();
	}


	public void _validate() throws IllegalArgumentException {
		super._validate();
	}

	/**
	 * Trace: _unSet(0) sees a declared index, breaks from the empty switch and gets false, so the
	 * superclass unsets property 0. Only a negative index returns true and is just marked unset
	 * here.
	 */
	protected void _unSet(int propIndex) {
		if(!_initializeProperty(propIndex))
			super._unSet(propIndex);
		else _markSet(propIndex, false);
	}

	/**
	 * A new Helper is made for this bean on each call.
	 */
	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}

	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	/**
	 * Yields true solely for a negative index, telling the caller the work is done here. Any index
	 * of zero or more yields false so the superclass handles it. Checked exceptions are rethrown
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



	protected static class Helper extends UserPasswordCredentialMapReaderMBeanImpl.Helper {
		private UserPasswordCredentialMapEditorMBeanImpl bean;

		protected Helper(UserPasswordCredentialMapEditorMBeanImpl bean) {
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
		 * The iterator list stays empty, so this level adds no child beans.
		 */
		public Iterator getChildren() {
			List iterators = new ArrayList();

			return new CombinedIterator(iterators);
		}

		/**
		 * The cast after the inherited diff only checks the bean type. Since the catch takes every
		 * Exception, a ClassCastException is rewrapped as AssertionError, not rethrown directly.
		 */
		protected void computeDiff(AbstractDescriptorBean dbean) {
			try {
				super.computeDiff(dbean);
				UserPasswordCredentialMapEditorMBeanImpl impl = (UserPasswordCredentialMapEditorMBeanImpl)dbean;
			} catch(Exception e) {
				throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
			}
		}


		protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
			try {
				// The casts verify both beans' types. A wrong type throws ClassCastException,
				// which passes through the RuntimeException clause unchanged.
				UserPasswordCredentialMapEditorMBeanImpl original = (UserPasswordCredentialMapEditorMBeanImpl)event.getSourceBean();
				UserPasswordCredentialMapEditorMBeanImpl proposed = (UserPasswordCredentialMapEditorMBeanImpl)event.getProposedBean();
				String propName = update.getPropertyName();

				int updateType = update.getUpdateType();

				// Updates marked derived stop here; the rest go to the superclass.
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
		 * Hands back the same instance it received, once the superclass has copied inherited
		 * properties into it, leaving out those in excludeProps.
		 */
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean dbean, boolean initial, List excludeProps) {
			try {
				UserPasswordCredentialMapEditorMBeanImpl copy = (UserPasswordCredentialMapEditorMBeanImpl)dbean;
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
	 * A fresh SchemaHelper per call, unlike the shared instance from _getSchemaHelper2.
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

	public static class SchemaHelper extends UserPasswordCredentialMapReaderMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
        public int getPropertyIndex(String elementName) {
        // No cases exist in this switch, so each name goes straight to the superclass. A null
        // elementName would fail here, because its length is read.
        switch (elementName.length()){
            default:
                break;
        }
        return super.getPropertyIndex(elementName);
	}
	public boolean isArray(int propIndex) {
		// Property indices 0 and 1 answer false directly; any other index asks the superclass.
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
	 * Built once at class load and shared by every call to _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper = new SchemaHelper2();
	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
		return _schemaHelper;
	}

	public static class SchemaHelper2 extends UserPasswordCredentialMapReaderMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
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
    * Returns the management interface's fully qualified name as a string.
    */
   public String wls_getInterfaceClassName() {
        return "weblogic.management.security.credentials.UserPasswordCredentialMapEditorMBean";
    }

}
