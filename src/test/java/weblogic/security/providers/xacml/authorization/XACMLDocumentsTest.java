/*
 * Stores full XACML policy documents in a file-based store that XACMLFixture creates under a
 * temporary directory. Policies are keyed by id and version and are added as active or inactive.
 * They can be read back as text or as a parsed Policy, have their content or status changed, be
 * listed through cursors, and be deleted. Evaluation uses only active policies, or the policy
 * files of a given folder.
 */
package weblogic.security.providers.xacml.authorization;

import static org.junit.jupiter.api.Assertions.*;
import static weblogic.security.providers.xacml.authorization.XACMLFixture.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bea.common.security.xacml.policy.Policy;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;

class XACMLDocumentsTest {
  @TempDir
  File dir;

  @Test
  void policiesAreAddedReadModifiedAndDeleted() throws Exception {
    FileBasedXACMLAuthorizerMBeanImpl m = authorizer(dir);
    // An empty store gives NotFoundException instead of an empty cursor.
    assertThrows(NotFoundException.class, m::listAllPolicies);
    m.addPolicy(policy("urn:p:cart", "1.0", "/cart"));
    m.addPolicy(new Policy(policy("urn:p:cart", "2.0", "/cart")), "INACTIVE");
    // The same id and version conflict even when the content differs.
    assertThrows(AlreadyExistsException.class, () -> m.addPolicy(policy("urn:p:cart", "1.0", "/x")));
    // A document that is not a valid policy raises CreateException.
    assertThrows(CreateException.class, () -> m.addPolicy("<Policy/>"));
    assertEquals("ACTIVE", m.getPolicyStatus("urn:p:cart", "1.0"));
    assertEquals("INACTIVE", m.getPolicyStatus("urn:p:cart", "2.0"));
    // The stored text comes back exactly as it was added.
    assertEquals(policy("urn:p:cart", "1.0", "/cart"), m.readPolicyAsString("urn:p:cart", "1.0"));
    assertEquals("urn:p:cart", m.readPolicy("urn:p:cart", "2.0").getId());

    // Changing content without a status keeps the existing INACTIVE status.
    m.modifyPolicy(policy("urn:p:cart", "2.0", "/basket"));
    assertEquals("INACTIVE", m.getPolicyStatus("urn:p:cart", "2.0"));
    assertTrue(m.readPolicyAsString("urn:p:cart", "2.0").contains("/basket"));
    m.modifyPolicy(new Policy(policy("urn:p:cart", "2.0", "/basket")), "ACTIVE");
    m.modifyPolicyStatus("urn:p:cart", "1.0", "INACTIVE");
    assertEquals("INACTIVE", m.getPolicyStatus("urn:p:cart", "1.0"));
    assertThrows(NotFoundException.class, () -> m.modifyPolicy(policy("urn:p:none", "1.0", "/x")));

    // In the string listing, the "Document" property holds XML text, while listAllPolicies gives
    // Policy objects. Two versions are stored, so n ends at 2.
    String c = m.listAllPoliciesAsString();
    int n = 0;
    for (; m.haveCurrent(c); m.advance(c), n++)
      assertTrue(((String) m.getCurrentProperties(c).get("Document")).startsWith("<Policy"));
    assertEquals(2, n);
    c = m.listAllPolicies();
    assertInstanceOf(Policy.class, m.getCurrentProperties(c).get("Document"));
    m.deletePolicy("urn:p:cart", "1.0");
    // A second delete of the same id and version raises NotFoundException.
    assertThrows(NotFoundException.class, () -> m.deletePolicy("urn:p:cart", "1.0"));

  }

  @Test
  void evaluateDecidesWithTheActivePoliciesOfTheStoreOrOfAFolder() throws Exception {
    FileBasedXACMLRoleMapperMBeanImpl m = roleMapper(dir);
    m.addPolicy(policy("urn:p:cart", "1.0", "/cart"));
    // evaluate ignores the inactive policy, so /admin gives NotApplicable while the active /cart
    // policy permits.
    m.addPolicy(policy("urn:p:admin", "1.0", "/admin"), "INACTIVE");
    assertTrue(m.evaluate(request("/cart")).contains("<Decision>Permit</Decision>"));
    assertTrue(m.evaluate(request("/admin")).contains("<Decision>NotApplicable</Decision>"));

    File folder = Files.createDirectory(dir.toPath().resolve("folder")).toFile();
    Files.writeString(folder.toPath().resolve("admin.xml"), policy("urn:p:admin", "1.0", "/admin"));
    FileBasedXACMLAuthorizerMBeanImpl a = authorizer(dir);
    // The folder overload uses the policy files in that folder, not the store, so the /admin
    // policy there permits.
    assertTrue(a.evaluate(request("/admin"), folder.getPath()).contains("<Decision>Permit</Decision>"));
    File req = new File(dir, "request.xml");
    Files.writeString(req.toPath(), request("/admin"));
    // This overload reads the request from the first path and writes the response to the second.
    a.evaluate(req.getPath(), new File(dir, "response.xml").getPath(), folder.getPath());
    assertTrue(Files.readString(dir.toPath().resolve("response.xml")).contains("<Decision>Permit</Decision>"));
  }
}
