/*
 * A FailedLoginException subtype carrying only a message, so callers that catch
 * FailedLoginException also catch it.
 */
package weblogic.security.providers.authentication;

import javax.security.auth.login.FailedLoginException;

/**
 * A login failed because the directory server could not be reached.
 */
public class LoginServerUnavailableException extends FailedLoginException {
  public LoginServerUnavailableException(String msg) {
    super(msg);
  }
}
