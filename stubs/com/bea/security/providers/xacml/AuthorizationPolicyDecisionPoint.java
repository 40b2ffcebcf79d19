/* Stand-in for the host's XACML providers: decides access requests with the stored policies. */
package com.bea.security.providers.xacml;

import com.bea.security.xacml.EvaluationCtx;
import com.bea.security.xacml.IndeterminateEvaluationException;
import com.bea.security.xacml.PolicyDecision;

public interface AuthorizationPolicyDecisionPoint {
  PolicyDecision evaluate(EvaluationCtx ctx) throws IndeterminateEvaluationException;

  boolean hasApplicablePolicies(EvaluationCtx ctx) throws IndeterminateEvaluationException;
}
