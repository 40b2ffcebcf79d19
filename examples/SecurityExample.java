/*
 * Plays the host: binds an LDAP authenticator's configuration, initializes its provider, logs a
 * user in through JAAS and prints the Subject's principals. Then binds the XACML role mapper's and
 * authorizer's configurations over a store folder, initializes their providers, deploys the shop
 * application's role Operator (the group ops) and its policy on /orders (the role Operator), and
 * prints the user's roles there and the access decision.
 * Arguments: LDAP port, user name, password, and the store folder (target/xacml-store if none).
 */
import java.security.Principal;
import java.util.Map;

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
import weblogic.security.providers.xacml.authorization.FileBasedXACMLAuthorizationProviderImpl;
import weblogic.security.providers.xacml.authorization.FileBasedXACMLAuthorizerMBeanBinder;
import weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperMBeanBinder;
import weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperProviderImpl;
import weblogic.security.service.ApplicationInfoImpl;
import weblogic.security.service.URLResource;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployPolicyHandle;
import weblogic.security.spi.DeployRoleHandle;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;
import weblogic.utils.codegen.AttributeBinder;

public class SecurityExample {
  /** The host's config reader binds a provider's attributes. */
  static ProviderMBean bind(AttributeBinder binder, String[][] config) {
    // Each pair is an attribute name and its value; bindAttribute returns the binder to use for
    // the next attribute, so the loop keeps the latest one, and that last binder, cast to
    // MBeanBinder, supplies the finished bean.
    for (String[] attr : config)
      binder = binder.bindAttribute(attr[0], attr[1]);
    return (ProviderMBean) ((MBeanBinder) binder).getBean();
  }

  public static void main(String[] args) throws Exception {
    // At least three arguments are required; fewer throw ArrayIndexOutOfBoundsException before
    // anything else runs. The port stays a string because every bound value is a string.
    String port = args[0], user = args[1], password = args[2];
    String store = args.length > 3 ? args[3] : "target/xacml-store";
    // One services object, for domain mydomain and realm myrealm, is handed to all three
    // providers' initialize calls.
    ExtendedSecurityServicesImpl services = new ExtendedSecurityServicesImpl("mydomain", "myrealm");

    ProviderMBean atnBean = bind(new IPlanetAuthenticatorMBeanBinder(), new String[][] {
        { "Name", "LDAPAuthenticator" }, { "Host", "127.0.0.1" }, { "Port", port },
        { "Principal", "cn=admin" }, { "Credential", "secret" },
        { "UserBaseDN", "ou=people,ou=myrealm,dc=mydomain" },
        { "GroupBaseDN", "ou=groups,ou=myrealm,dc=mydomain" },
        { "UserDynamicGroupDNAttribute", "wlsMemberOf" } });

    // the host's security framework initializes the provider and logs the user in through JAAS
    LDAPAuthenticationProviderImpl atn = new LDAPAuthenticationProviderImpl();
    // initialize runs first so the provider holds its bean and services when
    // getLoginModuleConfiguration is asked for the entry.
    atn.initialize(atnBean, services);
    AppConfigurationEntry entry = atn.getLoginModuleConfiguration();
    // This Configuration returns the provider's single entry whatever name is asked for, so the
    // name passed to LoginContext below selects nothing.
    Configuration jaas = new Configuration() {
      public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return new AppConfigurationEntry[] { entry };
      }
    };
    // The Subject starts empty and is filled by login; the handler answers name and password
    // callbacks with the command-line values and passes over any other callback type instead of
    // throwing UnsupportedCallbackException.
    LoginContext lc = new LoginContext("Security", new Subject(), (Callback[] callbacks) -> {
      for (Callback cb : callbacks) {
        if (cb instanceof NameCallback)
          ((NameCallback) cb).setName(user);
        else if (cb instanceof PasswordCallback)
          ((PasswordCallback) cb).setPassword(password.toCharArray());
      }
    }, jaas);
    // On failed authentication login throws LoginException, so nothing after it runs; on success
    // the login module's principals are committed into the Subject.
    lc.login();
    Subject subject = lc.getSubject();
    for (Principal p : subject.getPrincipals())
      System.out.println(p.getClass().getSimpleName() + ": " + p.getName());
    // The authenticator is shut down here, but the Subject and its principals stay in use for the
    // role and access checks below.
    atn.shutdown();

    // the XACML role mapper and authorizer over one store folder
    FileBasedXACMLRoleMapperProviderImpl rm = new FileBasedXACMLRoleMapperProviderImpl();
    rm.initialize(bind(new FileBasedXACMLRoleMapperMBeanBinder(),
        new String[][] { { "Name", "XACMLRoleMapper" }, { "FileStorePath", store } }), services);
    FileBasedXACMLAuthorizationProviderImpl atz = new FileBasedXACMLAuthorizationProviderImpl();
    atz.initialize(bind(new FileBasedXACMLAuthorizerMBeanBinder(),
        new String[][] { { "Name", "XACMLAuthorizer" }, { "FileStorePath", store } }), services);

    // the host's deployer hands on the shop application's role and policy
    ApplicationInfo shop = new ApplicationInfoImpl("shop", ApplicationInfo.ComponentType.WEBAPP, "web");
    // web has a null path, unlike orders; the role is deployed on web and the policy on orders.
    Resource web = new URLResource("shop", "web", null);
    Resource orders = new URLResource("shop", "web", "/orders");
    // Each deployment is a start, deploy, end sequence: the handle from the start call ties the
    // deploy and end calls to the shop application, so the three calls keep this order.
    DeployRoleHandle roleHandle = rm.startDeployRoles(shop);
    rm.deployRole(roleHandle, web, "Operator", new String[] { "ops" });
    rm.endDeployRoles(roleHandle);
    DeployPolicyHandle policyHandle = atz.startDeployPolicies(shop);
    // The policy names the role Operator deployed above, not the group ops.
    atz.deployPolicy(policyHandle, orders, new String[] { "Operator" });
    atz.endDeployPolicies(policyHandle);

    // Roles are computed on orders for the logged-in Subject with no context; the map's keys are
    // what gets printed as the role names.
    Map roles = rm.getRoleMapper().getRoles(subject, orders, null);
    System.out.println("Roles on " + orders + ": " + roles.keySet());
    // The decision takes the Subject, the role map just computed, the resource and Direction.ONCE,
    // again with no context.
    System.out.println("Access: " + atz.getAccessDecision().isAccessAllowed(subject, roles, orders, null, Direction.ONCE));
    rm.shutdown();
    atz.shutdown();
  }
}
