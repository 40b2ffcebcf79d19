/*
 * A checked exception carrying only a message, no cause.
 */
package weblogic.management.utils;

public class AlreadyExistsException extends Exception {
  public AlreadyExistsException(String msg) {
    super(msg);
  }
}
