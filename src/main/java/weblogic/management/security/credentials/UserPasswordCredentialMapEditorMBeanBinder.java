/*
 * Binds named attribute values onto a UserPasswordCredentialMapEditorMBeanImpl, passing the work
 * to the user/password reader binder. A binder either wraps a descriptor bean it is given or
 * builds a new editor implementation. bindAttribute ignores blank values, forwards named ones to
 * the superclass and converts checked exceptions to unchecked ones.
 */
package weblogic.management.security.credentials;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class UserPasswordCredentialMapEditorMBeanBinder extends UserPasswordCredentialMapReaderMBeanBinder implements AttributeBinder
{
    /**
     * Editor-typed reference to the superclass's bean; the constructor cast throws
     * ClassCastException when the bean has another type.
     */
    private UserPasswordCredentialMapEditorMBeanImpl bean;

    protected UserPasswordCredentialMapEditorMBeanBinder(DescriptorBean bean)
    {
        super(bean);
        this.bean = (UserPasswordCredentialMapEditorMBeanImpl) bean;
    }

    public UserPasswordCredentialMapEditorMBeanBinder()
    {
        super(new UserPasswordCredentialMapEditorMBeanImpl());
        bean = (UserPasswordCredentialMapEditorMBeanImpl)getBean();
    }

    public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException
    {
        try {
            AttributeBinder ab = this;
            // only SecurityReadOnlyMBeanBinders can have empty string values
            if (!(ab instanceof SecurityReadOnlyMBeanBinder) && null!=value) {
                // For example, "  " trims to an empty string, so nothing is bound and this binder
                // is returned. A null value is not filtered and goes on to the superclass.
                if(value.toString().trim().length()==0)
                    return ab;  // ignore empty strings on non SecurityReadOnlyMBeanBinders
            }
            if (null!=name)
                ab = super.bindAttribute(name, value);
            return ab;
        } catch (ClassCastException cce) {
            System.out.println(cce+" name: "+name+" class: "+value.getClass().getName());
            throw cce;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // Only InvalidAttributeValueException becomes IllegalArgumentException, keeping its
            // message; any other checked exception is thrown as AssertionError.
            if (e instanceof DistributedManagementException)
                throw new AssertionError("impossible exception: "+e);
            else if (e instanceof InvalidAttributeValueException)
                throw new IllegalArgumentException(e.getMessage());
            else
                throw new AssertionError("unexpected exception: "+e);
        }

    }
}
