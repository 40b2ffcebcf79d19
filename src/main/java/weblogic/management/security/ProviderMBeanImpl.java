/*
 * Holds the five shared provider properties and connects them to the descriptor framework. Helper
 * maps property names to indexes and handles diff, update and copy; SchemaHelper and SchemaHelper2
 * map XML element names to the same indexes. Indexes 2 to 6 must agree across the _isSet calls,
 * _initializeProperty, Helper and the ELEMENTS array, or a name would resolve to the wrong field.
 */
package weblogic.management.security;

import java.io.Serializable;
import java.util.List;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;

/**
 * Descriptor bean of the properties every provider has, at indexes 2 to 6: ProviderClassName,
 * Description, Version, Realm and Name. As in the generated provider beans, only Name is a
 * configured value: it is marked set, compared, applied and copied. The other four are declared by
 * the provider and have no defaults at this level.
 */
public class ProviderMBeanImpl extends AbstractDescriptorBean implements ProviderMBean, Serializable {

  /**
   * All five fields are reset to null by _initializeProperty at construction and on _unSet.
   */
  private String _ProviderClassName;
  private String _Description;
  private String _Version;
  private RealmMBean _Realm;
  private String _Name;

  public ProviderMBeanImpl() {
    _initializeProperty(-1);
  }

  public ProviderMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
    _initializeProperty(-1);
  }

  public String getProviderClassName() {
    return _ProviderClassName;
  }

  public boolean isProviderClassNameSet() {
    return _isSet(2);
  }

  /**
   * Stores the value without calling _postSet, so unlike setName no change is reported for index
   * 2; Description, Version and Realm behave the same way.
   */
  public void setProviderClassName(String value) throws InvalidAttributeValueException {
    _ProviderClassName = value;
  }

  public String getDescription() {
    return _Description;
  }

  public boolean isDescriptionSet() {
    return _isSet(3);
  }

  public void setDescription(String value) throws InvalidAttributeValueException {
    _Description = value;
  }

  public String getVersion() {
    return _Version;
  }

  public boolean isVersionSet() {
    return _isSet(4);
  }

  public void setVersion(String value) throws InvalidAttributeValueException {
    _Version = value;
  }

  public RealmMBean getRealm() {
    return _Realm;
  }

  public boolean isRealmSet() {
    return _isSet(5);
  }

  public void setRealm(RealmMBean value) throws InvalidAttributeValueException {
    _Realm = value;
  }

  public String getName() {
    return _Name;
  }

  public boolean isNameSet() {
    return _isSet(6);
  }

  /**
   * Leading and trailing whitespace is removed; null stays null.
   */
  public void setName(String value) throws InvalidAttributeValueException {
    // Trimming comes before storing, so the stored value and the reported value match; "  ldap1 "
    // is stored as "ldap1", and whitespace alone becomes an empty string, not null.
    value = value == null ? null : value.trim();
    String oldVal = _Name;
    _Name = value;
    _postSet(6, oldVal, value);
  }

  public Object _getKey() {
    return super._getKey();
  }

  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
   * For indexes 2 to 6 the field goes back to null and its set mark is cleared; any other index is
   * passed to the superclass.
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
   * -1 resets every property of this class and returns true; 2 to 6 reset that one and return
   * true; any other index returns false.
   */
  private boolean _initializeProperty(int idx) {
    boolean initOne = idx > -1;
    // With -1 the switch starts at case 2 and falls through every case, since none breaks; with a
    // single index the return after its case stops the fall-through. For example, idx 3 nulls only
    // _Description and returns true.
    if (!initOne)
      idx = 2;
    switch (idx) {
    case 2:
      _ProviderClassName = null;
      if (initOne)
        return true;
    case 3:
      _Description = null;
      if (initOne)
        return true;
    case 4:
      _Version = null;
      if (initOne)
        return true;
    case 5:
      _Realm = null;
      if (initOne)
        return true;
    case 6:
      _Name = null;
      if (initOne)
        return true;
    default:
      break;
    }
    // Reached only for -1, which returns true after the full fall-through, or for an index outside
    // 2 to 6, which returns false.
    return !initOne;
  }

  protected static class Helper extends AbstractDescriptorBeanHelper {
    private ProviderMBeanImpl bean;

    protected Helper(ProviderMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    /**
     * Must stay the inverse of getPropertyIndex and match ELEMENTS; indexes outside 2 to 6 are
     * resolved by the superclass.
     */
    public String getPropertyName(int propIndex) {
      switch (propIndex) {
      case 2:
        return "ProviderClassName";
      case 3:
        return "Description";
      case 4:
        return "Version";
      case 5:
        return "Realm";
      case 6:
        return "Name";
      default:
        return super.getPropertyName(propIndex);
      }
    }

    /**
     * Names match exactly, case included; propName must not be null, since equals is called on it.
     */
    public int getPropertyIndex(String propName) {
      if (propName.equals("ProviderClassName")) {
        return 2;
      } else if (propName.equals("Description")) {
        return 3;
      } else if (propName.equals("Version")) {
        return 4;
      } else if (propName.equals("Realm")) {
        return 5;
      } else if (propName.equals("Name")) {
        return 6;
      }
      return super.getPropertyIndex(propName);
    }

    /**
     * Compares only Name beyond what the superclass compares. Every exception, ClassCastException
     * from a bean of another class included, is rethrown as AssertionError with the cause
     * attached.
     */
    protected void computeDiff(AbstractDescriptorBean other) {
      try {
        super.computeDiff(other);
        ProviderMBeanImpl otherTyped = (ProviderMBeanImpl) other;
        computeDiff("Name", bean.getName(), otherTyped.getName(), false);
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
      try {
        ProviderMBeanImpl original = (ProviderMBeanImpl) event.getSourceBean();
        ProviderMBeanImpl proposed = (ProviderMBeanImpl) event.getProposedBean();
        // Derived updates return before the name is checked, so they change nothing here and never
        // reach the superclass.
        if (update.isDerivedUpdate())
          return;
        if (update.getPropertyName().equals("Name")) {
          // The proposed name goes through setName, so it is trimmed and reported again before
          // _conditionalUnset applies the update's unset flag to index 6.
          original.setName(proposed.getName());
          original._conditionalUnset(update.isUnsetUpdate(), 6);
        } else {
          super.applyPropertyUpdate(event, update);
        }
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
      try {
        ProviderMBeanImpl copy = (ProviderMBeanImpl) initialCopy;
        super.finishCopy(copy, includeObsolete, excludeProps);
        // A null excludeProps excludes nothing. Name is copied only when set, so with excludeProps
        // ["Name"] or an unset Name the copy keeps whatever Name it already had.
        if ((excludeProps == null || !excludeProps.contains("Name")) && bean.isNameSet())
          copy.setName(bean.getName());
        return copy;
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw (Error) new AssertionError("Impossible Exception").initCause(e);
      }
    }
  }

  public Munger.SchemaHelper _getSchemaHelper() {
    return new SchemaHelper();
  }

  public String _getElementName(int propIndex) {
    // Index 5 gives "realm"; indexes 0, 1 and 7 upward give null and fall back to the superclass.
    String name = SchemaHelper2.elementName(propIndex);
    return name != null ? name : super._getElementName(propIndex);
  }

  protected String getSchemaLocation() {
    return "http://www.bea.com/ns/weblogic/90/security.xsd";
  }

  protected String getTargetNamespace() {
    return "http://www.bea.com/ns/weblogic/90/security";
  }

  /**
   * Subclasses that do not override this report ProviderMBean as their interface.
   */
  public String wls_getInterfaceClassName() {
    return "weblogic.management.security.ProviderMBean";
  }

  public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
    public int getPropertyIndex(String s) {
      int idx = SchemaHelper2.elementIndex(s);
      return idx >= 0 ? idx : super.getPropertyIndex(s);
    }
  }

  /**
   * One shared instance, holding no fields of its own, serves every bean, while _getSchemaHelper
   * builds a new SchemaHelper on each call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
    /**
     * A name's position in this array is its property index; the two leading nulls leave 0 and 1
     * unmapped.
     */
    private static final String[] ELEMENTS = { null, null, "provider-class-name", "description", "version", "realm", "name" };

    static String elementName(int propIndex) {
      return propIndex >= 0 && propIndex < ELEMENTS.length ? ELEMENTS[propIndex] : null;
    }

    static int elementIndex(String s) {
      // A null name returns -1 at once, because indexOf(null) would find the leading null and give
      // 0. For example, "version" gives 4 and an unknown name gives -1.
      return s == null ? -1 : java.util.Arrays.asList(ELEMENTS).indexOf(s);
    }

    public String getElementName(int propIndex) {
      String name = elementName(propIndex);
      return name != null ? name : super.getElementName(propIndex);
    }

    public int getPropertyIndex(String s) {
      int idx = elementIndex(s);
      return idx >= 0 ? idx : super.getPropertyIndex(s);
    }
  }
}
