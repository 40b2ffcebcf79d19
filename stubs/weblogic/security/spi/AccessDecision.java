/* Stand-in for the host's security SPI: what decides access to a resource. */
package weblogic.security.spi;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.service.ContextHandler;

public interface AccessDecision {
  Result isAccessAllowed(Subject subject, Map roles, Resource resource, ContextHandler context, Direction direction);

  boolean isProtectedResource(Subject subject, Resource resource);
}
