/*
 * Unchecked, so it passes through callers that have no throws clause; getNested returns the cause
 * given to the two-argument constructor.
 */
package weblogic.security.providers.authentication;

/**
 * A failure of the directory work of LDAPAtnDelegate. It carries the exception that caused it.
 */
public class LDAPAtnDelegateException extends RuntimeException {
  public LDAPAtnDelegateException(String msg) {
    super(msg);
  }

  public LDAPAtnDelegateException(String msg, Throwable nested) {
    super(msg, nested);
  }

  public Throwable getNested() {
    return getCause();
  }
}
