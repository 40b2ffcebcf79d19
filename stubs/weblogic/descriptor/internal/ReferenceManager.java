/* Stand-in for the host's descriptor framework: the beans of one tree and who references whom. */
package weblogic.descriptor.internal;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class ReferenceManager {
  private final Map<AbstractDescriptorBean, List<AbstractDescriptorBean>> referrers =
      new IdentityHashMap<>();

  public void registerBean(AbstractDescriptorBean bean, boolean unused) {
    referrers.putIfAbsent(bean, new ArrayList<>());
  }

  public void unregisterBean(AbstractDescriptorBean bean) {
    referrers.remove(bean);
    referrers.values().forEach(list -> list.remove(bean));
  }

  /** Records that a bean holds a reference to a registered bean. */
  public void addReference(AbstractDescriptorBean from, AbstractDescriptorBean to) {
    referrers.computeIfAbsent(to, k -> new ArrayList<>()).add(from);
  }

  public List getResolvedReferences(AbstractDescriptorBean bean) {
    List<AbstractDescriptorBean> list = referrers.get(bean);
    return list == null ? new ArrayList() : new ArrayList(list);
  }
}
