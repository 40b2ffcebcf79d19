/*
 * Builds the shared fixture. An in-memory UnboundID directory is loaded from
 * examples/directory.ldif plus an admin entry and listens on a free loopback port. An IPlanet LDAP
 * authentication provider is then configured through its binder to use that directory. An
 * operation interceptor records each password used to bind as the admin DN and can make every
 * search fail, so tests can watch rebinds and simulate timeouts. login drives the provider through
 * a JAAS LoginContext with a one-entry Configuration, and close must be called to stop both the
 * provider and the server.
 */
package weblogic.security.providers.authentication;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import com.bea.common.security.legacy.ExtendedSecurityServicesImpl;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSearchRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;

import weblogic.utils.codegen.AttributeBinder;

/** The test directory of examples/directory.ldif, and an LDAP authenticator configured for it. */
class LDAPDirectory {
  /**
   * The running directory; tests add, modify and shut it down directly.
   */
  final InMemoryDirectoryServer server;
  /**
   * Passwords of simple binds as cn=admin,dc=mydomain, in the order they arrive. The interceptor
   * fills it on server threads, and tests clear it just before the step they check.
   */
  final List<String> adminBindPasswords = new ArrayList<>();
  /** When set, every search fails with this result. */
  volatile ResultCode searchFailure;
  final IPlanetAuthenticatorMBeanImpl bean;
  final LDAPAuthenticationProviderImpl provider = new LDAPAuthenticationProviderImpl();

  LDAPDirectory() throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=mydomain");
    // A null schema turns off schema checking, so entries can use attributes such as wlsMemberOf
    // without a matching schema.
    config.setSchema(null);
    // Port 0 takes any free port; getListenPort reads the real port back when the Port attribute
    // is built.
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", java.net.InetAddress.getLoopbackAddress(), 0, null));
    config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
      public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) {
        // The bind DN is compared as an exact string, so only binds spelled exactly like the
        // configured Principal are recorded.
        if (request.getRequest().getBindDN().equals("cn=admin,dc=mydomain"))
          adminBindPasswords.add(request.getRequest().getPassword().stringValue());
      }

      public void processSearchRequest(InMemoryInterceptedSearchRequest request) throws LDAPException {
        if (searchFailure != null)
          throw new LDAPException(searchFailure);
      }
    });
    server = new InMemoryDirectoryServer(config);
    // true clears existing entries before import; the LDIF path is relative to the working
    // directory.
    server.importFromLDIF(true, "examples/directory.ldif");
    // The entry has two userPassword values, so the admin can bind with either. This lets a
    // credential change take effect without editing the entry.
    server.add("dn: cn=admin,dc=mydomain", "objectClass: top", "objectClass: person", "cn: admin",
        "sn: admin", "userPassword: secret", "userPassword: secret2");
    server.startListening();
    AttributeBinder b = new IPlanetAuthenticatorMBeanBinder();
    String[][] attrs = { { "Name", "LDAPAuthenticator" }, { "Host", "127.0.0.1" },
        { "Port", "" + server.getListenPort() }, { "Principal", "cn=admin,dc=mydomain" }, { "Credential", "secret" },
        { "UserBaseDN", "ou=people,ou=myrealm,dc=mydomain" }, { "GroupBaseDN", "ou=groups,ou=myrealm,dc=mydomain" },
        { "UserDynamicGroupDNAttribute", "wlsMemberOf" }, { "ConnectTimeout", "2" } };
    // The result is reassigned at each step, and the last returned binder is the one cast to read
    // the bean.
    for (String[] a : attrs)
      b = b.bindAttribute(a[0], a[1]);
    bean = (IPlanetAuthenticatorMBeanImpl) ((IPlanetAuthenticatorMBeanBinder) b).getBean();
    // The domain and realm names match the ou=myrealm,dc=mydomain base DNs bound above.
    provider.initialize(bean, new ExtendedSecurityServicesImpl("mydomain", "myrealm"));
  }

  LDAPAtnDelegate delegate() {
    return provider.delegate;
  }

  /** Logs in through JAAS, with a password or, when password is null, by identity assertion. */
  Subject login(String user, String password) throws LoginException {
    // A null password selects the assertion module; otherwise the password login module is used.
    final AppConfigurationEntry entry = password == null ? provider.getAssertionModuleConfiguration()
        : provider.getLoginModuleConfiguration();
    Configuration conf = new Configuration() {
      public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return new AppConfigurationEntry[] { entry };
      }
    };
    // The handler answers name and password callbacks with the given values. password must be
    // non-null whenever the module asks for a PasswordCallback.
    LoginContext lc = new LoginContext("LDAPAtn", new Subject(), (Callback[] cbs) -> {
      for (Callback cb : cbs) {
        if (cb instanceof NameCallback)
          ((NameCallback) cb).setName(user);
        else if (cb instanceof PasswordCallback)
          ((PasswordCallback) cb).setPassword(password.toCharArray());
      }
    }, conf);
    lc.login();
    return lc.getSubject();
  }

  void close() {
    // The provider is shut down before the server, so it stops while the directory is still
    // reachable.
    provider.shutdown();
    server.shutDown(true);
  }
}
