/*
 * Management interface of the file-based XACML role mapper: a role is addressed by a resource id
 * and a role name, holds an expression and optional auxiliary text, and can be created, read,
 * changed, removed and listed by resource type, application, component, resource, children or
 * repeating actions, with maximumToReturn bounding the listings that return a String.
 */
package weblogic.security.providers.xacml.authorization;

import java.util.Properties;

import javax.management.MBeanException;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;

/**
 * The configuration and the administration operations of the file-based XACML role mapper.
 */
public interface FileBasedXACMLRoleMapperMBean extends XACMLProviderMBean {
  void createRole(String resourceId, String roleName, String expression) throws AlreadyExistsException, CreateException;

  /**
   * The four-argument form also takes the auxiliary text that setRoleAuxiliary and
   * getRoleAuxiliary work on.
   */
  void createRole(String resourceId, String roleName, String expression, String auxiliary) throws AlreadyExistsException, CreateException;

  String listAllRoles(int maximumToReturn) throws NotFoundException;

  boolean roleExists(String resourceId, String roleName);

  String getRoleExpression(String resourceId, String roleName) throws NotFoundException;

  String listRolesByResourceType(String resourceType, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  void removeRole(String resourceId, String roleName) throws NotFoundException, RemoveException;

  /**
   * Only the two auxiliary operations declare MBeanException among their failures.
   */
  void setRoleAuxiliary(String resourceId, String roleName, String auxiliary) throws AlreadyExistsException, CreateException, MBeanException;

  String getRoleAuxiliary(String resourceId, String roleName) throws NotFoundException, MBeanException;

  String listRolesByApplication(String application, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String[] listRolesForResource(String resourceId);

  void setRoleExpression(String resourceId, String roleName, String expression) throws NotFoundException, CreateException;

  String listRolesByComponent(String application, String component, String componentType, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  /**
   * Takes an application and a context path rather than a resource id.
   */
  String[] listAllRolesAndURIs(String application, String contextPath);

  String listRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String[][] getRoleNames(String resourceType);

  String listChildRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String listRepeatingActionsRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  Properties getRole(String resourceId, String roleName) throws InvalidParameterException;

  /**
   * Same arguments as getRole; both return the role as Properties.
   */
  Properties getRoleScopedByResource(String resourceId, String roleName) throws InvalidParameterException;
}
