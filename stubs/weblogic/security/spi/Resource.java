/* Stand-in for the host's security SPI: a protected resource; its toString is its id. */
package weblogic.security.spi;

/**
 * Declares no methods in this stub, so a resource's id comes only from toString, unlike WebLogic's
 * Resource, which declares getID and getType among others.
 */
public interface Resource {
}
