/* Stand-in for the host's config reader: binds one attribute of a configuration file onto a bean. */
package weblogic.utils.codegen;

public interface AttributeBinder {
  AttributeBinder bindAttribute(String name, Object value) throws IllegalArgumentException;
}
