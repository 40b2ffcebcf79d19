/*
 * Binds named attribute values onto a PKICredentialMapEditorMBeanImpl, using the reader binder for
 * the actual binding. A binder either wraps a descriptor bean it is given or creates a new
 * implementation. bindAttribute drops blank values, passes named ones to the superclass and turns
 * checked failures into unchecked ones.
 */
package weblogic.management.security.credentials;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class PKICredentialMapEditorMBeanBinder extends PKICredentialMapReaderMBeanBinder implements AttributeBinder
{
    /**
     * Same bean the superclass holds, typed as the editor implementation; the constructor cast
     * throws ClassCastException for any other bean type.
     */
    private PKICredentialMapEditorMBeanImpl bean;

    protected PKICredentialMapEditorMBeanBinder(DescriptorBean bean)
    {
        super(bean);
        this.bean = (PKICredentialMapEditorMBeanImpl) bean;
    }

    public PKICredentialMapEditorMBeanBinder()
    {
        super(new PKICredentialMapEditorMBeanImpl());
        bean = (PKICredentialMapEditorMBeanImpl)getBean();
    }

    public AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException
    {
        try {
            AttributeBinder ab = this;
            // only SecurityReadOnlyMBeanBinders can have empty string values
            if (!(ab instanceof SecurityReadOnlyMBeanBinder) && null!=value) {
                // A value such as "   " trims to length zero, so it is ignored and this binder
                // comes back unchanged. A null value skips this test and goes on to the
                // superclass.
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
            // Only InvalidAttributeValueException reaches the caller, as an
            // IllegalArgumentException with the same message; any other checked exception is
            // raised as AssertionError.
            if (e instanceof DistributedManagementException)
                throw new AssertionError("impossible exception: "+e);
            else if (e instanceof InvalidAttributeValueException)
                throw new IllegalArgumentException(e.getMessage());
            else
                throw new AssertionError("unexpected exception: "+e);
        }

    }
}
