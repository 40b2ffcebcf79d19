/* Stand-in for the host's security API message catalog. */
package com.bea.common.security;

import com.bea.common.logger.spi.LoggerSpi;

public class ApiLogger {
  public static void logServiceInitializationException(LoggerSpi log, String service) {
    log.error("ServiceInitializationException: " + service);
  }
}
