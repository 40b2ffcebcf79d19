/*
 * Tests the expression side of the XACML providers. Policies are keyed by resource id, and roles
 * by resource and name, with global roles under a null resource. Tests cover cursor listings
 * filtered by type, application, component, parent or action, predicate registration, and XACML
 * export and import between stores. Resource ids are comma-separated key=value lists built by
 * extending a parent id. CART is WEB plus ", path=/cart", and a scoped role lookup on CART finds a
 * role set on WEB.
 */
package weblogic.security.providers.xacml.authorization;

import static org.junit.jupiter.api.Assertions.*;
import static weblogic.security.providers.xacml.authorization.XACMLFixture.*;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weblogic.entitlement.rules.UncheckedPolicy;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.InvalidPredicateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.PropertiesListerMBean;

class XACMLEntitlementsTest {
  /**
   * SHOP, WEB and CART nest, each adding one key to its parent.
   */
  static final String SHOP = "type=<url>, application=shop";
  static final String WEB = SHOP + ", component=web";
  static final String CART = WEB + ", path=/cart";

  @TempDir
  File dir;

  /**
   * Collects one named property from each item, then closes the cursor.
   */
  static List<String> walk(PropertiesListerMBean m, String cursor, String key) throws Exception {
    List<String> items = new ArrayList<>();
    for (; m.haveCurrent(cursor); m.advance(cursor))
      items.add(m.getCurrentProperties(cursor).getProperty(key));
    m.close(cursor);
    return items;
  }

  @Test
  void policiesByResource() throws Exception {
    FileBasedXACMLAuthorizerMBeanImpl m = authorizer(dir);
    m.createPolicy(CART, "Rol(Admin)");
    m.createPolicy("type=<ejb>, application=shop", "Grp(ops)");
    assertThrows(AlreadyExistsException.class, () -> m.createPolicy(CART, "Rol(Other)"));
    assertTrue(m.policyExists(CART));
    assertEquals("Rol(Admin)", m.getPolicyExpression(CART));
    m.setPolicyExpression(CART, "Rol(Admin)|Usr(bob)");
    assertEquals("Rol(Admin)|Usr(bob)", m.getPolicy(CART).getProperty("Expression"));
    // WEB has no policy of its own, so setting its expression fails even though its child CART has
    // one.
    assertThrows(NotFoundException.class, () -> m.setPolicyExpression(WEB, "Rol(Admin)"));
    assertArrayEquals(new String[] { CART }, m.getResourceNames("url"));
    // The pattern is matched against the full id, so "*path=/c*" matches CART and "*path=/x*"
    // matches nothing.
    assertArrayEquals(new String[] { CART }, m.listAllURIs("url", "*path=/c*"));
    assertEquals(0, m.listAllURIs("url", "*path=/x*").length);
    assertEquals(2, m.getResourceNames(null).length);
    m.removePolicy(CART);
    assertFalse(m.policyExists(CART));
    // A missing policy gives null from getPolicy but NotFoundException from getPolicyExpression.
    assertNull(m.getPolicy(CART));
    assertThrows(NotFoundException.class, () -> m.removePolicy(CART));
    assertThrows(NotFoundException.class, () -> m.getPolicyExpression(CART));
  }

  @Test
  void rolesByResourceAndGlobalRoles() throws Exception {
    FileBasedXACMLRoleMapperMBeanImpl m = roleMapper(dir);
    m.createRole(WEB, "Admin", "Grp(admins)");
    m.createRole(CART, "Buyer", "Usr(bob)", "aux");
    // A null resource makes a global role, which can share its name with the Admin role on WEB.
    m.createRole(null, "Admin", "Usr(alice)");
    assertThrows(AlreadyExistsException.class, () -> m.createRole(WEB, "Admin", "Usr(x)"));
    assertTrue(m.roleExists(null, "Admin"));
    // roleExists checks only the exact resource; CART has no Admin of its own.
    assertFalse(m.roleExists(CART, "Admin"));
    assertEquals("Usr(alice)", m.getRoleExpression(null, "Admin"));
    m.setRoleExpression(CART, "Buyer", "Usr(bob)|Grp(ops)");
    assertEquals("Usr(bob)|Grp(ops)", m.getRole(CART, "Buyer").getProperty("Expression"));
    assertEquals("aux", m.getRoleAuxiliary(CART, "Buyer"));
    m.setRoleAuxiliary(CART, "Buyer", "aux2");
    assertEquals("aux2", m.getRoleAuxiliary(CART, "Buyer"));
    // A missing role here comes out wrapped in UndeclaredThrowableException, not as
    // NotFoundException.
    assertThrows(UndeclaredThrowableException.class, () -> m.setRoleAuxiliary(CART, "None", "x"));
    assertNull(m.getRole(CART, "Admin"));
    // The scoped lookup walks up from CART to WEB's Admin. For SHOP, which has no Admin, it falls
    // back to the global Admin. Buyer lives only below SHOP, so SHOP gets null.
    assertEquals("Grp(admins)", m.getRoleScopedByResource(CART, "Admin").getProperty("Expression"));
    assertEquals("Usr(alice)", m.getRoleScopedByResource(SHOP, "Admin").getProperty("Expression"));
    assertNull(m.getRoleScopedByResource(SHOP, "Buyer"));
    assertArrayEquals(new String[] { "Buyer" }, m.listRolesForResource(CART));
    assertArrayEquals(new String[] { "Admin" }, m.listRolesForResource(null));
    assertEquals(2, m.getRoleNames("url").length);
    // Each entry pairs a resource with a role name, and the global role appears with the resource
    // "".
    assertArrayEquals(new String[] { "", "Admin" }, m.getRoleNames(null)[0]);
    // Filtering by application and component returns each resource id with ", role=" and the role
    // name added.
    assertArrayEquals(new String[] { WEB + ", role=Admin", CART + ", role=Buyer" }, m.listAllRolesAndURIs("shop", "web"));
    m.removeRole(CART, "Buyer");
    assertThrows(NotFoundException.class, () -> m.removeRole(CART, "Buyer"));
    assertThrows(NotFoundException.class, () -> m.getRoleExpression(CART, "Buyer"));
  }

  @Test
  void cursorsWalkTheListsTheyWereOpenedOn() throws Exception {
    FileBasedXACMLAuthorizerMBeanImpl a = authorizer(dir);
    a.createPolicy(CART, "Rol(Admin)");
    a.createPolicy(CART + ", action=GET", "Rol(Admin)");
    a.createPolicy("type=<url>, application=blog, component=web", "Rol(Admin)");
    a.createPolicy("type=<ejb>, application=shop, component=orders", "Rol(Admin)");
    // The argument caps the count, and 0 means no limit.
    assertEquals(4, walk(a, a.listAllPolicies(0), "ResourceId").size());
    assertEquals(2, walk(a, a.listAllPolicies(2), "ResourceId").size());
    // The three url resources are CART, its GET action variant and the blog component. The three
    // shop resources are those two CART ids and the ejb orders component.
    assertEquals(3, walk(a, a.listPoliciesByResourceType("url", 0), "ResourceId").size());
    assertEquals(3, walk(a, a.listPoliciesByApplication("shop", 0), "ResourceId").size());
    assertEquals(List.of("type=<ejb>, application=shop, component=orders"),
        walk(a, a.listPoliciesByComponent("orders", "EJB", "shop", 0), "ResourceId"));
    // WEB has no policy itself; its children are CART and CART's GET variant.
    assertEquals(2, walk(a, a.listChildPolicies(WEB, 0), "ResourceId").size());
    assertEquals(List.of(CART + ", action=GET"), walk(a, a.listRepeatingActionsPolicies(CART, 0), "ResourceId"));
    // An unknown type name is rejected with InvalidParameterException, and so is a null resource
    // type.
    assertThrows(InvalidParameterException.class, () -> a.listPoliciesByComponent("orders", "NONE", "shop", 0));
    assertThrows(InvalidParameterException.class, () -> a.listPoliciesByResourceType(null, 0));

    // With a limit of 1, one advance uses up the cursor, and getCurrentProperties then gives null
    // instead of throwing.
    String c = a.listAllPolicies(1);
    a.advance(c);
    assertFalse(a.haveCurrent(c));
    assertNull(a.getCurrentProperties(c));
    a.close(c);
    assertThrows(InvalidCursorException.class, () -> a.haveCurrent(c));
    assertThrows(InvalidCursorException.class, () -> a.advance("no-such-cursor"));
  }

  @Test
  void predicatesAreRegisteredOnceAndMustBePredicates() throws Exception {
    FileBasedXACMLAuthorizerMBeanImpl m = authorizer(dir);
    String unchecked = UncheckedPolicy.class.getName();
    m.registerPredicate(unchecked);
    m.registerPredicate("weblogic.entitlement.rules.ExcludedPolicy");
    assertThrows(AlreadyExistsException.class, () -> m.registerPredicate(unchecked));
    // Registration checks that the class loads and is a predicate, so String and a class that does
    // not exist are both rejected.
    assertThrows(InvalidPredicateException.class, () -> m.registerPredicate(String.class.getName()));
    assertThrows(InvalidPredicateException.class, () -> m.registerPredicate("no.such.Predicate"));
    assertTrue(m.isRegisteredPredicate(unchecked));
    // Patterns are globs. A backslash makes the next character literal, so "weblogic\*" matches no
    // registered name, while the dotted pattern matches both predicates.
    assertArrayEquals(new String[] { unchecked }, m.getRegisteredPredicates("*.Unchecked*"));
    assertEquals(2, m.getRegisteredPredicates("weblogic\\.entitlement.rules.*").length);
    assertEquals(0, m.getRegisteredPredicates("weblogic\\*").length);
    m.unregisterPredicate(unchecked);
    assertFalse(m.isRegisteredPredicate(unchecked));
    assertThrows(NotFoundException.class, () -> m.unregisterPredicate(unchecked));
  }

  @Test
  void exportedDataIsImportedIntoAFreshStore() throws Exception {
    // Separate subdirectories keep the exporting store and the importing store apart.
    FileBasedXACMLRoleMapperMBeanImpl m = roleMapper(new File(dir, "a"));
    m.createRole(CART, "Buyer", "Usr(bob)");
    m.addPolicy(policy("urn:p:cart", "1.0", "/cart"));
    String file = new File(dir, "roles.xml").getPath();
    assertThrows(InvalidParameterException.class, () -> m.exportData("CSV", file, null));
    m.exportData("XACML", file, null);

    FileBasedXACMLRoleMapperMBeanImpl fresh = roleMapper(new File(dir, "b"));
    fresh.importData("XACML", file, null);
    assertEquals("Usr(bob)", fresh.getRoleExpression(CART, "Buyer"));
    // The import brings in both the role and the policy document; listed policies carry their id
    // as "Identifier".
    assertEquals(List.of("urn:p:cart"), walk(fresh, fresh.listAllPolicies(), "Identifier"));
    assertThrows(InvalidParameterException.class, () -> fresh.importData("CSV", file, null));
    // An authorizer importing the role mapper's export reports the failure as
    // ErrorCollectionException.
    assertThrows(weblogic.management.utils.ErrorCollectionException.class,
        () -> authorizer(new File(dir, "c")).importData("XACML", file, null));
  }
}
