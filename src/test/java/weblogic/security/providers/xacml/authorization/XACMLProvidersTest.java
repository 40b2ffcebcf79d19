/*
 * Exercises the file-based XACML authorizer and role mapper together, each initialized on its own
 * bean, with both beans sharing one per-test store. decide chains them as an access check does:
 * the role mapper turns a subject and resource into roles, and the authorizer weighs them against
 * the resource's policy. Roles and policies come either straight from the beans, as expressions
 * such as Grp(admins) or Rol(Admin), or from deploying an application through a handle that is
 * started, filled and ended.
 */
package weblogic.security.providers.xacml.authorization;

import static org.junit.jupiter.api.Assertions.*;
import static weblogic.security.providers.xacml.authorization.XACMLFixture.*;

import java.io.File;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.bea.common.security.legacy.ExtendedSecurityServicesImpl;

import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;
import weblogic.security.service.ApplicationInfoImpl;
import weblogic.security.service.URLResource;
import weblogic.security.spi.ApplicationInfo.ComponentType;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployPolicyHandle;
import weblogic.security.spi.DeployRoleHandle;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;
import weblogic.security.spi.Result;

class XACMLProvidersTest {
  /**
   * SHOP names only the application, WEB adds the context and CART the path, so the tests expect
   * CART to fall back to WEB and then SHOP; BLOG is in another application.
   */
  static final Resource SHOP = new URLResource("shop", null, null);
  static final Resource WEB = new URLResource("shop", "web", null);
  static final Resource CART = new URLResource("shop", "web", "/cart");
  static final Resource BLOG = new URLResource("blog", "web", "/post");
  static final Subject ALICE = subject("alice", "admins");
  static final Subject BOB = subject("bob", "ops");

  /**
   * JUnit gives each test its own directory, so nothing stored carries over to the next test.
   */
  @TempDir
  File dir;
  FileBasedXACMLAuthorizerMBeanImpl atzBean;
  FileBasedXACMLRoleMapperMBeanImpl rmBean;
  FileBasedXACMLAuthorizationProviderImpl atz = new FileBasedXACMLAuthorizationProviderImpl();
  FileBasedXACMLRoleMapperProviderImpl rm = new FileBasedXACMLRoleMapperProviderImpl();

  static Subject subject(String user, String group) {
    Subject s = new Subject();
    s.getPrincipals().add(new WLSUserImpl(user));
    s.getPrincipals().add(new WLSGroupImpl(group));
    return s;
  }

  @BeforeEach
  void start() throws Exception {
    // Creating this makes it the current services, replacing the fixture's; it comes first so it
    // is already current when the beans are made.
    ExtendedSecurityServicesImpl services = new ExtendedSecurityServicesImpl("mydomain", "myrealm");
    atzBean = authorizer(dir);
    rmBean = roleMapper(dir);
    atz.initialize(atzBean, services);
    rm.initialize(rmBean, services);
  }

  @AfterEach
  void stop() {
    atz.shutdown();
    rm.shutdown();
  }

  Result decide(Subject s, Resource r) {
    // The authorizer sees exactly the roles getRoles computes for the same subject and resource.
    return atz.getAccessDecision().isAccessAllowed(s, rm.getRoleMapper().getRoles(s, r, null), r, null, Direction.ONCE);
  }

  @Test
  void getRolesGivesTheRolesWhoseNearestDefinitionTheSubjectMeets() throws Exception {
    rmBean.createRole(null, "Admin", "Grp(admins)");
    rmBean.createRole(WEB.toString(), "Buyer", "Usr(bob)");
    // This redefines Admin on CART for bob alone, so there the nearer definition hides the global
    // one: bob gains Admin on CART and alice, though in admins, loses it.
    rmBean.createRole(CART.toString(), "Admin", "Usr(bob)");
    // An unknown function gives no role and does not make getRoles fail, since bob's roles on CART
    // stay Admin and Buyer.
    rmBean.createRole(CART.toString(), "Broken", "Xyz(bob)");
    assertEquals(Set.of("Admin"), rm.getRoles(ALICE, WEB, null).keySet());
    assertEquals(Set.of("Admin", "Buyer"), rm.getRoles(BOB, CART, null).keySet());
    assertEquals(Set.of(), rm.getRoles(ALICE, CART, null).keySet());
    assertEquals(Set.of(), rm.getRoles(BOB, BLOG, null).keySet());
  }

  @Test
  void isAccessAllowedFollowsThePolicyOfTheResourceOrTheNearestAboveIt() throws Exception {
    rmBean.createRole(null, "Admin", "Grp(admins)");
    atzBean.createPolicy(WEB.toString(), "Rol(Admin)");
    // An empty expression denies every resource under SHOP with no nearer policy, such as /a.png
    // in the static context.
    atzBean.createPolicy(SHOP.toString(), "");
    // A predicate class that cannot be found gives DENY, not ABSTAIN.
    atzBean.createPolicy(new URLResource("shop", "api", null).toString(), "?no.such.Predicate()");
    assertEquals(Result.PERMIT, decide(ALICE, CART));
    assertEquals(Result.DENY, decide(BOB, CART));
    assertEquals(Result.DENY, decide(ALICE, new URLResource("shop", "static", "/a.png")));
    assertEquals(Result.DENY, decide(ALICE, new URLResource("shop", "api", "/x")));
    // No policy lies anywhere above BLOG, so the authorizer abstains and reports it unprotected.
    assertEquals(Result.ABSTAIN, decide(ALICE, BLOG));
    assertTrue(atz.isProtectedResource(BOB, CART));
    assertFalse(atz.isProtectedResource(BOB, BLOG));

    // The changed expression applies to the next decision without redeploying: bob now passes
    // through his ops group.
    atzBean.setPolicyExpression(WEB.toString(), "Grp(ops)");
    assertEquals(Result.PERMIT, decide(BOB, CART));
  }

  @Test
  void deployingAnApplicationsPoliciesReplacesWhatItsLastDeploymentLeft() throws Exception {
    ApplicationInfoImpl web = new ApplicationInfoImpl("shop", ComponentType.WEBAPP, "web");
    Resource old = new URLResource("shop", "web", "/old");
    Resource admin = new URLResource("shop", "web", "/admin");
    Resource closed = new URLResource("shop", "web", "/closed");
    DeployPolicyHandle h = atz.startDeployPolicies(web);
    atz.deployPolicy(h, old, new String[] { "Admin" });
    atz.endDeployPolicies(h);
    // Made through the bean rather than a deploy handle, this policy survives the redeployment
    // below, while /old does not.
    atzBean.createPolicy(new URLResource("shop", "web", "/custom").toString(), "Usr(alice)");

    h = atz.startDeployPolicies(web);
    // The role list becomes Rol(Admin,Ops), which any one of the roles meets: bob with only Ops is
    // permitted.
    atz.deployPolicy(h, admin, new String[] { "Admin", "Ops" });
    // Unchecked permits even an empty subject with no roles; excluded denies even a holder of
    // Admin.
    atz.deployUncheckedPolicy(h, CART);
    atz.deployExcludedPolicy(h, closed);
    atz.endDeployPolicies(h);
    assertFalse(atzBean.policyExists(old.toString()));
    assertEquals("Rol(Admin,Ops)", atzBean.getPolicyExpression(admin.toString()));
    assertTrue(atzBean.policyExists(new URLResource("shop", "web", "/custom").toString()));
    assertEquals(Result.PERMIT, atz.isAccessAllowed(new Subject(), Map.of(), CART, null, Direction.ONCE));
    assertEquals(Result.DENY, atz.isAccessAllowed(ALICE, Map.of("Admin", "x"), closed, null, Direction.ONCE));
    assertEquals(Result.PERMIT, atz.isAccessAllowed(BOB, Map.of("Ops", "x"), admin, null, Direction.ONCE));
    atzBean.createPolicy(old.toString(), "Usr(alice)");
    // Ending a deployment whose application info is all null removes nothing, so the recreated
    // /old policy stays.
    atz.endDeployPolicies(atz.startDeployPolicies(new ApplicationInfoImpl(null, null, null)));
    assertTrue(atzBean.policyExists(old.toString()));

    atzBean.addPolicySet(policySet("urn:application:shop:rules", "/cart"));
    // The test expects undeploy plus delete to clear everything under shop, including the
    // bean-made /custom policy and the policy set named for the application.
    atz.undeployAllPolicies(h);
    atz.deleteApplicationPolicies(web);
    assertEquals(0, atzBean.getResourceNames("url").length);
    assertThrows(weblogic.management.utils.NotFoundException.class, atzBean::listAllPolicySets);
    assertThrows(DeployHandleCreationException.class, () -> atz.startDeployPolicies(null));
  }

  @Test
  void deployingAnApplicationsRolesReplacesWhatItsLastDeploymentLeft() throws Exception {
    ApplicationInfoImpl web = new ApplicationInfoImpl("shop", ComponentType.WEBAPP, "web");
    DeployRoleHandle h = rm.startDeployRoles(web);
    rm.deployRole(h, WEB, "Old", new String[] { "bob" });
    rm.endDeployRoles(h);

    h = rm.startDeployRoles(web);
    // Names may be users or groups: bob gets Buyer on CART through his ops group; an empty list,
    // as for Nobody, gives a role no one holds.
    rm.deployRole(h, WEB, "Buyer", new String[] { "ops", "carol" });
    rm.deployRole(h, CART, "Nobody", new String[0]);
    rm.endDeployRoles(h);
    assertFalse(rmBean.roleExists(WEB.toString(), "Old"));
    assertEquals(Set.of("Buyer"), rm.getRoles(BOB, CART, null).keySet());
    assertEquals(Set.of(), rm.getRoles(ALICE, CART, null).keySet());
    rmBean.createRole(WEB.toString(), "Old", "Usr(bob)");
    rm.endDeployRoles(rm.startDeployRoles(new ApplicationInfoImpl(null, null, null)));
    assertTrue(rmBean.roleExists(WEB.toString(), "Old"));

    rm.undeployAllRoles(h);
    rm.deleteApplicationRoles(web);
    assertEquals(0, rmBean.getRoleNames("url").length);
    assertThrows(DeployHandleCreationException.class, () -> rm.startDeployRoles(null));
  }

  @Test
  void twoOverlappingDeploymentsEachKeepExactlyTheirOwnPoliciesAndRoles() throws Exception {
    ApplicationInfoImpl shop = new ApplicationInfoImpl("shop", ComponentType.WEBAPP, "web");
    ApplicationInfoImpl bank = new ApplicationInfoImpl("bank", ComponentType.WEBAPP, "web");
    Resource old = new URLResource("shop", "web", "/old");
    Resource vault = new URLResource("bank", "web", "/vault");
    Resource bankWeb = new URLResource("bank", "web", null);
    DeployPolicyHandle ps = atz.startDeployPolicies(shop);
    atz.deployPolicy(ps, old, new String[] { "Ops" });
    atz.endDeployPolicies(ps);
    DeployRoleHandle rs = rm.startDeployRoles(shop);
    rm.deployRole(rs, WEB, "OldShopRole", new String[] { "bob" });
    rm.endDeployRoles(rs);

    // Shop's and bank's deployments are open at once and interleave; each end removes only its own
    // application's earlier entries, so shop loses /old and OldShopRole while bank's entries
    // survive.
    ps = atz.startDeployPolicies(shop);
    rs = rm.startDeployRoles(shop);
    DeployPolicyHandle pb = atz.startDeployPolicies(bank);
    DeployRoleHandle rb = rm.startDeployRoles(bank);
    atz.deployPolicy(ps, CART, new String[] { "Buyer" });
    rm.deployRole(rs, WEB, "Buyer", new String[] { "bob" });
    atz.deployPolicy(pb, vault, new String[] { "Teller" });
    rm.deployRole(rb, bankWeb, "Teller", new String[] { "alice" });
    atz.endDeployPolicies(ps);
    rm.endDeployRoles(rs);
    atz.endDeployPolicies(pb);
    rm.endDeployRoles(rb);

    assertFalse(atzBean.policyExists(old.toString()));
    assertTrue(atzBean.policyExists(CART.toString()));
    assertTrue(atzBean.policyExists(vault.toString()));
    assertFalse(rmBean.roleExists(WEB.toString(), "OldShopRole"));
    assertTrue(rmBean.roleExists(WEB.toString(), "Buyer"));
    assertTrue(rmBean.roleExists(bankWeb.toString(), "Teller"));
  }
}
