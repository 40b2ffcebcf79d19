/*
 * Stand-in for the host's provider utilities: the base of the providers' helpers, which holds the
 * security services the host handed the provider.
 */
package weblogic.security.providers.utils;

import com.bea.common.security.legacy.ExtendedSecurityServices;

import weblogic.management.security.ProviderMBean;

public class SecurityHelper {
  protected ExtendedSecurityServices extendedSecurityServices;

  public void setExtendedSecurityServices(ExtendedSecurityServices services) {
    extendedSecurityServices = services;
  }

  protected boolean haveExtendedSecurityServices() {
    return extendedSecurityServices != null;
  }

  protected static String getKey(ProviderMBean mbean) {
    return mbean.getName();
  }
}
