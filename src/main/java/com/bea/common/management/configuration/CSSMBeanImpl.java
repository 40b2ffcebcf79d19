/*
 * Defines a descriptor bean with no properties of its own that serves as the base for the bean
 * classes in this package. Each per-property hook here (initialization, unset, naming, diffing,
 * update, copy and both schema helpers) handles no index itself and passes each request to the
 * AbstractDescriptorBean machinery. Subclasses put their own cases in front and fall back here.
 * The inner Helper is created per bean through _createHelper. SchemaHelper is built fresh on each
 * call, while SchemaHelper2 is one static instance shared by all beans of this class.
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
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

public class CSSMBeanImpl extends AbstractDescriptorBean implements CSSMBean, Serializable {


  /**
   * Constructor
   */
  public CSSMBeanImpl() {
    // Calling with -1 takes the reset-everything path, which has no fields here and simply returns
    // true; the result is ignored.
    _initializeProperty(-1);
  }

  /**
   * Constructor
   */
  public CSSMBeanImpl(DescriptorBean parent, int initialState) {
    super(parent, initialState);
    // Runs after the superclass constructor, so the parent link and initial state exist before
    // defaults are set. The method is private and called directly, so a subclass method of the
    // same name does not run here.
    _initializeProperty(-1);
  }

  public Object _getKey() {
    return super._getKey();
  }

  /** validation stuff **/
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
   * _initializeProperty decides the outcome: true means the index was reset locally and is only
   * marked unset, and false passes the index to the superclass. This class owns no index, so
   * _unSet(0) gets false and goes to AbstractDescriptorBean._unSet(0).
   */
  protected void _unSet(int idx) {
    if (!_initializeProperty(idx))
      super._unSet(idx);
    else
      _markSet(idx, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper() {
    return new Helper(this);
  }

  public boolean _isAnythingSet() {
    return super._isAnythingSet();
  }

  /**
   * Returns true only for the reset-all call with -1. For any index of 0 or above, setIt is true,
   * the default case breaks and false is returned, so the caller delegates. Checked exceptions
   * come back wrapped in an AssertionError and runtime exceptions pass through unchanged.
   */
  private boolean _initializeProperty(int propIndex) {
    boolean setIt = (propIndex > -1);
    if (!setIt)
      propIndex = -1;

    try {
      switch (propIndex) {
      default:
        if (setIt)
          break;
        else
          return true;
      }
      return false;
    }

    catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
    }

  }

  /**
   * Per-bean helper that the descriptor framework uses for naming, diffing, updating and copying;
   * it keeps its owner in a typed field.
   */
  protected static class Helper extends AbstractDescriptorBeanHelper {
    private CSSMBeanImpl bean;

    protected Helper(CSSMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int index) {
      switch (index) {
      default:
        return super.getPropertyName(index);
      }
    }

    public int getPropertyIndex(String s) {
      return super.getPropertyIndex(s);
    }

    /**
     * Contributes no children: the combined iterator wraps an empty list, so iterating it yields
     * nothing.
     */
    public Iterator getChildren() {

      List iterators = new ArrayList();

      return new CombinedIterator(iterators);
    }

    /**
     * Any exception from the superclass diff, checked or unchecked, leaves this method as an
     * AssertionError with the original exception as its cause.
     */
    protected void computeDiff(AbstractDescriptorBean bean2) {
      try {
        super.computeDiff(bean2);
        CSSMBeanImpl original = (CSSMBeanImpl) bean2;

      } catch (Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event,
        BeanUpdateEvent.PropertyUpdate update) {
      try {
        CSSMBeanImpl original = (CSSMBeanImpl) event.getSourceBean();
        CSSMBeanImpl proposed = (CSSMBeanImpl) event.getProposedBean();
        String prop = update.getPropertyName();
        int updateType = update.getUpdateType();

        // Derived updates are dropped before they reach the superclass, so only direct updates are
        // applied.
        if (update.isDerivedUpdate())
          return;
        super.applyPropertyUpdate(event, update);
      }

      catch (RuntimeException r) {
        throw r;
      } catch (Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected AbstractDescriptorBean finishCopy(
        AbstractDescriptorBean initialCopy, boolean update, List excludeProps) {
      try {
        CSSMBeanImpl copy = (CSSMBeanImpl) initialCopy;
        super.finishCopy(copy, update, excludeProps);
        return copy;
      }

      catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void inferSubTree(Class clazz, Object annotation) {
      super.inferSubTree(clazz, annotation);
      Object parent = null;

    }

  }

  /**
   * Creates a new SchemaHelper on each call, unlike _getSchemaHelper2, which returns the shared
   * static instance.
   */
  public Munger.SchemaHelper _getSchemaHelper() {
    return (Munger.SchemaHelper) new SchemaHelper();
  }

  public String _getElementName(int propIndex) {
    switch (propIndex) {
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

  public static class SchemaHelper extends AbstractSchemaHelper implements
      Munger.SchemaHelper {

    /**
     * Switching on length lets subclasses compare only names of a matching length. With no cases
     * here, every name goes to the superclass, and a null name fails on length().
     */
    public int getPropertyIndex(String name) {
      int len = name.length();

      switch (len) {
      default:
        return super.getPropertyIndex(name);
      }
    }

    /**
     * Indices 0 and 1 are reported as non-array before the superclass is asked.
     */
    public boolean isArray(int propIndex) {
      switch (propIndex) {
      case 1:
        return false;

      case 0:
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
   * Static and created when the class loads, so every CSSMBeanImpl shares this one helper.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements
      weblogic.descriptor.internal.SchemaHelper {

    public int getPropertyIndex(String name) {
      int len = name.length();

      switch (len) {
      default:
        return super.getPropertyIndex(name);
      }
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(
        int propIndex) {
      switch (propIndex) {
      default:
        return super.getSchemaHelper(propIndex);
      }
    }

    public String getElementName(int propIndex) {
      switch (propIndex) {
      default:
        return super.getElementName(propIndex);
      }
    }
  }
}
