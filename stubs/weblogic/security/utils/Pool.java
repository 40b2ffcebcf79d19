/*
 * Stand-in for the host's utilities: a pool of instances that never blocks. It makes a new
 * instance when none is idle, keeps at most size idle ones, and ignores an instance returned twice.
 */
package weblogic.security.utils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Deque;

public class Pool {
  private final Factory factory;
  private final int size;
  private final Deque<Object> idle = new ArrayDeque<>();
  private boolean closed;

  public Pool(Factory factory, int size) {
    this.factory = factory;
    this.size = size;
  }

  public Object getInstance() throws InvocationTargetException {
    synchronized (this) {
      if (!idle.isEmpty())
        return idle.pop();
    }
    return factory.newInstance();
  }

  public void returnInstance(Object o) {
    synchronized (this) {
      if (o == null || idle.stream().anyMatch(i -> i == o))
        return;
      if (!closed && idle.size() < size) {
        idle.push(o);
        return;
      }
    }
    factory.destroyInstance(o);
  }

  public void close() {
    synchronized (this) {
      closed = true;
    }
    Object o;
    while ((o = pollIdle()) != null)
      factory.destroyInstance(o);
  }

  private synchronized Object pollIdle() {
    return idle.poll();
  }
}
