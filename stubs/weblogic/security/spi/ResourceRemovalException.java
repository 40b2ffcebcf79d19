/* Stand-in for the host's security SPI: a resource's policies cannot be removed. */
package weblogic.security.spi;

public class ResourceRemovalException extends Exception {
  public ResourceRemovalException(String msg) {
    super(msg);
  }

  public ResourceRemovalException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
