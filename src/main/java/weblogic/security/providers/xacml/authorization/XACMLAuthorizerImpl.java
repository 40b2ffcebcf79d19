/*
 * Policy operations of the XACML authorizers' management beans, each working on the store from
 * getStore() through a fresh PolicyManager, so this class keeps no policy data between calls. A
 * policy exists when PolicyManager.getPolicy returns non-null, and create, change and remove check
 * that before writing. The listing operations forward to the shared listings of the customizer
 * base, and getRecordKind tells which store records are policies.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.security.providers.xacml.entitlement.PolicyManager;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.management.MBeanException;
import javax.management.modelmbean.ModelMBean;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;

/**
 * The customizer of the XACML authorizers' configuration beans: the policy of each resource, an
 * entitlement expression, beside the operations all XACML providers share. Policies an
 * administrator sets here stay when the application is deployed again.
 */
public abstract class XACMLAuthorizerImpl extends XACMLCustomizerImpl {
  public XACMLAuthorizerImpl(ModelMBean base) throws MBeanException {
    super(base);
  }

  /**
   * The kind of store record this customizer works on; listAllURIs reads only records of this
   * kind.
   */
  protected String getRecordKind() {
    return PolicyManager.POLICIES;
  }

  /**
   * A new manager per call, so nothing read earlier is reused.
   */
  private PolicyManager manager() throws MBeanException {
    return new PolicyManager(getStore());
  }

  public void createPolicy(String resourceId, String expression)
      throws AlreadyExistsException, CreateException, MBeanException {
    // The check and the write are two separate store calls.
    if (policyExists(resourceId))
      throw new AlreadyExistsException("A policy exists for " + resourceId);
    manager().setPolicy(resourceId, expression, false);
  }

  public void setPolicyExpression(String resourceId, String expression)
      throws NotFoundException, CreateException, MBeanException {
    // Called only for its NotFoundException, so a resource without a policy is refused before
    // anything is written.
    getPolicyExpression(resourceId);
    manager().setPolicy(resourceId, expression, false);
  }

  public String getPolicyExpression(String resourceId) throws NotFoundException, MBeanException {
    Properties p = manager().getPolicy(resourceId);
    if (p == null)
      throw new NotFoundException("No policy for " + resourceId);
    // Null if the record has no Expression property.
    return p.getProperty("Expression");
  }

  public void removePolicy(String resourceId) throws NotFoundException, RemoveException, MBeanException {
    // Same existence check as setPolicyExpression, made before the removal.
    getPolicyExpression(resourceId);
    manager().removePolicy(resourceId);
  }

  public boolean policyExists(String resourceId) throws MBeanException {
    return manager().getPolicy(resourceId) != null;
  }

  /** ResourceId and Expression, or null when the resource has no policy. */
  public Properties getPolicy(String resourceId) throws InvalidParameterException, MBeanException {
    // Null is refused here, while policyExists and getPolicyExpression pass it to the manager as
    // is.
    if (resourceId == null)
      throw new InvalidParameterException("No resource id");
    return manager().getPolicy(resourceId);
  }

  /** The resources of the type (any type when null) that have policies. */
  public String[] getResourceNames(String resourceType) throws MBeanException {
    return listAllURIs(resourceType, null);
  }

  /** As getResourceNames, of the resource ids that match the filter with its '*'s. */
  public String[] listAllURIs(String resourceType, String filter) throws MBeanException {
    // Built once per call by the inherited wildcard; a null filter matches every id.
    Pattern p = filter == null ? null : wildcard(filter);
    List<String> ids = new ArrayList<String>();
    for (Properties r : getStore().records(getRecordKind())) {
      String id = r.getProperty("ResourceId");
      // A null type accepts every id; otherwise the type ResourcePolicyIdUtil derives from the id
      // must equal it. With both null, every policy's resource id is returned in the store's
      // record order.
      if ((resourceType == null || resourceType.equals(ResourcePolicyIdUtil.getResourceType(id)))
          && (p == null || p.matcher(id).matches()))
        ids.add(id);
    }
    return ids.toArray(new String[ids.size()]);
  }

  public String listAllPolicies(int maximumToReturn) throws NotFoundException, MBeanException {
    // ALL with no value selects every policy record.
    return list(ALL, null, maximumToReturn);
  }

  public String listPoliciesByResourceType(String resourceType, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    // Like the listings below, forwards to the shared listing of the customizer base with
    // maximumToReturn unchanged.
    return listByResourceType(resourceType, maximumToReturn);
  }

  public String listPoliciesByApplication(String applicationName, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listByApplication(applicationName, maximumToReturn);
  }

  public String listPoliciesByComponent(String componentName, String componentType, String applicationName,
      int maximumToReturn) throws NotFoundException, InvalidParameterException, MBeanException {
    return listByComponent(componentName, componentType, applicationName, maximumToReturn);
  }

  public String listChildPolicies(String resourceId, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listChildren(resourceId, maximumToReturn);
  }

  public String listRepeatingActionsPolicies(String resourceId, int maximumToReturn)
      throws NotFoundException, InvalidParameterException, MBeanException {
    return listRepeatingActions(resourceId, maximumToReturn);
  }
}
