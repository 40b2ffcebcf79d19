/* Stand-in for the host's XACML engine: a source of a request attribute's values. */
package com.bea.security.xacml;

public interface AttributeEvaluator {
}
