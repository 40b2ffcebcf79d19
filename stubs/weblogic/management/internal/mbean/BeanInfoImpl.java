/*
 * Stand-in for the host's management layer: the base of the generated BeanInfos. It builds the
 * descriptors through the build* methods, which the subclasses chain, and exposes them.
 */
package weblogic.management.internal.mbean;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BeanInfoImpl extends SimpleBeanInfo {
  protected boolean readOnly;
  protected String targetVersion;
  private final BeanDescriptor beanDescriptor;
  private final Map<String, PropertyDescriptor> properties = new LinkedHashMap<>();
  private final Map<String, MethodDescriptor> methods = new LinkedHashMap<>();
  private final Map<String, EventSetDescriptor> events = new LinkedHashMap<>();

  protected BeanInfoImpl(boolean readOnly, String targetVersion) throws IntrospectionException {
    this.readOnly = readOnly;
    this.targetVersion = targetVersion;
    beanDescriptor = buildBeanDescriptor();
    buildPropertyDescriptors(properties);
    try {
      buildMethodDescriptors(methods);
    } catch (NoSuchMethodException e) {
      throw (IntrospectionException) new IntrospectionException(e.toString()).initCause(e);
    }
    buildEventSetDescriptors(events);
  }

  protected BeanInfoImpl() throws IntrospectionException {
    this(false, null);
  }

  protected abstract BeanDescriptor buildBeanDescriptor();

  protected void buildPropertyDescriptors(Map descriptors) throws IntrospectionException {
  }

  protected void buildMethodDescriptors(Map descriptors)
      throws IntrospectionException, NoSuchMethodException {
  }

  protected void buildEventSetDescriptors(Map descriptors) throws IntrospectionException {
  }

  protected ParameterDescriptor createParameterDescriptor(String name, String description) {
    ParameterDescriptor pd = new ParameterDescriptor();
    pd.setName(name);
    pd.setDisplayName(name);
    pd.setShortDescription(description);
    pd.setValue("description", description);
    return pd;
  }

  protected void setPropertyDescriptorDefault(PropertyDescriptor pd, Object value) {
    pd.setValue("default", value);
  }

  public BeanDescriptor getBeanDescriptor() {
    return beanDescriptor;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    return properties.values().toArray(new PropertyDescriptor[0]);
  }

  public MethodDescriptor[] getMethodDescriptors() {
    return methods.values().toArray(new MethodDescriptor[0]);
  }

  public EventSetDescriptor[] getEventSetDescriptors() {
    return events.values().toArray(new EventSetDescriptor[0]);
  }
}
