/*
 * Binds parsed attribute tag and value pairs onto a PropertiesListerMBeanImpl by passing them to
 * the lister binder above it. It skips blank values and turns checked binding exceptions into
 * unchecked ones. The bean field holds the same instance the superclass binds into, either given
 * by the caller or created by the no-argument constructor.
 */
package weblogic.management.utils;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class PropertiesListerMBeanBinder extends ListerMBeanBinder implements AttributeBinder {
	private PropertiesListerMBeanImpl bean;

	protected PropertiesListerMBeanBinder(DescriptorBean bean) {
    super(bean);
    this.bean = (PropertiesListerMBeanImpl) bean;
	}

	public PropertiesListerMBeanBinder() {
		super(new PropertiesListerMBeanImpl());
		this.bean = (PropertiesListerMBeanImpl) this.getBean();
	}

	public AttributeBinder bindAttribute(String tag, Object value) throws IllegalArgumentException {
		try {
      AttributeBinder binder = this;
			// A value is bound only when this binder is a SecurityReadOnlyMBeanBinder, the value
			// is null, or its trimmed text is non-empty. For example, "  " is skipped, and this
			// binder is returned unchanged, as it is for a null tag.
			if ((binder instanceof SecurityReadOnlyMBeanBinder) || (value == null) || value.toString().trim().length() != 0) {
				if ( tag != null)
					binder = super.bindAttribute( tag, value);

			}
			return binder;
		} catch( ClassCastException ex ) {
			System.out.println( ex + " name: " + tag + " class: " + value.getClass().getName() );
			throw ex;
		} catch (RuntimeException x) {
			throw x;
		} catch (Exception x) {
			// DistributedManagementException is treated as impossible here, and
			// InvalidAttributeValueException becomes an IllegalArgumentException that carries its
			// message.
			if (x instanceof DistributedManagementException) {
				throw new AssertionError("impossible exception: " + x);
			}
			if (x instanceof InvalidAttributeValueException) {
				throw new IllegalArgumentException(x.getMessage());
			}
			throw new AssertionError("unexpected exception: " + x);
		}
	}
}
