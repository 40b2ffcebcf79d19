/* Stand-in for the host's security SPI: a deployment of an application's policies in progress. */
package weblogic.security.spi;

public interface DeployPolicyHandle {
}
