/*
 * A checked exception made from a message, with or without a cause.
 */
package weblogic.management.utils;

public class InvalidPredicateException extends Exception {
  public InvalidPredicateException(String msg) {
    super(msg);
  }

  public InvalidPredicateException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
