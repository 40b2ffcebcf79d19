/*
 * Every cursor method here throws AssertionError at once, whatever cursor it is given, so only a
 * subclass that overrides them can be walked. wls_getInterfaceClassName is inherited, so this bean
 * and its subclasses report ProviderMBean unless they override it.
 */
package weblogic.management.utils;

import weblogic.descriptor.DescriptorBean;
import weblogic.management.security.ProviderMBeanImpl;

/**
 * Descriptor bean of a provider that offers listings. It has no properties of its own. The cursor
 * operations belong to the concrete provider that implements them.
 */
public class ListerMBeanImpl extends ProviderMBeanImpl implements ListerMBean {

  public ListerMBeanImpl() {
  }

  public ListerMBeanImpl(DescriptorBean parent, int propIndex) {
    super(parent, propIndex);
  }

  public boolean haveCurrent(String cursor) throws InvalidCursorException {
    throw new AssertionError("Method not implemented");
  }

  public void advance(String cursor) throws InvalidCursorException {
    throw new AssertionError("Method not implemented");
  }

  public void close(String cursor) throws InvalidCursorException {
    throw new AssertionError("Method not implemented");
  }
}
