/*
 * Descriptor bean for a properties lister that declares no properties of its own. Property naming,
 * schema lookup, diffing, update application and copying are handed to the ListerMBeanImpl layer
 * through the nested Helper, SchemaHelper and SchemaHelper2 classes. The bean creates its Helper
 * over itself in _createHelper, and the schema helpers map element names to property indexes, with
 * one static SchemaHelper2 shared by every instance. Checked exceptions raised inside the helpers
 * are rethrown as AssertionError, while runtime exceptions pass through unchanged.
 */
package weblogic.management.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

public class PropertiesListerMBeanImpl extends ListerMBeanImpl implements PropertiesListerMBean, Serializable {

	public PropertiesListerMBeanImpl() {
		_initializeProperty(-1);
	}

	public PropertiesListerMBeanImpl(DescriptorBean parent, int initOptions) {
		super(parent, initOptions);
		_initializeProperty(-1);
	}

	public Properties getCurrentProperties(String query) throws InvalidCursorException {
    throw new AssertionError("Method not implemented");
	}

  public Object _getKey() {
    return super._getKey();
  }

  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
   * _initializeProperty returns false for any index of 0 or more, so those indexes go to the
   * superclass unset. A negative index only has its set flag cleared.
   */
  protected void _unSet(int propIndex) {
    if (!_initializeProperty(propIndex))
      super._unSet(propIndex);
    else
      _markSet(propIndex, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  /**
   * Returns true for the whole-bean pass, which is any index below zero normalised to -1, and
   * false for a single index. The switch has no cases, so no property gets a default value here.
   */
  private boolean _initializeProperty(int propIndex) {
    boolean initOne = propIndex > -1;
    if (!initOne)
      propIndex = -1;

    try {
      switch (propIndex) {
      }
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e) {
      throw (Error) new AssertionError("Impossible Exception").initCause(e);
    }

    if (!initOne)
      return true;
    else
      return false;
  }

  /**
   * Descriptor helper tied to one bean instance, with most overrides passing the call on to the
   * lister helper after casting to this type.
   */
  protected static class Helper extends ListerMBeanImpl.Helper {

    private PropertiesListerMBeanImpl bean;

    protected Helper(PropertiesListerMBeanImpl bean) {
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
     * Reports no child beans, since the combined iterator wraps an empty list.
     */
    public Iterator getChildren() {
      List iterators = new ArrayList();

      return new CombinedIterator(iterators);
    }

    /**
     * The cast of other throws ClassCastException for a different bean type, and the catch turns
     * that into an AssertionError, as it does for any failure in the superclass diff.
     */
    protected void computeDiff(AbstractDescriptorBean other) {
      try {
        super.computeDiff(other);
        PropertiesListerMBeanImpl otherTyped = (PropertiesListerMBeanImpl) other;
      }
      catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception")
            .initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        PropertiesListerMBeanImpl original = (PropertiesListerMBeanImpl) event.getSourceBean();
        PropertiesListerMBeanImpl proposed = (PropertiesListerMBeanImpl) event.getProposedBean();
        String propName = update.getPropertyName(); int type = update.getUpdateType();
        // Derived updates stop here and never reach the superclass, so only direct property
        // changes are applied.
        if (update.isDerivedUpdate())
            return;

        super.applyPropertyUpdate(event, update);
      }
      catch (RuntimeException e) {
        throw e;
      }
      catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception")
            .initCause(e);
      }
    }

    protected AbstractDescriptorBean finishCopy(
        AbstractDescriptorBean initialCopy, boolean includeObsolete,
        List excludeProps) {

      try {
        PropertiesListerMBeanImpl copy = (PropertiesListerMBeanImpl) initialCopy;
       
        // The superclass fills in the copy in place, and the same object, cast to this type, is
        // returned.
        super.finishCopy(copy, includeObsolete, excludeProps);

        return copy;
      }
      catch (RuntimeException e) {
        throw e;
      }
      catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception")
            .initCause(e);
      }
    }

    protected void inferSubTree(Class clazz, Object annotation) {

      super.inferSubTree(clazz, annotation);

      Object currentAnnotation = null;
    }

   
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    // Unlike _getSchemaHelper2, this builds a new SchemaHelper on each call.
    return new SchemaHelper();
  }

  public String _getElementName(int propIndex) {
    switch (propIndex) {
      default: return super._getElementName(propIndex);
    }
  }

  protected String getSchemaLocation() {
      return "http://www.bea.com/ns/weblogic/90/security.xsd";
  }

  protected String getTargetNamespace() {
   return "http://www.bea.com/ns/weblogic/90/security";
  }

  public static class SchemaHelper extends ListerMBeanImpl.SchemaHelper
      implements Munger.SchemaHelper {
    public int getPropertyIndex(String elemName) {
      switch (elemName.length()) {
        default: return super.getPropertyIndex(elemName);
      }
    }

    /**
     * Indexes 0 and 1 are reported as single-valued, and all others follow the lister schema.
     */
    public boolean isArray(int propIndex) {
      switch (propIndex) {
        case 1:
           return false;

        case 0:
           return false;

        default: return super.isArray(propIndex);

      }
    }

    public boolean isBean(int propIndex) {
      switch (propIndex) {
        default: return super.isBean(propIndex);
      }
    }

    public Munger.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
       default: return super.getSchemaHelper(propIndex);
      }
    }
  }

/**
 * Shared by every instance through _getSchemaHelper2.
 */
private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
   return _schemaHelper;
}

public static class SchemaHelper2 extends ListerMBeanImpl.SchemaHelper2
      implements weblogic.descriptor.internal.SchemaHelper {

   public int getPropertyIndex(String elemName) {
      switch (elemName.length()) {
        default: return super.getPropertyIndex(elemName);
      }
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
      switch (propIndex) {
       
        default: return super.getSchemaHelper(propIndex);
      }
    }

    public String getElementName(int propIndex) {
      switch (propIndex) {
      default: return super.getElementName(propIndex);
      }
    }
  }

  public String wls_getInterfaceClassName() {
    // Names the management interface this bean implements.
    return "weblogic.management.utils.PropertiesListerMBean";
  }
}
