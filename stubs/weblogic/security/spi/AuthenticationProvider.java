/* Stand-in for the host's security SPI: an authentication provider, which the host initializes. */
package weblogic.security.spi;

import javax.security.auth.login.AppConfigurationEntry;

import com.bea.common.security.legacy.ExtendedSecurityServices;

import weblogic.management.security.ProviderMBean;

/**
 * Declares no getDescription, getPrincipalValidator or getIdentityAsserter in this stub, unlike
 * WebLogic's AuthenticationProvider, which has all three.
 */
public interface AuthenticationProvider {
  void initialize(ProviderMBean mbean, ExtendedSecurityServices services);

  AppConfigurationEntry getLoginModuleConfiguration();

  AppConfigurationEntry getAssertionModuleConfiguration();

  void shutdown();
}
