/* Stand-in for the host's security SPI: a deployment cannot begin. */
package weblogic.security.spi;

public class DeployHandleCreationException extends Exception {
  public DeployHandleCreationException(String msg) {
    super(msg);
  }

  public DeployHandleCreationException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
