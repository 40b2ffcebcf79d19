/* Stand-in for the host's descriptor framework: maps XML element names to bean properties. */
package weblogic.descriptor.internal;

public class Munger {
  public interface SchemaHelper {
    int getPropertyIndex(String elementName);

    boolean isArray(int propIndex);

    boolean isBean(int propIndex);

    SchemaHelper getSchemaHelper(int propIndex);
  }
}
