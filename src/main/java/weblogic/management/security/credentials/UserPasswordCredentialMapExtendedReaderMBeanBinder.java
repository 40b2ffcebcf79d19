/*
 * Binds named attribute values onto a UserPasswordCredentialMapExtendedReaderMBeanImpl, leaving
 * the actual binding to the user/password reader binder. A binder either wraps a descriptor bean
 * it is given or creates a new extended reader implementation. bindAttribute drops blank values,
 * forwards named ones and converts checked failures into unchecked exceptions.
 */
package weblogic.management.security.credentials;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class UserPasswordCredentialMapExtendedReaderMBeanBinder extends UserPasswordCredentialMapReaderMBeanBinder implements AttributeBinder
{
    /**
     * Extended-reader view of the superclass's bean; the constructor cast throws
     * ClassCastException when given a different bean type.
     */
    private UserPasswordCredentialMapExtendedReaderMBeanImpl bean;

    protected UserPasswordCredentialMapExtendedReaderMBeanBinder(DescriptorBean bean)
    {
        super(bean);
        this.bean = (UserPasswordCredentialMapExtendedReaderMBeanImpl) bean;
    }

    public UserPasswordCredentialMapExtendedReaderMBeanBinder()
    {
        super(new UserPasswordCredentialMapExtendedReaderMBeanImpl());
        bean = (UserPasswordCredentialMapExtendedReaderMBeanImpl)getBean();
    }

    public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException
    {
        try {
            AttributeBinder ab = this;
            // only SecurityReadOnlyMBeanBinders can have empty string values
            if (!(ab instanceof SecurityReadOnlyMBeanBinder) && null!=value) {
                // Trace: a value of " \n " trims to length zero, so nothing is bound and this
                // binder is returned as is. A null value skips this check.
                if(value.toString().trim().length()==0)
                    return ab;  // ignore empty strings on non SecurityReadOnlyMBeanBinders
            }
            if (null!=name)
                ab = super.bindAttribute(name, value);
            return ab;
        } catch (ClassCastException cce) {
            // Logs the attribute name and the value's class to standard output, then rethrows the
            // same exception.
            System.out.println(cce+" name: "+name+" class: "+value.getClass().getName());
            throw cce;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // InvalidAttributeValueException is reported as IllegalArgumentException with its
            // message; every other checked exception is raised as AssertionError.
            if (e instanceof DistributedManagementException)
                throw new AssertionError("impossible exception: "+e);
            else if (e instanceof InvalidAttributeValueException)
                throw new IllegalArgumentException(e.getMessage());
            else
                throw new AssertionError("unexpected exception: "+e);
        }

    }
}
