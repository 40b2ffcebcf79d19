/* Stand-in for the host's provider utilities: the groups of a group, each kept for a while. */
package weblogic.security.providers.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class GroupMembershipCache {
  private final int ttlMillis;
  private final boolean caseSensitive;
  private final Map<String, Object[]> entries;

  public GroupMembershipCache(int maxEntries, int ttlSeconds, boolean caseSensitive) {
    this.ttlMillis = ttlSeconds * 1000;
    this.caseSensitive = caseSensitive;
    this.entries = new LinkedHashMap<String, Object[]>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<String, Object[]> eldest) {
        return size() > maxEntries;
      }
    };
  }

  private String key(String group) {
    return caseSensitive ? group : group.toLowerCase();
  }

  public synchronized Vector getGroupMembership(String group) {
    Object[] e = entries.get(key(group));
    if (e == null || System.currentTimeMillis() > (Long) e[0]) {
      entries.remove(key(group));
      return null;
    }
    return (Vector) e[1];
  }

  public synchronized void putGroupMembership(String group, Vector groups) {
    entries.put(key(group), new Object[] { System.currentTimeMillis() + ttlMillis, groups });
  }
}
