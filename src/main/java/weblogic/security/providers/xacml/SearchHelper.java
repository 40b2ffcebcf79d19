/*
 * One static method turns an application id, and optionally a component, into two store keys:
 * index 0 holds the resource-id pair, index 1 the policy set id prefix.
 */
package weblogic.security.providers.xacml;

import weblogic.security.spi.ApplicationInfo;

/**
 * Builds the keys that find an application's policies and roles in the store: the pairs its
 * resource ids hold ("application=shop", with ", component=web" for one component), and the
 * prefix of its policy set ids ("urn:application:shop", with ":web").
 */
public class SearchHelper {
  /**
   * Null without an application. A web component's name is lower-cased when web application files
   * are case-insensitive.
   */
  public static String[] getSearchIds(String appId, ApplicationInfo.ComponentType compType, String compName,
      boolean caseInsensitive) {
    if (appId == null)
      return null;
    // A component type without a name, or a name without a type, is treated as no component.
    if (compType == null || compName == null)
      return new String[] { "application=" + appId, "urn:application:" + appId };
    // Only web components are lower-cased, with the default locale; e.g. "Web" in "shop" gives
    // "application=shop, component=web" and "urn:application:shop:web".
    if (caseInsensitive && compType == ApplicationInfo.ComponentType.WEBAPP)
      compName = compName.toLowerCase();
    return new String[] { "application=" + appId + ", component=" + compName,
        "urn:application:" + appId + ":" + compName };
  }
}
