/*
 * Stand-in for the host's management layer: the model MBean through which a configuration bean's
 * customizer reaches the bean.
 */
package weblogic.management.commo;

import javax.management.MBeanException;
import javax.management.modelmbean.RequiredModelMBean;

public class RequiredModelMBeanWrapper extends RequiredModelMBean {
  private final Object bean;

  public RequiredModelMBeanWrapper(Object bean) throws MBeanException {
    this.bean = bean;
  }

  public Object getBean() {
    return bean;
  }
}
