/* Stand-in for the host's service engine: a service could not be started. */
package com.bea.common.engine;

public class ServiceInitializationException extends Exception {
  public ServiceInitializationException(String msg) {
    super(msg);
  }
}
