/* Stand-in for the host's descriptor framework: a listener refuses an update. */
package weblogic.descriptor;

public class BeanUpdateRejectedException extends Exception {
  public BeanUpdateRejectedException(String msg) {
    super(msg);
  }
}
