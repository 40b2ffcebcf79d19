/*
 * Calls the delegate's directory-management API directly against the fixture directory. It covers
 * listing users, groups and memberships through cursors, and membership checks across static,
 * nested and dynamic groups. It also covers descriptions, attribute reads, creating and removing
 * users and groups, password changes, and creating or destroying the realm's tree. A list method
 * returns an opaque cursor string, which is read with haveCurrent, getCurrentName and advance and
 * then closed; a closed or unknown cursor raises InvalidCursorException. Some tests edit the
 * server directly to set up entries that the delegate must then read.
 */
package weblogic.security.providers.authentication;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.login.FailedLoginException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.bea.common.security.service.ValidationFailedException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;

class LDAPDirectoryManagementTest {
  LDAPDirectory dir;
  LDAPAtnDelegate d;

  @BeforeEach
  void start() throws Exception {
    dir = new LDAPDirectory();
    d = dir.delegate();
  }

  @AfterEach
  void stop() {
    dir.close();
  }

  /**
   * Reads a cursor to the end in order and then closes it, so no cursor state is left open. For
   * example, listUsers("a*", 0) gives ["alice"].
   */
  List<String> walk(String cursor) throws Exception {
    List<String> names = new ArrayList<>();
    while (d.haveCurrent(cursor)) {
      names.add(d.getCurrentName(cursor));
      d.advance(cursor);
    }
    d.close(cursor);
    return names;
  }

  /**
   * Used where the directory's return order is not fixed.
   */
  Set<String> sorted(List<String> l) {
    return new TreeSet<>(l);
  }

  @Test
  void cursorsListUsersGroupsAndMemberships() throws Exception {
    // The second argument caps the count: 0 means no limit, and 1 stops after one entry, as the
    // next lines check.
    assertEquals(Set.of("alice", "bob"), sorted(walk(d.listUsers("*", 0))));
    assertEquals(List.of("alice"), walk(d.listUsers("a*", 0)));
    assertEquals(1, walk(d.listUsers("*", 1)).size());
    assertEquals(Set.of("ops", "admins", "everyone"), sorted(walk(d.listGroups("*", 0))));
    assertEquals(Set.of("alice", "ops"), sorted(walk(d.listGroupMembers("admins", "*", 0))));
    // bob gets his static group ops and the dynamic group everyone here, but not admins, which he
    // reaches only through ops.
    assertEquals(Set.of("ops", "everyone"), sorted(walk(d.listMemberGroups("bob", true))));
    // A cursor closed before it is read cannot be used afterwards.
    String early = d.listGroups("*", 0);
    d.close(early);
    assertThrows(InvalidCursorException.class, () -> d.haveCurrent(early));
    assertThrows(InvalidCursorException.class, () -> d.advance("no-such-cursor"));
  }

  @Test
  void allUsersOfAGroupIncludeNestedAndStaticMembers() throws Exception {
    // admins lists alice directly and bob through its member group ops.
    assertEquals(Set.of("alice", "bob"), sorted(Arrays.asList(d.listAllUsersInGroup("admins", "*", 0))));
    assertEquals(List.of("bob"), Arrays.asList(d.listAllUsersInGroup("ops", "*", 0)));
    // groups below a group in the tree give their users, each of them
    d.setHierarchyGroupMemberships(true);
    d.createUser("carol", "carolpw", "Carol");
    for (String[] sub : new String[][] { { "a", "alice" }, { "b", "carol" } })
      dir.server.add("dn: cn=" + sub[0] + ",cn=ops,ou=groups,ou=myrealm,dc=mydomain", "objectClass: top",
          "objectClass: groupOfUniqueNames", "cn: " + sub[0], "uniqueMember: uid=" + sub[1] + ",ou=people,ou=myrealm,dc=mydomain");
    assertEquals(Set.of("alice", "bob", "carol"), sorted(Arrays.asList(d.listAllUsersInGroup("ops", "*", 0))));
  }

  @Test
  void membershipIsFoundInStaticNestedAndMemberURLGroups() throws Exception {
    // The third argument follows nesting: bob is in admins only through ops, so the check is false
    // without nesting and true with it.
    assertTrue(d.isMember("admins", "alice", false));
    assertFalse(d.isMember("admins", "bob", false));
    assertTrue(d.isMember("admins", "bob", true));
    assertFalse(d.isMember("ops", "alice", true));
    assertTrue(d.userExists("alice"));
    // A group name is not a user, so userExists is false.
    assertFalse(d.userExists("admins"));
    assertTrue(d.groupExists("ops"));
    assertFalse(d.groupExists("nobody"));
    // An unknown user raises NotFoundException instead of giving false.
    assertThrows(NotFoundException.class, () -> d.isMember("admins", "nobody", true));
    // without a user attribute listing the dynamic groups, the groups' member URLs decide
    assertFalse(d.isMember("everyone", "bob", true));
    // With an empty attribute name, the member URL of everyone decides, and it matches bob.
    d.setUserDynamicGroupDNAttribute("");
    assertTrue(d.isMember("everyone", "bob", true));
  }

  @Test
  void eachDynamicGroupListedOnTheUserCounts() throws Exception {
    d.createGroup("devs", "Developers");
    d.createGroup("qa", "Testers");
    // alice's wlsMemberOf gets three DNs, the first naming a group that does not exist.
    dir.server.modify("uid=alice,ou=people,ou=myrealm,dc=mydomain", new Modification(ModificationType.ADD,
        "wlsMemberOf", "cn=gone,ou=groups,ou=myrealm,dc=mydomain", "cn=devs,ou=groups,ou=myrealm,dc=mydomain",
        "cn=qa,ou=groups,ou=myrealm,dc=mydomain"));
    // a listed group that is gone is skipped, and the groups after it still count
    assertEquals(Set.of("admins", "devs", "qa", "everyone"), sorted(walk(d.listMemberGroups("alice", true))));
    // qa counts through the user attribute even without following nesting.
    assertTrue(d.isMember("qa", "alice", false));
    assertFalse(d.isMember("ops", "alice", false));
  }

  @Test
  void allUsersOfAGroupSkipARemovedUser() throws Exception {
    d.createUser("carol", "carolpw", "Carol");
    // carol becomes a uniqueMember of ops through a direct edit, so removeUser leaves that member
    // value in place.
    dir.server.modify("cn=ops,ou=groups,ou=myrealm,dc=mydomain", new Modification(ModificationType.ADD,
        "uniqueMember", "uid=carol,ou=people,ou=myrealm,dc=mydomain"));
    d.removeUser("carol");
    // The leftover member DN is skipped instead of failing the listing or showing carol.
    assertEquals(List.of("bob"), Arrays.asList(d.listAllUsersInGroup("ops", "*", 0)));
  }

  @Test
  void descriptionsAndAttributes() throws Exception {
    assertEquals("Alice the administrator", d.getDescription("alice"));
    assertEquals("The administrators", d.getDescription("admins"));
    d.setDescription("bob", "Bob from ops");
    assertEquals("Bob from ops", d.getDescription("bob"));
    assertEquals("alice", d.getUserAttr("alice", "sn", false));
    // Values come back in the order of the requested attribute names.
    assertEquals(List.of("bob", "Bob from ops"), d.getUserAttrs("bob", new String[] { "cn", "description" }, false));
    assertEquals("admins", d.getGroupAttr("admins", false, "cn", false));
  }

  @Test
  void createUserChecksThePasswordAndTheName() throws Exception {
    List<String> validated = new ArrayList<>();
    // The validator records each user name and rejects passwords shorter than four characters. A
    // ValidationFailedException reaches the caller as InvalidParameterException.
    AuthenticationSecurityHelper.getInstance(dir.bean).registerPasswordValidationService((u, p) -> {
      validated.add(u);
      if (p.length() < 4)
        throw new ValidationFailedException("too short");
    });
    assertThrows(InvalidParameterException.class, () -> d.createUser("carol", "pw", "Carol"));
    d.createUser("carol", "carolpw", "Carol");
    // Both the rejected call and the successful call reach the validator, so carol appears twice.
    assertEquals(List.of("carol", "carol"), validated);
    assertThrows(AlreadyExistsException.class, () -> d.createUser("carol", "carolpw", "Carol"));
    assertThrows(InvalidParameterException.class, () -> d.createUser(null, "x", "y"));
    // A successful login shows the new entry holds a usable password.
    dir.login("carol", "carolpw");
  }

  @Test
  void groupsAreCreatedAndTakeMembersWithoutCycles() throws Exception {
    d.createUser("carol", "carolpw", "Carol");
    d.createGroup("devs", "Developers");
    assertThrows(AlreadyExistsException.class, () -> d.createGroup("devs", "again"));
    d.addMemberToGroup("devs", "carol");
    d.addMemberToGroup("admins", "devs");
    // admins already contains devs, so making admins a member of devs would form a cycle, and it
    // is rejected.
    assertThrows(InvalidParameterException.class, () -> d.addMemberToGroup("devs", "admins"));
    // carol reaches admins through devs.
    assertTrue(d.isMember("admins", "carol", true));
    assertTrue(LDAPAuthenticationTest.names(dir.login("carol", "carolpw")).containsAll(Set.of("group:devs", "group:admins")));
  }

  @Test
  void passwordsAreResetAndChanged() throws Exception {
    d.createUser("carol", "carolpw", "Carol");
    d.resetUserPassword("carol", "carolpw2");
    dir.adminBindPasswords.clear();
    // Clearing the list just before this call means it only shows the rebind after the failed
    // old-password check.
    assertThrows(InvalidParameterException.class, () -> d.changeUserPassword("carol", "wrong", "carolpw3"));
    // the connection is bound as the configured principal again before it goes back to the pool
    assertEquals(List.of("secret"), dir.adminBindPasswords);
    d.changeUserPassword("carol", "carolpw2", "carolpw3");
    // After the change the old password no longer logs in.
    assertThrows(FailedLoginException.class, () -> dir.login("carol", "carolpw2"));
    dir.login("carol", "carolpw3");
  }

  @Test
  void membersGroupsAndUsersAreRemoved() throws Exception {
    d.createUser("carol", "carolpw", "Carol");
    d.createGroup("devs", "Developers");
    d.addMemberToGroup("devs", "carol");
    d.removeMemberFromGroup("devs", "carol");
    assertFalse(d.isMember("devs", "carol", true));
    d.removeGroup("devs");
    assertFalse(d.groupExists("devs"));
    d.removeUser("carol");
    assertFalse(d.userExists("carol"));
    // Removing a user that is already gone raises NotFoundException.
    assertThrows(NotFoundException.class, () -> d.removeUser("carol"));
  }

  @Test
  void createAndDestroyTheRealmsTree() throws Exception {
    // destroy removes the realm's subtree, including the people branch. create rebuilds the people
    // and groups containers, so createUser works again.
    d.destroy();
    assertNull(dir.server.getEntry("ou=people,ou=myrealm,dc=mydomain"));
    d.create();
    assertNotNull(dir.server.getEntry("ou=people,ou=myrealm,dc=mydomain"));
    assertNotNull(dir.server.getEntry("ou=groups,ou=myrealm,dc=mydomain"));
    d.createUser("dave", "davepw", "Dave");
    assertTrue(d.userExists("dave"));
  }
}
