package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.xacml.policy.Policy;
import com.bea.common.security.xacml.policy.PolicySet;

import java.util.Properties;

import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;

import weblogic.management.security.ProviderMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.ErrorCollectionException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.InvalidPredicateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.PropertiesListerMBean;
import weblogic.management.utils.RemoveException;

/**
 * The configuration and the administration operations of the file-based XACML role mapper.
 */
public interface FileBasedXACMLRoleMapperMBean extends ProviderMBean, PropertiesListerMBean {
  void createRole(String resourceId, String roleName, String expression) throws AlreadyExistsException, CreateException;

  void createRole(String resourceId, String roleName, String expression, String auxiliary) throws AlreadyExistsException, CreateException;

  boolean isProviderClassNameSet();

  boolean isRegisteredPredicate(String predicateClassName);

  String listAllPolicies() throws NotFoundException;

  String listAllRoles(int maximumToReturn) throws NotFoundException;

  void registerPredicate(String predicateClassName) throws InvalidPredicateException, AlreadyExistsException;

  boolean roleExists(String resourceId, String roleName);

  String[] getRegisteredPredicates(String nameFilter);

  String getRoleExpression(String resourceId, String roleName) throws NotFoundException;

  boolean isDescriptionSet();

  String listAllPoliciesAsString() throws NotFoundException;

  String listRolesByResourceType(String resourceType, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  void removeRole(String resourceId, String roleName) throws NotFoundException, RemoveException;

  void setRoleAuxiliary(String resourceId, String roleName, String auxiliary) throws AlreadyExistsException, CreateException, MBeanException;

  void unregisterPredicate(String predicateClassName) throws NotFoundException;

  void exportData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException;

  String getRoleAuxiliary(String resourceId, String roleName) throws NotFoundException, MBeanException;

  void importData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException;

  boolean isVersionSet();

  String listAllPolicySets() throws NotFoundException;

  String listRolesByApplication(String application, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String[] listRolesForResource(String resourceId);

  void setRoleExpression(String resourceId, String roleName, String expression) throws NotFoundException, CreateException;

  String getFileStorePath();

  boolean isFileStorePathSet();

  boolean isRealmSet();

  String listAllPolicySetsAsString() throws NotFoundException;

  String listRolesByComponent(String application, String component, String componentType, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  boolean isNameSet();

  String[] listAllRolesAndURIs(String application, String contextPath);

  String listRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  Policy readPolicy(String id, String version) throws NotFoundException;

  void setFileStorePath(String fileStorePath) throws InvalidAttributeValueException;

  String getFileStorePassword();

  String[][] getRoleNames(String resourceType);

  boolean isFileStorePasswordSet();

  String listChildRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  String readPolicyAsString(String id, String version) throws NotFoundException;

  String listRepeatingActionsRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException;

  PolicySet readPolicySet(String id, String version) throws NotFoundException;

  void setFileStorePassword(String password) throws InvalidAttributeValueException;

  String evaluate(String request) throws InvalidParameterException;

  Integer getPolicyCacheSize();

  Properties getRole(String resourceId, String roleName) throws InvalidParameterException;

  boolean isPolicyCacheSizeSet();

  String readPolicySetAsString(String id, String version) throws NotFoundException;

  void addPolicy(Policy policy) throws CreateException, AlreadyExistsException;

  String evaluate(String request, String context) throws InvalidParameterException;

  Properties getRoleScopedByResource(String resourceId, String roleName) throws InvalidParameterException;

  void setPolicyCacheSize(Integer policyCacheSize) throws InvalidAttributeValueException;

  void addPolicy(String policy) throws CreateException, AlreadyExistsException;

  void evaluate(String request, String context, String responseFile) throws InvalidParameterException;

  String getEncryptAlgorithm();

  boolean isEncryptAlgorithmSet();

  void addPolicy(Policy policy, String status) throws CreateException, AlreadyExistsException;

  void setEncryptAlgorithm(String encryptAlgorithm) throws InvalidAttributeValueException;

  void addPolicy(String policy, String status) throws CreateException, AlreadyExistsException;

  void addPolicySet(PolicySet policySet) throws CreateException, AlreadyExistsException;

  void addPolicySet(String policySet) throws CreateException, AlreadyExistsException;

  byte[] getFileStorePasswordEncrypted();

  String getFileStorePasswordEncryptedAsString();

  boolean isFileStorePasswordEncryptedSet();

  void setFileStorePasswordEncryptedAsString(String encryptedString);

  void addPolicySet(PolicySet policySet, String status) throws CreateException, AlreadyExistsException;

  void addPolicySet(String policySet, String status) throws CreateException, AlreadyExistsException;

  void modifyPolicy(Policy policy) throws CreateException, NotFoundException;

  void modifyPolicy(String policy) throws CreateException, NotFoundException;

  void modifyPolicy(Policy policy, String status) throws CreateException, NotFoundException;

  void modifyPolicy(String policy, String status) throws CreateException, NotFoundException;

  void modifyPolicySet(PolicySet policySet) throws CreateException, NotFoundException;

  void modifyPolicySet(String policySet) throws CreateException, NotFoundException;

  void modifyPolicySet(PolicySet policySet, String status) throws CreateException, NotFoundException;

  void modifyPolicySet(String policySet, String status) throws CreateException, NotFoundException;

  void modifyPolicyStatus(String id, String version, String status) throws CreateException, NotFoundException;

  String getPolicyStatus(String id, String version) throws NotFoundException;

  void modifyPolicySetStatus(String id, String version, String status) throws CreateException, NotFoundException;

  String getPolicySetStatus(String id, String version) throws NotFoundException;

  void deletePolicy(String id, String version) throws NotFoundException, RemoveException;

  void deletePolicySet(String id, String version) throws NotFoundException, RemoveException;

  void setFileStorePasswordEncrypted(byte[] encrypted);
}
