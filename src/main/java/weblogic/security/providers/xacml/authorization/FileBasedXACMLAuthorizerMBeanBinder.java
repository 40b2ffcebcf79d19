/*
 * Copies string-valued configuration attributes onto a FileBasedXACMLAuthorizerMBeanImpl. It
 * handles the file-store settings and Name itself, and passes any other name up to
 * XACMLAuthorizerMBeanBinder. bindAttribute skips blank values and returns this binder, or
 * whatever the superclass returns for an attribute it delegates. A BeanAlreadyExistsException from
 * a setter only prints a warning and binding goes on. Unchecked exceptions pass through unchanged,
 * InvalidAttributeValueException becomes IllegalArgumentException, and any other checked exception
 * becomes an AssertionError.
 */
package weblogic.security.providers.xacml.authorization;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.DescriptorBean;
import weblogic.management.DistributedManagementException;
import weblogic.management.internal.mbean.SecurityReadOnlyMBeanBinder;
import weblogic.utils.codegen.AttributeBinder;

public class FileBasedXACMLAuthorizerMBeanBinder extends XACMLAuthorizerMBeanBinder
  implements AttributeBinder
{
  /**
   * The same object the superclass holds, kept with its concrete type so the file-store setters
   * can be called directly.
   */
  private FileBasedXACMLAuthorizerMBeanImpl bean;

  protected FileBasedXACMLAuthorizerMBeanBinder(DescriptorBean bean)
  {
    super(bean);

    this.bean = ((FileBasedXACMLAuthorizerMBeanImpl)bean);
  }

  public FileBasedXACMLAuthorizerMBeanBinder()
  {
    super(new FileBasedXACMLAuthorizerMBeanImpl());
    // getBean returns the bean just handed to the superclass constructor, so both refer to one
    // instance.
    this.bean = ((FileBasedXACMLAuthorizerMBeanImpl)getBean());
  }

  public AttributeBinder bindAttribute(String name, Object value)
    throws IllegalArgumentException
  {
    try {
      AttributeBinder binder = this;
      // Example: a value of "  " skips every setter and returns this binder unchanged. A null
      // value still reaches the matching setter.
      if (((binder instanceof SecurityReadOnlyMBeanBinder)) || (value == null) || 
        (value.toString().trim().length() != 0)) {
        if (name != null)
          if (name.equals("EncryptAlgorithm")) {
            try {
              this.bean.setEncryptAlgorithm((String)value);
            }
            catch (BeanAlreadyExistsException ex)
            {
              System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
            }
          }
          else if (name.equals("FileStorePassword")) {
            try {
              // the plain and the encrypted password must not both be configured
              if (this.bean.isFileStorePasswordEncryptedSet()) {
                throw new IllegalArgumentException("Encrypted attribute corresponding to FileStorePassword [ FileBasedXACMLAuthorizerMBean ] is also present in the config file. For encrypted properties either encrypted or unencrypted attribute can be present in 8.x config.");
              }
              this.bean.setFileStorePassword((String)value);
            }
            catch (BeanAlreadyExistsException ex)
            {
              System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
            }
          }
          else if (name.equals("FileStorePasswordEncrypted")) {
            if (this.bean.isFileStorePasswordEncryptedSet()) {
              throw new IllegalArgumentException("Unencrypted attribute corresponding to "+"FileStorePasswordEncrypted [ FileBasedXACMLAuthorizerMBean ] is also present in the config file. "+"For encrypted properties either encrypted or unencrypted attribute can be present in 8.x config.");
            }
            // The encrypted password is handed over in its string form through the AsString
            // setter.
            this.bean.setFileStorePasswordEncryptedAsString((String)value);
          }
          else if (name.equals("FileStorePath")) {
            try {
              this.bean.setFileStorePath((String)value);
            }
            catch (BeanAlreadyExistsException ex)
            {
              System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
            }
          }
          else if (name.equals("Name")) {
            try {
              this.bean.setName((String)value);
            }
            catch (BeanAlreadyExistsException ex)
            {
              System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
            }
          }
          else if (name.equals("PolicyCacheSize")) {
            try {
              // Non-numeric text throws NumberFormatException, which is rethrown unchanged by the
              // RuntimeException handler.
              this.bean.setPolicyCacheSize(new Integer((String)value));
            }
            catch (BeanAlreadyExistsException ex)
            {
              System.out.println("Warning: multiple definitions with same name: " + ex.getMessage());
            }
          }
          else
          {
            // Unknown names go to the superclass, and its returned binder becomes the result.
            binder = super.bindAttribute(name, value);
          }
      }
      return binder;
    } catch (ClassCastException e) {
      // A value that is not a String lands here, and its attribute name and actual class are
      // printed before the exception is rethrown.
      System.out.println(e + " name: " + name + " class: " + value.getClass().getName());
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      if ((e instanceof DistributedManagementException)) {
        // DistributedManagementException is treated as unreachable in this binding path.
        throw new AssertionError("impossible exception: " + e);
      }
      if ((e instanceof InvalidAttributeValueException)) {
        throw new IllegalArgumentException(e.getMessage());
      }
      // Any remaining checked exception is turned into an AssertionError rather than returned to
      // the caller.
      throw new AssertionError("unexpected exception: " + e);
    }
  }
}
