/* Stand-in for the host's security SPI: signs and checks principals. */
package weblogic.security.spi;

/**
 * Declares no methods in this stub, unlike WebLogic's PrincipalValidator, which declares validate,
 * sign and getPrincipalBaseClass.
 */
public interface PrincipalValidator {
}
