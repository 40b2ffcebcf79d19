/* Stand-in for the host's descriptor framework: checks of generated setters. */
package weblogic.descriptor.beangen;

import java.util.Arrays;

public class LegalChecks {
  public static String checkInEnum(String propName, String value, String[] legalValues) {
    if (value != null && !Arrays.asList(legalValues).contains(value)) {
      throw new IllegalArgumentException(propName + " must be one of "
          + Arrays.toString(legalValues) + ", not " + value);
    }
    return value;
  }
}
