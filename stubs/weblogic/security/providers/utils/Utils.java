/* Stand-in for the host's provider utilities: debug output of a request's context and subject. */
package weblogic.security.providers.utils;

import java.security.Principal;

import javax.security.auth.Subject;

import com.bea.common.logger.spi.LoggerSpi;

import weblogic.security.service.ContextHandler;

public class Utils {
  public static boolean logContextHandlerEnabled() {
    return Boolean.getBoolean("weblogic.security.providers.logContextHandler");
  }

  public static void logContextHandler(String prefix, LoggerSpi log, ContextHandler handler) {
    if (log != null && log.isDebugEnabled())
      log.debug(prefix + ": " + handler);
  }

  /** The subject's principals, by class and name. */
  public static String displaySubject(Subject subject) {
    if (subject == null)
      return "Subject: null";
    StringBuilder b = new StringBuilder("Subject: ");
    for (Principal p : subject.getPrincipals())
      b.append(p.getClass().getSimpleName()).append('(').append(p.getName()).append(") ");
    return b.toString().trim();
  }
}
