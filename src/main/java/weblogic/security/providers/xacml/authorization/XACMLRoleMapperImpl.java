/*
 * Keeps role definitions in the customizer's store as records of the kind getRecordKind names,
 * each with ResourceId, RoleName, Expression and Auxiliary properties; the global roles carry an
 * empty ResourceId. Every store access goes through a new RoleManager from manager(), so this
 * class holds no state of its own. Reads and rewrites of a single role go through role(), which
 * turns a missing role into NotFoundException. The listings either scan all records of the kind
 * directly or pass the work to the superclass's list helpers.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.security.providers.xacml.entitlement.RoleManager;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanException;
import javax.management.modelmbean.ModelMBean;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.providers.xacml.SearchHelper;
import weblogic.security.spi.ApplicationInfo;

/**
 * The customizer of the XACML role mappers' configuration beans: the roles of each resource, and
 * the global roles (no resource id), each an entitlement expression with an auxiliary text, beside
 * the operations all XACML providers share. A role on a resource holds on the resources below it.
 */
public abstract class XACMLRoleMapperImpl extends XACMLCustomizerImpl {
  public XACMLRoleMapperImpl(ModelMBean base) throws MBeanException {
    super(base);
  }

  /**
   * Selects which store records the scans in listRolesForResource, getRoleNames and
   * listAllRolesAndURIs read.
   */
  protected String getRecordKind() {
    return RoleManager.ROLES;
  }

  private RoleManager manager() throws MBeanException {
    return new RoleManager(getStore());
  }

  /**
   * Shared lookup for every method that needs an existing role; a null resourceId reads the global
   * role and shows as "all resources" in the message.
   */
  private Properties role(String resourceId, String roleName) throws NotFoundException, MBeanException {
    Properties p = manager().getRole(resourceId, roleName);
    if (p == null)
      throw new NotFoundException("No role " + roleName + " for " + (resourceId == null ? "all resources" : resourceId));
    return p;
  }

  public void createRole(String resourceId, String roleName, String expression)
      throws AlreadyExistsException, CreateException, MBeanException {
    createRole(resourceId, roleName, expression, null);
  }

  public void createRole(String resourceId, String roleName, String expression, String auxiliary)
      throws AlreadyExistsException, CreateException, MBeanException {
    // The existence check makes create refuse to overwrite, because the same setRole call is what
    // the setters below use to rewrite a role.
    if (roleExists(resourceId, roleName))
      throw new AlreadyExistsException("The role " + roleName + " exists for " + resourceId);
    manager().setRole(resourceId, roleName, expression, auxiliary, false);
  }

  public boolean roleExists(String resourceId, String roleName) throws MBeanException {
    return manager().getRole(resourceId, roleName) != null;
  }

  public String getRoleExpression(String resourceId, String roleName) throws NotFoundException, MBeanException {
    return role(resourceId, roleName).getProperty("Expression");
  }

  public void setRoleExpression(String resourceId, String roleName, String expression)
      throws NotFoundException, CreateException, MBeanException {
    // The current auxiliary is read first so it survives the rewrite, since setRole is always
    // given both fields; role() also stops this from creating a role that did not exist.
    String auxiliary = role(resourceId, roleName).getProperty("Auxiliary");
    manager().setRole(resourceId, roleName, expression, auxiliary, false);
  }

  public void removeRole(String resourceId, String roleName) throws NotFoundException, RemoveException, MBeanException {
    // Called only so that a missing role fails with NotFoundException before removal is attempted.
    role(resourceId, roleName);
    manager().removeRole(resourceId, roleName);
  }

  public void setRoleAuxiliary(String resourceId, String roleName, String auxiliary)
      throws NotFoundException, AlreadyExistsException, CreateException, MBeanException {
    // Mirrors setRoleExpression: the stored expression is carried over unchanged while the
    // auxiliary is replaced.
    String expression = role(resourceId, roleName).getProperty("Expression");
    manager().setRole(resourceId, roleName, expression, auxiliary, false);
  }

  public String getRoleAuxiliary(String resourceId, String roleName) throws NotFoundException, MBeanException {
    return role(resourceId, roleName).getProperty("Auxiliary");
  }

  /** ResourceId, RoleName, Expression and Auxiliary, or null. */
  public Properties getRole(String resourceId, String roleName) throws InvalidParameterException, MBeanException {
    // A null role name is rejected, but a null resourceId is passed on and reads the global role.
    if (roleName == null)
      throw new InvalidParameterException("No role name");
    return manager().getRole(resourceId, roleName);
  }

  /** The role where the resource or the nearest resource above it has it, else the global role, or null. */
  public Properties getRoleScopedByResource(String resourceId, String roleName)
      throws InvalidParameterException, MBeanException {
    // Walks from the resource up through its parents until getParentResourceId gives null,
    // returning the first definition found; with no role on the resource but one on its parent,
    // the parent's is returned and nothing higher is read. A null resourceId skips the loop and
    // goes straight to the global role.
    for (String id = resourceId; id != null; id = ResourcePolicyIdUtil.getParentResourceId(id)) {
      Properties p = getRole(id, roleName);
      if (p != null)
        return p;
    }
    return getRole(null, roleName);
  }

  public String[] listRolesForResource(String resourceId) throws MBeanException {
    // Null stands for the global roles, whose records hold an empty ResourceId; only exact id
    // matches count, so roles a resource inherits from its parents are not listed.
    String id = resourceId == null ? "" : resourceId;
    List<String> names = new ArrayList<String>();
    for (Properties r : getStore().records(getRecordKind()))
      if (id.equals(r.getProperty("ResourceId")))
        names.add(r.getProperty("RoleName"));
    return names.toArray(new String[names.size()]);
  }

  /** {resource id, role name} of the roles on resources of the type, or of the global roles when null. */
  public String[][] getRoleNames(String resourceType) throws MBeanException {
    List<String[]> names = new ArrayList<String[]>();
    for (Properties r : getStore().records(getRecordKind())) {
      String id = r.getProperty("ResourceId");
      // With a null type, only records with an empty id (the global ones) are kept; otherwise the
      // type parsed from each id must equal resourceType.
      if (resourceType == null ? id.isEmpty() : resourceType.equals(ResourcePolicyIdUtil.getResourceType(id)))
        names.add(new String[] { id, r.getProperty("RoleName") });
    }
    return names.toArray(new String[names.size()][]);
  }

  /**
   * The roles on the URL resources of a web application, each as its resource id followed by
   * ", role=" and the role name.
   */
  public String[] listAllRolesAndURIs(String application, String contextPath) throws MBeanException {
    // The first search id for the web application and context path is the key that every kept URL
    // resource id must match.
    String key = SearchHelper.getSearchIds(application, ApplicationInfo.ComponentType.WEBAPP, contextPath, false)[0];
    List<String> roles = new ArrayList<String>();
    for (Properties r : getStore().records(getRecordKind())) {
      String id = r.getProperty("ResourceId");
      // Resources of other types are skipped even when their id matches the key.
      if ("url".equals(ResourcePolicyIdUtil.getResourceType(id)) && ResourcePolicyIdUtil.matches(id, key))
        roles.add(id + ", role=" + r.getProperty("RoleName"));
    }
    return roles.toArray(new String[roles.size()]);
  }

  public String listAllRoles(int maximumToReturn) throws NotFoundException, MBeanException {
    // Passes the scope ALL with no resource id to the superclass's list helper.
    return list(ALL, null, maximumToReturn);
  }

  /** The roles on the resource itself. */
  public String listRoles(String resourceId, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    // Null is mapped to the empty id, so the global roles are listed the same way as a resource's.
    return list(ON_RESOURCE, resourceId == null ? "" : resourceId, maximumToReturn);
  }

  public String listRolesByResourceType(String resourceType, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    // This method and the list methods after it only delegate to the superclass helper for the
    // matching scope and add nothing of their own.
    return listByResourceType(resourceType, maximumToReturn);
  }

  public String listRolesByApplication(String applicationName, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listByApplication(applicationName, maximumToReturn);
  }

  public String listRolesByComponent(String componentName, String componentType, String applicationName,
      int maximumToReturn) throws NotFoundException, InvalidParameterException, MBeanException {
    return listByComponent(componentName, componentType, applicationName, maximumToReturn);
  }

  public String listChildRoles(String resourceId, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listChildren(resourceId, maximumToReturn);
  }

  public String listRepeatingActionsRoles(String resourceId, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listRepeatingActions(resourceId, maximumToReturn);
  }
}
