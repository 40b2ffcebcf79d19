/*
 * Configuration bean for a file-based XACML role mapper provider. It keeps ten indexed descriptor
 * properties with defaults, and passes the role, policy, policy-set, predicate, cursor,
 * import/export and evaluate operations to a FileBasedXACMLRoleMapperImpl customizer that each
 * constructor builds around this bean. Each property has a fixed integer index that the setters'
 * _postSet calls, the _isSet checks, _initializeProperty, the nested Helper and both schema
 * helpers all share, so those tables must change together. The file-store password is stored only
 * as encrypted bytes under index 16, and the plain-text accessors encrypt or decrypt on the way
 * through. Helper compares, merges and copies beans property by property, while SchemaHelper and
 * SchemaHelper2 map XML element names to the same indices.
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
 * Serializable descriptor bean whose own properties use indices 2 to 6 and 12 to 16; indices 7 to
 * 11 and any others are resolved by XACMLRoleMapperMBeanImpl through the super calls in the
 * helpers.
 */
public class FileBasedXACMLRoleMapperMBeanImpl extends XACMLRoleMapperMBeanImpl implements FileBasedXACMLRoleMapperMBean, Serializable {
    private String _Description;
    private String _EncryptAlgorithm;
    private String _FileStorePassword;
    /**
     * Sole storage for the file-store password (index 16); index 13, "FileStorePassword", has no
     * field of its own and is read and written through this array.
     */
    private byte[] _FileStorePasswordEncrypted;
    private String _FileStorePath;
    private String _Name;
    /**
     * Boxed so it can hold null; _initializeProperty gives it 500 at construction or when index 14
     * is unset.
     */
    private Integer _PolicyCacheSize;
    private String _ProviderClassName;
    private RealmMBean _Realm;
    private String _Version;
    /**
     * Receives almost every operation call; it is created in each constructor before defaults are
     * applied, so it exists for the whole life of the bean.
     */
    private FileBasedXACMLRoleMapperImpl _customizer;

    /**
     * Root-bean constructor: registers the bean as root of its descriptor, builds the customizer,
     * then fills in all defaults.
     */
    public FileBasedXACMLRoleMapperMBeanImpl() {
        _initializeRootBean(getDescriptor());
        try {
            // The customizer sees this bean only through a RequiredModelMBeanWrapper. A checked
            // failure here is rethrown as UndeclaredThrowableException and a RuntimeException as
            // itself, so a half-built bean is never returned.
            this._customizer = new FileBasedXACMLRoleMapperImpl(new RequiredModelMBeanWrapper(this));
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }

        // An index of -1 makes _initializeProperty fall through every case, so all of this class's
        // properties start at their defaults without being marked set.
        this._initializeProperty(-1);
    }

    /**
     * Child-bean constructor: attaches to the given parent at propIndex through the superclass,
     * then does the same customizer setup and default pass as the root constructor.
     */
    public FileBasedXACMLRoleMapperMBeanImpl(DescriptorBean parent, int propIndex) {
        super(parent, propIndex);
        this._initializeRootBean(this.getDescriptor());

        try {
            this._customizer = new FileBasedXACMLRoleMapperImpl(new RequiredModelMBeanWrapper(this));
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }

        this._initializeProperty(-1);
    }

    /**
     * The interface signature does not declare MBeanException, so the customizer's checked
     * MBeanException is wrapped in the unchecked UndeclaredThrowableException.
     * AlreadyExistsException and CreateException still reach the caller unchanged; most forwarders
     * below follow this same pattern.
     */
    public void createRole(String resourceId, String roleName, String expression) throws AlreadyExistsException, CreateException {
        try {
            this._customizer.createRole(resourceId, roleName, expression);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Same as the three-argument form, with the auxiliary string passed on to the customizer
     * untouched.
     */
    public void createRole(String resourceId, String roleName, String expression, String auxiliary) throws AlreadyExistsException, CreateException {
        try {
            this._customizer.createRole(resourceId, roleName, expression, auxiliary);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * InvalidCursorException from the customizer propagates as declared; only MBeanException is
     * converted.
     */
    public Properties getCurrentProperties(String cursor) throws InvalidCursorException {
        try {
            return this._customizer.getCurrentProperties(cursor);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Unless set, this is the provider implementation class name assigned by _initializeProperty
     * case 2.
     */
    public String getProviderClassName() {
        return this._ProviderClassName;
    }

    /**
     * Cursor query forwarded as is; the customizer decides whether the cursor string is valid.
     */
    public boolean haveCurrent(String cursor) throws InvalidCursorException {
        try {
            return this._customizer.haveCurrent(cursor);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Index 2 is the ProviderClassName slot in every index table of this class.
     */
    public boolean isProviderClassNameSet() {
        return this._isSet(2);
    }

    /**
     * Answers from the customizer's predicate registry; this bean keeps no predicate state of its
     * own.
     */
    public boolean isRegisteredPredicate(String predicateClassName) {
        try {
            return this._customizer.isRegisteredPredicate(predicateClassName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * The String result is returned exactly as the customizer builds it.
     */
    public String listAllPolicies() throws NotFoundException {
        try {
            return this._customizer.listAllPolicies();
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * maximumToReturn is passed on without checks here, so any rule for zero or negative values
     * belongs to the customizer.
     */
    public String listAllRoles(int maximumToReturn) throws NotFoundException {
        try {
            return this._customizer.listAllRoles(maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Both declared exceptions pass through; only MBeanException is wrapped.
     */
    public void registerPredicate(String predicateClassName) throws InvalidPredicateException, AlreadyExistsException {
        try {
            this._customizer.registerPredicate(predicateClassName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Returns the customizer's boolean; a checked failure surfaces as UndeclaredThrowableException
     * rather than as false.
     */
    public boolean roleExists(String resourceId, String roleName) {
        try {
            return this._customizer.roleExists(resourceId, roleName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * The argument is run through LegalHelper.checkClassName, and the value that call returns, not
     * the raw argument, is what gets stored.
     */
    public void setProviderClassName(String providerClassName) throws InvalidAttributeValueException {
        String _copy = providerClassName;
        providerClassName = LegalHelper.checkClassName(_copy);
        String _oldVal = this._ProviderClassName;
        this._ProviderClassName = providerClassName;
    }

    /**
     * Moves the named cursor forward in the customizer; InvalidCursorException passes through.
     */
    public void advance(String cursor) throws InvalidCursorException {
        try {
            this._customizer.advance(cursor);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Defaults to the provider description assigned in _initializeProperty case 3.
     */
    public String getDescription() {
        return this._Description;
    }

    /**
     * nameFilter is handed to the customizer unchanged; this bean does no filtering.
     */
    public String[] getRegisteredPredicates(String nameFilter) {
        try {
            return this._customizer.getRegisteredPredicates(nameFilter);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * NotFoundException from the customizer reaches the caller; MBeanException is wrapped.
     */
    public String getRoleExpression(String resourceId, String roleName) throws NotFoundException {
        try {
            return this._customizer.getRoleExpression(resourceId, roleName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Index 3 is the Description slot.
     */
    public boolean isDescriptionSet() {
        return this._isSet(3);
    }

    /**
     * String form of the policy listing, produced entirely by the customizer.
     */
    public String listAllPoliciesAsString() throws NotFoundException {
        try {
            return this._customizer.listAllPoliciesAsString();
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Both NotFoundException and InvalidParameterException propagate; resourceType is not
     * validated here.
     */
    public String listRolesByResourceType(String resourceType, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listRolesByResourceType(resourceType, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Removal happens in the customizer; NotFoundException and RemoveException propagate
     * unchanged.
     */
    public void removeRole(String resourceId, String roleName) throws NotFoundException, RemoveException {
        try {
            this._customizer.removeRole(resourceId, roleName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Stored exactly as given: unlike setName there is no trimming, and null is accepted.
     */
    public void setDescription(String description) throws InvalidAttributeValueException {
        String _oldVal = this._Description;
        this._Description = description;
    }

    /**
     * The exception handling is the reverse of the other forwarders: MBeanException is declared
     * and passes through, while NotFoundException is the one wrapped in
     * UndeclaredThrowableException.
     */
    public void setRoleAuxiliary(String resourceId, String roleName, String auxiliary) throws AlreadyExistsException, CreateException, MBeanException {
        try {
            this._customizer.setRoleAuxiliary(resourceId, roleName, auxiliary);
        } catch (NotFoundException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * There is no try block, so whatever the customizer throws reaches the caller directly.
     */
    public void unregisterPredicate(String predicateClassName) throws NotFoundException {
        this._customizer.unregisterPredicate(predicateClassName);
    }

    /**
     * Forwards the cursor close; InvalidCursorException passes through.
     */
    public void close(String cursor) throws InvalidCursorException {
        try {
            this._customizer.close(cursor);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * format, filename and constraints go to the customizer as given; ErrorCollectionException and
     * InvalidParameterException propagate.
     */
    public void exportData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException {
        try {
            this._customizer.exportData(format, filename, constraints);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * No wrapping is needed because both NotFoundException and MBeanException are declared by this
     * method.
     */
    public String getRoleAuxiliary(String resourceId, String roleName) throws NotFoundException, MBeanException {
        return this._customizer.getRoleAuxiliary(resourceId, roleName);
    }

    /**
     * Defaults to "1.0" through _initializeProperty case 4.
     */
    public String getVersion() {
        return this._Version;
    }

    /**
     * Mirror of exportData with the same argument order and the same exception handling.
     */
    public void importData(String format, String filename, Properties constraints) throws InvalidParameterException, ErrorCollectionException {
        try {
            this._customizer.importData(format, filename, constraints);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Index 4 is the Version slot.
     */
    public boolean isVersionSet() {
        return this._isSet(4);
    }

    /**
     * Policy-set listing from the customizer; NotFoundException propagates.
     */
    public String listAllPolicySets() throws NotFoundException {
        try {
            return this._customizer.listAllPolicySets();
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * application and maximumToReturn are forwarded unvalidated.
     */
    public String listRolesByApplication(String application, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listRolesByApplication(application, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Returns the customizer's array as is; checked failures become UndeclaredThrowableException.
     */
    public String[] listRolesForResource(String resourceId) {
        try {
            return this._customizer.listRolesForResource(resourceId);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Updates the expression of an existing role; NotFoundException and CreateException propagate.
     */
    public void setRoleExpression(String resourceId, String roleName, String expression) throws NotFoundException, CreateException {
        try {
            this._customizer.setRoleExpression(resourceId, roleName, expression);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Stored as given with no validation or trimming.
     */
    public void setVersion(String version) throws InvalidAttributeValueException {
        String _oldVal = this._Version;
        this._Version = version;
    }

    /**
     * Defaults to the empty string, not null, through _initializeProperty case 12.
     */
    public String getFileStorePath() {
        return this._FileStorePath;
    }

    /**
     * The value comes from the customizer, not from the _Realm field that setRealm writes.
     */
    public RealmMBean getRealm() {
        return this._customizer.getRealm();
    }

    /**
     * Index 12 is the FileStorePath slot.
     */
    public boolean isFileStorePathSet() {
        return this._isSet(12);
    }

    /**
     * Index 5 is the Realm slot.
     */
    public boolean isRealmSet() {
        return this._isSet(5);
    }

    /**
     * String form of the policy-set listing from the customizer.
     */
    public String listAllPolicySetsAsString() throws NotFoundException {
        try {
            return this._customizer.listAllPolicySetsAsString();
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * All four arguments go to the customizer unchanged; two declared exceptions propagate.
     */
    public String listRolesByComponent(String application, String component, String componentType, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listRolesByComponent(application, component, componentType, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Writes only the _Realm field.
     */
    public void setRealm(RealmMBean realm) throws InvalidAttributeValueException {
        RealmMBean _oldVal = this._Realm;
        this._Realm = realm;
    }

    /**
     * Defaults to "FileBasedXACMLRoleMapper" through case 6; values written through setName are
     * already trimmed.
     */
    public String getName() {
        return this._Name;
    }

    /**
     * Index 6 is the Name slot.
     */
    public boolean isNameSet() {
        return this._isSet(6);
    }

    /**
     * application and contextPath are forwarded together; the customizer builds the array.
     */
    public String[] listAllRolesAndURIs(String application, String contextPath) {
        try {
            return this._customizer.listAllRolesAndURIs(application, contextPath);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Lists roles for one resource id, capped by maximumToReturn as the customizer interprets it.
     */
    public String listRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listRoles(resourceId, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Looks a policy up by id and version in the customizer; NotFoundException propagates.
     */
    public Policy readPolicy(String id, String version) throws NotFoundException {
        try {
            return this._customizer.readPolicy(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * The value returned by ProviderLegalHelper.checkNull is stored, then _postSet records index
     * 12 with the old and new values.
     */
    public void setFileStorePath(String fileStorePath) throws InvalidAttributeValueException {
        String _copy = fileStorePath;
        fileStorePath = ProviderLegalHelper.checkNull(_copy);
        String _oldVal = this._FileStorePath;
        this._FileStorePath = fileStorePath;
        this._postSet(12, _oldVal, fileStorePath);
    }

    /**
     * Decrypts a copy of the stored bytes with property name "FileStorePassword". Returns null
     * when no encrypted bytes are held, for example right after construction.
     */
    public String getFileStorePassword() {
        byte[] encrypted = this.getFileStorePasswordEncrypted();
        return encrypted == null ? null : this._decrypt("FileStorePassword", encrypted);
    }

    /**
     * Returns the customizer's two-dimensional array unchanged.
     */
    public String[][] getRoleNames(String resourceType) {
        try {
            return this._customizer.getRoleNames(resourceType);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * There is no separate flag for index 13; the answer is whether the encrypted property, index
     * 16, is set.
     */
    public boolean isFileStorePasswordSet() {
        return this.isFileStorePasswordEncryptedSet();
    }

    /**
     * Forwarded with maximumToReturn as given; NotFoundException and InvalidParameterException
     * propagate.
     */
    public String listChildRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listChildRoles(resourceId, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * String form of readPolicy for the same id and version.
     */
    public String readPolicyAsString(String id, String version) throws NotFoundException {
        try {
            return this._customizer.readPolicyAsString(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Surrounding whitespace is trimmed and null stays null; for example " mapper " is stored as
     * "mapper" and recorded by _postSet under index 6.
     */
    public void setName(String name) throws InvalidAttributeValueException {
        name = name == null ? null : name.trim();
        String _oldVal = this._Name;
        this._Name = name;
        this._postSet(6, _oldVal, name);
    }

    /**
     * Same forwarding shape as listChildRoles, using a different customizer query.
     */
    public String listRepeatingActionsRoles(String resourceId, int maximumToReturn) throws NotFoundException, InvalidParameterException {
        try {
            return this._customizer.listRepeatingActionsRoles(resourceId, maximumToReturn);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Looks up a policy set by id and version; NotFoundException propagates.
     */
    public PolicySet readPolicySet(String id, String version) throws NotFoundException {
        try {
            return this._customizer.readPolicySet(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * The checked value is encrypted under property name "FileStorePassword" and stored through
     * setFileStorePasswordEncrypted, so the production-mode check and index 16 bookkeeping apply.
     * Null clears the stored bytes.
     */
    public void setFileStorePassword(String password) throws InvalidAttributeValueException {
        String _copy = password;
        password = ProviderLegalHelper.checkNull(_copy);
        this.setFileStorePasswordEncrypted(password == null ? null : this._encrypt("FileStorePassword", password));
    }

    /**
     * One-argument evaluate; the request string is forwarded and the customizer's response string
     * returned.
     */
    public String evaluate(String request) throws InvalidParameterException {
        try {
            return this._customizer.evaluate(request);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Defaults to 500 through case 14.
     */
    public Integer getPolicyCacheSize() {
        return this._PolicyCacheSize;
    }

    /**
     * Role details come back as Properties built by the customizer.
     */
    public Properties getRole(String resourceId, String roleName) throws InvalidParameterException {
        try {
            return this._customizer.getRole(resourceId, roleName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Index 14 is the PolicyCacheSize slot.
     */
    public boolean isPolicyCacheSizeSet() {
        return this._isSet(14);
    }

    /**
     * String form of readPolicySet.
     */
    public String readPolicySetAsString(String id, String version) throws NotFoundException {
        try {
            return this._customizer.readPolicySetAsString(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Overload that takes a parsed Policy; the String overload below takes the policy as text.
     */
    public void addPolicy(Policy policy) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicy(policy);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Two-argument evaluate; context is forwarded alongside the request.
     */
    public String evaluate(String request, String context) throws InvalidParameterException {
        try {
            return this._customizer.evaluate(request, context);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Same shape as getRole, forwarding a different customizer lookup.
     */
    public Properties getRoleScopedByResource(String resourceId, String roleName) throws InvalidParameterException {
        try {
            return this._customizer.getRoleScopedByResource(resourceId, roleName);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Accepts any Integer including null with no range check, then records index 14 through
     * _postSet.
     */
    public void setPolicyCacheSize(Integer policyCacheSize) throws InvalidAttributeValueException {
        Integer _oldVal = this._PolicyCacheSize;
        this._PolicyCacheSize = policyCacheSize;
        this._postSet(14, _oldVal, policyCacheSize);
    }

    /**
     * Text form of addPolicy; parsing is left to the customizer.
     */
    public void addPolicy(String policy) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicy(policy);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Three-argument evaluate returns nothing here; the customizer is given responseFile along
     * with the request and context.
     */
    public void evaluate(String request, String context, String responseFile) throws InvalidParameterException {
        try {
            this._customizer.evaluate(request, context, responseFile);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Defaults to "DES" through case 15.
     */
    public String getEncryptAlgorithm() {
        return this._EncryptAlgorithm;
    }

    /**
     * Index 15 is the EncryptAlgorithm slot.
     */
    public boolean isEncryptAlgorithmSet() {
        return this._isSet(15);
    }

    /**
     * Adds a policy together with a status string; both go to the customizer as given.
     */
    public void addPolicy(Policy policy, String status) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicy(policy, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * LegalChecks.checkInEnum checks the value against the two-entry set {"DES", "AES"}; its
     * return value is what gets stored and then reported to _postSet under index 15.
     */
    public void setEncryptAlgorithm(String encryptAlgorithm) throws InvalidAttributeValueException {
        String[] _set = new String[]{"DES", "AES"};
        String _name = "EncryptAlgorithm";
        encryptAlgorithm = LegalChecks.checkInEnum(_name, encryptAlgorithm, _set);
        String _oldVal = this._EncryptAlgorithm;
        this._EncryptAlgorithm = encryptAlgorithm;
        this._postSet(15, _oldVal, encryptAlgorithm);
    }

    /**
     * Text-policy form of the status overload.
     */
    public void addPolicy(String policy, String status) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicy(policy, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set counterpart of addPolicy(Policy).
     */
    public void addPolicySet(PolicySet policySet) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicySet(policySet);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text form of addPolicySet.
     */
    public void addPolicySet(String policySet) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicySet(policySet);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Returns what the helper's _cloneArray makes of the stored array, which is null when nothing
     * is stored.
     */
    public byte[] getFileStorePasswordEncrypted() {
        return this._getHelper()._cloneArray(this._FileStorePasswordEncrypted);
    }

    /**
     * Builds the String from the bytes with the platform default charset;
     * setFileStorePasswordEncryptedAsString reverses this with getBytes().
     */
    public String getFileStorePasswordEncryptedAsString() {
        byte[] encrypted = this.getFileStorePasswordEncrypted();
        return encrypted == null ? null : new String(encrypted);
    }

    /**
     * Index 16 is the FileStorePasswordEncrypted slot.
     */
    public boolean isFileStorePasswordEncryptedSet() {
        return this._isSet(16);
    }

    /**
     * null becomes a null array. Any RuntimeException, including the production-mode
     * IllegalArgumentException from setFileStorePasswordEncrypted, is rethrown unchanged; other
     * exceptions are wrapped.
     */
    public void setFileStorePasswordEncryptedAsString(String encryptedString) {
        try {
            byte[] encryptedBytes = encryptedString == null ? null : encryptedString.getBytes();
            this.setFileStorePasswordEncrypted(encryptedBytes);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * Policy-set form of the status overload.
     */
    public void addPolicySet(PolicySet policySet, String status) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicySet(policySet, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text policy-set form of the status overload.
     */
    public void addPolicySet(String policySet, String status) throws CreateException, AlreadyExistsException {
        try {
            this._customizer.addPolicySet(policySet, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Replaces an existing policy; CreateException and NotFoundException propagate.
     */
    public void modifyPolicy(Policy policy) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicy(policy);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text form of modifyPolicy.
     */
    public void modifyPolicy(String policy) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicy(policy);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Modifies a policy and passes a status string along with it.
     */
    public void modifyPolicy(Policy policy, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicy(policy, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text form of the status variant.
     */
    public void modifyPolicy(String policy, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicy(policy, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set counterpart of modifyPolicy.
     */
    public void modifyPolicySet(PolicySet policySet) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicySet(policySet);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text form of modifyPolicySet.
     */
    public void modifyPolicySet(String policySet) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicySet(policySet);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set status variant.
     */
    public void modifyPolicySet(PolicySet policySet, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicySet(policySet, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Text policy-set status variant.
     */
    public void modifyPolicySet(String policySet, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicySet(policySet, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Changes only the status of the policy given by id and version.
     */
    public void modifyPolicyStatus(String id, String version, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicyStatus(id, version, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Reads the status string for the policy given by id and version.
     */
    public String getPolicyStatus(String id, String version) throws NotFoundException {
        try {
            return this._customizer.getPolicyStatus(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set counterpart of modifyPolicyStatus.
     */
    public void modifyPolicySetStatus(String id, String version, String status) throws CreateException, NotFoundException {
        try {
            this._customizer.modifyPolicySetStatus(id, version, status);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set counterpart of getPolicyStatus.
     */
    public String getPolicySetStatus(String id, String version) throws NotFoundException {
        try {
            return this._customizer.getPolicySetStatus(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Deletes by id and version; NotFoundException and RemoveException propagate.
     */
    public void deletePolicy(String id, String version) throws NotFoundException, RemoveException {
        try {
            this._customizer.deletePolicy(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Policy-set counterpart of deletePolicy.
     */
    public void deletePolicySet(String id, String version) throws NotFoundException, RemoveException {
        try {
            this._customizer.deletePolicySet(id, version);
        } catch (MBeanException e) {
            throw new UndeclaredThrowableException(e);
        }
    }

    /**
     * Bean identity is left entirely to the superclass.
     */
    public Object _getKey() {
        return super._getKey();
    }

    /**
     * No checks are added for this class's properties beyond the superclass's.
     */
    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    /**
     * Writer that every password path ends in: setFileStorePassword, the AsString setter,
     * applyPropertyUpdate and finishCopy all call it.
     */
    public void setFileStorePasswordEncrypted(byte[] encrypted) {
        byte[] _oldVal = this._FileStorePasswordEncrypted;
        // In production mode, a non-null array that _isEncrypted does not recognize is rejected
        // before any state changes; null is always allowed.
        if (this._isProductionModeEnabled() && encrypted != null && !this._isEncrypted(encrypted)) {
            throw new IllegalArgumentException("In production mode, it's not allowed to set a clear text value to the property: FileStorePasswordEncrypted of FileBasedXACMLRoleMapperMBean");
        } else {
            // The old array is handed to the helper's _clearArray before the field is replaced,
            // while this bean is still the only holder of it.
            this._getHelper()._clearArray(this._FileStorePasswordEncrypted);
            // Stores the helper's _cloneArray result rather than the caller's array itself.
            this._FileStorePasswordEncrypted = this._getHelper()._cloneArray(encrypted);
            // _postSet gets the old and new values under index 16; the new value passed is the
            // caller's array, not the stored clone.
            this._postSet(16, _oldVal, encrypted);
        }
    }

    /**
     * _initializeProperty returns true only for indices in this class's table; for those, the
     * default is restored and the set flag cleared. Any other index, for example 8, falls back to
     * the superclass.
     */
    protected void _unSet(int idx) {
        if (!this._initializeProperty(idx)) {
            super._unSet(idx);
        } else {
            this._markSet(idx, false);
        }
    }

    /**
     * Supplies the nested Helper, which extends the parent helper with this class's properties.
     */
    protected AbstractDescriptorBeanHelper _createHelper() {
        return new FileBasedXACMLRoleMapperMBeanImpl.Helper(this);
    }

    /**
     * Only the superclass's set-state tracking is consulted.
     */
    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // Resets one property (idx > -1) or, falling through, all of them (idx == -1) to defaults.
    private boolean _initializeProperty(int idx) {
        // The switch order 3, 15, 13, 16, 12, 6, 14, 2, 5, 4 lets a full reset start at case 3 and
        // fall through every case. With idx 14, initOne is true: PolicyCacheSize becomes 500 and
        // the method returns true at once.
        boolean initOne = idx > -1;
        if (!initOne) {
            // 3 is the first case label, so starting there reaches every default below it.
            idx = 3;
        }

        try {
            switch (idx) {
                case 3:
                    this._Description = "File Based XACML Role Mapper Provider";
                    if (initOne) {
                        return true;
                    }
                case 15:
                    this._EncryptAlgorithm = "DES";
                    if (initOne) {
                        return true;
                    }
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
                    this._Name = "FileBasedXACMLRoleMapper";
                    if (initOne) {
                        return true;
                    }
                case 14:
                    this._PolicyCacheSize = new Integer(500);
                    if (initOne) {
                        return true;
                    }
                case 2:
                    this._ProviderClassName = "weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperProviderImpl";
                    if (initOne) {
                        return true;
                    }
                case 5:
                    this._Realm = null;
                    if (initOne) {
                        return true;
                    }
                case 4:
                    this._Version = "1.0";
                    if (initOne) {
                        return true;
                    }
                // An unknown index with initOne true breaks out and returns false, which sends
                // _unSet to the superclass. A full reset reaches here after every case and returns
                // true.
                default:
                    if (initOne) {
                        break;
                    }

                    return true;
            }

            return false;
        } catch (RuntimeException e) {
            // Runtime failures pass through unchanged; any other exception is turned into an
            // AssertionError below.
            throw e;
        } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    /**
     * Descriptor helper for this bean type; bean is the instance whose properties it reads when
     * diffing, copying and inferring.
     */
    protected static class Helper extends XACMLRoleMapperMBeanImpl.Helper {
        private FileBasedXACMLRoleMapperMBeanImpl bean;

        protected Helper(FileBasedXACMLRoleMapperMBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        /**
         * Index-to-name table that must agree with getPropertyIndex below; 7 to 11 and any other
         * index are named by the superclass.
         */
        public String getPropertyName(int propIndex) {
            switch (propIndex) {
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
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                default:
                    return super.getPropertyName(propIndex);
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
            }
        }

        /**
         * Inverse of getPropertyName, for example "PolicyCacheSize" gives 14. A null name throws
         * NullPointerException from equals, and unknown names go to the superclass.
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
         * The list is always empty, so the combined iterator yields no child beans at this level.
         */
        public Iterator getChildren() {
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        /**
         * After the superclass diff, compares the five properties EncryptAlgorithm,
         * FileStorePasswordEncrypted, FileStorePath, Name and PolicyCacheSize between the two
         * beans. Any exception here becomes an AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean other) {
            try {
                super.computeDiff(other);
                // This cast throws ClassCastException if the other bean is a different type.
                FileBasedXACMLRoleMapperMBeanImpl otherTyped = (FileBasedXACMLRoleMapperMBeanImpl)other;
                this.computeDiff("EncryptAlgorithm", this.bean.getEncryptAlgorithm(), otherTyped.getEncryptAlgorithm(), false);
                this.computeDiff("FileStorePasswordEncrypted", this.bean.getFileStorePasswordEncrypted(), otherTyped.getFileStorePasswordEncrypted(), false);
                this.computeDiff("FileStorePath", this.bean.getFileStorePath(), otherTyped.getFileStorePath(), false);
                this.computeDiff("Name", this.bean.getName(), otherTyped.getName(), false);
                this.computeDiff("PolicyCacheSize", this.bean.getPolicyCacheSize(), otherTyped.getPolicyCacheSize(), false);
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Applies one changed property from the proposed bean onto the original through the normal
         * setters, so setter checks such as the encryption-algorithm check and the production-mode
         * password check run again.
         */
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                FileBasedXACMLRoleMapperMBeanImpl original = (FileBasedXACMLRoleMapperMBeanImpl)event.getSourceBean();
                FileBasedXACMLRoleMapperMBeanImpl proposed = (FileBasedXACMLRoleMapperMBeanImpl)event.getProposedBean();
                String prop = update.getPropertyName();
                update.getUpdateType();
                // Derived updates are skipped and nothing is copied for them.
                if (update.isDerivedUpdate()) {
                    return;
                }

                // Description changes are ignored here; the original keeps its value.
                if (prop.equals("Description")) {
                    return;
                }

                // After copying the value, _conditionalUnset clears the set flag for index 15 when
                // the update is an unset; each branch below does the same with its own index.
                if (prop.equals("EncryptAlgorithm")) {
                    original.setEncryptAlgorithm(proposed.getEncryptAlgorithm());
                    original._conditionalUnset(update.isUnsetUpdate(), 15);
                } else if (!prop.equals("FileStorePassword")) {
                    if (prop.equals("FileStorePasswordEncrypted")) {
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
                    }
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Completes a copy after the superclass pass. A property is copied only when it is set on
         * the source and not listed in excludeProps, so unset properties keep the copy's
         * constructor defaults.
         */
        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                FileBasedXACMLRoleMapperMBeanImpl copy = (FileBasedXACMLRoleMapperMBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if ((excludeProps == null || !excludeProps.contains("EncryptAlgorithm")) && this.bean.isEncryptAlgorithmSet()) {
                    copy.setEncryptAlgorithm(this.bean.getEncryptAlgorithm());
                }

                // The encrypted bytes are cloned again before being written to the copy, so the
                // copy owns its own array.
                if ((excludeProps == null || !excludeProps.contains("FileStorePasswordEncrypted")) && this.bean.isFileStorePasswordEncryptedSet()) {
                    Object o = this.bean.getFileStorePasswordEncrypted();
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

                // The copy shares no mutable arrays with the source for this class's properties.
                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * After the superclass pass, the realm returned by getRealm (which comes from the
         * customizer) is fed to inferSubTree with the same class and annotation.
         */
        protected void inferSubTree(Class clazz, Object annotation) {
            super.inferSubTree(clazz, annotation);
            Object currentAnnotation = null;
            this.inferSubTree(this.bean.getRealm(), clazz, annotation);
        }
    }

    /**
     * A new SchemaHelper is made on each call, unlike _getSchemaHelper2, which returns a shared
     * static instance.
     */
    public Munger.SchemaHelper _getSchemaHelper() {
        return new FileBasedXACMLRoleMapperMBeanImpl.SchemaHelper();
    }

    /**
     * XML element names use the same indices as Helper.getPropertyName, for example 14 maps to
     * "policy-cache-size"; 7 to 11 and any other index come from the superclass.
     */
    public String _getElementName(int propIndex) {
        switch (propIndex) {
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
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                return super._getElementName(propIndex);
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
        }
    }

    /**
     * Fixed schema location string for this bean's XML form.
     */
    protected String getSchemaLocation() {
        return "http://www.bea.com/ns/weblogic/90/security/xacml.xsd";
    }

    /**
     * Fixed namespace that matches the schema location above.
     */
    protected String getTargetNamespace() {
        return "http://www.bea.com/ns/weblogic/90/security/xacml";
    }

    /**
     * Maps XML element names to property indices and marks array properties, for use with Munger.
     */
    public static class SchemaHelper extends XACMLRoleMapperMBeanImpl.SchemaHelper implements Munger.SchemaHelper {
        public SchemaHelper() {
        }

        /**
         * Branches on length first and only then compares whole strings. For example
         * "policy-cache-size" has 17 characters, misses "encrypt-algorithm", then matches and
         * returns 14. Anything unmatched goes to the superclass.
         */
        public int getPropertyIndex(String s) {
            switch (s.length()) {
                case 4:
                    if (s.equals("name")) {
                        return 6;
                    }
                    break;
                case 5:
                    if (s.equals("realm")) {
                        return 5;
                    }
                    break;
                case 7:
                    if (s.equals("version")) {
                        return 4;
                    }
                    break;
                case 11:
                    if (s.equals("description")) {
                        return 3;
                    }
                    break;
                case 15:
                    if (s.equals("file-store-path")) {
                        return 12;
                    }
                    break;
                // Two names share length 17, so both are tested before giving up.
                case 17:
                    if (s.equals("encrypt-algorithm")) {
                        return 15;
                    }

                    if (s.equals("policy-cache-size")) {
                        return 14;
                    }
                    break;
                // "file-store-password" and "provider-class-name" both have 19 characters.
                case 19:
                    if (s.equals("file-store-password")) {
                        return 13;
                    }

                    if (s.equals("provider-class-name")) {
                        return 2;
                    }
                    break;
                case 29:
                    if (s.equals("file-store-password-encrypted")) {
                        return 16;
                    }
            }

            return super.getPropertyIndex(s);
        }

        /**
         * Among the indices listed, 8 to 11 and 16 (the encrypted password bytes) count as arrays;
         * indices not listed are decided by the superclass.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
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
         * Declares no bean-valued properties of its own; every index is decided by the superclass.
         */
        public boolean isBean(int propIndex) {
            switch (propIndex) {
                default:
                    return super.isBean(propIndex);
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }
    }

    /**
     * One static instance serves every bean of this class through _getSchemaHelper2.
     */
    private static FileBasedXACMLRoleMapperMBeanImpl.SchemaHelper2 _schemaHelper = new FileBasedXACMLRoleMapperMBeanImpl.SchemaHelper2();

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    /**
     * Fully qualified name of the FileBasedXACMLRoleMapperMBean interface that this class
     * implements.
     */
    public String wls_getInterfaceClassName() {
        return "weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperMBean";
    }

    /**
     * Second schema helper with the same name-to-index table as SchemaHelper, plus the root
     * element name and element names.
     */
    public static class SchemaHelper2 extends XACMLRoleMapperMBeanImpl.SchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public SchemaHelper2() {
        }

        /**
         * Same length-then-equals lookup as SchemaHelper.getPropertyIndex, and it must return the
         * same indices.
         */
        public int getPropertyIndex(String s) {
            switch (s.length()) {
                case 4:
                    if (s.equals("name")) {
                        return 6;
                    }
                    break;
                case 5:
                    if (s.equals("realm")) {
                        return 5;
                    }
                    break;
                case 7:
                    if (s.equals("version")) {
                        return 4;
                    }
                    break;
                case 11:
                    if (s.equals("description")) {
                        return 3;
                    }
                    break;
                case 15:
                    if (s.equals("file-store-path")) {
                        return 12;
                    }
                    break;
                case 17:
                    if (s.equals("encrypt-algorithm")) {
                        return 15;
                    }

                    if (s.equals("policy-cache-size")) {
                        return 14;
                    }
                    break;
                case 19:
                    if (s.equals("file-store-password")) {
                        return 13;
                    }

                    if (s.equals("provider-class-name")) {
                        return 2;
                    }
                    break;
                case 29:
                    if (s.equals("file-store-password-encrypted")) {
                        return 16;
                    }
            }

            return super.getPropertyIndex(s);
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

        /**
         * Root element name used for this bean's XML form, returned as a fixed string.
         */
        public String getRootElementName() {
            return "file-based-xacml-role-mapperm";
        }

        /**
         * Same table as _getElementName on the bean itself; both must change together.
         */
        public String getElementName(int propIndex) {
            switch (propIndex) {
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
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                default:
                    return super.getElementName(propIndex);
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
            }
        }

        /**
         * Unlike SchemaHelper.isArray, index 16 is not listed here and is left to the superclass.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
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
            switch (propIndex) {
                default:
                    return super.isBean(propIndex);
            }
        }
    }
}
