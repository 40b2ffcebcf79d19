/* Stand-in for the host's logging SPI. */
package com.bea.common.logger.spi;

public interface LoggerSpi {
  boolean isDebugEnabled();

  void debug(Object msg);

  void debug(Object msg, Throwable th);

  void warn(Object msg);

  void error(Object msg);
}
