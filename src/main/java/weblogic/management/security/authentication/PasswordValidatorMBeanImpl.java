/*
 * Describes a password validator provider as a descriptor bean that adds no properties beyond
 * those of ProviderMBeanImpl, so key lookup, validation, naming, diffing, updates and copying all
 * pass to the superclass. The nested Helper comes from _createHelper and does the diff, update and
 * copy work for one bean. SchemaHelper and SchemaHelper2 answer schema questions by index or name
 * and delegate everything except isArray for indices 0 to 6. _unSet asks _initializeProperty
 * whether a reset goes to the superclass or only clears the set flag.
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
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.management.security.ProviderMBeanImpl;
import weblogic.utils.collections.CombinedIterator;

public class PasswordValidatorMBeanImpl
  extends ProviderMBeanImpl
  implements PasswordValidatorMBean, Serializable
{
  public PasswordValidatorMBeanImpl() {
    // With -1, _initializeProperty takes its initialize-everything path, which has nothing local
    // to set and returns true.
    _initializeProperty(-1);
  }

  public PasswordValidatorMBeanImpl(DescriptorBean parentBean, int propIndex) {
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
   * An index of 0 or more makes _initializeProperty return false, so the superclass resets it; a
   * negative index such as -1 returns true and only clears its set flag.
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
   * Any idx of -1 or below is folded to -1 and returns true; a single index such as 3 falls into
   * the default branch, breaks and returns false, since no property has a local default here.
   * Checked exceptions are wrapped in an AssertionError, runtime ones pass through.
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

  protected static class Helper extends ProviderMBeanImpl.Helper
  {
    private PasswordValidatorMBeanImpl bean;

    protected Helper(PasswordValidatorMBeanImpl bean)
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

    /**
     * Built from an empty list of iterators, so this level contributes no child beans.
     */
    public Iterator getChildren()
    {
      ArrayList iterators = new ArrayList();
      return new CombinedIterator(iterators);
    }

    /**
     * Every Exception is caught here, so a ClassCastException from the cast (other not a
     * PasswordValidatorMBeanImpl) or a superclass failure surfaces as an AssertionError.
     */
    protected void computeDiff(AbstractDescriptorBean other) {
      try {
        super.computeDiff(other);
        PasswordValidatorMBeanImpl otherTyped = (PasswordValidatorMBeanImpl)other;
      }
      catch (Exception e) {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        PasswordValidatorMBeanImpl original = (PasswordValidatorMBeanImpl)event.getSourceBean();
        PasswordValidatorMBeanImpl proposed = (PasswordValidatorMBeanImpl)event.getProposedBean();
        // Derived updates stop here and are not handed to the superclass; all others are.
        update.getPropertyName(); update.getUpdateType(); if (update.isDerivedUpdate())
          return;
        super.applyPropertyUpdate(event, update);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }

    /**
     * The initial copy must already be a PasswordValidatorMBeanImpl; the superclass fills it in
     * and the same object is returned.
     */
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
    {
      try {
        PasswordValidatorMBeanImpl copy = (PasswordValidatorMBeanImpl)initialCopy;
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

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public Munger.SchemaHelper getSchemaHelper(int propIndex)
    {
      switch (propIndex) {
      default:
        return super.getSchemaHelper(propIndex);
      }
    }

    /**
     * Switching on s.length() means a null name throws NullPointerException before the superclass
     * is asked.
     */
    public int getPropertyIndex(String s)
    {
      switch (s.length()) {
      default:
        return super.getPropertyIndex(s);
      }
    }

    /**
     * Indices 0 to 6 are answered as non-arrays locally; any other index is delegated.
     */
    public boolean isArray(int propIndex)
    {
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
   * One shared instance for all beans; _getSchemaHelper, by contrast, builds a new SchemaHelper on
   * each call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() { return _schemaHelper; } 
  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper { public String getElementName(int propIndex) {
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
    return "weblogic.management.security.authentication.PasswordValidatorMBean";
  }
}
