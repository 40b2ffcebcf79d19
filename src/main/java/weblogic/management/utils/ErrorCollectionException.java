/*
 * A checked exception built from a message alone or from a message with its cause.
 */
package weblogic.management.utils;

public class ErrorCollectionException extends Exception {
  public ErrorCollectionException(String msg) {
    super(msg);
  }

  public ErrorCollectionException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
