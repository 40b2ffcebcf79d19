/* Stand-in for the host's provider utilities: checks of provider configuration values. */
package weblogic.security.providers.utils;

public class ProviderLegalHelper {
  /** A value may not be null. */
  public static String checkNull(String value) {
    if (value == null)
      throw new IllegalArgumentException("The value may not be null");
    return value;
  }
}
