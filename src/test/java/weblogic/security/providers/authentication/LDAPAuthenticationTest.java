/*
 * Runs JAAS logins against a fresh in-memory LDAP directory from LDAPDirectory. It checks which
 * user and group principals reach the Subject for password logins and for identity assertion, and
 * which LoginException subtype each failure raises. Tests read the directory's record of admin
 * bind passwords and set its search failure. They also change the provider's delegate or MBean and
 * then log in again to see the effect.
 */
package weblogic.security.providers.authentication;

import static org.junit.jupiter.api.Assertions.*;

import java.security.Principal;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.unboundid.ldap.sdk.ResultCode;

import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;

class LDAPAuthenticationTest {
  LDAPDirectory dir;

  @BeforeEach
  void start() throws Exception {
    dir = new LDAPDirectory();
  }

  @AfterEach
  void stop() {
    dir.close();
  }

  /**
   * Turns a Subject's principals into a sorted set of tagged names, so assertions ignore order and
   * object identity. A WLSUserImpl named bob becomes "user:bob", a WLSGroupImpl becomes "group:"
   * plus its name, and any other principal type gets "?". LDAPDirectoryManagementTest reuses it.
   */
  static Set<String> names(Subject s) {
    Set<String> n = new TreeSet<>();
    for (Principal p : s.getPrincipals())
      n.add((p instanceof WLSUserImpl ? "user:" : p instanceof WLSGroupImpl ? "group:" : "?") + p.getName());
    return n;
  }

  @Test
  void passwordLoginGivesTheUserAndAllItsGroups() throws Exception {
    // bob gets admins even though he is not a direct member, so a login collects groups reached
    // through nesting as well as the dynamic group everyone.
    assertEquals(Set.of("user:bob", "group:ops", "group:admins", "group:everyone"), names(dir.login("bob", "bobpw")));
    assertEquals(Set.of("user:alice", "group:admins", "group:everyone"), names(dir.login("alice", "alicepw")));
    // A wrong password and an unknown user both raise FailedLoginException, so a caller cannot
    // tell them apart by type.
    assertThrows(FailedLoginException.class, () -> dir.login("alice", "wrong"));
    assertThrows(FailedLoginException.class, () -> dir.login("nobody", "x"));
    // a wrong password leaves the connection bound as the configured principal again
    dir.delegate().setUseRetrievedUserNameAsPrincipal(true);
    // Clearing the record first means the one expected entry can only come from the admin bind
    // that follows the failed user bind.
    dir.adminBindPasswords.clear();
    assertThrows(FailedLoginException.class, () -> dir.login("alice", "wrong"));
    assertEquals(List.of("secret"), dir.adminBindPasswords);
  }

  @Test
  void loginWithoutCallbackHandlerFails() throws Exception {
    AppConfigurationEntry entry = dir.provider.getLoginModuleConfiguration();
    LoginContext lc = new LoginContext("LDAPAtn", new Subject(), null, new Configuration() {
      public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return new AppConfigurationEntry[] { entry };
      }
    });
    // With a null CallbackHandler the module has no way to get a name or password, and login must
    // fail with a LoginException.
    assertThrows(LoginException.class, lc::login);
  }

  @Test
  void identityAssertionGivesTheSamePrincipals() throws Exception {
    // A null password makes LDAPDirectory.login use the assertion module, which takes only the
    // name; it must give the same principals as a password login.
    assertEquals(names(dir.login("bob", "bobpw")), names(dir.login("bob", null)));
    assertThrows(LoginException.class, () -> dir.login("nobody", null));
  }

  @Test
  void loginWithTheDirectoryDownSaysTheServerIsUnavailable() {
    // shutDown(true) also closes open connections, so the provider's existing connections fail
    // too. Both the password path and the assertion path must report
    // LoginServerUnavailableException.
    dir.server.shutDown(true);
    assertThrows(LoginServerUnavailableException.class, () -> dir.login("alice", "alicepw"));
    assertThrows(LoginServerUnavailableException.class, () -> dir.login("alice", null));
  }

  @Test
  void loginGivesUpWhenTheUserSearchKeepsTimingOut() {
    // The interceptor now makes every search throw TIME_LIMIT_EXCEEDED. The 20-second preemptive
    // timeout checks that login ends with FailedLoginException instead of retrying without end.
    dir.searchFailure = ResultCode.TIME_LIMIT_EXCEEDED;
    assertTimeoutPreemptively(Duration.ofSeconds(20),
        () -> assertThrows(FailedLoginException.class, () -> dir.login("alice", "alicepw")));
  }

  @Test
  void credentialChangeReachesTheDelegate() throws Exception {
    dir.login("alice", "alicepw");
    assertEquals("secret", dir.adminBindPasswords.get(0));
    // Edits go on a copy, and only applying the computed update changes the live bean. The
    // provider sees that change, so the next admin bind uses the new credential. The admin entry
    // accepts both values.
    IPlanetAuthenticatorMBeanImpl edit = (IPlanetAuthenticatorMBeanImpl) dir.bean.createCopy(null);
    edit.setCredential("secret2");
    dir.bean.applyUpdate(dir.bean.computeUpdate(edit));
    assertEquals("secret2", dir.bean.getCredential());
    dir.adminBindPasswords.clear();
    dir.login("alice", "alicepw");
    assertEquals("secret2", dir.adminBindPasswords.get(0));
  }
}
