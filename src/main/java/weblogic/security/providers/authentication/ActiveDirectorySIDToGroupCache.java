/*
 * Caches group names by encoded SID in a map that keeps access order and evicts the least recently
 * used entry after a put. Both methods are synchronized because a get in access order also
 * reorders the map. A null result means the SID is not cached.
 */
package weblogic.security.providers.authentication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The group name of each SID that was looked up, the least recently used dropped beyond max
 * entries. An empty name is kept as it is: it marks a SID that has no group.
 */
public class ActiveDirectorySIDToGroupCache {
  private final Map<String, String> groups;

  public ActiveDirectorySIDToGroupCache(final int max) {
    // Example with max 2: put a, put b, get a, put c; b is dropped, because the get made a more
    // recent.
    groups = new LinkedHashMap<String, String>(16, 0.75f, true) {
      protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > max;
      }
    };
  }

  public synchronized String getGroupName(String encodedSid) {
    return groups.get(encodedSid);
  }

  public synchronized void putGroupName(String encodedSid, String groupName) {
    groups.put(encodedSid, groupName);
  }
}
