/*
 * Stand-in for the host's entitlement engine: a predicate, written ?class(args) in an entitlement
 * expression, that grants or refuses on its own terms.
 */
package weblogic.entitlement.rules;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Resource;

public interface Predicate {
  boolean evaluate(Subject subject, Map roles, Resource resource, ContextHandler context, String[] args);
}
