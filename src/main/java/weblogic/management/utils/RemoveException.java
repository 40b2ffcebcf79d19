/*
 * A checked exception carrying only a message, no cause.
 */
package weblogic.management.utils;

public class RemoveException extends Exception {
  public RemoveException(String msg) {
    super(msg);
  }
}
