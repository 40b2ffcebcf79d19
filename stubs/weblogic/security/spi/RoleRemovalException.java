/* Stand-in for the host's security SPI: roles cannot be removed. */
package weblogic.security.spi;

public class RoleRemovalException extends Exception {
  public RoleRemovalException(String msg) {
    super(msg);
  }

  public RoleRemovalException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
