/*
 * Applies named string attributes to an iPlanet authenticator bean. It handles the dynamic group
 * settings, the group-from-name filter, the static member DN attribute and the name directly, and
 * passes every other name to the LDAP authenticator binder it extends. Every value handled here is
 * a plain string, so no conversion takes place. Blank values and null names change nothing,
 * duplicate-name errors only print a warning, and checked exceptions become unchecked ones.
 */
package weblogic.security.providers.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class IPlanetAuthenticatorMBeanBinder extends LDAPAuthenticatorMBeanBinder implements AttributeBinder {
  /**
   * Same object the superclass holds, kept as IPlanetAuthenticatorMBeanImpl so its own setters can
   * be called.
   */
  private IPlanetAuthenticatorMBeanImpl bean;
  
  /**
   * The cast throws ClassCastException if the given bean is of another type.
   */
  protected IPlanetAuthenticatorMBeanBinder(DescriptorBean bean) {
    super(bean);
    this.bean = (IPlanetAuthenticatorMBeanImpl)bean;
  }
  
  /**
   * Builds a new bean and reads it back from the superclass, so both fields point at the same
   * instance.
   */
  public IPlanetAuthenticatorMBeanBinder() {
    super(new IPlanetAuthenticatorMBeanImpl());
    this.bean = (IPlanetAuthenticatorMBeanImpl)getBean();
  }
  
  public AttributeBinder bindAttribute(String name, Object obj) throws IllegalArgumentException {
    try {
      AttributeBinder binder = this;
      // Blank values are ignored unless this is a read-only binder
      if (!(binder instanceof SecurityReadOnlyMBeanBinder) && obj != null && obj.toString().trim().length() == 0)
        return binder; 
      // A null name returns early without touching the bean.
      if (name == null)
        return binder; 
      if (name.equals("DynamicGroupNameAttribute")) {
        try {
          // A value that is not a String makes this cast throw ClassCastException, which is logged
          // below.
          this.bean.setDynamicGroupNameAttribute((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          // A duplicate name is reported and skipped; binding does not fail.
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("DynamicGroupObjectClass")) {
        try {
          this.bean.setDynamicGroupObjectClass((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("DynamicMemberURLAttribute")) {
        try {
          this.bean.setDynamicMemberURLAttribute((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("GroupFromNameFilter")) {
        try {
          this.bean.setGroupFromNameFilter((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("Name")) {
        try {
          this.bean.setName((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("StaticMemberDNAttribute")) {
        try {
          this.bean.setStaticMemberDNAttribute((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else {
        // Names not handled here are passed to the LDAP authenticator binder, and its return value
        // is passed back up.
        binder = super.bindAttribute(name, obj);
      } 
      return binder;
    } catch (ClassCastException cce) {
      // Prints the attribute name and value type, then rethrows the original exception.
      System.out.println(cce + " name: " + name + " class: " + obj.getClass().getName());
      throw cce;
    } catch (RuntimeException re) {
      // Unchecked exceptions pass through untouched, so only checked exceptions reach the
      // translation below.
      throw re;
    } catch (Exception e) {
      // A DistributedManagementException or any unknown checked exception becomes an
      // AssertionError; an InvalidAttributeValueException becomes an IllegalArgumentException with
      // the same message.
      if ((Object)e instanceof DistributedManagementException)
        throw new AssertionError("impossible exception: " + e); 
      if (e instanceof InvalidAttributeValueException)
        throw new IllegalArgumentException(e.getMessage()); 
      throw new AssertionError("unexpected exception: " + e);
    } 
  }
}
