/* Stand-in for the host's security SPI: the application, or its component, being deployed. */
package weblogic.security.spi;

public interface ApplicationInfo {
  enum ComponentType {
    APPLICATION, WEBAPP, EJB
  }

  String getApplicationIdentifier();

  ComponentType getComponentType();

  String getComponentName();
}
