/* Stand-in for the host's utilities: iterates an array; a null array is empty. */
package weblogic.utils.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
  private final Object[] array;
  private int next;

  public ArrayIterator(Object[] array) {
    this.array = array == null ? new Object[0] : array;
  }

  public boolean hasNext() {
    return next < array.length;
  }

  public Object next() {
    if (!hasNext())
      throw new NoSuchElementException();
    return array[next++];
  }
}
