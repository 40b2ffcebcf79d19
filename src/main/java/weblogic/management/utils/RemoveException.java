package weblogic.management.utils;

public class RemoveException extends Exception {
  public RemoveException(String msg) {
    super(msg);
  }

  public RemoveException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public Throwable getNested() {
    return getCause();
  }
}
