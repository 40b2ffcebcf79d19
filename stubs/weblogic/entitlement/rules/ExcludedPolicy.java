/* Stand-in for the host's entitlement engine: the predicate of an excluded policy grants none. */
package weblogic.entitlement.rules;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Resource;

public class ExcludedPolicy implements Predicate {
  public boolean evaluate(Subject subject, Map roles, Resource resource, ContextHandler context, String[] args) {
    return false;
  }
}
