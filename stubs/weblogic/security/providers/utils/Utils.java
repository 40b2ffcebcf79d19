/* Stand-in for the host's provider utilities: debug output of a request's context. */
package weblogic.security.providers.utils;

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
}
