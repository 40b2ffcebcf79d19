/* Stand-in for the host's descriptor framework: a bean of that name exists already. */
package weblogic.descriptor;

public class BeanAlreadyExistsException extends RuntimeException {
  public BeanAlreadyExistsException(String msg) {
    super(msg);
  }
}
