/* Stand-in for the host's descriptor framework: the type of every configuration bean. */
package weblogic.descriptor;

public interface DescriptorBean {
  void addBeanUpdateListener(BeanUpdateListener listener);
}
