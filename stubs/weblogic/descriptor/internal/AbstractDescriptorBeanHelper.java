/*
 * Stand-in for the host's descriptor framework: the end of every bean's Helper chain. It collects
 * the differences between a bean and a proposed bean, copies beans and builds typed arrays.
 */
package weblogic.descriptor.internal;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateEvent.PropertyUpdate;

public class AbstractDescriptorBeanHelper {
  private final AbstractDescriptorBean bean;
  private AbstractDescriptorBean other;
  private List<PropertyUpdate> updates;
  private List<BeanUpdateEvent> childEvents;

  public AbstractDescriptorBeanHelper(AbstractDescriptorBean bean) {
    this.bean = bean;
  }

  public String getPropertyName(int index) {
    return null;
  }

  public int getPropertyIndex(String name) {
    return -1;
  }

  public Iterator getChildren() {
    return Collections.emptyIterator();
  }

  // diff

  BeanUpdateEvent diff(AbstractDescriptorBean proposed) {
    updates = new ArrayList<>();
    childEvents = new ArrayList<>();
    computeDiff(proposed);
    BeanUpdateEvent event = new BeanUpdateEvent(bean, proposed, updates.toArray(new PropertyUpdate[0]));
    event.getChildEvents().addAll(childEvents);
    updates = null;
    childEvents = null;
    return event;
  }

  protected void computeDiff(AbstractDescriptorBean other) {
    this.other = other;
  }

  protected void computeDiff(String name, Object mine, Object theirs, boolean dynamic) {
    int idx = getPropertyIndex(name);
    boolean theirsSet = other._isSet(idx);
    if (!Objects.deepEquals(mine, theirs) || bean._isSet(idx) != theirsSet)
      updates.add(new PropertyUpdate(name, PropertyUpdate.CHANGE, null, null, !theirsSet, false));
  }

  /**
   * Children are matched by key, or by identity where they have none. A matched pair is diffed in
   * turn: its event, and those of its own children, go with this bean's event.
   */
  protected void computeChildDiff(String name, Object[] mine, Object[] theirs, boolean dynamic) {
    boolean theirsSet = other._isSet(getPropertyIndex(name));
    for (Object t : theirs) {
      Object m = find(mine, t);
      if (m == null)
        updates.add(new PropertyUpdate(name, PropertyUpdate.ADD, t, null, false, false));
      else
        computeMatchedDiff(m, t);
    }
    for (Object m : mine)
      if (find(theirs, m) == null)
        updates.add(new PropertyUpdate(name, PropertyUpdate.REMOVE, null, m, !theirsSet, false));
  }

  /** A single child: where both beans have one, the two are diffed as a matched pair. */
  protected void computeSubDiff(String name, Object mine, Object theirs) {
    if (mine != null && theirs != null)
      computeMatchedDiff(mine, theirs);
    else
      computeChildDiff(name, mine == null ? new Object[0] : new Object[] {mine},
          theirs == null ? new Object[0] : new Object[] {theirs}, false);
  }

  private void computeMatchedDiff(Object mine, Object theirs) {
    BeanUpdateEvent event = ((AbstractDescriptorBean) mine)._getHelper().diff((AbstractDescriptorBean) theirs);
    if (event.getUpdateList().length > 0)
      childEvents.add(event);
    childEvents.addAll(event.getChildEvents());
  }

  private static Object find(Object[] children, Object child) {
    Object key = ((AbstractDescriptorBean) child)._getKey();
    for (Object c : children)
      if (c == child || (key != null && key.equals(((AbstractDescriptorBean) c)._getKey())))
        return c;
    return null;
  }

  protected void applyPropertyUpdate(BeanUpdateEvent event, PropertyUpdate update) {
  }

  // copy

  AbstractDescriptorBean copy(List excludeProps) {
    return finishCopy(newInstance(bean), false, excludeProps);
  }

  protected AbstractDescriptorBean createCopy(AbstractDescriptorBean src) {
    return createCopy(src, false);
  }

  protected AbstractDescriptorBean createCopy(AbstractDescriptorBean src, boolean includeObsolete) {
    return src._getHelper().finishCopy(newInstance(src), includeObsolete, null);
  }

  private static AbstractDescriptorBean newInstance(AbstractDescriptorBean src) {
    try {
      return src.getClass().getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot copy " + src.getClass().getName(), e);
    }
  }

  protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean includeObsolete,
      List excludeProps) {
    return copy;
  }

  // tree walk

  protected void inferSubTree(Class clazz, Object annotation) {
  }

  /** Walks into the children only: a bean that is not a child of this one is left alone. */
  protected void inferSubTree(Object beans, Class clazz, Object annotation) {
    Object[] list = beans instanceof Object[] ? (Object[]) beans : new Object[] {beans};
    for (Object b : list)
      if (b instanceof AbstractDescriptorBean && ((AbstractDescriptorBean) b).getParentBean() == bean)
        ((AbstractDescriptorBean) b)._getHelper().inferSubTree(clazz, annotation);
  }

  // arrays

  public void _ensureNonNull(Object o) {
    if (o == null)
      throw new IllegalArgumentException("null");
  }

  public Object _extendArray(Object[] array, Class type, Object element) {
    Object[] result = (Object[]) Array.newInstance(type, array.length + 1);
    System.arraycopy(array, 0, result, 0, array.length);
    result[array.length] = element;
    return result;
  }

  public Object _removeElement(Object[] array, Class type, Object element) {
    List<Object> kept = new ArrayList<>();
    for (Object o : array)
      if (o != element)
        kept.add(o);
    return kept.toArray((Object[]) Array.newInstance(type, kept.size()));
  }

  public byte[] _cloneArray(byte[] bytes) {
    return bytes == null ? null : bytes.clone();
  }

  public void _clearArray(byte[] bytes) {
    if (bytes != null)
      java.util.Arrays.fill(bytes, (byte) 0);
  }
}
