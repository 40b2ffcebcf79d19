/* Stand-in for the host's security SPI: a user principal. */
package weblogic.security.spi;

import java.security.Principal;

public interface WLSUser extends Principal {
}
