/*
 * Stand-in for the host's entitlement layer: the resource policies of a policy store, one record
 * per resource id with its entitlement expression, and the XACML policy sets beside them. A policy
 * that a deployment set is marked so; an administrator's is not.
 */
package com.bea.security.providers.xacml.entitlement;

import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import com.bea.common.security.utils.Pair;
import com.bea.security.providers.xacml.store.PolicyStore;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.spi.Resource;

public class PolicyManager {
  public static final String POLICIES = "policy";
  private final PolicyStore store;

  public PolicyManager(PolicyStore store) {
    this.store = store;
  }

  public void setPolicy(Resource resource, String expression) throws CreateException {
    setPolicy(resource.toString(), expression, true);
  }

  public void setPolicy(String resourceId, String expression, boolean deployed) throws CreateException {
    Properties p = new Properties();
    p.setProperty("ResourceId", resourceId);
    if (expression != null)
      p.setProperty("Expression", expression);
    p.setProperty("Deployed", String.valueOf(deployed));
    try {
      store.put(POLICIES, resourceId, p);
    } catch (UncheckedIOException e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  /** ResourceId and Expression, or null. */
  public Properties getPolicy(String resourceId) {
    return store.get(POLICIES, resourceId);
  }

  public void removePolicy(String resourceId) throws RemoveException {
    if (!store.remove(POLICIES, resourceId))
      throw new RemoveException("No policy for " + resourceId);
  }

  /** Removes every version of the policy set. */
  public void removePolicySet(String id) throws RemoveException {
    if (!removeDocuments(store, PolicyStore.POLICY_SETS, id))
      throw new RemoveException("No policy set " + id);
  }

  static boolean removeDocuments(PolicyStore store, String kind, String id) {
    boolean removed = false;
    for (String name : store.names(kind))
      if (name.startsWith(id + "\n"))
        removed |= store.remove(kind, name);
    return removed;
  }

  /**
   * The ids of the resources whose policies hold the pairs of resourceKey (only those a deployment
   * set when deployedOnly), and of the policy sets whose ids start with policySetPrefix.
   */
  public Pair<Set<String>, Set<String>> listPolicies(String resourceKey, String policySetPrefix, boolean deployedOnly)
      throws NotFoundException {
    try {
      return new Pair<>(store.records(POLICIES).stream()
          .filter(p -> ResourcePolicyIdUtil.matches(p.getProperty("ResourceId"), resourceKey))
          .filter(p -> !deployedOnly || Boolean.parseBoolean(p.getProperty("Deployed")))
          .map(p -> p.getProperty("ResourceId")).collect(Collectors.toCollection(HashSet::new)),
          policySets(store, policySetPrefix));
    } catch (UncheckedIOException e) {
      throw new NotFoundException(e.getMessage(), e);
    }
  }

  static Set<String> policySets(PolicyStore store, String prefix) {
    return store.names(PolicyStore.POLICY_SETS).stream().map(n -> n.substring(0, n.indexOf('\n')))
        .filter(id -> id.startsWith(prefix)).collect(Collectors.toCollection(HashSet::new));
  }
}
