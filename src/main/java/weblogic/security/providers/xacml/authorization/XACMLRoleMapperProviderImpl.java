/*
 * Answers role queries for a subject by evaluating the stored entitlement expressions of a
 * resource's roles against one evaluation context, and hands every role deployment call straight
 * to a helper. initialize builds one RoleManager over the inherited store and gives that same
 * manager to the deployment helper, so roles deployed through the helper are the ones getRoles
 * later evaluates. Both fields stay null until initialize has run, so every other method depends
 * on it being called first.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.legacy.ExtendedSecurityServices;
import com.bea.security.providers.xacml.entitlement.EntitlementExpression;
import com.bea.security.providers.xacml.entitlement.RoleManager;
import com.bea.security.xacml.EvaluationCtx;
import com.bea.security.xacml.IndeterminateEvaluationException;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

import weblogic.management.security.ProviderMBean;
import weblogic.security.providers.xacml.DeployableRoleProviderV2Helper;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployRoleHandle;
import weblogic.security.spi.DeployableRoleProviderV2;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;
import weblogic.security.spi.RoleCreationException;
import weblogic.security.spi.RoleMapper;
import weblogic.security.spi.RoleRemovalException;

/**
 * The XACML role mapping provider: a subject's roles on a resource come from the roles of the
 * store, and deployments of applications' roles go to DeployableRoleProviderV2Helper.
 */
public abstract class XACMLRoleMapperProviderImpl extends XACMLProviderImpl
    implements DeployableRoleProviderV2, RoleMapper {
  private RoleManager roles;
  private DeployableRoleProviderV2Helper deployer;

  public void initialize(ProviderMBean mbean, ExtendedSecurityServices services) {
    super.initialize(mbean, services);
    roles = new RoleManager(store);
    deployer = new DeployableRoleProviderV2Helper(log, roles, false);
  }

  public RoleMapper getRoleMapper() {
    return this;
  }

  /**
   * The roles whose expressions the subject meets, by name, each with its definition. A role is
   * defined on the resource, the resources above it or globally; the nearest definition decides.
   */
  public Map getRoles(Subject subject, Resource resource, ContextHandler context) {
    // One context is built per call and serves every role expression evaluated in it.
    EvaluationCtx ctx = contexts.create(subject, null, resource, context, Direction.ONCE);
    List<String> scopes = new ArrayList<>();
    // Scopes run from the resource itself up through its ancestors, then the empty id for global
    // roles; a resource with one parent gives [resource, parent, ""], and a null resource gives
    // only [""].
    for (String id = resource == null ? null : resource.toString(); id != null;
        id = ResourcePolicyIdUtil.getParentResourceId(id))
      scopes.add(id);
    scopes.add("");
    Map<String, Properties> granted = new HashMap<>();
    Set<String> decided = new HashSet<>();
    for (Properties role : roles.getRoles(scopes)) {
      String name = role.getProperty("RoleName");
      // Only the first record seen for a name decides, whether it grants or not, so a nearer
      // definition hides farther ones as long as roles.getRoles returns records in the order of
      // scopes.
      if (!decided.add(name))
        continue;
      try {
        if (EntitlementExpression.evaluate(role.getProperty("Expression"), ctx))
          granted.put(name, role);
      } catch (IndeterminateEvaluationException e) {
        // An indeterminate expression leaves the role out of the result, and because its name is
        // already decided, a farther definition cannot grant it either.
        if (log.isDebugEnabled())
          log.debug("XACML RoleMapper getRoles(): role " + name + " indeterminate: " + e.getMessage());
      }
    }
    // Keys are role names and values are the roles' stored records; an empty map means no role was
    // granted.
    return granted;
  }

  public DeployRoleHandle startDeployRoles(ApplicationInfo application) throws DeployHandleCreationException {
    return deployer.startDeployRoles(application);
  }

  public void deployRole(DeployRoleHandle handle, Resource resource, String roleName, String[] principalNames)
      throws RoleCreationException {
    deployer.deployRole(handle, resource, roleName, principalNames);
  }

  public void endDeployRoles(DeployRoleHandle handle) throws RoleCreationException {
    deployer.endDeployRoles(handle);
  }

  public void undeployAllRoles(DeployRoleHandle handle) throws RoleRemovalException {
    deployer.undeployAllRoles(handle);
  }

  public void deleteApplicationRoles(ApplicationInfo application) throws RoleRemovalException {
    deployer.deleteApplicationRoles(application);
  }
}
