/* Stand-in for the host's management layer: an implementation factory that knows which interfaces carry role info. */
package weblogic.utils.codegen;

public interface RoleInfoImplementationFactory extends ImplementationFactory {
  String[] getInterfacesWithRoleInfo();

  String getRoleInfoImplementationFactoryTimestamp();
}
