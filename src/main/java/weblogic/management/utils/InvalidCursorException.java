package weblogic.management.utils;

public class InvalidCursorException extends Exception {
  public InvalidCursorException(String msg) {
    super(msg);
  }

  public InvalidCursorException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public Throwable getNested() {
    return getCause();
  }
}
