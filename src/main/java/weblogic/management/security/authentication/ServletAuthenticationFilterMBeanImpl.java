/*
 * Describes a servlet authentication filter provider as a descriptor bean with no properties of
 * its own on top of AuthenticationProviderMBeanImpl, whose behaviour it inherits for keys,
 * validation, naming, diffs, updates and copies. _createHelper supplies a Helper bound to this
 * bean for diff, update and copy calls. The two schema helper classes extend the parent's schema
 * helpers and change only the isArray answer for indices 0 to 6. Resets go through _unSet, which
 * uses _initializeProperty to choose between the superclass reset and clearing the set flag.
 */
package weblogic.management.security.authentication;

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

public class ServletAuthenticationFilterMBeanImpl
  extends AuthenticationProviderMBeanImpl
  implements ServletAuthenticationFilterMBean, Serializable
{
  public ServletAuthenticationFilterMBeanImpl()
  {
    // Passing -1 selects the whole-bean branch of _initializeProperty, which sets nothing locally
    // and returns true.
    _initializeProperty(-1);
  }

  public ServletAuthenticationFilterMBeanImpl(DescriptorBean parentBean, int propIndex) {
    super(parentBean, propIndex);
    _initializeProperty(-1);
  }

  public Object _getKey()
  {
    return super._getKey();
  }

  public void _validate()
    throws IllegalArgumentException
  {
    super._validate();
  }

  /**
   * For idx 2, _initializeProperty returns false and the superclass performs the reset; for idx -1
   * it returns true and the set flag for -1 is simply cleared.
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

  public boolean _isAnythingSet()
  {
    return super._isAnythingSet();
  }

  /**
   * A negative idx (values below -1 are treated as -1) yields true, a non-negative one yields
   * false after breaking out of the default case, because this class defines no local defaults.
   * Runtime exceptions are rethrown unchanged and checked ones wrapped in an AssertionError.
   */
  private boolean _initializeProperty(int idx)
  {
    boolean initOne = idx > -1;
    if (!initOne) idx = -1;
    try {
      switch (idx) {
      default:
        if (initOne)
          break;
        return true;
      }
	return false;
    }
    catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw ((Error)new AssertionError("Impossible Exception").initCause(e));
    }
  }

  protected static class Helper extends AuthenticationProviderMBeanImpl.Helper
  {
    /**
     * Typed reference to the bean this helper serves, kept alongside the one given to the
     * superclass helper.
     */
    private ServletAuthenticationFilterMBeanImpl bean;

    protected Helper(ServletAuthenticationFilterMBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.getPropertyName(propIndex);
      }
    }

    public int getPropertyIndex(String propName)
    {
      return super.getPropertyIndex(propName);
    }

    public Iterator getChildren()
    {
      // No child iterators are added at this level, so the combined iterator is built from an
      // empty list.
      ArrayList iterators = new ArrayList();
      return new CombinedIterator(iterators);
    }

    /**
     * The superclass diff runs first; the cast then requires other to be a
     * ServletAuthenticationFilterMBeanImpl, and since all exceptions are caught, a failure of
     * either step becomes an AssertionError.
     */
    protected void computeDiff(AbstractDescriptorBean other) {
      try {
        super.computeDiff(other);
        ServletAuthenticationFilterMBeanImpl otherTyped = (ServletAuthenticationFilterMBeanImpl)other;
      }
      catch (Exception e) {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        // These casts run first, so an event whose source or proposed bean is of another type
        // throws ClassCastException, which propagates unchanged.
        ServletAuthenticationFilterMBeanImpl original = (ServletAuthenticationFilterMBeanImpl)event.getSourceBean();
        ServletAuthenticationFilterMBeanImpl proposed = (ServletAuthenticationFilterMBeanImpl)event.getProposedBean();
        // A derived update returns early and is not applied; every other update goes to the
        // superclass.
        update.getPropertyName(); update.getUpdateType(); if (update.isDerivedUpdate())
          return;
        super.applyPropertyUpdate(event, update);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
    {
      try {
        // Requires the initial copy to be of this class; the superclass completes it and the same
        // object is returned.
        ServletAuthenticationFilterMBeanImpl copy = (ServletAuthenticationFilterMBeanImpl)initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);

        return copy;
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }

    protected void inferSubTree(Class clazz, Object annotation)
    {
      super.inferSubTree(clazz, annotation); } 
  }

  public static class SchemaHelper extends AuthenticationProviderMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
    public Munger.SchemaHelper getSchemaHelper(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.getSchemaHelper(propIndex);
      }
    }

    public int getPropertyIndex(String s)
    {
      // A null s fails with NullPointerException on length() before reaching the superclass.
      switch (s.length()) {
      default:
        return super.getPropertyIndex(s);
      }
    }

    public boolean isArray(int propIndex)
    {
      // Answers false for indices 0 to 6 without consulting the parent schema helper; other
      // indices are delegated.
      switch (propIndex) {
      case 0:
        return false;
      case 1:
        return false;
      case 2:
        return false;
      case 3:
        return false;
      case 4:
        return false;
      case 5:
        return false;
      case 6:
        return false;
      }return super.isArray(propIndex);
    }

    public boolean isBean(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.isBean(propIndex);
      } } 
  }

  /**
   * Shared across all instances and returned by _getSchemaHelper2, whereas _getSchemaHelper
   * allocates a fresh SchemaHelper per call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() { return _schemaHelper; } 
  public static class SchemaHelper2 extends AuthenticationProviderMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper { public String getElementName(int propIndex) {
      switch (propIndex) {
      default:
        return super.getElementName(propIndex);
      }
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.getSchemaHelper(propIndex);
      }
    }

    public int getPropertyIndex(String s)
    {
      switch (s.length()) {
      default:
        return super.getPropertyIndex(s);
      }
    }

    public boolean isBean(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.isBean(propIndex);
      }
    }
  }

  public Munger.SchemaHelper _getSchemaHelper()
  {
    return new SchemaHelper();
  }
  public String _getElementName(int propIndex) {
    switch (propIndex) {
    default:
      return super._getElementName(propIndex);
    } } 
  protected String getSchemaLocation() {
    return "http://www.bea.com/ns/weblogic/90/security.xsd";
  }
  protected String getTargetNamespace() {
    return "http://www.bea.com/ns/weblogic/90/security";
  }

  public String wls_getInterfaceClassName()
  {
    return "weblogic.management.security.authentication.ServletAuthenticationFilterMBean";
  }
}
