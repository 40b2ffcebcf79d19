/* Stand-in for the host's security SPI: a resource's policy cannot be deployed. */
package weblogic.security.spi;

public class ResourceCreationException extends Exception {
  public ResourceCreationException(String msg) {
    super(msg);
  }

  public ResourceCreationException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
