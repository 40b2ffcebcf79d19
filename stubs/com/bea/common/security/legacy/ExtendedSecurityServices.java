/* Stand-in for the host's security framework: what it hands a provider at initialization. */
package com.bea.common.security.legacy;

import com.bea.common.engine.Services;
import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.legacy.spi.LegacyConfigInfoSpi;

public interface ExtendedSecurityServices {
  LoggerSpi getLogger(String serviceName);

  Services getServices();

  LegacyConfigInfoSpi getLegacyConfig();

  String getRealmName();
}
