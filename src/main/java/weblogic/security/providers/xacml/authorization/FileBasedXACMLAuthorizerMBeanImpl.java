/*
 * Configuration bean for a file-backed XACML authorization provider. It keeps its own descriptor
 * properties (description, encryption algorithm, file store path and password, name, policy cache
 * size, provider class, realm, version) in fields keyed by numeric property indexes. Most policy,
 * predicate, cursor, import/export and evaluation calls are forwarded to a
 * FileBasedXACMLAuthorizerImpl customizer, which is built around a RequiredModelMBeanWrapper of
 * this bean. Both constructors create that customizer first and then load every property default
 * through _initializeProperty. The nested Helper turns indexes into names, diffs and copies beans
 * and applies update events, while SchemaHelper and SchemaHelper2 map XML element names to the
 * same indexes, so all of these switch tables must agree on each index.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.xacml.policy.Policy;
import com.bea.common.security.xacml.policy.PolicySet;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.configuration.LegalHelper;
import weblogic.management.security.RealmMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.ErrorCollectionException;
import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.InvalidPredicateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.providers.utils.ProviderLegalHelper;
import weblogic.utils.collections.CombinedIterator;

/**
 * Each property has a fixed index shared by _isSet, _postSet, _initializeProperty, Helper and both
 * schema helpers, for example 12 for FileStorePath and 16 for FileStorePasswordEncrypted.
 */
public class FileBasedXACMLAuthorizerMBeanImpl extends XACMLAuthorizerMBeanImpl implements FileBasedXACMLAuthorizerMBean, Serializable {
	private String _Description;
	private String _EncryptAlgorithm;
	private String _FileStorePassword;
	/**
	 * Holds the password only in encrypted form under index 16; getFileStorePassword decrypts
	 * these bytes on every read instead of reading a stored clear value.
	 */
	private byte[] _FileStorePasswordEncrypted;
	private String _FileStorePath;
	private String _Name;
	private Integer _PolicyCacheSize;
	private String _ProviderClassName;
	private RealmMBean _Realm;
	private String _Version;
	/**
	 * Target of the delegating methods below; it is assigned in the constructors before defaults
	 * are loaded, so every delegating call assumes construction has finished.
	 */
	private FileBasedXACMLAuthorizerImpl _customizer;
	/**
	 * One instance shared by all beans of this class, created in the static block and returned by
	 * _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper;

	/**
	 * Root-bean constructor: the descriptor root is initialized first, then the customizer is
	 * built, then defaults are set, so the customizer already exists when the bean starts holding
	 * values.
	 */
	public FileBasedXACMLAuthorizerMBeanImpl() {
		this._initializeRootBean(this.getDescriptor());

		try {
			this._customizer = new FileBasedXACMLAuthorizerImpl(new RequiredModelMBeanWrapper(this));
		} catch (Exception e) {
			// Runtime exceptions from building the customizer pass through unchanged; checked ones
			// are wrapped, because a constructor here cannot declare them.
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}

			throw new UndeclaredThrowableException(e);
		}

		// An index of -1 makes _initializeProperty fall through every case and set all defaults.
		this._initializeProperty(-1);
	}

	/**
	 * Child-bean constructor: the parent and this bean's index in it go to the superclass, then
	 * the same customizer and default steps run as in the root constructor.
	 */
	public FileBasedXACMLAuthorizerMBeanImpl(DescriptorBean parent, int propIndex) {
		super(parent, propIndex);
		this._initializeRootBean(this.getDescriptor());

		try {
			this._customizer = new FileBasedXACMLAuthorizerImpl(new RequiredModelMBeanWrapper(this));
		} catch (Exception e) {
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			}

			throw new UndeclaredThrowableException(e);
		}

		this._initializeProperty(-1);
	}

	/**
	 * Delegating pattern used throughout: the customizer may throw the checked MBeanException,
	 * which is wrapped in UndeclaredThrowableException so that only the declared exceptions and
	 * unchecked ones reach callers of the MBean interface.
	 */
	public Properties getCurrentProperties(String cursor) throws InvalidCursorException {
		try {
			return this._customizer.getCurrentProperties(cursor);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getProviderClassName() {
		return this._ProviderClassName;
	}

	public boolean haveCurrent(String cursor) throws InvalidCursorException {
		try {
			return this._customizer.haveCurrent(cursor);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public boolean isProviderClassNameSet() {
		// Index 2 is ProviderClassName in every index table of this class.
		return this._isSet(2);
	}

	public boolean isRegisteredPredicate(String predicateClassName) {
		try {
			return this._customizer.isRegisteredPredicate(predicateClassName);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String listAllPolicies() throws NotFoundException {
		try {
			return this._customizer.listAllPolicies();
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * maximumToReturn is passed unchanged; any limit rule is the customizer's.
	 */
	public String listAllPolicies(int maximumToReturn) throws NotFoundException {
		try {
			return this._customizer.listAllPolicies(maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public boolean policyExists(String resourceId) {
		try {
			return this._customizer.policyExists(resourceId);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void registerPredicate(String predicateClassName) throws InvalidPredicateException, AlreadyExistsException {
		try {
			this._customizer.registerPredicate(predicateClassName);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void setPolicyExpression(String resourceId, String expression) throws NotFoundException, CreateException {
		try {
			this._customizer.setPolicyExpression(resourceId, expression);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * The value goes through LegalHelper.checkClassName before the field is written, so if the
	 * check throws, the previous class name stays.
	 */
	public void setProviderClassName(String value) throws InvalidAttributeValueException {
		String copy = value;
		value = LegalHelper.checkClassName(copy);
		String oldVal = this._ProviderClassName;
		this._ProviderClassName = value;
	}

	public void advance(String cursor) throws InvalidCursorException {
		try {
			this._customizer.advance(cursor);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void createPolicy(String resourceId, String expression) throws AlreadyExistsException, CreateException {
		try {
			this._customizer.createPolicy(resourceId, expression);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getDescription() {
		return this._Description;
	}

	public String getPolicyExpression(String resourceId) throws NotFoundException {
		try {
			return this._customizer.getPolicyExpression(resourceId);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String[] getRegisteredPredicates(String nameFilter) {
		try {
			return this._customizer.getRegisteredPredicates(nameFilter);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public boolean isDescriptionSet() {
		// Set-state for index 3 (Description) is read from the superclass's bookkeeping, not from
		// whether the field differs from its default.
		return this._isSet(3);
	}

	public String listAllPoliciesAsString() throws NotFoundException {
		try {
			return this._customizer.listAllPoliciesAsString();
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String[] listAllURIs(String resourceType, String filter) {
		try {
			return this._customizer.listAllURIs(resourceType, filter);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Both the resource type and the limit are passed through; InvalidParameterException comes
	 * from the customizer's checks.
	 */
	public String listPoliciesByResourceType(String resourceType, int maximumToReturn) throws NotFoundException, InvalidParameterException {
		try {
			return this._customizer.listPoliciesByResourceType(resourceType, maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void setDescription(String value) throws InvalidAttributeValueException {
		String oldVal = this._Description;
		this._Description = value;
	}

	public void unregisterPredicate(String predicateClassName) throws NotFoundException {
		this._customizer.unregisterPredicate(predicateClassName);
	}

	public void close(String cursor) throws InvalidCursorException {
		try {
			this._customizer.close(cursor);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Format, file name and constraints are handed over without any check here;
	 * ErrorCollectionException and InvalidParameterException arise in the customizer.
	 */
	public void exportData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException {
		try {
			this._customizer.exportData(format, filename, constraints);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String[] getResourceNames(String resourceType) {
		try {
			return this._customizer.getResourceNames(resourceType);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getVersion() {
		return this._Version;
	}

	public void importData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException {
		try {
			this._customizer.importData(format, filename, constraints);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public boolean isVersionSet() {
		return this._isSet(4);
	}

	public String listAllPolicySets() throws NotFoundException {
		try {
			return this._customizer.listAllPolicySets();
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String listPoliciesByApplication(String applicationName, int maximumToReturn) throws NotFoundException, InvalidParameterException {
		try {
			return this._customizer.listPoliciesByApplication(applicationName, maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void removePolicy(String resourceId) throws NotFoundException, RemoveException {
		try {
			this._customizer.removePolicy(resourceId);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void setVersion(String value) throws InvalidAttributeValueException {
		String oldVal = this._Version;
		this._Version = value;
	}

	public String getFileStorePath() {
		return this._FileStorePath;
	}

	/**
	 * Answers through the customizer instead of reading _Realm.
	 */
	public RealmMBean getRealm() {
		return this._customizer.getRealm();
	}

	/**
	 * Index 12 is FileStorePath; it becomes set through setFileStorePath's _postSet call.
	 */
	public boolean isFileStorePathSet() {
		return this._isSet(12);
	}

	public boolean isRealmSet() {
		return this._isSet(5);
	}

	public String listAllPolicySetsAsString() throws NotFoundException {
		try {
			return this._customizer.listAllPolicySetsAsString();
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * All four filter values and the limit go to the customizer as given.
	 */
	public String listPoliciesByComponent(String componentName, String componentType, String applicationName, int maximumToReturn) throws NotFoundException, InvalidParameterException {
		try {
			return this._customizer.listPoliciesByComponent(componentName, componentType, applicationName, maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void setRealm(RealmMBean value) throws InvalidAttributeValueException {
		RealmMBean oldVal = this._Realm;
		this._Realm = value;
	}

	public String getName() {
		return this._Name;
	}

	public boolean isNameSet() {
		return this._isSet(6);
	}

	public String listChildPolicies(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException {
		try {
			return this._customizer.listChildPolicies(resourceId, maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public Policy readPolicy(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.readPolicy(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * ProviderLegalHelper.checkNull validates the path first; after the field changes,
	 * _postSet(12) reports the old and new value under the FileStorePath index.
	 */
	public void setFileStorePath(String value) throws InvalidAttributeValueException {
		String copy = value;
		value = ProviderLegalHelper.checkNull(copy);
		String oldVal = this._FileStorePath;
		this._FileStorePath = value;
		this._postSet(12, oldVal, value);
	}

	/**
	 * Reads the encrypted bytes through the getter and decrypts them under the property name
	 * "FileStorePassword"; when no encrypted value is stored the result is null without calling
	 * _decrypt.
	 */
	public String getFileStorePassword() {
		byte[] encrypted = this.getFileStorePasswordEncrypted();
		return encrypted == null ? null : this._decrypt("FileStorePassword", encrypted);
	}

	/**
	 * The clear password has no set-state of its own; it reports index 16, the encrypted form.
	 */
	public boolean isFileStorePasswordSet() {
		return this.isFileStorePasswordEncryptedSet();
	}

	public String listRepeatingActionsPolicies(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException {
		try {
			return this._customizer.listRepeatingActionsPolicies(resourceId, maximumToReturn);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String readPolicyAsString(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.readPolicyAsString(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Leading and trailing blanks are trimmed before storing, so " Auth1 " is stored as "Auth1";
	 * null stays null and is still passed to _postSet(6).
	 */
	public void setName(String value) throws InvalidAttributeValueException {
		value = value == null ? null : value.trim();
		String oldVal = this._Name;
		this._Name = value;
		this._postSet(6, oldVal, value);
	}

	public Properties getPolicy(String resourceId) throws InvalidParameterException {
		try {
			return this._customizer.getPolicy(resourceId);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public PolicySet readPolicySet(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.readPolicySet(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * After checkNull, the value is encrypted under "FileStorePassword" and stored through
	 * setFileStorePasswordEncrypted, so the production-mode check and _postSet(16) apply to it; a
	 * null value clears the stored bytes instead of being encrypted.
	 */
	public void setFileStorePassword(String value) throws InvalidAttributeValueException {
		String copy = value;
		value = ProviderLegalHelper.checkNull(copy);
		this.setFileStorePasswordEncrypted(value == null ? null : this._encrypt("FileStorePassword", value));
	}

	public String evaluate(String request) throws InvalidParameterException {
		try {
			return this._customizer.evaluate(request);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public Integer getPolicyCacheSize() {
		return this._PolicyCacheSize;
	}

	public boolean isPolicyCacheSizeSet() {
		// Index 14 is PolicyCacheSize, whose default is 500.
		return this._isSet(14);
	}

	public String readPolicySetAsString(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.readPolicySetAsString(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void addPolicy(Policy policy) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicy(policy);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * The two-argument form passes a context along with the request; the three-argument form below
	 * also names an output and returns nothing.
	 */
	public String evaluate(String request, String context) throws InvalidParameterException {
		try {
			return this._customizer.evaluate(request, context);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * No range or null check is made here; any Integer, null included, is stored and reported
	 * under index 14.
	 */
	public void setPolicyCacheSize(Integer value) throws InvalidAttributeValueException {
		Integer oldVal = this._PolicyCacheSize;
		this._PolicyCacheSize = value;
		this._postSet(14, oldVal, value);
	}

	public void addPolicy(String policy) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicy(policy);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void evaluate(String request, String context, String output) throws InvalidParameterException {
		try {
			this._customizer.evaluate(request, context, output);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getEncryptAlgorithm() {
		return this._EncryptAlgorithm;
	}

	public boolean isEncryptAlgorithmSet() {
		return this._isSet(15);
	}

	public void addPolicy(Policy policy, String status) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicy(policy, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * LegalChecks.checkInEnum accepts only the values in the allowed list, "DES" or "AES"; the
	 * value it returns is what is stored, then _postSet(15) records the change.
	 */
	public void setEncryptAlgorithm(String value) throws InvalidAttributeValueException {
		String[] allowed = new String[] { "DES", "AES" };
		value = LegalChecks.checkInEnum("EncryptAlgorithm", value, allowed);
		String oldVal = this._EncryptAlgorithm;
		this._EncryptAlgorithm = value;
		this._postSet(15, oldVal, value);
	}

	public void addPolicy(String policy, String status) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicy(policy, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void addPolicySet(PolicySet policySet) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicySet(policySet);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void addPolicySet(String policySet) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicySet(policySet);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * The stored array is returned through the helper's _cloneArray rather than as the field
	 * itself.
	 */
	public byte[] getFileStorePasswordEncrypted() {
		return this._getHelper()._cloneArray(this._FileStorePasswordEncrypted);
	}

	/**
	 * new String(byte[]) decodes with the platform default charset, and the matching setter
	 * encodes with getBytes on the same default, so a string read here and written back depends on
	 * both sides using one charset.
	 */
	public String getFileStorePasswordEncryptedAsString() {
		byte[] encrypted = this.getFileStorePasswordEncrypted();
		return encrypted == null ? null : new String(encrypted);
	}

	public boolean isFileStorePasswordEncryptedSet() {
		return this._isSet(16);
	}

	/**
	 * A null string clears the encrypted value; otherwise its default-charset bytes go through
	 * setFileStorePasswordEncrypted, so the production-mode rule also applies to this path.
	 */
	public void setFileStorePasswordEncryptedAsString(String value) {
		try {
			byte[] encryptedBytes = value == null ? null : value.getBytes();
			this.setFileStorePasswordEncrypted(encryptedBytes);
		} catch (Exception e) {
			// Runtime exceptions, such as the production-mode IllegalArgumentException, pass
			// through unchanged; anything checked is wrapped.
			if (e instanceof RuntimeException) {
				throw (RuntimeException)e;
			} else {
				throw new UndeclaredThrowableException(e);
			}
		}
	}

	public void addPolicySet(PolicySet policySet, String status) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicySet(policySet, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void addPolicySet(String policySet, String status) throws CreateException, AlreadyExistsException {
		try {
			this._customizer.addPolicySet(policySet, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * The Policy and String overloads, with or without a status, all end in the customizer's
	 * matching modifyPolicy overload.
	 */
	public void modifyPolicy(Policy policy) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicy(policy);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicy(String policy) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicy(policy);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicy(Policy policy, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicy(policy, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicy(String policy, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicy(policy, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicySet(PolicySet policySet) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicySet(policySet);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicySet(String policySet) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicySet(policySet);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicySet(PolicySet policySet, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicySet(policySet, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicySet(String policySet, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicySet(policySet, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Status changes address a policy by identifier plus version rather than by resource id.
	 */
	public void modifyPolicyStatus(String identifier, String version, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicyStatus(identifier, version, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getPolicyStatus(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.getPolicyStatus(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void modifyPolicySetStatus(String identifier, String version, String status) throws CreateException, NotFoundException {
		try {
			this._customizer.modifyPolicySetStatus(identifier, version, status);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public String getPolicySetStatus(String identifier, String version) throws NotFoundException {
		try {
			return this._customizer.getPolicySetStatus(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	/**
	 * Deletion is also keyed by identifier plus version; NotFoundException and RemoveException
	 * come from the customizer.
	 */
	public void deletePolicy(String identifier, String version) throws NotFoundException, RemoveException {
		try {
			this._customizer.deletePolicy(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public void deletePolicySet(String identifier, String version) throws NotFoundException, RemoveException {
		try {
			this._customizer.deletePolicySet(identifier, version);
		} catch (MBeanException e) {
			throw new UndeclaredThrowableException(e);
		}
	}

	public Object _getKey() {
		return super._getKey();
	}

	public void _validate() throws IllegalArgumentException {
		super._validate();
	}

	/**
	 * In production mode a non-null value must pass _isEncrypted, otherwise
	 * IllegalArgumentException is thrown before any field changes; null is always accepted and
	 * clears the password.
	 */
	public void setFileStorePasswordEncrypted(byte[] value) {
		byte[] oldVal = this._FileStorePasswordEncrypted;
		if (this._isProductionModeEnabled() && value != null && !this._isEncrypted(value)) {
			throw new IllegalArgumentException("In production mode, it's not allowed to set a clear text value to the property: FileStorePasswordEncrypted of FileBasedXACMLAuthorizerMBean");
		} else {
			// The current array is handed to _clearArray before the field is replaced with a clone
			// of the new value, then _postSet(16) reports the change.
			this._getHelper()._clearArray(this._FileStorePasswordEncrypted);
			this._FileStorePasswordEncrypted = this._getHelper()._cloneArray(value);
			this._postSet(16, oldVal, value);
		}
	}

	/**
	 * If _initializeProperty knows the index it restores that property's default and the index is
	 * marked unset here; unknown indexes go to the superclass. For example, _unSet(14) puts back
	 * 500 and clears set-state 14, while _unSet(8) hits the default case, gets false and is passed
	 * to super._unSet.
	 */
	protected void _unSet(int idx) {
		if (!this._initializeProperty(idx)) {
			super._unSet(idx);
		} else {
			this._markSet(idx, false);
		}
	}

	/**
	 * Gives the descriptor framework the Helper below, which knows this class's extra properties.
	 */
	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}

	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	// Resets one property to its default, or all of them (falling through) when idx is -1.
	private boolean _initializeProperty(int idx) {
		// A non-negative idx resets only that property; for -1, idx becomes 3, the first case, so
		// execution falls through every case down to 4 and sets all ten defaults in order.
		boolean initOne = idx > -1;
		if (!initOne) {
			idx = 3;
		}

		try {
			switch(idx) {
				case 3:
					this._Description = "File Based XACML Authorization Provider";
					if (initOne) {
						return true;
					}
				case 15:
					// DES is the default and is one of the two values setEncryptAlgorithm accepts.
					this._EncryptAlgorithm = "DES";
					if (initOne) {
						return true;
					}
				// Index 13 is the FileStorePassword name; no separate field for it is reset here.
				case 13:
					this._FileStorePasswordEncrypted = null;
					if (initOne) {
						return true;
					}
				case 16:
					this._FileStorePasswordEncrypted = null;
					if (initOne) {
						return true;
					}
				case 12:
					this._FileStorePath = "";
					if (initOne) {
						return true;
					}
				case 6:
					this._Name = "FileBasedXACMLAuthorizer";
					if (initOne) {
						return true;
					}
				case 14:
					// Default policy cache size of 500 entries.
					this._PolicyCacheSize = new Integer(500);
					if (initOne) {
						return true;
					}
				case 2:
					this._ProviderClassName = "weblogic.security.providers.xacml.authorization.FileBasedXACMLAuthorizationProviderImpl";
					if (initOne) {
						return true;
					}
				case 5:
					// Realm defaults to null, so a new bean has no realm until one is assigned.
					this._Realm = null;
					if (initOne) {
						return true;
					}
				case 4:
					this._Version = "1.0";
					if (initOne) {
						return true;
					}
				// Indexes not listed here reach this break; with initOne true the method then
				// returns false so callers such as _unSet defer to the superclass.
				default:
					break;
				}
		} catch (RuntimeException e) {
			// Runtime exceptions pass through; a checked exception cannot arise in these
			// assignments and is turned into an AssertionError if one ever does.
			throw e;
		} catch (Exception e) {
			throw (Error) new AssertionError("Impossible Exception").initCause(e);
		}

		// Result traces: idx -1 falls through every case and returns true; idx 6 sets the name and
		// returns true inside its case; idx 8 breaks at default and returns false.
		return !initOne;
	}

	static {
		// Builds the shared SchemaHelper2 once, when the class loads.
		_schemaHelper = new SchemaHelper2();
	}

	/**
	 * Per-bean helper that extends the parent class's helper with this class's property indexes;
	 * it keeps a typed reference to the bean for reading values.
	 */
	protected static class Helper extends XACMLAuthorizerMBeanImpl.Helper {
		private FileBasedXACMLAuthorizerMBeanImpl bean;

		protected Helper(FileBasedXACMLAuthorizerMBeanImpl bean) {
			super(bean);
			this.bean = bean;
		}

		/**
		 * Index-to-name table; unknown indexes fall to the parent helper, so parent-class
		 * properties keep their own names.
		 */
		public String getPropertyName(int propIndex) {
			switch(propIndex) {
				case 2:
					return "ProviderClassName";
				case 3:
					return "Description";
				case 4:
					return "Version";
				case 5:
					return "Realm";
				case 6:
					return "Name";
				case 12:
					return "FileStorePath";
				case 13:
					return "FileStorePassword";
				case 14:
					return "PolicyCacheSize";
				case 15:
					return "EncryptAlgorithm";
				case 16:
					return "FileStorePasswordEncrypted";
				default:
					return super.getPropertyName(propIndex);
			}
		}

		/**
		 * Inverse of getPropertyName using exact, case-sensitive matches; a name not listed here
		 * is looked up by the parent helper.
		 */
		public int getPropertyIndex(String propName) {
			if (propName.equals("Description")) {
				return 3;
			} else if (propName.equals("EncryptAlgorithm")) {
				return 15;
			} else if (propName.equals("FileStorePassword")) {
				return 13;
			} else if (propName.equals("FileStorePasswordEncrypted")) {
				return 16;
			} else if (propName.equals("FileStorePath")) {
				return 12;
			} else if (propName.equals("Name")) {
				return 6;
			} else if (propName.equals("PolicyCacheSize")) {
				return 14;
			} else if (propName.equals("ProviderClassName")) {
				return 2;
			} else if (propName.equals("Realm")) {
				return 5;
			} else {
				return propName.equals("Version") ? 4 : super.getPropertyIndex(propName);
			}
		}

		/**
		 * The combined iterator is built over an empty list, so this level reports no child beans.
		 */
		public Iterator getChildren() {
			ArrayList iterators = new ArrayList();
			return new CombinedIterator(iterators);
		}

		/**
		 * The parent's properties are compared first, then five of this class's properties:
		 * EncryptAlgorithm, FileStorePasswordEncrypted, FileStorePath, Name and PolicyCacheSize.
		 * The other bean must be this class; a ClassCastException or any other exception inside
		 * the try becomes an AssertionError.
		 */
		protected void computeDiff(AbstractDescriptorBean other) {
			try {
				super.computeDiff(other);
				FileBasedXACMLAuthorizerMBeanImpl otherTyped = (FileBasedXACMLAuthorizerMBeanImpl)other;
				this.computeDiff("EncryptAlgorithm", this.bean.getEncryptAlgorithm(), otherTyped.getEncryptAlgorithm(), false);
				this.computeDiff("FileStorePasswordEncrypted", this.bean.getFileStorePasswordEncrypted(), otherTyped.getFileStorePasswordEncrypted(), false);
				this.computeDiff("FileStorePath", this.bean.getFileStorePath(), otherTyped.getFileStorePath(), false);
				this.computeDiff("Name", this.bean.getName(), otherTyped.getName(), false);
				this.computeDiff("PolicyCacheSize", this.bean.getPolicyCacheSize(), otherTyped.getPolicyCacheSize(), false);
			} catch (Exception e) {
				throw (Error) new AssertionError("Impossible Exception").initCause(e);
			}
		}

		/**
		 * Moves one accepted change from the proposed bean into the original. For the five diffed
		 * properties the original's setter is called, so its validation and production-mode check
		 * run again, and _conditionalUnset then clears the set-state for that index when the
		 * update is an unset.
		 */
		protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
			try {
				FileBasedXACMLAuthorizerMBeanImpl original = (FileBasedXACMLAuthorizerMBeanImpl)event.getSourceBean();
				FileBasedXACMLAuthorizerMBeanImpl proposed = (FileBasedXACMLAuthorizerMBeanImpl)event.getProposedBean();
				String prop = update.getPropertyName();
				update.getUpdateType();
				// Derived updates come from other changes, so they are not applied here.
				if (update.isDerivedUpdate()) {
					;
				} else if (prop.equals("Description")) {
					;
				} else if (prop.equals("EncryptAlgorithm")) {
					original.setEncryptAlgorithm(proposed.getEncryptAlgorithm());
					original._conditionalUnset(update.isUnsetUpdate(), 15);
				} else if (prop.equals("FileStorePassword")) {
					;
				} else if (prop.equals("FileStorePasswordEncrypted")) {
					original.setFileStorePasswordEncrypted(proposed.getFileStorePasswordEncrypted());
					original._conditionalUnset(update.isUnsetUpdate(), 16);
				} else if (prop.equals("FileStorePath")) {
					original.setFileStorePath(proposed.getFileStorePath());
					original._conditionalUnset(update.isUnsetUpdate(), 12);
				} else if (prop.equals("Name")) {
					original.setName(proposed.getName());
					original._conditionalUnset(update.isUnsetUpdate(), 6);
				} else if (prop.equals("PolicyCacheSize")) {
					original.setPolicyCacheSize(proposed.getPolicyCacheSize());
					original._conditionalUnset(update.isUnsetUpdate(), 14);
				} else if (!prop.equals("ProviderClassName") && !prop.equals("Realm") && !prop.equals("Version")) {
					super.applyPropertyUpdate(event, update);
				} else {
					;
				}

			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw (Error) new AssertionError("Impossible Exception").initCause(e);
			}
		}

		/**
		 * The parent part is copied first. Each of the five properties is then copied only when
		 * set on the source and not named in excludeProps, so an unset property keeps the copy's
		 * default instead of taking the source value.
		 */
		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
			try {
				FileBasedXACMLAuthorizerMBeanImpl copy = (FileBasedXACMLAuthorizerMBeanImpl)initialCopy;
				super.finishCopy(copy, includeObsolete, excludeProps);
				if ((excludeProps == null || !excludeProps.contains("EncryptAlgorithm")) && this.bean.isEncryptAlgorithmSet()) {
					copy.setEncryptAlgorithm(this.bean.getEncryptAlgorithm());
				}

				if ((excludeProps == null || !excludeProps.contains("FileStorePasswordEncrypted")) && this.bean.isFileStorePasswordEncryptedSet()) {
					Object o = this.bean.getFileStorePasswordEncrypted();
					// The password bytes are cloned again before the setter, which also runs the
					// production-mode check on the copy.
					copy.setFileStorePasswordEncrypted(o == null ? null : ((byte[])o).clone());
				}

				if ((excludeProps == null || !excludeProps.contains("FileStorePath")) && this.bean.isFileStorePathSet()) {
					copy.setFileStorePath(this.bean.getFileStorePath());
				}

				if ((excludeProps == null || !excludeProps.contains("Name")) && this.bean.isNameSet()) {
					copy.setName(this.bean.getName());
				}

				if ((excludeProps == null || !excludeProps.contains("PolicyCacheSize")) && this.bean.isPolicyCacheSizeSet()) {
					copy.setPolicyCacheSize(this.bean.getPolicyCacheSize());
				}

				return copy;
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw (Error) new AssertionError("Impossible Exception").initCause(e);
			}
		}

		/**
		 * After the parent's inference, the realm bean is also passed through inferSubTree, so it
		 * takes part in the same pass.
		 */
		protected void inferSubTree(Class clazz, Object annotation) {
			super.inferSubTree(clazz, annotation);
			Object currentAnnotation = null;
			this.inferSubTree(this.bean.getRealm(), clazz, annotation);
		}
	}

	/**
	 * A new SchemaHelper is built on every call, unlike _getSchemaHelper2, which returns the
	 * shared instance.
	 */
	public Munger.SchemaHelper _getSchemaHelper() {
		return new SchemaHelper();
	}

	/**
	 * XML element names use lower-case words joined by hyphens, one per property index; other
	 * indexes are resolved by the superclass.
	 */
	public String _getElementName(int propIndex) {
		switch(propIndex) {
			case 2:
				return "provider-class-name";
			case 3:
				return "description";
			case 4:
				return "version";
			case 5:
				return "realm";
			case 6:
				return "name";
			case 12:
				return "file-store-path";
			case 13:
				return "file-store-password";
			case 14:
				return "policy-cache-size";
			case 15:
				return "encrypt-algorithm";
			case 16:
				return "file-store-password-encrypted";
			default:
				return super._getElementName(propIndex);
		}
	}

	/**
	 * Schema location used for this bean's XML form; it is paired with the target namespace below.
	 */
	protected String getSchemaLocation() {
		return "http://www.bea.com/ns/weblogic/90/security/xacml.xsd";
	}

	protected String getTargetNamespace() {
		return "http://www.bea.com/ns/weblogic/90/security/xacml";
	}

	/**
	 * Maps XML element names back to property indexes for the Munger schema handling.
	 */
	public static class SchemaHelper extends XACMLAuthorizerMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
		public int getPropertyIndex(String elementName) {
			// The switch on length narrows the candidates before any string compare. For example,
			// "policy-cache-size" has 17 characters, fails the "encrypt-algorithm" test, matches
			// the next one and gives 14; a name with no match falls to the superclass.
			switch(elementName.length()) {
				case 4:
					if (elementName.equals("name")) {
						return 6;
					}
					break;
				case 5:
					if (elementName.equals("realm")) {
						return 5;
					}
					break;
				case 7:
					if (elementName.equals("version")) {
						return 4;
					}
					break;
				case 11:
					if (elementName.equals("description")) {
						return 3;
					}
					break;
				case 15:
					if (elementName.equals("file-store-path")) {
						return 12;
					}
					break;
				case 17:
					if (elementName.equals("encrypt-algorithm")) {
						return 15;
					}

					if (elementName.equals("policy-cache-size")) {
						return 14;
					}
					break;
				case 19:
					if (elementName.equals("file-store-password")) {
						return 13;
					}

					if (elementName.equals("provider-class-name")) {
						return 2;
					}
					break;
				case 29:
					if (elementName.equals("file-store-password-encrypted")) {
						return 16;
					}
					break;
				default:
					break;
			}

			return super.getPropertyIndex(elementName);
		}

		/**
		 * Indexes 8 to 11 and 16, the byte-array password, are treated as arrays; 0 to 7 and 12 to
		 * 15 are single values; any other index is answered by the superclass.
		 */
		public boolean isArray(int propIndex) {
			switch(propIndex) {
				case 0:
					return false;
				case 1:
					return false;
				case 2:
					return false;
				case 3:
					return false;
				case 4:
					return false;
				case 5:
					return false;
				case 6:
					return false;
				case 7:
					return false;
				case 8:
					return true;
				case 9:
					return true;
				case 10:
					return true;
				case 11:
					return true;
				case 12:
					return false;
				case 13:
					return false;
				case 14:
					return false;
				case 15:
					return false;
				case 16:
					return true;
				default:
					return super.isArray(propIndex);
			}
		}

		/**
		 * No property of this class is a nested bean, so each index goes to the superclass.
		 */
		public boolean isBean(int propIndex) {
			switch(propIndex) {
				default:
					return super.isBean(propIndex);
			}
		}

		public Munger.SchemaHelper getSchemaHelper(int propIndex) {
			switch(propIndex) {
				default:
					return super.getSchemaHelper(propIndex);
			}
		}
	}

	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
		return _schemaHelper;
	}

	/**
	 * The same element-name table for the other descriptor schema interface; one static instance
	 * serves all beans.
	 */
	public static class SchemaHelper2 extends XACMLAuthorizerMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
		public int getPropertyIndex(String elementName) {
			// Same length-then-equals lookup as SchemaHelper.getPropertyIndex; for example
			// "file-store-password-encrypted" has 29 characters and gives 16.
			switch(elementName.length()) {
				case 4:
					if (elementName.equals("name")) {
						return 6;
					}
					break;
				case 5:
					if (elementName.equals("realm")) {
						return 5;
					}
					break;
				case 7:
					if (elementName.equals("version")) {
						return 4;
					}
					break;
				case 11:
					if (elementName.equals("description")) {
						return 3;
					}
					break;
				case 15:
					if (elementName.equals("file-store-path")) {
						return 12;
					}
					break;
				case 17:
					if (elementName.equals("encrypt-algorithm")) {
						return 15;
					}

					if (elementName.equals("policy-cache-size")) {
						return 14;
					}
					break;
				case 19:
					if (elementName.equals("file-store-password")) {
						return 13;
					}

					if (elementName.equals("provider-class-name")) {
						return 2;
					}
					break;
				case 29:
					if (elementName.equals("file-store-password-encrypted")) {
						return 16;
					}
					break;
				default:
					break;
			}

			return super.getPropertyIndex(elementName);
		}

		public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
			switch(propIndex) {
				default:
					return super.getSchemaHelper(propIndex);
			}
		}

		/**
		 * Element name for the root when this bean is written as XML.
		 */
		public String getRootElementName() {
			return "file-based-xacml-authorizerm";
		}

		public String getElementName(int propIndex) {
			switch(propIndex) {
				case 2:
					return "provider-class-name";
				case 3:
					return "description";
				case 4:
					return "version";
				case 5:
					return "realm";
				case 6:
					return "name";
				case 12:
					return "file-store-path";
				case 13:
					return "file-store-password";
				case 14:
					return "policy-cache-size";
				case 15:
					return "encrypt-algorithm";
				case 16:
					return "file-store-password-encrypted";
				default:
					return super.getElementName(propIndex);
			}
		}

		/**
		 * Only 8 to 11 are listed; every other index, 16 included, is answered by the superclass.
		 */
		public boolean isArray(int propIndex) {
			switch(propIndex) {
				case 8:
					return true;
				case 9:
					return true;
				case 10:
					return true;
				case 11:
					return true;
				default:
					return super.isArray(propIndex);
			}
		}

		public boolean isBean(int propIndex) {
			switch(propIndex) {
				default:
					return super.isBean(propIndex);
			}
		}
	}

	/**
	 * Fully qualified name of the MBean interface this implementation serves.
	 */
	public String wls_getInterfaceClassName() {
		return "weblogic.security.providers.xacml.authorization.FileBasedXACMLAuthorizerMBean";
	}
}
