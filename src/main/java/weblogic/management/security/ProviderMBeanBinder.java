/*
 * Maps attribute names from configuration onto the setters of a ProviderMBeanImpl, one call for
 * each attribute. bindAttribute returns the binder that took the value. That is this binder for
 * Name, Description, Version and ProviderClassName, and otherwise whatever the superclass returns,
 * Realm included. Checked exceptions from the setters come out as IllegalArgumentException or
 * AssertionError.
 */
package weblogic.management.security;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.MBeanBinder;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

/**
 * Binds the provider attributes every provider has onto a ProviderMBeanImpl. Names not matched
 * here are passed to the host's binder, which ignores them.
 */
public class ProviderMBeanBinder extends MBeanBinder implements AttributeBinder {
  /**
   * Holds the same object given to the superclass, cast once; a bean of another class fails in the
   * constructor with ClassCastException.
   */
  private ProviderMBeanImpl bean;

  protected ProviderMBeanBinder(DescriptorBean bean) {
    super(bean);
    this.bean = (ProviderMBeanImpl) bean;
  }

  /**
   * Example: ("Version", "  ") on a binder that is not read-only binds nothing and returns this,
   * while ("Version", null) passes the check and sets Version to null.
   */
  public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
    try {
      AttributeBinder binder = this;
      // A blank value is ignored unless this binder is read-only.
      if ((binder instanceof SecurityReadOnlyMBeanBinder) || (value == null)
          || (value.toString().trim().length() != 0)) {
        // A null name binds nothing and returns this binder.
        if (name != null) {
          try {
            if (name.equals("Name")) {
              bean.setName((String) value);
            } else if (name.equals("Description")) {
              bean.setDescription((String) value);
            } else if (name.equals("Version")) {
              bean.setVersion((String) value);
            } else if (name.equals("ProviderClassName")) {
              bean.setProviderClassName((String) value);
            } else {
              binder = super.bindAttribute(name, value);
            }
          } catch (BeanAlreadyExistsException ex) {
            // A duplicate only prints a warning; binding goes on and this binder is still
            // returned.
            System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
          }
        }
      }
      return binder;
    } catch (ClassCastException e) {
      // value is not null here, because casting null to String never throws.
      System.out.println(e + " name: " + name + " class: " + value.getClass().getName());
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // A DistributedManagementException and any other checked exception become AssertionError;
      // only InvalidAttributeValueException becomes IllegalArgumentException, keeping its message.
      if (e instanceof DistributedManagementException) {
        throw new AssertionError("impossible exception: " + e);
      }
      if (e instanceof InvalidAttributeValueException) {
        throw new IllegalArgumentException(e.getMessage());
      }
      throw new AssertionError("unexpected exception: " + e);
    }
  }
}
