/*
 * Binds named attribute values onto a ServletAuthenticationFilterMBeanImpl using the rules of
 * AuthenticationProviderMBeanBinder, turning checked failures into unchecked errors.
 */
package weblogic.management.security.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class ServletAuthenticationFilterMBeanBinder
  extends AuthenticationProviderMBeanBinder
  implements AttributeBinder
{
  private ServletAuthenticationFilterMBeanImpl bean;

  protected ServletAuthenticationFilterMBeanBinder(DescriptorBean bean)
  {
    super(bean);
    this.bean = ((ServletAuthenticationFilterMBeanImpl)bean);
  }

  public ServletAuthenticationFilterMBeanBinder() {
    super(new ServletAuthenticationFilterMBeanImpl());
    this.bean = ((ServletAuthenticationFilterMBeanImpl)getBean());
  }

  public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
    try {
      AttributeBinder binder = this;
      // A value whose text is empty or only whitespace is skipped and this binder returned, unless
      // it is a SecurityReadOnlyMBeanBinder; a null value still goes to the superclass.
      if ((!(binder instanceof SecurityReadOnlyMBeanBinder)) && (value != null) && (value.toString().trim().length() == 0)) {
                return binder;
      }

      // A null name binds nothing and returns this binder.
      if (name != null)
      {
        binder = super.bindAttribute(name, value);
      }
      return binder;
    } catch (ClassCastException e) {
      System.out.println(e + " name: " + name + " class: " + value.getClass().getName());
      throw e;
    } catch (RuntimeException e) {
      throw e;
    }
    catch (Exception e)
    {
      if (((Object) e instanceof DistributedManagementException)) {
        throw new AssertionError("impossible exception: " + e);
      }if ((e instanceof InvalidAttributeValueException)) {
        throw new IllegalArgumentException(e.getMessage());
      }
      throw new AssertionError("unexpected exception: " + e);
    }
  }
}
