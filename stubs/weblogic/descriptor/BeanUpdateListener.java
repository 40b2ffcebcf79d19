/* Stand-in for the host's descriptor framework: told of the two phases of an update to a bean. */
package weblogic.descriptor;

public interface BeanUpdateListener {
  void prepareUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException;

  void activateUpdate(BeanUpdateEvent event);

  void rollbackUpdate(BeanUpdateEvent event);
}
