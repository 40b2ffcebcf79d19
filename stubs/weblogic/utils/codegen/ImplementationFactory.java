/* Stand-in for the host's management layer: maps an interface name to its implementation's name. */
package weblogic.utils.codegen;

public interface ImplementationFactory {
  String getImplementationClassName(String interfaceName);

  String[] getInterfaces();
}
