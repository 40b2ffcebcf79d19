/*
 * A checked exception that always carries both a message and a cause.
 */
package weblogic.management.utils;

public class CreateException extends Exception {
  public CreateException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
