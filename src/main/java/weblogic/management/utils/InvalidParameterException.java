/*
 * A checked exception with a message and an optional cause, which getNested returns exactly as
 * getCause does.
 */
package weblogic.management.utils;

public class InvalidParameterException extends Exception {
  public InvalidParameterException(String msg) {
    super(msg);
  }

  public InvalidParameterException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public Throwable getNested() {
    return getCause();
  }
}
