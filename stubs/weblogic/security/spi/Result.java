/* Stand-in for the host's security SPI: an access decision. */
package weblogic.security.spi;

public final class Result {
  public static final Result PERMIT = new Result("PERMIT");
  public static final Result DENY = new Result("DENY");
  public static final Result ABSTAIN = new Result("ABSTAIN");
  private final String name;

  private Result(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }
}
