/*
 * Holds a JAXP factory service configuration as four trimmed string properties at indices 0 to 3
 * (document builder, SAX parser, SAX transform and transform factory), on top of CSSMBeanImpl.
 * Setters store the value and report the old and new values to _postSet under that property's
 * index. _initializeProperty resets the fields to null, one at a time for _unSet or all four at
 * construction. The Helper maps indices to property names and uses those names to diff, apply
 * updates and copy, while the schema helpers map indices to XML element names. Each method handles
 * its four indices and passes any other index to the CSSMBeanImpl version.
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

public class JAXPFactoryServiceMBeanImpl extends CSSMBeanImpl implements JAXPFactoryServiceMBean, Serializable {


  /**
   * Constructor
   */
  public JAXPFactoryServiceMBeanImpl() {
    // The implicit super() call runs CSSMBeanImpl's own reset first; this call then nulls all four
    // fields through the -1 path.
    _initializeProperty(-1);
  }

  /**
   * Constructor
   */
  public JAXPFactoryServiceMBeanImpl(DescriptorBean parent, int initialState) {
    super(parent, initialState);
    // Follows the same order as the no-argument constructor: parent setup and the base reset come
    // first, then the four fields are cleared.
    _initializeProperty(-1);
  }

  public String getDocBuilderFactory() {
     return _DocBuilderFactory;
  }

  /**
   * Index 0 is the slot shared by _postSet, _initializeProperty, the Helper and both schema
   * helpers. The four index-to-property pairings must stay aligned across all of them.
   */
  public boolean isDocBuilderFactorySet() {
    return _isSet(0);
  }

  public void setDocBuilderFactory(String param0) {
    // Surrounding whitespace is stripped before the value is stored, so " a.B " is kept as "a.B";
    // null is stored as null.
    param0 = (param0==null) ? null : param0.trim();
    
    // The previous value is captured before assignment so that _postSet receives both the old and
    // the new value.
    String _oldVal = _DocBuilderFactory;
    _DocBuilderFactory = param0;
    _postSet(0, _oldVal, param0);
  }

  private String _DocBuilderFactory;

  public String getSaxParserFactory() {
     return _SaxParserFactory;
  }

  public boolean isSaxParserFactorySet() {
    return _isSet(1);
  }

  public void setSaxParserFactory(String param0) {
    param0 = (param0==null) ? null : param0.trim();
    
    String _oldVal = _SaxParserFactory;
    _SaxParserFactory = param0;
    _postSet(1, _oldVal, param0);
  }

  private String _SaxParserFactory;

  public String getSaxTransformFactory() {
     return _SaxTransformFactory;
  }

  public boolean isSaxTransformFactorySet() {
    return _isSet(2);
  }

  public void setSaxTransformFactory(String param0) {
    param0 = (param0==null) ? null : param0.trim();
    
    String _oldVal = _SaxTransformFactory;
    _SaxTransformFactory = param0;
    _postSet(2, _oldVal, param0);
  }

  private String _SaxTransformFactory;

  public String getTransformFactory() {
     return _TransformFactory;
  }

  public boolean isTransformFactorySet() {
    return _isSet(3);
  }

  public void setTransformFactory(String param0) {
    param0 = (param0==null) ? null : param0.trim();
    
    String _oldVal = _TransformFactory;
    _TransformFactory = param0;
    _postSet(3, _oldVal, param0);
  }

  private String _TransformFactory;

  public Object _getKey() {
    return super._getKey();
  }

  /** validation stuff **/
  public void _validate() throws IllegalArgumentException {
    super._validate();
  }

  /**
   * Indices 0 to 3 are nulled here and only marked unset. Any other index, for example 7, gets
   * false and goes to CSSMBeanImpl._unSet, which in turn passes it to AbstractDescriptorBean.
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
   * With -1, propIndex becomes 0 and, with no breaks, control falls through cases 0 to 3, nulling
   * all four fields before returning true. With a real index, only that case runs and returns true
   * at once; for example, 2 nulls only _SaxTransformFactory. Indices outside 0 to 3 reach default
   * and return false.
   */
  private boolean _initializeProperty(int propIndex) {
    boolean setIt = (propIndex > -1);
    if (!setIt)
      propIndex = 0;

    try {
      switch (propIndex) {
      case 0:
        _DocBuilderFactory=null;
        if (setIt)
          return true;
      case 1:
        _SaxParserFactory=null;
        if (setIt)
          return true;
      case 2:
        _SaxTransformFactory=null;
        if (setIt)
          return true;
      case 3:
        _TransformFactory=null;
        if (setIt)
          return true;
        break;
      default:
        break;
      }
      if (!setIt)
        return true;
      return false;
    }

    catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
    }

  }

  /**
   * Extends the base helper so that unknown indices and names fall through to it.
   */
  protected static class Helper extends CSSMBeanImpl.Helper {
    private JAXPFactoryServiceMBeanImpl bean;

    protected Helper(JAXPFactoryServiceMBeanImpl bean) {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int index) {
      switch (index) {
      case 0:
        return "DocBuilderFactory";
      case 1:
        return "SaxParserFactory";
      case 2:
        return "SaxTransformFactory";
      case 3:
        return "TransformFactory";
      default:
        return super.getPropertyName(index);
      }
    }

    /**
     * Matches exactly and case-sensitively against the names returned by getPropertyName; a null
     * argument throws from equals.
     */
    public int getPropertyIndex(String s) {
      if (s.equals("DocBuilderFactory")) {
        return 0;
      } else if (s.equals("SaxParserFactory")) {
        return 1;
      } else if (s.equals("SaxTransformFactory")) {
        return 2;
      } else if (s.equals("TransformFactory")) {
        return 3;
      } else {
          return super.getPropertyIndex(s);
      }
    }

    public Iterator getChildren() {

      List iterators = new ArrayList();

      return new CombinedIterator(iterators);
    }

    /**
     * The base diff runs first. Each property is then compared under its property name between
     * this helper's bean and the other bean. Unchecked exceptions are also rewrapped as
     * AssertionError here.
     */
    protected void computeDiff(AbstractDescriptorBean bean2) {
      try {
        super.computeDiff(bean2);
        JAXPFactoryServiceMBeanImpl original = (JAXPFactoryServiceMBeanImpl) bean2;

        computeDiff("DocBuilderFactory", bean.getDocBuilderFactory(), original.getDocBuilderFactory(), false);
        computeDiff("SaxParserFactory", bean.getSaxParserFactory(), original.getSaxParserFactory(), false);
        computeDiff("SaxTransformFactory", bean.getSaxTransformFactory(), original.getSaxTransformFactory(), false);
        computeDiff("TransformFactory", bean.getTransformFactory(), original.getTransformFactory(), false);
      } catch (Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event,
        BeanUpdateEvent.PropertyUpdate update) {
      try {
        JAXPFactoryServiceMBeanImpl original = (JAXPFactoryServiceMBeanImpl) event.getSourceBean();
        JAXPFactoryServiceMBeanImpl proposed = (JAXPFactoryServiceMBeanImpl) event.getProposedBean();
        String prop = update.getPropertyName();
        int updateType = update.getUpdateType();

        // Derived updates are skipped entirely, including those for properties the superclass
        // would handle.
        if (update.isDerivedUpdate())
          return;
        // For a matching property, the proposed value is copied onto the original through its
        // setter, which trims it and calls _postSet. _conditionalUnset then runs for the same
        // index with the update's unset flag, so it always acts after the set.
        if (prop.equals("DocBuilderFactory")) {
          original.setDocBuilderFactory(proposed.getDocBuilderFactory());
          original._conditionalUnset(update.isUnsetUpdate(), 0);
      } else if (prop.equals("SaxParserFactory")) {
          original.setSaxParserFactory(proposed.getSaxParserFactory());
          original._conditionalUnset(update.isUnsetUpdate(), 1);
      } else if (prop.equals("SaxTransformFactory")) {
          original.setSaxTransformFactory(proposed.getSaxTransformFactory());
          original._conditionalUnset(update.isUnsetUpdate(), 2);
      } else if (prop.equals("TransformFactory")) {
          original.setTransformFactory(proposed.getTransformFactory());
          original._conditionalUnset(update.isUnsetUpdate(), 3);
      } else {
          super.applyPropertyUpdate(event, update);
        }
      }

      catch (RuntimeException r) {
        throw r;
      } catch (Exception e) {
        throw (Error) (new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    /**
     * Superclass fields are copied first. Each property is then copied only when excludeProps does
     * not name it and it is marked set on the source bean, so unset properties keep the copy's
     * null default. For example, if excludeProps holds "SaxParserFactory", that value is left out
     * even when set; a null list excludes nothing.
     */
    protected AbstractDescriptorBean finishCopy(
        AbstractDescriptorBean initialCopy, boolean update, List excludeProps) {
      try {
        JAXPFactoryServiceMBeanImpl copy = (JAXPFactoryServiceMBeanImpl) initialCopy;
        super.finishCopy(copy, update, excludeProps);
        if ((excludeProps == null || !excludeProps.contains("DocBuilderFactory")) &&  bean.isDocBuilderFactorySet()) {
          copy.setDocBuilderFactory(bean.getDocBuilderFactory());
        }
        if ((excludeProps == null || !excludeProps.contains("SaxParserFactory")) &&  bean.isSaxParserFactorySet()) {
          copy.setSaxParserFactory(bean.getSaxParserFactory());
        }
        if ((excludeProps == null || !excludeProps.contains("SaxTransformFactory")) &&  bean.isSaxTransformFactorySet()) {
          copy.setSaxTransformFactory(bean.getSaxTransformFactory());
        }
        if ((excludeProps == null || !excludeProps.contains("TransformFactory")) &&  bean.isTransformFactorySet()) {
          copy.setTransformFactory(bean.getTransformFactory());
        }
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

  public Munger.SchemaHelper _getSchemaHelper() {
    return (Munger.SchemaHelper) new SchemaHelper();
  }

  /**
   * Element names are the hyphenated forms that getPropertyIndex recognizes in both schema
   * helpers; index 2 gives "sax-transform-factory".
   */
  public String _getElementName(int propIndex) {
    switch (propIndex) {
    case 0:
      return "doc-builder-factory";
    case 1:
      return "sax-parser-factory";
    case 2:
      return "sax-transform-factory";
    case 3:
      return "transform-factory";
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

  public static class SchemaHelper extends CSSMBeanImpl.SchemaHelper implements
      Munger.SchemaHelper {

    /**
     * Narrows by length before comparing text: "transform-factory" has 17 characters and maps to
     * 3, "sax-parser-factory" has 18 and maps to 1, "doc-builder-factory" has 19 and maps to 0,
     * and "sax-transform-factory" has 21 and maps to 2. A name of a listed length that does not
     * match breaks out to the superclass lookup, the same as a name of any other length.
     */
    public int getPropertyIndex(String name) {
      int len = name.length();

      switch (len) {
      case 17:
        if (name.equals("transform-factory")) {
          return 3;
        }
        break;

      case 18:
        if (name.equals("sax-parser-factory")) {
          return 1;
        }
        break;

      case 19:
        if (name.equals("doc-builder-factory")) {
          return 0;
        }
        break;

      case 21:
        if (name.equals("sax-transform-factory")) {
          return 2;
        }
        break;

      default:
        return super.getPropertyIndex(name);
      }
      return super.getPropertyIndex(name);
    }

    /**
     * All four properties are single strings, so none is reported as an array.
     */
    public boolean isArray(int propIndex) {
      switch (propIndex) {
      case 3:
        return false;

      case 1:
        return false;

      case 2:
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
   * Hides the base class's static helper of the same name; _getSchemaHelper2 below returns this
   * one, shared by all instances.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
    return _schemaHelper;
  }

  public static class SchemaHelper2 extends CSSMBeanImpl.SchemaHelper2
          implements weblogic.descriptor.internal.SchemaHelper {

    /**
     * Uses the same length-then-text lookup as SchemaHelper.getPropertyIndex, so both must change
     * together whenever an element name changes.
     */
    public int getPropertyIndex(String name) {
      int len = name.length();

      switch (len) {
      case 17:
        if (name.equals("transform-factory")) {
          return 3;
        }
        break;

      case 18:
        if (name.equals("sax-parser-factory")) {
          return 1;
        }
        break;

      case 19:
        if (name.equals("doc-builder-factory")) {
          return 0;
        }
        break;

      case 21:
        if (name.equals("sax-transform-factory")) {
          return 2;
        }
        break;

      default:
        return super.getPropertyIndex(name);
      }
      return super.getPropertyIndex(name);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(
        int propIndex) {
      switch (propIndex) {
      default:
        return super.getSchemaHelper(propIndex);
      }
    }

    /**
     * Must stay the inverse of getPropertyIndex above and agree with _getElementName.
     */
    public String getElementName(int propIndex) {
      switch (propIndex) {
      case 0:
        return "doc-builder-factory";
      case 1:
        return "sax-parser-factory";
      case 2:
        return "sax-transform-factory";
      case 3:
        return "transform-factory";
      default:
        return super.getElementName(propIndex);
      }
    }
  }
}
