/* Stand-in for the host's management layer: checks of configuration values. */
package weblogic.management.configuration;

public class LegalHelper {
  /** A class name is dot-separated Java identifiers; null stays null. */
  public static String checkClassName(String name) {
    if (name != null && !name.matches("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*(\\.\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*)*"))
      throw new IllegalArgumentException("Not a class name: " + name);
    return name;
  }
}
