/* Stand-in for the host's security SPI: an authorization provider, which the host initializes. */
package weblogic.security.spi;

import com.bea.common.security.legacy.ExtendedSecurityServices;

import weblogic.management.security.ProviderMBean;

public interface AuthorizationProvider {
  void initialize(ProviderMBean mbean, ExtendedSecurityServices services);

  String getDescription();

  void shutdown();

  AccessDecision getAccessDecision();
}
