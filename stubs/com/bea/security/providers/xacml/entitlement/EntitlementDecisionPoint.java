/*
 * Stand-in for the host's XACML engine: decides access with the resource policies of a store. The
 * policy of the resource, or else of the nearest resource above it, decides; without one, no
 * policy applies.
 */
package com.bea.security.providers.xacml.entitlement;

import java.util.Properties;

import com.bea.security.providers.xacml.AuthorizationPolicyDecisionPoint;
import com.bea.security.xacml.EvaluationCtx;
import com.bea.security.xacml.IndeterminateEvaluationException;
import com.bea.security.xacml.PolicyDecision;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

public class EntitlementDecisionPoint implements AuthorizationPolicyDecisionPoint {
  private final PolicyManager policies;

  public EntitlementDecisionPoint(PolicyManager policies) {
    this.policies = policies;
  }

  private Properties policy(EvaluationCtx ctx) {
    for (String id = ctx.getResource() == null ? null : ctx.getResource().toString(); id != null;
        id = ResourcePolicyIdUtil.getParentResourceId(id)) {
      Properties p = policies.getPolicy(id);
      if (p != null)
        return p;
    }
    return null;
  }

  public PolicyDecision evaluate(EvaluationCtx ctx) throws IndeterminateEvaluationException {
    Properties p = policy(ctx);
    if (p == null)
      return new PolicyDecision(PolicyDecision.NOT_APPLICABLE);
    return new PolicyDecision(EntitlementExpression.evaluate(p.getProperty("Expression"), ctx)
        ? PolicyDecision.PERMIT : PolicyDecision.DENY);
  }

  public boolean hasApplicablePolicies(EvaluationCtx ctx) {
    return policy(ctx) != null;
  }
}
