/* Stand-in for the host's security SPI: what gives a subject's roles on a resource, by name. */
package weblogic.security.spi;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.security.service.ContextHandler;

public interface RoleMapper {
  Map getRoles(Subject subject, Resource resource, ContextHandler context);
}
