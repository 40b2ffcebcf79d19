/*
 * Binds named attribute values onto a UserEditorMBeanImpl through the rules of
 * UserReaderMBeanBinder, mapping checked failures to unchecked errors.
 */
package weblogic.management.security.authentication;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class UserEditorMBeanBinder
  extends UserReaderMBeanBinder
  implements AttributeBinder
{
  private UserEditorMBeanImpl bean;

  protected UserEditorMBeanBinder(DescriptorBean bean)
  {
    super(bean);
    this.bean = ((UserEditorMBeanImpl)bean);
  }

  public UserEditorMBeanBinder() {
    super(new UserEditorMBeanImpl());
    this.bean = ((UserEditorMBeanImpl)getBean());
  }

  public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException {
    try {
      AttributeBinder binder = this;
      // Blank or whitespace-only values are ignored and this binder returned, except when it is a
      // SecurityReadOnlyMBeanBinder; null values are still passed on.
      if ((!(binder instanceof SecurityReadOnlyMBeanBinder)) && (value != null) && (value.toString().trim().length() == 0)) {
                return binder;
      }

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
