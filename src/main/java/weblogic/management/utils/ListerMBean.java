/*
 * Three calls keyed by a cursor string: test for a current item, move to the next, and release the
 * cursor.
 */
package weblogic.management.utils;

/**
 * Walks a list through a cursor that a list method of the provider returned.
 */
public interface ListerMBean {
  boolean haveCurrent(String cursor) throws InvalidCursorException;

  void advance(String cursor) throws InvalidCursorException;

  void close(String cursor) throws InvalidCursorException;
}
