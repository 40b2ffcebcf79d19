/*
 * Binds named attribute values onto a PKICredentialMapReaderMBeanImpl, delegating to
 * ListerMBeanBinder for the actual binding. A binder either wraps a supplied descriptor bean or
 * creates a new reader implementation. bindAttribute skips blank values, forwards named ones
 * upward and maps checked failures to unchecked exceptions.
 */
package weblogic.management.security.credentials;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.management.utils.ListerMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class PKICredentialMapReaderMBeanBinder extends ListerMBeanBinder implements AttributeBinder
{
    /**
     * Typed view of the bean passed to the superclass; the constructor cast fails with
     * ClassCastException for any other bean type.
     */
    private PKICredentialMapReaderMBeanImpl bean;

    protected PKICredentialMapReaderMBeanBinder(DescriptorBean bean)
    {
        super(bean);
        this.bean = (PKICredentialMapReaderMBeanImpl) bean;
    }

    public PKICredentialMapReaderMBeanBinder()
    {
        super(new PKICredentialMapReaderMBeanImpl());
        bean = (PKICredentialMapReaderMBeanImpl)getBean();
    }

    public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException
    {
        try {
            AttributeBinder ab = this;
            // only SecurityReadOnlyMBeanBinders can have empty string values
            if (!(ab instanceof SecurityReadOnlyMBeanBinder) && null!=value) {
                // Trace: a value of "\t" trims to length zero and is ignored, so the call returns
                // this binder. A null value bypasses the test and goes to the superclass.
                if(value.toString().trim().length()==0)
                    return ab;  // ignore empty strings on non SecurityReadOnlyMBeanBinders
            }
            // A null name skips binding entirely and returns this binder.
            if (null!=name)
                ab = super.bindAttribute(name, value);
            return ab;
        } catch (ClassCastException cce) {
            System.out.println(cce+" name: "+name+" class: "+value.getClass().getName());
            throw cce;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // InvalidAttributeValueException surfaces as IllegalArgumentException with its
            // message; all other checked exceptions become AssertionError.
            if (e instanceof DistributedManagementException)
                throw new AssertionError("impossible exception: "+e);
            else if (e instanceof InvalidAttributeValueException)
                throw new IllegalArgumentException(e.getMessage());
            else
                throw new AssertionError("unexpected exception: "+e);
        }

    }
}
