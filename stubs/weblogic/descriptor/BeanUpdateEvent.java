/* Stand-in for the host's descriptor framework: the changes between a bean and its edited copy. */
package weblogic.descriptor;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class BeanUpdateEvent extends EventObject {
  private final DescriptorBean proposed;
  private final PropertyUpdate[] updates;
  private final List<BeanUpdateEvent> childEvents = new ArrayList<>();

  public BeanUpdateEvent(DescriptorBean source, DescriptorBean proposed, PropertyUpdate[] updates) {
    super(source);
    this.proposed = proposed;
    this.updates = updates;
  }

  public DescriptorBean getSourceBean() {
    return (DescriptorBean) getSource();
  }

  public DescriptorBean getProposedBean() {
    return proposed;
  }

  public PropertyUpdate[] getUpdateList() {
    return updates;
  }

  /** The updates of the source's children, each in its own event, applied with this one. */
  public List<BeanUpdateEvent> getChildEvents() {
    return childEvents;
  }

  public static class PropertyUpdate {
    public static final int CHANGE = 1;
    public static final int ADD = 2;
    public static final int REMOVE = 3;

    private final String name;
    private final int type;
    private Object added;
    private final Object removed;
    private final boolean unset;
    private final boolean derived;

    public PropertyUpdate(String name, int type, Object added, Object removed, boolean unset,
        boolean derived) {
      this.name = name;
      this.type = type;
      this.added = added;
      this.removed = removed;
      this.unset = unset;
      this.derived = derived;
    }

    public String getPropertyName() {
      return name;
    }

    public int getUpdateType() {
      return type;
    }

    public Object getAddedObject() {
      return added;
    }

    public void resetAddedObject(Object added) {
      this.added = added;
    }

    public Object getRemovedObject() {
      return removed;
    }

    public boolean isUnsetUpdate() {
      return unset;
    }

    public boolean isDynamic() {
      return false;
    }

    public boolean isDerivedUpdate() {
      return derived;
    }

    public String toString() {
      return name + "/" + type + (unset ? "/unset" : "");
    }
  }
}
