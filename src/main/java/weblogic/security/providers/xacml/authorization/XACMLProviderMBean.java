/*
 * Declares the management operations of the file-based XACML authorizer and role mapper
 * configuration beans. They cover the file store's path, password, encryption algorithm and cache
 * size settings; adding, changing, reading, listing and deleting XACML policies and policy sets
 * with their statuses; evaluating XACML requests; registering predicates; and exporting and
 * importing provider data. None of the operations declares MBeanException, so callers see only the
 * management exceptions listed on each method. The isXxxSet methods stand beside the matching
 * attributes.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.xacml.policy.Policy;
import com.bea.common.security.xacml.policy.PolicySet;

import java.util.Properties;

import javax.management.InvalidAttributeValueException;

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
 * What the configuration beans of the file-based XACML authorizer and role mapper share: the
 * store's settings, the XACML policies and policy sets, evaluation, predicates, export and import.
 */
public interface XACMLProviderMBean extends ProviderMBean, PropertiesListerMBean {
  boolean isProviderClassNameSet();

  boolean isRegisteredPredicate(String predicateClassName);

  String listAllPolicies() throws NotFoundException;

  void registerPredicate(String predicateClassName) throws InvalidPredicateException, AlreadyExistsException;

  String[] getRegisteredPredicates(String nameFilter);

  boolean isDescriptionSet();

  String listAllPoliciesAsString() throws NotFoundException;

  void unregisterPredicate(String predicateClassName) throws NotFoundException;

  void exportData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException;

  void importData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException;

  boolean isVersionSet();

  String listAllPolicySets() throws NotFoundException;

  /**
   * The path and password setters declare InvalidAttributeValueException, the JMX exception for a
   * rejected attribute value.
   */
  String getFileStorePath();

  boolean isFileStorePathSet();

  boolean isRealmSet();

  String listAllPolicySetsAsString() throws NotFoundException;

  boolean isNameSet();

  /**
   * Policies and policy sets are each addressed by identifier and version, so every version is
   * read, changed or deleted on its own.
   */
  Policy readPolicy(String identifier, String version) throws NotFoundException;

  void setFileStorePath(String value) throws InvalidAttributeValueException;

  String getFileStorePassword();

  boolean isFileStorePasswordSet();

  String readPolicyAsString(String identifier, String version) throws NotFoundException;

  PolicySet readPolicySet(String identifier, String version) throws NotFoundException;

  void setFileStorePassword(String value) throws InvalidAttributeValueException;

  /**
   * Three forms of evaluation: a request string alone, a request with a second string, and a
   * request with two more strings, the last of which returns nothing.
   */
  String evaluate(String request) throws InvalidParameterException;

  Integer getPolicyCacheSize();

  boolean isPolicyCacheSizeSet();

  String readPolicySetAsString(String identifier, String version) throws NotFoundException;

  /**
   * Each add operation comes in four forms: a parsed object or its XML, each with or without a
   * status. Adding one that already exists declares AlreadyExistsException, and input it cannot
   * take declares CreateException.
   */
  void addPolicy(Policy policy) throws CreateException, AlreadyExistsException;

  String evaluate(String request, String context) throws InvalidParameterException;

  void setPolicyCacheSize(Integer value) throws InvalidAttributeValueException;

  void addPolicy(String policy) throws CreateException, AlreadyExistsException;

  void evaluate(String request, String context, String output) throws InvalidParameterException;

  String getEncryptAlgorithm();

  boolean isEncryptAlgorithmSet();

  void addPolicy(Policy policy, String status) throws CreateException, AlreadyExistsException;

  void setEncryptAlgorithm(String value) throws InvalidAttributeValueException;

  void addPolicy(String policy, String status) throws CreateException, AlreadyExistsException;

  void addPolicySet(PolicySet policySet) throws CreateException, AlreadyExistsException;

  void addPolicySet(String policySet) throws CreateException, AlreadyExistsException;

  /**
   * The encrypted password is offered both as bytes and as a string, each with its own setter.
   */
  byte[] getFileStorePasswordEncrypted();

  String getFileStorePasswordEncryptedAsString();

  boolean isFileStorePasswordEncryptedSet();

  void setFileStorePasswordEncryptedAsString(String value);

  void addPolicySet(PolicySet policySet, String status) throws CreateException, AlreadyExistsException;

  void addPolicySet(String policySet, String status) throws CreateException, AlreadyExistsException;

  /**
   * The modify forms mirror the add forms but declare NotFoundException instead of
   * AlreadyExistsException, so they change only what exists.
   */
  void modifyPolicy(Policy policy) throws CreateException, NotFoundException;

  void modifyPolicy(String policy) throws CreateException, NotFoundException;

  void modifyPolicy(Policy policy, String status) throws CreateException, NotFoundException;

  void modifyPolicy(String policy, String status) throws CreateException, NotFoundException;

  void modifyPolicySet(PolicySet policySet) throws CreateException, NotFoundException;

  void modifyPolicySet(String policySet) throws CreateException, NotFoundException;

  void modifyPolicySet(PolicySet policySet, String status) throws CreateException, NotFoundException;

  void modifyPolicySet(String policySet, String status) throws CreateException, NotFoundException;

  /**
   * A status can also be changed by identifier and version alone, without passing the document.
   */
  void modifyPolicyStatus(String identifier, String version, String status) throws CreateException, NotFoundException;

  String getPolicyStatus(String identifier, String version) throws NotFoundException;

  void modifyPolicySetStatus(String identifier, String version, String status) throws CreateException, NotFoundException;

  String getPolicySetStatus(String identifier, String version) throws NotFoundException;

  /**
   * Deletion declares both NotFoundException and RemoveException.
   */
  void deletePolicy(String identifier, String version) throws NotFoundException, RemoveException;

  void deletePolicySet(String identifier, String version) throws NotFoundException, RemoveException;

  void setFileStorePasswordEncrypted(byte[] value);
}
