/*
 * Checked, message only; getNested returns getCause, null unless initCause set one.
 */
package weblogic.management.utils;

public class InvalidCursorException extends Exception {
  public InvalidCursorException(String msg) {
    super(msg);
  }

  public Throwable getNested() {
    return getCause();
  }
}
