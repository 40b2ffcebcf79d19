/* Stand-in for the host's security SPI: an authorization provider that keeps applications' policies. */
package weblogic.security.spi;

public interface DeployableAuthorizationProviderV2 extends AuthorizationProvider {
  DeployPolicyHandle startDeployPolicies(ApplicationInfo application) throws DeployHandleCreationException;

  void deployPolicy(DeployPolicyHandle handle, Resource resource, String[] roleNames) throws ResourceCreationException;

  void deployUncheckedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException;

  void deployExcludedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException;

  void endDeployPolicies(DeployPolicyHandle handle) throws ResourceCreationException;

  void undeployAllPolicies(DeployPolicyHandle handle) throws ResourceRemovalException;

  void deleteApplicationPolicies(ApplicationInfo application) throws ResourceRemovalException;
}
