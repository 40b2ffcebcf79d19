/*
 * Stand-in for the host's entitlement layer: the roles of a policy store, one record per resource
 * id and role name with the entitlement expression that grants the role there (the empty resource
 * id for a global role) and an auxiliary text. A role that a deployment set is marked so.
 */
package com.bea.security.providers.xacml.entitlement;

import java.io.UncheckedIOException;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import com.bea.common.security.utils.Pair;
import com.bea.security.providers.xacml.store.PolicyStore;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil.RoleResource;

import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.spi.Resource;

public class RoleManager {
  public static final String ROLES = "role";
  private final PolicyStore store;

  public RoleManager(PolicyStore store) {
    this.store = store;
  }

  private static String name(String resourceId, String role) {
    return (resourceId == null ? "" : resourceId) + "\n" + role;
  }

  public void setRole(Resource resource, String role, String expression, String auxiliary) throws CreateException {
    setRole(resource == null ? "" : resource.toString(), role, expression, auxiliary, true);
  }

  public void setRole(String resourceId, String role, String expression, String auxiliary, boolean deployed)
      throws CreateException {
    Properties p = new Properties();
    p.setProperty("ResourceId", resourceId == null ? "" : resourceId);
    p.setProperty("RoleName", role);
    if (expression != null)
      p.setProperty("Expression", expression);
    if (auxiliary != null)
      p.setProperty("Auxiliary", auxiliary);
    p.setProperty("Deployed", String.valueOf(deployed));
    try {
      store.put(ROLES, name(resourceId, role), p);
    } catch (UncheckedIOException e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  /** ResourceId, RoleName, Expression and Auxiliary, or null. */
  public Properties getRole(String resourceId, String role) {
    return store.get(ROLES, name(resourceId, role));
  }

  /**
   * The roles on any of the resources, read in one pass and ordered as the ids are (the empty id
   * stands for the global roles).
   */
  public List<Properties> getRoles(List<String> resourceIds) {
    return store.records(ROLES).stream().filter(p -> resourceIds.contains(p.getProperty("ResourceId")))
        .sorted(Comparator.comparingInt(p -> resourceIds.indexOf(p.getProperty("ResourceId"))))
        .collect(Collectors.toList());
  }

  /** Without a role name, removes every version of the policy set named by the id. */
  public void removeRole(String resourceId, String role) throws RemoveException {
    if (role == null ? !PolicyManager.removeDocuments(store, PolicyStore.POLICY_SETS, resourceId)
        : !store.remove(ROLES, name(resourceId, role)))
      throw new RemoveException("No role " + role + " for " + resourceId);
  }

  /** As PolicyManager.listPolicies, for roles. */
  public Pair<Set<RoleResource>, Set<String>> listRoles(String resourceKey, String policySetPrefix, boolean deployedOnly)
      throws NotFoundException {
    try {
      return new Pair<>(store.records(ROLES).stream()
          .filter(p -> ResourcePolicyIdUtil.matches(p.getProperty("ResourceId"), resourceKey))
          .filter(p -> !deployedOnly || Boolean.parseBoolean(p.getProperty("Deployed")))
          .map(p -> new RoleResource(p.getProperty("ResourceId"), p.getProperty("RoleName")))
          .collect(Collectors.toCollection(HashSet::new)), PolicyManager.policySets(store, policySetPrefix));
    } catch (UncheckedIOException e) {
      throw new NotFoundException(e.getMessage(), e);
    }
  }
}
