/* Stand-in for the host's XACML engine: a policy could not be evaluated. */
package com.bea.security.xacml;

public class IndeterminateEvaluationException extends Exception {
  public IndeterminateEvaluationException(String msg) {
    super(msg);
  }

  public IndeterminateEvaluationException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
