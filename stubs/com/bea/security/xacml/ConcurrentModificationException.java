/* Stand-in for the host's XACML engine: another writer changed the store during the operation. */
package com.bea.security.xacml;

public class ConcurrentModificationException extends Exception {
  public ConcurrentModificationException(String msg) {
    super(msg);
  }
}
