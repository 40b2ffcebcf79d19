/* Stand-in for the host's utilities: makes and disposes of the instances of a Pool. */
package weblogic.security.utils;

import java.lang.reflect.InvocationTargetException;

public interface Factory {
  Object newInstance() throws InvocationTargetException;

  void destroyInstance(Object o);
}
