/* Stand-in for the host's management server: an operation failed on a managed server. */
package weblogic.management;

public class DistributedManagementException extends Exception {
  public DistributedManagementException(String msg) {
    super(msg);
  }
}
