/*
 * Stand-in for the host's service engine: no service is registered under the name asked for. A
 * lookup that fails this way fails to initialize the service too.
 */
package com.bea.common.engine;

public class ServiceNotFoundException extends ServiceInitializationException {
  public ServiceNotFoundException(String msg) {
    super(msg);
  }
}
