/* Stand-in for the host's security SPI: a role mapping provider, which the host initializes. */
package weblogic.security.spi;

import com.bea.common.security.legacy.ExtendedSecurityServices;

import weblogic.management.security.ProviderMBean;

public interface RoleProvider {
  void initialize(ProviderMBean mbean, ExtendedSecurityServices services);

  String getDescription();

  void shutdown();

  RoleMapper getRoleMapper();
}
