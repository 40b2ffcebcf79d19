/* Stand-in for the host's service engine: finds a service by name. */
package com.bea.common.engine;

public interface Services {
  Object getService(String name) throws ServiceInitializationException;
}
