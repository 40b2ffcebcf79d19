package weblogic.security.providers.xacml;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;
import com.bea.common.security.utils.Pair;
import com.bea.security.providers.xacml.entitlement.RoleManager;
import com.bea.security.xacml.ConcurrentModificationException;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import java.util.Set;

import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.spi.ApplicationInfo;
import weblogic.security.spi.DeployHandleCreationException;
import weblogic.security.spi.DeployRoleHandle;
import weblogic.security.spi.Resource;
import weblogic.security.spi.RoleCreationException;
import weblogic.security.spi.RoleRemovalException;

/**
 * This is a helper class to implement Role Mapping.
 */
public class DeployableRoleProviderV2Helper
{
    private LoggerSpi log;
    private boolean webAppFilesCaseInsensitive;
    private RoleManager manager;

    public DeployableRoleProviderV2Helper(LoggerSpi log, RoleManager manager, boolean webAppFilesCaseInsensitive)
    {
        this.log = log;
        this.manager = manager;
        this.webAppFilesCaseInsensitive = webAppFilesCaseInsensitive;
    }

    /**
     * Creates a new DeployRoleHandle from the specified ApplicationInfo.
     * An implementation of this method uses the specified ApplicationInfo to
     * construct a new DeployRoleHandle.  This handle is used in subsequent
     * invocations of {deployRole}, {endDeployRoles}, and
     * {undeployAllRoles}.
     *
     * Once all roles for a particular DeployRoleHandle have been added
     * to the {deployRole} API, clients can invoke the {endDeployRoles}
     * method to indicate that role mapping is complete.
     *
     * @param appInfo the ApplicationInfo object
     * @return the new DeployRoleHandle
     * @throws DeployHandleCreationException is thrown when the deployment handle
     * cannot be created successfully.
     */
    public DeployRoleHandle startDeployRoles(ApplicationInfo appInfo)
        throws DeployHandleCreationException
    {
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
            log.debug("XACML RoleMapper startDeployRoles(): " + appId);
            log.debug("    Component Type: " + compType);
            if(compName != null)
                log.debug("    Component Name: " + compName);
        }

        DeployRoleHandleImpl myHandle = new DeployRoleHandleImpl(
            appId, compType, compName, System.currentTimeMillis());

        // build list of existing resource-role
        try
        {
            String[] id = SearchHelper.getSearchIds(myHandle.appId, myHandle.compType, myHandle.compName, webAppFilesCaseInsensitive);
            // A null id array leaves the new handle without existing roles.
            if(id != null)
                myHandle.existing = manager.listRoles(id[0], id[1], true);
        }
        catch (NotFoundException re)
        {
            // A NotFoundException caused by ConcurrentModificationException is ignored and the
            // handle is still returned, without existing roles. Any other cause aborts handle
            // creation.
            if (!(re.getCause() instanceof ConcurrentModificationException))
                throw new DeployHandleCreationException(SecurityLogger.getRoleRemovalError(), re);
        }
        return myHandle;
    }

    private void deployRole(DeployRoleHandle handle, Resource resource, String role, String expression)
        throws RoleCreationException
    {
        Pair<Set<ResourcePolicyIdUtil.RoleResource>,Set<String>> existing = ((DeployRoleHandleImpl) handle).existing;
        if(existing != null)
        {
            // The pair is struck out before setRole runs, so it survives endDeployRoles even if
            // the store fails. It must equal the entry that listRoles returned, and a null
            // resource is keyed as "".
            existing.getLeft().remove(new ResourcePolicyIdUtil.RoleResource(resource != null ? resource.toString() :"", role));
        }
        try
        {
            manager.setRole(resource, role, expression, null);
            if (log.isDebugEnabled())
                log.debug("XACML RoleMapper deployRole(): role " + role + ", policy " + expression +
                    " successfully deployed for resource " + resource);
        }
        catch (CreateException ce)
        {
            // A concurrent-modification failure is ignored and the role counts as deployed. Any
            // other CreateException is rethrown.
            if(!(ce.getCause() instanceof ConcurrentModificationException))
                throw new RoleCreationException(SecurityLogger.getFailedToCreateRole(), ce);
        }
    }

    /**
     * deploy role
     *
     * Deploys a new Role for the specified Resource and the
     * specified list of users and group names which should be assigned to this
     * role when checking access to the specified Resource.  The
     * name of the role is given by roleName.
     *
     * @param handle the DeployRoleHandle created in {startDeployRoles}.
     * @param resource the Resource to deploy
     * @param userAndGroupNames list of user and group names
     * @param roleName to deploy
     * @throws RoleCreationException is thrown when the Role object(s) can't
     * be created successfully.
     */
    public void deployRole(DeployRoleHandle handle, Resource resource,
        String roleName, String[] userAndGroupNames)
        throws RoleCreationException
    {
        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper deployRole():\n\tResource: " + resource +
                "\tRoleName: " + roleName);
            log.debug("\tuserAndGroupNames: ");
            if (userAndGroupNames != null)
                for (int i=0; i< userAndGroupNames.length; i++)
                    log.debug("\t\tuserAndGroup: " + userAndGroupNames[i]);
        }
        String expression="";
        // The same name list is offered as both groups and users. For example, {"alice","staff"}
        // builds "Grp(alice,staff)|Usr(alice,staff)". Null or empty input deploys the role with
        // expression "".
        if ((userAndGroupNames != null) && (userAndGroupNames.length > 0))
        {
            StringBuffer names=new StringBuffer();
            int i=0;
            while (true)
            {
                names.append(userAndGroupNames[i++]);

                if (i<userAndGroupNames.length)
                {
                    names.append(',');
                }
                else
                {
                    break;
                }
            }
            String ugnames=names.toString();
            // ugnames is never null here. The length check only matters when the joined text is
            // empty; for example, {""} leaves the expression as "".
            if ((ugnames!=null) && (ugnames.length()>0))
            {
                expression="Grp("+ugnames+")|Usr("+ugnames+")";
            }
        }

        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper deployRole(): Built role expression of " + expression);
        }

        // The handle holds the existing roles of its own session.
        deployRole(handle, resource, roleName, expression);
        if (log.isDebugEnabled())
        {
            log.debug("Default XACML deployRole(): policy " + expression +
                " successfully deployed for role " + roleName);
        }
    }

    /**
     * Indicates that all roles have been deployed using the given
     * DeployRoleHandle.
     *
     * An implementation of this method removes existing
     * roles that were not deployed again with the given handle.
     *
     * @param handle the DeployRoleHandle to cleanup
     * @throws RoleCreationException is thrown when the Role object(s) can't be
     * created successfully.
     */
    public void endDeployRoles(DeployRoleHandle handle)
        throws RoleCreationException
    {
        if (handle == null)
            throw new RoleCreationException(SecurityLogger.getDeployHandleNotSupplied());

        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper endDeployRoles(): " + handle);
        }

        // A handle that was not created by this helper fails this cast with ClassCastException.
        DeployRoleHandleImpl myHandle = (DeployRoleHandleImpl) handle;
        // This removes every resource-and-role pair listed at start that was not redeployed. A
        // removal that fails because of a concurrent modification is skipped.
        if(myHandle.existing != null)
            for(ResourcePolicyIdUtil.RoleResource rr : myHandle.existing.getLeft())
                try
                {
                    manager.removeRole(rr.getResourceId(),rr.getRole());
                }
                catch (RemoveException re)
                {
                    if (!(re.getCause() instanceof ConcurrentModificationException))
                        throw new RoleCreationException(SecurityLogger.getRoleRemovalError(), re);
                }
        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper endDeployRoles(): successfully completed");
        }
    }

    /**
     * Called to undeploy all roles for the given DeployRoleHandle.
     * This implementation only logs; no roles are removed.
     *
     * @param handle the DeployRoleHandle to undeploy
     * @throws RoleRemovalException is thrown when the Role object(s) can't be
     * removed successfully.
     */
    public void undeployAllRoles(DeployRoleHandle handle)
        throws RoleRemovalException
    {
        // This is a no-op apart from logging. Stored roles are removed only by endDeployRoles or
        // deleteApplicationRoles.
        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper undeployAllRoles(): completed");
        }
    }

    /**
     * Deletes the roles for the given Application.
     *
     * @param appInfo the ApplicationInfo object
     * @throws RoleRemovalException is thrown when the Role object(s) can't be
     * removed successfully.
     */
    public void deleteApplicationRoles(ApplicationInfo appInfo)
        throws RoleRemovalException
    {
        if (appInfo == null)
        {
            throw new RoleRemovalException(
                SecurityLogger.getApplicationInformationNotSupplied());
        }

        String appId = appInfo.getApplicationIdentifier();
        ApplicationInfo.ComponentType compType = appInfo.getComponentType();
        String compName = appInfo.getComponentName();

        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper deleteApplicationRoles(): " + appId);
            log.debug("    Component Type: " + compType);
            if(compName != null)
                log.debug("    Component Name: " + compName);
        }

        try
        {
            // Component type and name are null, so every role of the application is found.
            String[] id = SearchHelper.getSearchIds(appId, null, null, webAppFilesCaseInsensitive);
            if(id != null)
            {
                Pair<Set<ResourcePolicyIdUtil.RoleResource>,Set<String>> roles =
                    manager.listRoles(id[0], id[1],false);
                if(roles != null)
                {
                    // Each resource-and-role pair is removed first, then each right-hand id with a
                    // null role. Every failure here is rethrown, including concurrent
                    // modification.
                    for(ResourcePolicyIdUtil.RoleResource rr : roles.getLeft())
                        manager.removeRole(rr.getResourceId(), rr.getRole());
                    for(String p : roles.getRight())
                        manager.removeRole(p, null);
                }
            }
        }
        catch (NotFoundException ne)
        {
            throw new RoleRemovalException(SecurityLogger.getRoleRemovalError(), ne);
        }
        catch (RemoveException re)
        {
            throw new RoleRemovalException(SecurityLogger.getRoleRemovalError(), re);
        }
        if (log.isDebugEnabled())
        {
            log.debug("XACML RoleMapper deleteApplicationRoles(): successfully completed");
        }
    }

    /**
     * The DeployRoleHandle implementation class
     */
    private class DeployRoleHandleImpl
        implements DeployRoleHandle
    {
        String appId;
        ApplicationInfo.ComponentType compType;
        String compName;
        long startTime;
        /**
         * Same session pattern as the policy helper, but the left set holds resource-and-role
         * pairs. Each pair redeployed is struck out, and the remaining pairs are removed at
         * endDeployRoles.
         */
        Pair<Set<ResourcePolicyIdUtil.RoleResource>,Set<String>> existing;

        DeployRoleHandleImpl(String appId, ApplicationInfo.ComponentType compType,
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
            // none.
            return appId + (compName != null ? ":" + compName : "");
        }
    }
}
