/* Stand-in for the host's security services: checks a new password against the realm's rules. */
package com.bea.common.security.service;

public interface PasswordValidationService {
  void validate(String user, String password) throws ValidationFailedException;
}
