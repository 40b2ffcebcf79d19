/*
 * Builds one LDAPAtnDelegate in initialize and hands that same object to every login module entry
 * it returns, then closes it in shutdown. initialize must run first, because before it delegate is
 * null and the other methods fail with NullPointerException.
 */
package weblogic.security.providers.authentication;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;

import com.bea.common.security.legacy.ExtendedSecurityServices;

import weblogic.management.security.ProviderMBean;
import weblogic.security.spi.AuthenticationProvider;

/**
 * The authentication provider of an LDAP authenticator. It makes the LDAPAtnDelegate from the
 * authenticator's bean and gives the host the login module that uses it, for passwords and for
 * identity assertion.
 */
public class LDAPAuthenticationProviderImpl implements AuthenticationProvider {
  LDAPAtnDelegate delegate;

  public void initialize(ProviderMBean mbean, ExtendedSecurityServices services) {
    AuthenticationSecurityHelper helper = AuthenticationSecurityHelper.getInstance(mbean);
    helper.setExtendedSecurityServices(services);
    // The bean must be an LDAPAuthenticatorMBean, or this cast throws ClassCastException; the
    // domain and realm names are set on the delegate after it is built.
    delegate = new LDAPAtnDelegate((LDAPAuthenticatorMBean) mbean);
    delegate.domainName = helper.getDomainName();
    // With no services the realm name stays null.
    delegate.realmName = services == null ? null : services.getRealmName();
  }

  public AppConfigurationEntry getLoginModuleConfiguration() {
    return getConfiguration(false);
  }

  public AppConfigurationEntry getAssertionModuleConfiguration() {
    return getConfiguration(true);
  }

  private AppConfigurationEntry getConfiguration(boolean identityAssertion) {
    Map options = new HashMap();
    // Keyed by the delegate's class name, so the login module receives the delegate object itself.
    options.put(LDAPAtnDelegate.class.getName(), delegate);
    // The flag is present only in assertion entries; password entries leave the key out entirely.
    if (identityAssertion)
      options.put("IdentityAssertion", "true");
    return new AppConfigurationEntry(LDAPAtnLoginModuleImpl.class.getName(),
        LoginModuleControlFlag.REQUIRED, options);
  }

  public void shutdown() {
    delegate.close();
  }
}
