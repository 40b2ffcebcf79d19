/*
 * Stand-in for the host's resource identifiers. A resource's id is its pairs from the widest in,
 * "type=<url>, application=shop, component=web, path=/cart": its parent is the id less the last
 * pair, and the resource type alone has none. A global role has the empty resource id.
 */
package com.bea.security.xacml.cache.resource;

import java.util.Objects;

public class ResourcePolicyIdUtil {
  public static String getParentResourceId(String id) {
    int i = id == null ? -1 : id.lastIndexOf(", ");
    return i < 0 ? null : id.substring(0, i);
  }

  /** "url" for "type=<url>, ..."; null for an id of another form. */
  public static String getResourceType(String id) {
    if (id == null || !id.startsWith("type=<"))
      return null;
    int end = id.indexOf('>');
    return end < 0 ? null : id.substring(6, end);
  }

  /** Whether the id holds the pairs of the key, in order and whole, as "application=shop". */
  public static boolean matches(String id, String key) {
    return id != null && (", " + id + ",").contains(", " + key + ",");
  }

  public static class RoleResource {
    private final String resourceId;
    private final String role;

    public RoleResource(String resourceId, String role) {
      this.resourceId = resourceId;
      this.role = role;
    }

    public String getResourceId() {
      return resourceId;
    }

    public String getRole() {
      return role;
    }

    public boolean equals(Object o) {
      return o instanceof RoleResource && Objects.equals(resourceId, ((RoleResource) o).resourceId)
          && Objects.equals(role, ((RoleResource) o).role);
    }

    public int hashCode() {
      return Objects.hash(resourceId, role);
    }
  }
}
