/*
 * A checked exception with a message and an optional cause; getNested is the same as getCause.
 */
package weblogic.management.utils;

public class NotFoundException extends Exception {
  public NotFoundException(String msg) {
    super(msg);
  }

  public NotFoundException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public Throwable getNested() {
    return getCause();
  }
}
