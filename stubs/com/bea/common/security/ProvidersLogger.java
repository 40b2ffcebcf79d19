/* Stand-in for the host's providers message catalog. */
package com.bea.common.security;

import com.bea.common.logger.spi.LoggerSpi;

public class ProvidersLogger {
  public static void logCannotGetCallbackHandler(LoggerSpi log, String provider, String reason) {
    log.error("CannotGetCallbackHandler: " + provider + ", " + reason);
  }
}
