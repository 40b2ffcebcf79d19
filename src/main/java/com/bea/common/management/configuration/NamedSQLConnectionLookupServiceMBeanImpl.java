/*
 * Holds a configuration bean with one property of its own, index 0, which is an array of child
 * connection beans, and manages that array inside the descriptor framework. Children arrive
 * through createNamedSQLConnection or addNamedSQLConnection, which build a new array and pass it
 * to setNamedSQLConnections. The setter parents each new child, registers it with the reference
 * manager and post-creates it before swapping the field and reporting the change through _postSet.
 * Removal goes through destroyNamedSQLConnection, which rejects a child that other beans still
 * reference. The nested Helper drives child iteration, diffing, update application and deep copy,
 * and the two schema helpers map the XML element to index 0 as an array of beans.
 */
package com.bea.common.management.configuration;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.ArrayIterator;
import weblogic.utils.collections.CombinedIterator;

public class NamedSQLConnectionLookupServiceMBeanImpl extends CSSMBeanImpl implements NamedSQLConnectionLookupServiceMBean, Serializable {

   /**
    * Backing array for property index 0. The constructors set it to an empty array and the setter
    * turns null into an empty array, so it is not null after construction.
    */
   private NamedSQLConnectionMBean[] _NamedSQLConnections;

    public NamedSQLConnectionLookupServiceMBeanImpl() {
        // Passing -1 initializes every property this class owns, leaving the child array empty
        // without marking it as set.
        _initializeProperty(-1);
    }

    public NamedSQLConnectionLookupServiceMBeanImpl(DescriptorBean parent, int initialID) {
        super(parent,initialID);
        _initializeProperty(-1);
    }

    // children: NamedSQLConnection
    public void addNamedSQLConnection( NamedSQLConnectionMBean param0 ) {
      _getHelper()._ensureNonNull(param0);
      // Adding a bean that is already this bean's child at property 0 is a no-op, so the same
      // child is not appended twice.
      if (((AbstractDescriptorBean)param0).isChildProperty(this, 0)) {
         return;
      }
      NamedSQLConnectionMBean[] _new;
      // While the property is unset, any current array is ignored and a one-element array is
      // built. Otherwise the helper appends param0 to the current array.
      if (_isSet(0)) {
         _new = (NamedSQLConnectionMBean[]) _getHelper()._extendArray(getNamedSQLConnections(), NamedSQLConnectionMBean.class, param0);
      } else {
         _new = new NamedSQLConnectionMBean[]{param0};
      }

      // The setter declares the checked InvalidAttributeValueException, which is wrapped in
      // UndeclaredThrowableException so callers only see unchecked exceptions.
      try {
         setNamedSQLConnections(_new);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;   
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
    }

    // children: NamedSQLConnection
    public NamedSQLConnectionMBean[] getNamedSQLConnections() {
      // Returns the field itself, so callers should change children through the add, create and
      // destroy methods rather than by writing into this array.
      return _NamedSQLConnections;
    }

    public boolean isNamedSQLConnectionsSet() {
      return _isSet(0);
    }

    /**
     * Delegates to destroy, so a removed child is also unregistered and marked destroyed, and
     * removal fails while the child is still referenced.
     */
    public void removeNamedSQLConnection( NamedSQLConnectionMBean param0 ) {
      destroyNamedSQLConnection(param0);
    }

    public void setNamedSQLConnections( NamedSQLConnectionMBean[] param0 ) throws InvalidAttributeValueException {
      // A null argument becomes a zero-length array, so setNamedSQLConnections(null) leaves an
      // empty property rather than a null field.
      param0 = param0==null ? new NamedSQLConnectionMBeanImpl[0] : param0;
      for(int i = 0; i < param0.length; i++) {
         AbstractDescriptorBean _child = (AbstractDescriptorBean)param0[i];
         // Registration and _postCreate run only when _setParent reports that it attached the
         // child to this bean at property 0.
         if (_setParent(_child, this, 0)) {
            _getReferenceManager().registerBean(_child, false);
            _postCreate(_child);
         }
      }
      // The previous array is kept so that _postSet can report both the old and the new value for
      // property 0.
      NamedSQLConnectionMBean[] _oldVal = _NamedSQLConnections;
      _NamedSQLConnections = param0;
      _postSet(0, _oldVal, param0);
    }

    public  NamedSQLConnectionMBean createNamedSQLConnection() {

      // The child is constructed with this bean as parent and -1 as its initial id, then goes
      // through the normal add path.
      NamedSQLConnectionMBeanImpl _val = new NamedSQLConnectionMBeanImpl(this, -1);
      try {
        addNamedSQLConnection(_val);
        return _val;
      }
      catch (Exception e) {
        if (e instanceof RuntimeException) {
           throw (RuntimeException)e;   
        } else {
           throw new UndeclaredThrowableException(e);
        }
      }
    }

    public  void destroyNamedSQLConnection( NamedSQLConnectionMBean param0 ) {

      try {
        // Rejects a bean that cannot be a child at property 0 before anything is changed.
        _checkIsPotentialChild(param0, 0);

        NamedSQLConnectionMBean[] _old = getNamedSQLConnections();
        NamedSQLConnectionMBean[] _new = (NamedSQLConnectionMBean[]) _getHelper()._removeElement(
          _old, NamedSQLConnectionMBean.class, param0);

        // Equal lengths mean param0 was not in the array, so nothing is destroyed. For example,
        // removing an unknown bean from a three-element array leaves three elements and the method
        // returns early.
        if (_old.length == _new.length) {
           return;
        }

        // _preDestroy runs before the reference check, so it has already run even when the removal
        // is rejected below.
        _preDestroy((AbstractDescriptorBean)param0);

        try {
          AbstractDescriptorBean _child = (AbstractDescriptorBean)param0;
          if (_child != null) {
             // If any resolved reference to the child remains, BeanRemoveRejectedException is
             // thrown and the stored array stays unchanged.
             List _refs = _getReferenceManager().getResolvedReferences(_child);
             if (_refs != null && _refs.size() > 0) {
                throw new BeanRemoveRejectedException(_child, _refs);
             }
             // The child is unregistered and marked destroyed before the shorter array is stored.
             _getReferenceManager().unregisterBean(_child);
             _markDestroyed(_child);
             setNamedSQLConnections(_new);
          }
          return;
        }
        catch (Exception e) {
          if (e instanceof RuntimeException) {
             throw (RuntimeException)e;   
          } else {
             throw new UndeclaredThrowableException(e);
          }
        }
      }
      catch (Exception e) {
        if (e instanceof RuntimeException) {
           throw (RuntimeException)e;   
        } else {
           throw new UndeclaredThrowableException(e);
        }
      }
    }

    public  Object _getKey() {

         return super._getKey();
    }

    public  void _validate() throws IllegalArgumentException {

         super._validate();
    }

    protected  void _unSet(int propIndex) {

      // Only index 0 belongs to this class. Any other index is unset by the superclass.
      if (!_initializeProperty(propIndex)) {
         // No property was found, call the super class.
         super._unSet(propIndex);
      } else {
         // A property was found and set to the default value, now mark it as not set.
         _markSet(propIndex, false);
      }
    }

    protected  AbstractDescriptorBeanHelper  _createHelper() {

      return new NamedSQLConnectionLookupServiceMBeanImpl.Helper(this);
    }

    public  boolean _isAnythingSet() {

        return super._isAnythingSet();
    }

    private  boolean _initializeProperty(int propIndex) {

      // With -1, propIndex becomes 0, the array is reset, and control falls through to default,
      // which returns true. An explicit 0 breaks and returns true. Any other index returns false,
      // so _unSet defers to the superclass.
      boolean initOne = propIndex>-1;
      if (!initOne) {
            propIndex = 0;
      }
      try {
        switch (propIndex) {
          case 0: _NamedSQLConnections = new NamedSQLConnectionMBeanImpl[0];
                  if ( initOne ) {
                     break;
                   }
          default: if (!initOne) {
                       return true;
                   }
                   return false;
        }
        return true;
      }
      catch(RuntimeException re) { throw re; }
      catch(Exception e) {
            // No checked exception is expected here, so one is turned into an AssertionError that
            // keeps the cause.
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
    }

    protected  static class Helper extends CSSMBeanImpl.Helper {

      private NamedSQLConnectionLookupServiceMBeanImpl bean;

      protected Helper(NamedSQLConnectionLookupServiceMBeanImpl bean) {

        super(bean);
        this.bean = bean;
      }

      /**
       * Maps index 0 to its property name and defers to the superclass for all other indexes.
       */
      public  String getPropertyName(int propIndex) {
        switch (propIndex) {
          case 0: return "NamedSQLConnections";
          default: return super.getPropertyName(propIndex);
        }
      }

      public  int getPropertyIndex(String propName) {

        if (   propName.equals("NamedSQLConnections")) { 
           return 0; 
        }
        return super.getPropertyIndex(propName);
      }


      public  Iterator getChildren() {

        List iterators = new ArrayList();
        // The child array is the only source of children added at this level, and the iterator
        // walks the array held when it is called.
        iterators.add( new ArrayIterator(this.bean.getNamedSQLConnections()) );
        return new CombinedIterator(iterators);
      }

      protected  void computeDiff(AbstractDescriptorBean bean) {

        try {
          super.computeDiff(bean);
          NamedSQLConnectionLookupServiceMBeanImpl otherTyped = (NamedSQLConnectionLookupServiceMBeanImpl)bean;
          // Runs after the superclass diff and compares the child arrays of this bean and the
          // other bean under the property name.
          this.computeChildDiff("NamedSQLConnections", this.bean.getNamedSQLConnections(), otherTyped.getNamedSQLConnections(), false);
        } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }

      protected  void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {

        try {
          NamedSQLConnectionLookupServiceMBeanImpl original = (NamedSQLConnectionLookupServiceMBeanImpl)event.getSourceBean();
          NamedSQLConnectionLookupServiceMBeanImpl proposed = (NamedSQLConnectionLookupServiceMBeanImpl)event.getProposedBean();
          String prop = update.getPropertyName();
          int type = update.getUpdateType();
          // Derived updates are ignored, so only direct changes to the original bean are applied.
          if (update.isDerivedUpdate()) {
             return;
          } 
          if ( prop.equals("NamedSQLConnections") ) {
             // ADD adds a child and REMOVE removes one; any other type is rejected.
             if ( type == BeanUpdateEvent.PropertyUpdate.ADD ) {
                // The added child is replaced by a copy before it is attached, so the original
                // bean receives its own instance instead of the proposed bean's child.
                update.resetAddedObject(createCopy((AbstractDescriptorBean)update.getAddedObject()));
                original.addNamedSQLConnection((NamedSQLConnectionMBean)update.getAddedObject());
             } else if ( type == BeanUpdateEvent.PropertyUpdate.REMOVE ) {
                original.removeNamedSQLConnection((NamedSQLConnectionMBean)update.getRemovedObject());
             } else throw new AssertionError("Invalid type: " + type);
             // Once the array is empty, the property may go back to unset, depending on
             // isUnsetUpdate.
             if (original.getNamedSQLConnections() == null || original.getNamedSQLConnections().length == 0)
                original._conditionalUnset(update.isUnsetUpdate(), 0);
          } else { 
             super.applyPropertyUpdate(event, update);
          }
        } catch (RuntimeException rue){
          throw rue;
        } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }

      protected  AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {

        try {
          NamedSQLConnectionLookupServiceMBeanImpl copy = (NamedSQLConnectionLookupServiceMBeanImpl)initialCopy;

          super.finishCopy(copy, includeObsolete, excludeProps);

           // Children are copied only when the property is not excluded, is set on the source and
           // is not yet set on the copy. Each child is copied with createCopy and attached through
           // the setter so that it gets parented and registered.
           if ( (excludeProps==null || !excludeProps.contains("NamedSQLConnections")) && this.bean.isNamedSQLConnectionsSet() && !copy._isSet( 0 ) ) {
              NamedSQLConnectionMBean[] oldNamedSQLConnections = this.bean.getNamedSQLConnections();
              NamedSQLConnectionMBean[] newNamedSQLConnections = new NamedSQLConnectionMBean[oldNamedSQLConnections.length];
              for(int i=0; i<newNamedSQLConnections.length; i++) {
                 newNamedSQLConnections[i] = (NamedSQLConnectionMBean)createCopy((AbstractDescriptorBean)oldNamedSQLConnections[i], includeObsolete);
              }
              copy.setNamedSQLConnections( newNamedSQLConnections );              
           }
           return copy;
        }
        catch(RuntimeException rue) {
            throw rue;
        }
        catch(Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
      }

      protected  void inferSubTree(Class clazz, Object annotation) {

         super.inferSubTree(clazz, annotation);
         Object currentAnnotation = null;
         // Passes the inference down to every current child bean.
         inferSubTree(this.bean.getNamedSQLConnections(), clazz, annotation);
      }
    }

    // Schema helper
    public Munger.SchemaHelper _getSchemaHelper() {
        // Returns a new helper on each call, unlike _getSchemaHelper2, which returns one shared
        // static instance.
        return (new NamedSQLConnectionLookupServiceMBeanImpl.SchemaHelper());
    }

    public String _getElementName(int propIndex) {
        switch (propIndex) {
        case    0:
            // The XML element name for property 0; the schema helpers below map the same name back
            // to 0.
            return "named-sql-connection";
        default:
            return super._getElementName(propIndex);
        }
    }

    protected String getSchemaLocation() {
        return("http://www.bea.com/ns/css/100/css.xsd");
    }

    protected String getTargetNamespace() {
        return "http://www.bea.com/ns/css/100/css";
    }

    public static class SchemaHelper extends CSSMBeanImpl.SchemaHelper implements Munger.SchemaHelper {

        public  int getPropertyIndex(String name) {
            // The name length is checked first. "named-sql-connection" has 20 characters, so only
            // names of that length are compared.
            switch (name.length()) {
            case 20:
                if (name.equals("named-sql-connection")) return 0;
                break;
            default:
                break;
            }
            return super.getPropertyIndex(name);
        }
 
        public  boolean isArray(int propIndex) {
            switch (propIndex) {
            // Property 0 is a repeating element, and each element is a bean parsed with the
            // connection bean's own schema helper.
            case 0: return true;
            default: return super.isArray(propIndex);
            }
        }

        public  boolean isBean(int propIndex) {
            switch (propIndex) {
            case 0: return true;
            default: return super.isBean(propIndex);
            }
        }

        public  Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
            case 0: return (new NamedSQLConnectionMBeanImpl.SchemaHelper());
            default: return super.getSchemaHelper(propIndex);
            }
        }
    }
    /**
     * One instance, shared by every bean of this class.
     */
    private static SchemaHelper2 _schemaHelper = new NamedSQLConnectionLookupServiceMBeanImpl.SchemaHelper2();
    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }
    public static class SchemaHelper2 extends CSSMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {

        public  int getPropertyIndex(String name) {
            // Same length check as in SchemaHelper; names that do not match go to the superclass.
            switch (name.length()) {
            case 20:
                if (name.equals("named-sql-connection")) return 0;
                break;
            default:
                break;
            }
            return super.getPropertyIndex(name);
        }

        public  weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
            // A new helper for child elements is returned on each call.
            case 0: return (new NamedSQLConnectionMBeanImpl.SchemaHelper2());
            default: return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
            case    0: return "named-sql-connection";
            default: return super.getElementName(propIndex);
            }
        }

        public  boolean isArray(int propIndex) {
            switch (propIndex) {
            case 0: return true;
            default: return super.isArray(propIndex);
            }
        }

        public  boolean isBean(int propIndex) {
            switch (propIndex) {
            case 0: return true;
            default: return super.isBean(propIndex);
            }
        }

    }
}
