/* Stand-in for the host's security SPI: a role cannot be deployed. */
package weblogic.security.spi;

public class RoleCreationException extends Exception {
  public RoleCreationException(String msg) {
    super(msg);
  }

  public RoleCreationException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
