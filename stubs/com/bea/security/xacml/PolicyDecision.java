/* Stand-in for the host's XACML engine: the decision of the policies that apply to a request. */
package com.bea.security.xacml;

public class PolicyDecision {
  public static final int PERMIT = 0;
  public static final int DENY = 1;
  public static final int NOT_APPLICABLE = 2;
  private final int value;

  public PolicyDecision(int value) {
    this.value = value;
  }

  public int getDecisionValue() {
    return value;
  }
}
