/* Stand-in for the host's security SPI: when, around the access, the decision is asked for. */
package weblogic.security.spi;

public final class Direction {
  /**
   * Only ONCE is defined in this stub, unlike WebLogic's Direction, which also has PRIOR and POST.
   */
  public static final Direction ONCE = new Direction("ONCE");
  private final String name;

  private Direction(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
