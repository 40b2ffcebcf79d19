/* Stand-in for the host's security framework: the application, or its component, being deployed. */
package weblogic.security.service;

import weblogic.security.spi.ApplicationInfo;

public class ApplicationInfoImpl implements ApplicationInfo {
  private final String application;
  private final ComponentType type;
  private final String component;

  public ApplicationInfoImpl(String application, ComponentType type, String component) {
    this.application = application;
    this.type = type;
    this.component = component;
  }

  public String getApplicationIdentifier() {
    return application;
  }

  public ComponentType getComponentType() {
    return type;
  }

  public String getComponentName() {
    return component;
  }
}
