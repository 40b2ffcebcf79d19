/* Stand-in for the host's security services: a password breaks a rule. */
package com.bea.common.security.service;

public class ValidationFailedException extends Exception {
  public ValidationFailedException(String msg) {
    super(msg);
  }
}
