/*
 * Checks the binders of the file-based XACML authorizer and role mapper. String settings become
 * typed bean properties, and the store password is kept only in encrypted form. Once one of the
 * plain or encrypted forms is set, the other is rejected, and unSet restores a property's default.
 * It also checks the role mapper's BeanInfo: property and operation counts, a default value, and
 * that the read-only variant has no write methods.
 */
package weblogic.security.providers.xacml.authorization;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XACMLConfigurationTest {
  @TempDir
  File dir;

  @Test
  void bindersBindTheStoreSettingsAndKeepThePasswordEncrypted() {
    FileBasedXACMLAuthorizerMBeanBinder a = new FileBasedXACMLAuthorizerMBeanBinder();
    FileBasedXACMLRoleMapperMBeanBinder r = new FileBasedXACMLRoleMapperMBeanBinder();
    a.bindAttribute("FileStorePath", "/var/atz").bindAttribute("FileStorePassword", "secret")
        .bindAttribute("EncryptAlgorithm", "AES").bindAttribute("PolicyCacheSize", "42").bindAttribute("Name", "Atz");
    r.bindAttribute("FileStorePath", "/var/rm").bindAttribute("Name", "Rm").bindAttribute("Description", "roles");
    FileBasedXACMLAuthorizerMBeanImpl ab = (FileBasedXACMLAuthorizerMBeanImpl) a.getBean();
    FileBasedXACMLRoleMapperMBeanImpl rb = (FileBasedXACMLRoleMapperMBeanImpl) r.getBean();
    assertEquals("/var/atz", ab.getFileStorePath());
    assertEquals("AES", ab.getEncryptAlgorithm());
    assertEquals(42, ab.getPolicyCacheSize());
    assertEquals("Atz", ab.getName());
    assertEquals("secret", ab.getFileStorePassword());
    // getFileStorePassword decrypts, and the stored encrypted bytes must not contain the plain
    // text.
    assertFalse(new String(ab.getFileStorePasswordEncrypted()).contains("secret"));
    // The authorizer already has a plain password, so binding the encrypted form after it is
    // rejected.
    assertThrows(IllegalArgumentException.class, () -> a.bindAttribute("FileStorePasswordEncrypted", "{AES}x"));
    // EncryptAlgorithm is checked against the allowed values, and "RC4" is rejected.
    assertThrows(IllegalArgumentException.class, () -> r.bindAttribute("EncryptAlgorithm", "RC4"));
    r.bindAttribute("FileStorePasswordEncrypted", ab.getFileStorePasswordEncryptedAsString());
    assertThrows(IllegalArgumentException.class, () -> r.bindAttribute("FileStorePassword", "other"));
    assertEquals("secret", rb.getFileStorePassword());

    assertEquals("/var/rm", rb.getFileStorePath());
    assertEquals("roles", rb.getDescription());
    // unSet takes a property name and returns it to its default: an empty path, a cache size of
    // 500, and isFileStorePathSet false.
    ab.unSet("FileStorePath");
    ab.unSet("PolicyCacheSize");
    assertEquals("", ab.getFileStorePath());
    assertEquals(500, ab.getPolicyCacheSize());
    assertFalse(ab.isFileStorePathSet());
  }

  @Test
  void roleMapperBeanInfoDescribesItsPropertiesAndOperations() throws Exception {
    FileBasedXACMLRoleMapperMBeanImplBeanInfo info = new FileBasedXACMLRoleMapperMBeanImplBeanInfo(false, null);
    assertEquals(FileBasedXACMLRoleMapperMBean.class.getName(), info.getBeanDescriptor().getValue("interfaceclassname"));
    PropertyDescriptor[] props = info.getPropertyDescriptors();
    // The exact counts pin the generated metadata, so adding or removing a property or operation
    // changes them.
    assertEquals(10, props.length);
    PropertyDescriptor alg = Arrays.stream(props).filter(p -> p.getName().equals("EncryptAlgorithm")).findFirst().get();
    // The property's default is kept as the descriptor value "default".
    assertEquals("DES", alg.getValue("default"));
    assertNotNull(alg.getWriteMethod());
    MethodDescriptor[] ops = info.getMethodDescriptors();
    assertEquals(63, ops.length);
    // Finds the three-argument evaluate whose last parameter is named "store".
    assertTrue(Arrays.stream(ops).anyMatch(o -> o.getName().equals("evaluate")
        && o.getParameterDescriptors().length == 3 && o.getParameterDescriptors()[2].getName().equals("store")));
    assertNull(Arrays.stream(new FileBasedXACMLRoleMapperMBeanImplBeanInfo(true, null).getPropertyDescriptors())
        .filter(p -> p.getName().equals("EncryptAlgorithm")).findFirst().get().getWriteMethod());
  }
}
