/* Stand-in for the host's descriptor framework: the end of a SchemaHelper chain, which knows no element. */
package weblogic.descriptor.internal;

public abstract class AbstractSchemaHelper implements Munger.SchemaHelper {
  public int getPropertyIndex(String elementName) {
    return -1;
  }

  public boolean isArray(int propIndex) {
    return false;
  }

  public boolean isBean(int propIndex) {
    return false;
  }

  public Munger.SchemaHelper getSchemaHelper(int propIndex) {
    return null;
  }
}
