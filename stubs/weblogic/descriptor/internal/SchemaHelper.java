/* Stand-in for the host's descriptor framework: element names of a bean's properties. */
package weblogic.descriptor.internal;

public interface SchemaHelper {
  int getPropertyIndex(String elementName);

  SchemaHelper getSchemaHelper(int propIndex);

  String getElementName(int propIndex);

  boolean isArray(int propIndex);

  boolean isBean(int propIndex);
}
