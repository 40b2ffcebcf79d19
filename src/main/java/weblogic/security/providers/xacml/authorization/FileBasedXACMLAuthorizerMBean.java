/*
 * Management interface of the file-based XACML authorizer: besides the XACMLProviderMBean
 * attributes, it lets an administrator create, read, change and remove the policy of a resource id
 * and list policies by resource type, application, component, children or repeating actions, each
 * listing bounded by maximumToReturn. XACMLAuthorizerImpl carries operations of the same names
 * over the store's policy records.
 */
package weblogic.security.providers.xacml.authorization;

import java.util.Properties;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;

/**
 * The configuration and the administration operations of the file-based XACML authorizer.
 */
public interface FileBasedXACMLAuthorizerMBean extends XACMLProviderMBean {
  String listAllPolicies(int maximumToReturn) throws NotFoundException;

  boolean policyExists(String resourceId);

  /**
   * In XACMLAuthorizerImpl this needs an existing policy and throws NotFoundException otherwise,
   * while createPolicy throws AlreadyExistsException when one exists.
   */
  void setPolicyExpression(String resourceId, String expression) throws NotFoundException, CreateException;

  void createPolicy(String resourceId, String expression) throws AlreadyExistsException, CreateException;

  String getPolicyExpression(String resourceId) throws NotFoundException;

  String[] listAllURIs(String resourceType, String filter);

  String listPoliciesByResourceType(String resourceType, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String[] getResourceNames(String resourceType);

  String listPoliciesByApplication(String applicationName, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  void removePolicy(String resourceId) throws NotFoundException, RemoveException;

  String listPoliciesByComponent(String componentName, String componentType, String applicationName, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String listChildPolicies(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String listRepeatingActionsPolicies(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  Properties getPolicy(String resourceId) throws InvalidParameterException;
}
