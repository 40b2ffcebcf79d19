package weblogic.management.security.authentication;

/**
 * A provider whose users can be edited.
 */
public interface UserEditorMBean {
}
