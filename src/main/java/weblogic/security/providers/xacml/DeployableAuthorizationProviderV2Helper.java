package weblogic.security.providers.xacml;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;
import com.bea.common.security.utils.Pair;
import com.bea.security.providers.xacml.entitlement.PolicyManager;
import com.bea.security.xacml.ConcurrentModificationException;

import java.util.Set;

import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployPolicyHandle;
import weblogic.security.spi.Resource;
import weblogic.security.spi.ResourceCreationException;
import weblogic.security.spi.ResourceRemovalException;

/**
 * This is a helper class to implement policy deployment.
 */
public class DeployableAuthorizationProviderV2Helper
{
    private LoggerSpi log;
    /**
     * This is passed to SearchHelper.getSearchIds and affects which stored ids a deployment
     * session and an application delete will find.
     */
    private boolean webAppFilesCaseInsensitive;
    private PolicyManager manager;

    public DeployableAuthorizationProviderV2Helper(LoggerSpi log, PolicyManager manager, boolean webAppFilesCaseInsensitive)
    {
        this.log = log;
        this.manager = manager;
        this.webAppFilesCaseInsensitive = webAppFilesCaseInsensitive;
    }

    /**
     * Creates a new DeployPolicyHandle from the specified ApplicationInfo.
     * An implementation of this method uses the specified ApplicationInfo to
     * construct a new DeployPolicyHandle.  This handle is used in subsequent
     * invocations of {deployPolicy}, {endDeployPolicies}, and
     * {undeployAllPolicies}.
     *
     * Once all policies for a particular DeployPolicyHandle have been added
     * to the {deployPolicy} API, clients can invoke the {endDeployPolicies}
     * method to indicate that deployment of policies is complete.
     *
     * @param appInfo the ApplicationInfo object
     * @return the new DeployPolicyHandle
     * @throws DeployHandleCreationException is thrown when the deployment handle
     * cannot be created successfully.
     */
    public DeployPolicyHandle startDeployPolicies(ApplicationInfo appInfo)
        throws DeployHandleCreationException
    {
        // A missing ApplicationInfo is rejected before any state is touched.
        if (appInfo == null)
        {
            throw new DeployHandleCreationException(
                    SecurityLogger.getApplicationInformationNotSupplied());
        }

        String appId = appInfo.getApplicationIdentifier();
        ApplicationInfo.ComponentType compType = appInfo.getComponentType();
        String compName = appInfo.getComponentName();

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization startDeployPolicies(): " + appId);
            log.debug("    Component Type: " + compType);
            if(compName != null)
                log.debug("    Component Name: " + compName);
        }

        DeployPolicyHandleImpl myHandle = new DeployPolicyHandleImpl(
            appId, compType, compName, System.currentTimeMillis());

        // build list of existing resource-policyIDs
        try
        {
            String[] id = SearchHelper.getSearchIds(myHandle.appId, myHandle.compType, myHandle.compName, webAppFilesCaseInsensitive);
            // A null id array leaves the new handle without existing policies.
            if(id != null)
                myHandle.existing = manager.listPolicies(id[0],id[1],true);
        }
        catch (NotFoundException re)
        {
            // A NotFoundException caused by ConcurrentModificationException is ignored and the
            // handle is still returned, without existing policies. Any other cause aborts handle
            // creation.
            if (!(re.getCause() instanceof ConcurrentModificationException))
                throw new DeployHandleCreationException(SecurityLogger.getPolicyRemovalError(), re);
        }
        return myHandle;
    }

    /**
     * All deploy variants end here, so all of them take part in the cleanup done at
     * endDeployPolicies.
     */
    private void deployPolicy(DeployPolicyHandle handle, Resource resource, String expression)
        throws ResourceCreationException
    {
        Pair<Set<String>,Set<String>> existing = ((DeployPolicyHandleImpl) handle).existing;
        // The resource is struck out before setPolicy runs, so it is kept at endDeployPolicies
        // even if the store below fails. The key must match the id format that listPolicies
        // returned, or the freshly deployed policy would be removed at the end. A null resource is
        // keyed as "".
        if(existing != null)
        {
            existing.getLeft().remove(resource != null ? resource.toString() : "");
        }
        try
        {
            manager.setPolicy(resource,expression);
            if (log.isDebugEnabled())
                log.debug("XACML Authorization deployPolicy(): policy " + expression +
                    " successfully deployed for resource " + resource);
        }
        catch (CreateException ce)
        {
            // A store that fails because of a concurrent modification is ignored, and the resource
            // counts as deployed. Any other CreateException is rethrown.
            if(!(ce.getCause() instanceof ConcurrentModificationException))
                throw new ResourceCreationException(SecurityLogger.getFailedToCreateResource(), ce);
        }
    }

    /**
     * Deploys a new checked Policy for the specified Resource and the
     * specified list of Roles which should have access to this Resource.
     *
     * @param handle the DeployPolicyHandle created in {startDeployPolicies}.
     * @param resource the Resource to deploy
     * @param roleNames list of matching roles
     * @throws ResourceCreationException is thrown when the Resource object(s) can't
     * be created successfully.
     */
    public void deployPolicy(DeployPolicyHandle handle, Resource resource,
        String[] roleNames)
        throws  ResourceCreationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployPolicy(): Resource: " + resource);
            log.debug("XACML Authorization deployPolicy(): Role:");
            if (roleNames != null)
                for (int i=0; i< roleNames.length; i++)
                    log.debug("\troleName: " + roleNames[i]);
        }
        StringBuffer exp=new StringBuffer();

        // Null or empty roleNames leave the expression as "", which is still passed to setPolicy.
        // For example, {"Admin","Operator"} builds "Rol(Admin,Operator)".
        if ((roleNames != null) && (roleNames.length > 0))
        {
            exp.append("Rol(");
            int i=0;
            // The loop always runs at least once because length is greater than 0. It puts a comma
            // between names and closes with ')' after the last one.
            while (true)
            {
                exp.append(roleNames[i++]);

                if (i<roleNames.length)
                {
                    exp.append(',');
                }
                else
                {
                    exp.append(')');
                    break;
                }
            }
        }
        String expression = exp.toString();

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployPolicy(): Built role expression of " + expression);
        }

        // The handle holds the existing policies of its own session.
        deployPolicy(handle, resource, expression.toString());
        if (log.isDebugEnabled()) log.debug("XACML Authorization deployPolicy(): successfully completed");
    }

    /**
     * Deploys a new unchecked Policy for the specified Resource.
     *
     * An implementation of this method does the following:
     * <ul>
     *   <li>
     *     Sets an "Unchecked" Policy for the specified Resource.
     *   </li>
     * </ul>
     *
     * @param handle the DeployPolicyHandle created in {startDeployPolicies}.
     * @param resource the Resource to deploy
     * @throws ResourceCreationException is thrown when the Resource object(s) can't
     * be created successfully.
     */
    public void deployUncheckedPolicy(DeployPolicyHandle handle, Resource resource)
        throws ResourceCreationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployUncheckedPolicy(): Resource: " + resource);
        }
        // This goes through the same bookkeeping as a role policy, so the resource survives
        // endDeployPolicies.
        String expression="?weblogic.entitlement.rules.UncheckedPolicy()";
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployUncheckedPolicy(): Built expression of " + expression);
        }

        deployPolicy(handle, resource, expression);
        if (log.isDebugEnabled()) log.debug("XACML Authorization deployUncheckedPolicy(): successfully completed");
    }

    /**
     * Deploys a new Excluded Policy for the specified Resource.
     *
     * An implementation of this method does the following:
     * <ul>
     *   <li>
     *     Sets an "Excluded" Policy for the specified Resource.
     *   </li>
     * </ul>
     *
     * @param handle the DeployPolicyHandle created in {startDeployPolicies}.
     * @param resource the Resource to deploy
     * @throws ResourceCreationException is thrown when the Resource object(s) can't
     * be created successfully.
     */
    public void deployExcludedPolicy(DeployPolicyHandle handle, Resource resource)
        throws ResourceCreationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployExcludedPolicy(): Resource: " + resource);
        }
        // This takes the same path as deployUncheckedPolicy; only the expression differs.
        String expression="?weblogic.entitlement.rules.ExcludedPolicy()";
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deployExcludedPolicy(): Built expression of " + expression);
        }

        deployPolicy(handle, resource, expression);
        if (log.isDebugEnabled()) log.debug("XACML Authorization deployExcludedPolicy(): successfully completed");
    }

    /**
     * Indicates that all policies have been deployed using the given
     * DeployPolicyHandle.
     *
     * An implementation of this method removes existing
     * policies that were not deployed again with the given handle.
     *
     * @param handle the DeployPolicyHandle to cleanup
     * @throws ResourceCreationException is thrown when the Resource object(s) can't
     * be created successfully.
     */
    public void endDeployPolicies(DeployPolicyHandle handle)
        throws ResourceCreationException
    {
        // A handle that was not created by this helper fails the cast below with
        // ClassCastException.
        if (handle == null)
            throw new ResourceCreationException(SecurityLogger.getDeployHandleNotSupplied());

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization endDeployPolicies(): " + handle);
        }

        DeployPolicyHandleImpl myHandle = (DeployPolicyHandleImpl) handle;
        // This removes every policy that was listed at start but not redeployed in this
        // session. A removal that fails because of a concurrent modification is skipped.
        if(myHandle.existing != null)
            for(String resId : myHandle.existing.getLeft())
                try
                {
                    manager.removePolicy(resId);
                }
                catch (RemoveException re)
                {
                    if (!(re.getCause() instanceof ConcurrentModificationException))
                        throw new ResourceCreationException(SecurityLogger.getPolicyRemovalError(), re);
                }
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization endDeployPolicies(): successfully completed");
        }
    }

    /**
     * Called to undeploy all policies for the given DeployPolicyHandle.
     * This implementation only logs; no policies are removed.
     *
     * @param handle the DeployPolicyHandle to undeploy
     * @throws ResourceRemovalException is thrown when the Resource object(s) can't
     * be removed successfully.
     */
    public void undeployAllPolicies(DeployPolicyHandle handle)
        throws ResourceRemovalException
    {
        // This is a no-op apart from logging. Stored policies are removed only by
        // endDeployPolicies or deleteApplicationPolicies.
        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization undeployAllPolicies(): completed");
        }
    }

    /**
     * Deletes the policies for the given Application.
     *
     * @param appInfo the ApplicationInfo object
     * @throws ResourceRemovalException is thrown when the Resource object(s) can't
     * be removed successfully.
     */
    public void deleteApplicationPolicies(ApplicationInfo appInfo)
        throws ResourceRemovalException
    {
        if (appInfo == null)
        {
            throw new ResourceRemovalException(
                SecurityLogger.getApplicationInformationNotSupplied());
        }

        String appId = appInfo.getApplicationIdentifier();
        ApplicationInfo.ComponentType compType = appInfo.getComponentType();
        String compName = appInfo.getComponentName();

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deleteApplicationPolicies(): " + appId);
            log.debug("\tComponent Type: " + compType);
            if(compName != null)
                log.debug("\tComponent Name: " + compName);
        }

        try
        {
            // Component type and name are null, so the search covers the whole application instead
            // of one component.
            String[] id = SearchHelper.getSearchIds(appId, null, null, webAppFilesCaseInsensitive);
            if(id != null)
            {
                Pair<Set<String>, Set<String>> p = manager.listPolicies(id[0], id[1], false);
                if(p != null)
                {
                    // Resource policies are removed first, then the policy sets in the right-hand
                    // set. Unlike the deploy path, every failure here is rethrown, including
                    // concurrent modification.
                    for(String r : p.getLeft())
                        manager.removePolicy(r);
                    for(String rp : p.getRight())
                        manager.removePolicySet(rp);
                }
            }
        }
        catch (NotFoundException ne)
        {
            throw new ResourceRemovalException(SecurityLogger.getPolicyRemovalError(), ne);
        }
        catch (RemoveException re)
        {
            throw new ResourceRemovalException(SecurityLogger.getPolicyRemovalError(), re);
        }

        if (log.isDebugEnabled())
        {
            log.debug("XACML Authorization deleteApplicationPolicies(): successfully completed");
        }
    }


    /**
     * A DeployPolicyHandle implementation class
     */
    private class DeployPolicyHandleImpl
        implements DeployPolicyHandle
    {
        String appId;
        ApplicationInfo.ComponentType compType;
        String compName;
        long startTime;
        /**
         * The session state of this handle. Its left set holds the resource ids found at
         * startDeployPolicies, and each deployPolicy call strikes out the id it redeploys.
         * endDeployPolicies then removes whatever is left.
         */
        Pair<Set<String>,Set<String>> existing;

        DeployPolicyHandleImpl(String appId, ApplicationInfo.ComponentType compType,
            String compName, long startTime)
        {
            this.appId = appId;
            this.compType = compType;
            this.compName = compName;
            this.startTime = startTime;
        }

        public String toString()
        {
            // For example, "myApp:web" when there is a component name, or "myApp" when there is
            // none. This is what the debug output of endDeployPolicies shows.
            return appId + (compName != null ? ":" + compName : "");
        }
    }
}
