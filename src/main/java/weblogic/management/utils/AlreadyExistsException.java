package weblogic.management.utils;

public class AlreadyExistsException extends Exception {
  public AlreadyExistsException(String msg) {
    super(msg);
  }

  public AlreadyExistsException(String msg, Throwable cause) {
    super(msg, cause);
  }

  public Throwable getNested() {
    return getCause();
  }
}
