/*
 * Applies named configuration attributes, given as strings, to an Active Directory authenticator
 * bean. bindAttribute matches the name against the attributes this subclass handles, converting
 * the boolean and integer ones from their string form, and passes any other name up to the LDAP
 * authenticator binder it extends. Blank values and null names leave the bean unchanged,
 * duplicate-name errors are printed as warnings, and checked failures are rethrown as unchecked
 * errors.
 */
package weblogic.security.providers.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class ActiveDirectoryAuthenticatorMBeanBinder extends LDAPAuthenticatorMBeanBinder implements AttributeBinder {
  /**
   * Same object the superclass holds, kept with its concrete type so the Active Directory setters
   * can be called directly.
   */
  private ActiveDirectoryAuthenticatorMBeanImpl bean;
  
  /**
   * The given bean must be an ActiveDirectoryAuthenticatorMBeanImpl, or the cast throws
   * ClassCastException after the superclass constructor has run.
   */
  protected ActiveDirectoryAuthenticatorMBeanBinder(DescriptorBean bean) {
    super(bean);
    this.bean = (ActiveDirectoryAuthenticatorMBeanImpl)bean;
  }
  
  /**
   * Creates a new bean and reads it back from the superclass, so both classes refer to the same
   * instance.
   */
  public ActiveDirectoryAuthenticatorMBeanBinder() {
    super(new ActiveDirectoryAuthenticatorMBeanImpl());
    this.bean = (ActiveDirectoryAuthenticatorMBeanImpl)getBean();
  }
  
  /**
   * Returns this binder for every name handled here; for any other name it returns whatever the
   * superclass binder returns.
   */
  public AttributeBinder bindAttribute(String name, Object obj) throws IllegalArgumentException {
    try {
      AttributeBinder binder = this;
      // Blank values are ignored unless this is a read-only binder
      if (!(binder instanceof SecurityReadOnlyMBeanBinder) && obj != null && obj.toString().trim().length() == 0)
        return binder; 
      // A null name is ignored rather than reaching the equals calls below.
      if (name == null)
        return binder; 
      if (name.equals("EnableSIDtoGroupLookupCaching")) {
        try {
          // new Boolean(String) gives true only for "true" in any letter case; any other text,
          // including null, gives false. A non-String value makes the cast throw.
          this.bean.setEnableSIDtoGroupLookupCaching(new Boolean((String)obj));
        } catch (BeanAlreadyExistsException ex) {
          // The attribute is skipped and binding continues; the exception is only printed.
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("GroupBaseDN")) {
        try {
          this.bean.setGroupBaseDN((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("GroupFromNameFilter")) {
        try {
          this.bean.setGroupFromNameFilter((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("MaxSIDToGroupLookupsInCache")) {
        try {
          // new Integer(String) throws NumberFormatException for text such as "ten" or for null,
          // and that unchecked exception propagates unchanged through the handlers below.
          this.bean.setMaxSIDToGroupLookupsInCache(new Integer((String)obj));
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("Name")) {
        try {
          this.bean.setName((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("StaticGroupDNsfromMemberDNFilter")) {
        try {
          this.bean.setStaticGroupDNsfromMemberDNFilter((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("StaticGroupObjectClass")) {
        try {
          this.bean.setStaticGroupObjectClass((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("StaticMemberDNAttribute")) {
        try {
          this.bean.setStaticMemberDNAttribute((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("UseTokenGroupsForGroupMembershipLookup")) {
        try {
          this.bean.setUseTokenGroupsForGroupMembershipLookup(new Boolean((String)obj));
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("UserBaseDN")) {
        try {
          this.bean.setUserBaseDN((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("UserFromNameFilter")) {
        try {
          this.bean.setUserFromNameFilter((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("UserNameAttribute")) {
        try {
          this.bean.setUserNameAttribute((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else if (name.equals("UserObjectClass")) {
        try {
          this.bean.setUserObjectClass((String)obj);
        } catch (BeanAlreadyExistsException ex) {
          System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
        } 
      } else {
        // Unmatched names go to the LDAP authenticator binder, and its result becomes the return
        // value.
        binder = super.bindAttribute(name, obj);
      } 
      return binder;
    } catch (ClassCastException cce) {
      // Prints the attribute name and the actual type of the value, then rethrows the same
      // exception.
      System.out.println(cce + " name: " + name + " class: " + obj.getClass().getName());
      throw cce;
    } catch (RuntimeException re) {
      // Rethrown as is, so the block below sees only checked exceptions.
      throw re;
    } catch (Exception e) {
      // A DistributedManagementException becomes an AssertionError, an
      // InvalidAttributeValueException becomes an IllegalArgumentException with the same message,
      // and any other checked exception becomes an AssertionError.
      if ((Object)e instanceof DistributedManagementException)
        throw new AssertionError("impossible exception: " + e); 
      if (e instanceof InvalidAttributeValueException)
        throw new IllegalArgumentException(e.getMessage()); 
      throw new AssertionError("unexpected exception: " + e);
    } 
  }
}
