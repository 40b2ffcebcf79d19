/*
 * Plays the host: binds an LDAP authenticator's configuration, initializes its provider, logs a
 * user in through JAAS and prints the Subject's principals.
 * Arguments: LDAP port, user name, password.
 */
import java.security.Principal;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import com.bea.common.security.legacy.ExtendedSecurityServicesImpl;

import weblogic.management.internal.mbean.MBeanBinder;
import weblogic.management.security.ProviderMBean;
import weblogic.security.providers.authentication.IPlanetAuthenticatorMBeanBinder;
import weblogic.security.providers.authentication.LDAPAuthenticationProviderImpl;
import weblogic.utils.codegen.AttributeBinder;

public class SecurityExample {
  public static void main(String[] args) throws Exception {
    String port = args[0], user = args[1], password = args[2];
    ExtendedSecurityServicesImpl services = new ExtendedSecurityServicesImpl("mydomain", "myrealm");

    // the host's config reader binds the authenticator's attributes
    AttributeBinder binder = new IPlanetAuthenticatorMBeanBinder();
    String[][] config = { { "Name", "LDAPAuthenticator" }, { "Host", "127.0.0.1" }, { "Port", port },
        { "Principal", "cn=admin" }, { "Credential", "secret" },
        { "UserBaseDN", "ou=people,ou=myrealm,dc=mydomain" },
        { "GroupBaseDN", "ou=groups,ou=myrealm,dc=mydomain" },
        { "UserDynamicGroupDNAttribute", "wlsMemberOf" } };
    for (String[] attr : config)
      binder = binder.bindAttribute(attr[0], attr[1]);
    ProviderMBean atnBean = (ProviderMBean) ((MBeanBinder) binder).getBean();

    // the host's security framework initializes the provider and logs the user in through JAAS
    LDAPAuthenticationProviderImpl atn = new LDAPAuthenticationProviderImpl();
    atn.initialize(atnBean, services);
    AppConfigurationEntry entry = atn.getLoginModuleConfiguration();
    Configuration jaas = new Configuration() {
      public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return new AppConfigurationEntry[] { entry };
      }
    };
    LoginContext lc = new LoginContext("Security", new Subject(), (Callback[] callbacks) -> {
      for (Callback cb : callbacks) {
        if (cb instanceof NameCallback)
          ((NameCallback) cb).setName(user);
        else if (cb instanceof PasswordCallback)
          ((PasswordCallback) cb).setPassword(password.toCharArray());
      }
    }, jaas);
    lc.login();
    Subject subject = lc.getSubject();
    for (Principal p : subject.getPrincipals())
      System.out.println(p.getClass().getSimpleName() + ": " + p.getName());
    atn.shutdown();
  }
}
