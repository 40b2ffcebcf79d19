/* Stand-in for the host's security SPI: a group principal. */
package weblogic.security.spi;

import java.security.Principal;

public interface WLSGroup extends Principal {
}
