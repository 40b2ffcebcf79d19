/* Stand-in for the host's security SPI: a deployment of an application's roles in progress. */
package weblogic.security.spi;

public interface DeployRoleHandle {
}
