/* Stand-in for the host's security SPI: a role mapping provider that keeps applications' roles. */
package weblogic.security.spi;

public interface DeployableRoleProviderV2 extends RoleProvider {
  DeployRoleHandle startDeployRoles(ApplicationInfo application) throws DeployHandleCreationException;

  void deployRole(DeployRoleHandle handle, Resource resource, String roleName, String[] principalNames)
      throws RoleCreationException;

  void endDeployRoles(DeployRoleHandle handle) throws RoleCreationException;

  void undeployAllRoles(DeployRoleHandle handle) throws RoleRemovalException;

  void deleteApplicationRoles(ApplicationInfo application) throws RoleRemovalException;
}
