/*
 * Stand-in for the host's security message catalog: each message is its key followed by its
 * arguments, and each log call writes it through the logger given.
 */
package com.bea.common.security;

import java.util.Arrays;

import com.bea.common.logger.spi.LoggerSpi;

public class SecurityLogger {
  private static String msg(String key, Object... args) {
    // Unlike the WebLogic message catalog, which fills in a localized message text, this stub has
    // no text at all. With no arguments it gives only the key; otherwise it gives the key, a
    // colon, then each argument turned into text with String.valueOf and joined by commas. For
    // example, getUserNotFound("bob") gives "UserNotFound: bob", and a null argument shows as
    // "null".
    return args.length == 0 ? key : key + ": " + String.join(", ", Arrays.stream(args).map(String::valueOf).toArray(String[]::new));
  }

  public static void logDuplicateMembershipDetected(LoggerSpi log, String group, String member) {
    log.debug(msg("DuplicateMembershipDetected", group, member));
  }

  public static void logTokenGroupsAttributeNotAccessable(LoggerSpi log, String dn, String principal) {
    log.warn(msg("TokenGroupsAttributeNotAccessable", dn, principal));
  }

  public static String getAdvanceError(Object... args) {
    return msg("AdvanceError", args);
  }

  public static String getApplicationInformationNotSupplied(Object... args) {
    return msg("ApplicationInformationNotSupplied", args);
  }

  public static String getAuthFailedExc(Object... args) {
    return msg("AuthFailedExc", args);
  }

  public static String getAuthFailedGroupsExc(Object... args) {
    return msg("AuthFailedGroupsExc", args);
  }

  public static String getAuthFailedLDAP(Object... args) {
    return msg("AuthFailedLDAP", args);
  }

  public static String getAuthFailedNotFnd(Object... args) {
    return msg("AuthFailedNotFnd", args);
  }

  public static String getCaughtUnexpectedExc(Object... args) {
    return msg("CaughtUnexpectedExc", args);
  }

  public static String getCloseError(Object... args) {
    return msg("CloseError", args);
  }

  public static String getCouldNotGetConnection(Object... args) {
    return msg("CouldNotGetConnection", args);
  }

  public static String getCursorIsNull(Object... args) {
    return msg("CursorIsNull", args);
  }

  public static String getCursorNotFound(Object... args) {
    return msg("CursorNotFound", args);
  }

  public static String getDeployHandleNotSupplied(Object... args) {
    return msg("DeployHandleNotSupplied", args);
  }

  public static String getErrorAddingGroup(Object... args) {
    return msg("ErrorAddingGroup", args);
  }

  public static String getErrorAddingMemberToGroup(Object... args) {
    return msg("ErrorAddingMemberToGroup", args);
  }

  public static String getErrorAddingUser(Object... args) {
    return msg("ErrorAddingUser", args);
  }

  public static String getErrorChangingPassword(Object... args) {
    return msg("ErrorChangingPassword", args);
  }

  public static String getErrorCreatingProvider(Object... args) {
    return msg("ErrorCreatingProvider", args);
  }

  public static String getErrorDestroyingProvider(Object... args) {
    return msg("ErrorDestroyingProvider", args);
  }

  public static String getErrorListingGroupMembers(Object... args) {
    return msg("ErrorListingGroupMembers", args);
  }

  public static String getErrorListingGroups(Object... args) {
    return msg("ErrorListingGroups", args);
  }

  public static String getErrorListingMemberGroups(Object... args) {
    return msg("ErrorListingMemberGroups", args);
  }

  public static String getErrorListingUsers(Object... args) {
    return msg("ErrorListingUsers", args);
  }

  public static String getErrorRemovingGroup(Object... args) {
    return msg("ErrorRemovingGroup", args);
  }

  public static String getErrorRemovingGroupInvCursor(Object... args) {
    return msg("ErrorRemovingGroupInvCursor", args);
  }

  public static String getErrorRemovingMemberFromGroup(Object... args) {
    return msg("ErrorRemovingMemberFromGroup", args);
  }

  public static String getErrorRemovingUser(Object... args) {
    return msg("ErrorRemovingUser", args);
  }

  public static String getErrorSettingDesc(Object... args) {
    return msg("ErrorSettingDesc", args);
  }

  public static String getFailedToCreateResource(Object... args) {
    return msg("FailedToCreateResource", args);
  }

  public static String getFailedToCreateRole(Object... args) {
    return msg("FailedToCreateRole", args);
  }

  public static String getGroupAlreadyExists(Object... args) {
    return msg("GroupAlreadyExists", args);
  }

  public static String getGroupAlreadyExistsUser(Object... args) {
    return msg("GroupAlreadyExistsUser", args);
  }

  public static String getGroupCanNotBeNull(Object... args) {
    return msg("GroupCanNotBeNull", args);
  }

  public static String getGroupCanNotBeSameAsMember(Object... args) {
    return msg("GroupCanNotBeSameAsMember", args);
  }

  public static String getGroupNameCanNotBeNull(Object... args) {
    return msg("GroupNameCanNotBeNull", args);
  }

  public static String getGroupNotFound(Object... args) {
    return msg("GroupNotFound", args);
  }

  public static String getHaveCurrentError(Object... args) {
    return msg("HaveCurrentError", args);
  }

  public static String getInvSearchScope(Object... args) {
    return msg("InvSearchScope", args);
  }

  public static String getInvalidPasswordForUser(Object... args) {
    return msg("InvalidPasswordForUser", args);
  }

  public static String getInvalidURL(Object... args) {
    return msg("InvalidURL", args);
  }

  public static String getMaxCanNotBeLessThanZero(Object... args) {
    return msg("MaxCanNotBeLessThanZero", args);
  }

  public static String getMemberCanNotBeGroup(Object... args) {
    return msg("MemberCanNotBeGroup", args);
  }

  public static String getMemberCanNotBeNull(Object... args) {
    return msg("MemberCanNotBeNull", args);
  }

  public static String getMemberCanNotBeParent(Object... args) {
    return msg("MemberCanNotBeParent", args);
  }

  public static String getMemberNotFound(Object... args) {
    return msg("MemberNotFound", args);
  }

  public static String getNameCanNotBeNull(Object... args) {
    return msg("NameCanNotBeNull", args);
  }

  public static String getNoCallbackHdlrSpecified(Object... args) {
    return msg("NoCallbackHdlrSpecified", args);
  }

  public static String getNoCircularGroupMembership(Object... args) {
    return msg("NoCircularGroupMembership", args);
  }

  public static String getNoDelegateSpecified(Object... args) {
    return msg("NoDelegateSpecified", args);
  }

  public static String getParentGroupCanNotBeNull(Object... args) {
    return msg("ParentGroupCanNotBeNull", args);
  }

  public static String getPasswordCanNotBeNull(Object... args) {
    return msg("PasswordCanNotBeNull", args);
  }

  public static String getPasswordMinLength(Object... args) {
    return msg("PasswordMinLength", args);
  }

  public static String getPasswordNotSupplied(Object... args) {
    return msg("PasswordNotSupplied", args);
  }

  public static String getPolicyRemovalError(Object... args) {
    return msg("PolicyRemovalError", args);
  }

  public static String getRoleRemovalError(Object... args) {
    return msg("RoleRemovalError", args);
  }

  public static String getUserAlreadyExists(Object... args) {
    return msg("UserAlreadyExists", args);
  }

  public static String getUserAlreadyExistsGroup(Object... args) {
    return msg("UserAlreadyExistsGroup", args);
  }

  public static String getUserCanNotBeNull(Object... args) {
    return msg("UserCanNotBeNull", args);
  }

  public static String getUserDenied(Object... args) {
    return msg("UserDenied", args);
  }

  public static String getUserDoesNotExist(Object... args) {
    return msg("UserDoesNotExist", args);
  }

  public static String getUserNameCanNotBeNull(Object... args) {
    return msg("UserNameCanNotBeNull", args);
  }

  public static String getUserNotFound(Object... args) {
    return msg("UserNotFound", args);
  }

  public static String getUserOrGroupNotFound(Object... args) {
    return msg("UserOrGroupNotFound", args);
  }

  public static String getUsernameNotSupplied(Object... args) {
    return msg("UsernameNotSupplied", args);
  }

  public static String getWildcardCanNotBeNull(Object... args) {
    return msg("WildcardCanNotBeNull", args);
  }
}
