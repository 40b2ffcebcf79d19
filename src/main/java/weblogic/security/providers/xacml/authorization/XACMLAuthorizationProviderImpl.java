/*
 * Runtime side of an XACML authorizer: initialize builds one PolicyManager over the inherited
 * store and hands it to two helpers, one deciding access through an EntitlementDecisionPoint and
 * one deploying application policies. Every SPI method afterwards only forwards to one of them, so
 * initialize must run before any other call. Deployment takes a handle from startDeployPolicies
 * that the deploy, end and undeploy calls then receive.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.legacy.ExtendedSecurityServices;
import com.bea.security.providers.xacml.entitlement.EntitlementDecisionPoint;
import com.bea.security.providers.xacml.entitlement.PolicyManager;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.management.security.ProviderMBean;
import weblogic.security.providers.xacml.AccessDecisionHelper;
import weblogic.security.providers.xacml.DeployableAuthorizationProviderV2Helper;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.AccessDecision;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployPolicyHandle;
import weblogic.security.spi.DeployableAuthorizationProviderV2;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;
import weblogic.security.spi.ResourceCreationException;
import weblogic.security.spi.ResourceRemovalException;
import weblogic.security.spi.Result;

/**
 * The XACML authorization provider: access decisions go to AccessDecisionHelper, over the resource
 * policies of the store, and deployments of applications' policies to
 * DeployableAuthorizationProviderV2Helper.
 */
public abstract class XACMLAuthorizationProviderImpl extends XACMLProviderImpl
    implements DeployableAuthorizationProviderV2, AccessDecision {
  /**
   * Both stay null until initialize runs, and both are built over the same PolicyManager.
   */
  private AccessDecisionHelper access;
  private DeployableAuthorizationProviderV2Helper deployer;

  public void initialize(ProviderMBean mbean, ExtendedSecurityServices services) {
    // Runs first: store, log and contexts, used just below, are inherited and read only after it
    // returns.
    super.initialize(mbean, services);
    PolicyManager policies = new PolicyManager(store);
    access = new AccessDecisionHelper(log, new EntitlementDecisionPoint(policies), contexts, false);
    deployer = new DeployableAuthorizationProviderV2Helper(log, policies, false);
  }

  public AccessDecision getAccessDecision() {
    // The provider itself is the AccessDecision, so every decision reaches access through
    // isAccessAllowed below.
    return this;
  }

  public Result isAccessAllowed(Subject subject, Map roles, Resource resource, ContextHandler context,
      Direction direction) {
    return access.isAccessAllowed(subject, roles, resource, context, direction);
  }

  public boolean isProtectedResource(Subject subject, Resource resource) {
    return access.isProtectedResource(subject, resource);
  }

  public DeployPolicyHandle startDeployPolicies(ApplicationInfo application) throws DeployHandleCreationException {
    // The handle returned here is passed to each later deploy call, to endDeployPolicies and to
    // undeployAllPolicies for the same application.
    return deployer.startDeployPolicies(application);
  }

  public void deployPolicy(DeployPolicyHandle handle, Resource resource, String[] roleNames)
      throws ResourceCreationException {
    deployer.deployPolicy(handle, resource, roleNames);
  }

  public void deployUncheckedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException {
    deployer.deployUncheckedPolicy(handle, resource);
  }

  public void deployExcludedPolicy(DeployPolicyHandle handle, Resource resource) throws ResourceCreationException {
    deployer.deployExcludedPolicy(handle, resource);
  }

  public void endDeployPolicies(DeployPolicyHandle handle) throws ResourceCreationException {
    deployer.endDeployPolicies(handle);
  }

  public void undeployAllPolicies(DeployPolicyHandle handle) throws ResourceRemovalException {
    deployer.undeployAllPolicies(handle);
  }

  public void deleteApplicationPolicies(ApplicationInfo application) throws ResourceRemovalException {
    // Takes the application itself rather than a handle, so no startDeployPolicies is needed
    // first.
    deployer.deleteApplicationPolicies(application);
  }
}
