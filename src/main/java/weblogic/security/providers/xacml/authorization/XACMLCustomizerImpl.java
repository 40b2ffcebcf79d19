/*
 * Keeps a provider's records in its policy store and serves the bean's management operations on
 * them. The store opens lazily on the first getStore call. That call also fills the realm, logger
 * and JAXP fields, so code reading them must come after it. Lists are handed out as cursors, which
 * are string ids into a shared map; each one is stepped with advance and ended with close. XACML
 * documents are stored under identifier and version with a status, and only ACTIVE ones reach
 * Balana when evaluating against the store. Export and import move every record kind in one XML
 * properties file.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.ServiceNotFoundException;
import com.bea.common.engine.Services;
import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.legacy.ExtendedSecurityServices;
import com.bea.common.security.legacy.ExtendedSecurityServicesImpl;
import com.bea.common.security.legacy.spi.LegacyConfigInfoSpi;
import com.bea.common.security.service.JAXPFactoryService;
import com.bea.common.security.xacml.policy.Policy;
import com.bea.common.security.xacml.policy.PolicySet;
import com.bea.security.providers.xacml.store.PolicyStore;
import com.bea.security.providers.xacml.store.PolicyStoreConfigInfo;
import com.bea.security.providers.xacml.store.PolicyStoreConfigurator;
import com.bea.security.xacml.cache.resource.ResourcePolicyIdUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.UndeclaredThrowableException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.management.MBeanException;
import javax.management.modelmbean.ModelMBean;

import org.wso2.balana.PDP;
import org.wso2.balana.PDPConfig;
import org.wso2.balana.finder.PolicyFinder;
import org.wso2.balana.finder.PolicyFinderModule;
import org.wso2.balana.finder.impl.FileBasedPolicyFinderModule;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.management.commo.RequiredModelMBeanWrapper;
import weblogic.management.security.RealmMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.ErrorCollectionException;
import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.InvalidPredicateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.providers.xacml.SearchHelper;
import weblogic.security.spi.ApplicationInfo;

/**
 * The customizer of the XACML providers' configuration beans: what the authorizers and the role
 * mappers share, on the provider's policy store. The customizer is made before the bean's values
 * are set, so the store is opened on first use, with the running realm's services. XACML policies
 * and policy sets are named by identifier and version; evaluating a request hands on to Balana.
 */
public abstract class XACMLCustomizerImpl {
  /**
   * The status that addDocument gives when none is passed, and the only status evaluate(String)
   * sends to the decision point.
   */
  private static final String ACTIVE = "ACTIVE";
  /**
   * The store kind holding registered predicates: one record per class name, with a single
   * ClassName property.
   */
  private static final String PREDICATES = "predicate";
  /**
   * The only format that exportData and importData accept; checkFormat compares it
   * case-sensitively.
   */
  private static final String EXPORT_FORMAT = "XACML";

  /** The tests of a record's resource id that list() takes, each against one value. */
  protected static final int ALL = 0;
  protected static final int ON_RESOURCE = 1;
  protected static final int OF_TYPE = 2;
  protected static final int MATCHING = 3;
  protected static final int BELOW = 4;
  protected static final int ACTIONS_OF = 5;

  /**
   * These five fields stay null until the first getStore call sets them, and later calls never
   * reassign them.
   */
  protected LegacyConfigInfoSpi legacyInfo;
  protected JAXPFactoryService jaxpService;
  protected String domainName;
  protected String realmName;
  protected LoggerSpi log;
  /**
   * The model bean this customizer serves; getProxy and getRealm cast it to
   * RequiredModelMBeanWrapper, so any other kind fails with ClassCastException.
   */
  private final ModelMBean base;
  /**
   * Null until the first getStore; all access goes through that synchronized method.
   */
  private PolicyStore store;
  /**
   * Open cursors by id, shared by all callers and guarded by locking on the map itself. An entry
   * lives until close removes it, so a cursor that is never closed keeps its list.
   */
  private final Map<String, Cursor> cursors = new HashMap<>();
  /**
   * Only incremented inside the cursors lock, so ids are never reused within one customizer:
   * cursor1, cursor2 and so on.
   */
  private int lastCursor;

  /**
   * Holds a fetched item as current, so haveCurrent can answer without consuming the iterator.
   */
  private static class Cursor {
    Iterator<Properties> items;
    Properties current;
  }

  protected XACMLCustomizerImpl(ModelMBean base) throws MBeanException {
    this.base = base;
  }

  protected Object getProxy() throws MBeanException {
    return ((RequiredModelMBeanWrapper) base).getBean();
  }

  protected abstract PolicyStoreConfigurator getStoreConfigurator(PolicyStoreConfigInfo info) throws MBeanException;

  protected abstract PolicyStoreConfigInfo getPolicyStoreConfig(Services services)
      throws ServiceNotFoundException, ServiceInitializationException;

  /** The kind of the records the provider keeps for resources: policies or roles. */
  protected abstract String getRecordKind();

  /**
   * Synchronized so concurrent first calls open the store only once. On failure store stays null,
   * so the next call tries again. Runtime failures from service lookup or configuration are
   * wrapped in MBeanException like initialization failures.
   */
  protected synchronized PolicyStore getStore() throws MBeanException {
    if (store == null) {
      try {
        ExtendedSecurityServices services = ExtendedSecurityServicesImpl.getCurrent();
        legacyInfo = services.getLegacyConfig();
        domainName = legacyInfo.getDomainName();
        realmName = services.getRealmName();
        log = services.getLogger("SecurityXACML");
        jaxpService = (JAXPFactoryService) services.getServices().getService(legacyInfo.getJAXPFactoryServiceName());
        store = getStoreConfigurator(getPolicyStoreConfig(services.getServices())).getStore();
      } catch (ServiceInitializationException | RuntimeException e) {
        throw new MBeanException(e, "Cannot open the policy store: " + e.getMessage());
      }
    }
    return store;
  }

  /** The realm bean that holds the provider's bean, or null. */
  public RealmMBean getRealm() {
    // Walks from the wrapped descriptor bean to its parent. A parent of another type, or none,
    // gives null.
    DescriptorBean parent = ((AbstractDescriptorBean) ((RequiredModelMBeanWrapper) base).getBean()).getParentBean();
    return parent instanceof RealmMBean ? (RealmMBean) parent : null;
  }

  // cursors

  /** A cursor over the items. */
  protected String openCursor(List<Properties> items) {
    // The items are snapshotted into the cursor when it opens; later store changes do not alter an
    // open cursor.
    Cursor c = new Cursor();
    c.items = new CollectionFromIterator<Properties>(items.iterator()).iterator();
    // Fetches the first item at once; an empty list leaves current null, so haveCurrent is false
    // before any advance.
    c.current = c.items.hasNext() ? c.items.next() : null;
    synchronized (cursors) {
      // The id is built and registered under the same lock as the counter increment, so two
      // callers never get the same id.
      String id = "cursor" + (++lastCursor);
      cursors.put(id, c);
      return id;
    }
  }

  private Cursor cursor(String cursor) throws InvalidCursorException {
    synchronized (cursors) {
      Cursor c = cursors.get(cursor);
      if (c == null)
        throw new InvalidCursorException("No cursor " + cursor);
      return c;
    }
  }

  public Properties getCurrentProperties(String cursor) throws InvalidCursorException, MBeanException {
    // Null once the cursor has passed its last item; an unknown or closed id throws
    // InvalidCursorException instead.
    return cursor(cursor).current;
  }

  public boolean haveCurrent(String cursor) throws InvalidCursorException, MBeanException {
    return cursor(cursor).current != null;
  }

  public void advance(String cursor) throws InvalidCursorException, MBeanException {
    Cursor c = cursor(cursor);
    // Past the end this keeps setting current to null rather than throwing, so extra advances are
    // harmless.
    c.current = c.items.hasNext() ? c.items.next() : null;
  }

  public void close(String cursor) throws InvalidCursorException, MBeanException {
    synchronized (cursors) {
      // Closing twice, or closing an id that was never opened, throws because remove found
      // nothing.
      if (cursors.remove(cursor) == null)
        throw new InvalidCursorException("No cursor " + cursor);
    }
  }

  // listing the records on resources

  /** A cursor over at most max (0: all) of the records whose resource id passes the test. */
  protected String list(int test, String value, int max) throws MBeanException {
    // The whole record kind is scanned even after max items are kept. Items stay in the store's
    // own order, so with max 2 the first two passing records are returned.
    List<Properties> items = new ArrayList<Properties>();
    for (Properties r : getStore().records(getRecordKind()))
      if ((max <= 0 || items.size() < max) && passes(test, value, r.getProperty("ResourceId")))
        items.add(r);
    return openCursor(items);
  }

  /**
   * Any test code other than the five named ones falls to the default branch, the same parent
   * check as ACTIONS_OF.
   */
  private static boolean passes(int test, String value, String id) {
    switch (test) {
    case ALL:
      return true;
    case ON_RESOURCE:
      // value.equals(id) rather than id.equals(value), so a record without a ResourceId simply
      // fails here. The BELOW branch calls a method on id and so needs it present.
      return value.equals(id);
    case OF_TYPE:
      return value.equals(ResourcePolicyIdUtil.getResourceType(id));
    case MATCHING:
      return ResourcePolicyIdUtil.matches(id, value);
    case BELOW:
      // The separator is appended so that only ids strictly below match. With value "a", "a, b"
      // and "a, b, c" pass, but "a" itself and "ab, c" do not.
      return id.startsWith(value + ", ");
    default:
      // True only when the record's direct parent is the value, one level down, unlike BELOW which
      // takes every depth.
      return value.equals(ResourcePolicyIdUtil.getParentResourceId(id));
    }
  }

  protected String listByResourceType(String resourceType, int max) throws InvalidParameterException, MBeanException {
    if (resourceType == null)
      throw new InvalidParameterException("No resource type");
    return list(OF_TYPE, resourceType, max);
  }

  protected String listByApplication(String applicationName, int max) throws InvalidParameterException, MBeanException {
    if (applicationName == null)
      throw new InvalidParameterException("No application");
    // Only the first of the search ids that SearchHelper builds is used as the MATCHING pattern.
    // The final false argument is passed as is.
    return list(MATCHING, SearchHelper.getSearchIds(applicationName, null, null, false)[0], max);
  }

  protected String listByComponent(String componentName, String componentType, String applicationName, int max)
      throws InvalidParameterException, MBeanException {
    if (applicationName == null || componentName == null || componentType == null)
      throw new InvalidParameterException("An application, a component and its type are needed");
    ApplicationInfo.ComponentType type;
    try {
      // The type string must match an ApplicationInfo.ComponentType constant exactly, including
      // case. Otherwise valueOf throws and the error becomes InvalidParameterException.
      type = ApplicationInfo.ComponentType.valueOf(componentType);
    } catch (IllegalArgumentException e) {
      throw new InvalidParameterException("No component type " + componentType, e);
    }
    return list(MATCHING, SearchHelper.getSearchIds(applicationName, type, componentName, false)[0], max);
  }

  /** The resources below the resource, at any depth. */
  protected String listChildren(String resourceId, int max) throws InvalidParameterException, MBeanException {
    if (resourceId == null)
      throw new InvalidParameterException("No resource id");
    return list(BELOW, resourceId, max);
  }

  /** The actions on the resource: the resources one pair below it. */
  protected String listRepeatingActions(String resourceId, int max) throws InvalidParameterException, MBeanException {
    if (resourceId == null)
      throw new InvalidParameterException("No resource id");
    return list(ACTIONS_OF, resourceId, max);
  }

  // predicates

  public boolean isRegisteredPredicate(String predicateClassName) throws MBeanException {
    // Presence of any record under the class name counts; the stored ClassName value is not read.
    return getStore().get(PREDICATES, predicateClassName) != null;
  }

  public String[] getRegisteredPredicates(String nameFilter) throws MBeanException {
    // A null filter lists every predicate. Otherwise matches() below needs the whole name to fit,
    // so "Foo" will not match "com.x.Foo" unless the filter is "*Foo".
    Pattern p = nameFilter == null ? null : wildcard(nameFilter);
    List<String> names = new ArrayList<String>();
    for (String n : getStore().names(PREDICATES))
      if (p == null || p.matcher(n).matches())
        names.add(n);
    return names.toArray(new String[names.size()]);
  }

  /** The class must implement the entitlement engine's Predicate. */
  public void registerPredicate(String predicateClassName)
      throws InvalidPredicateException, AlreadyExistsException, MBeanException {
    // The duplicate check comes before loading the class, so re-registering a class that can no
    // longer be found still reports AlreadyExistsException.
    if (isRegisteredPredicate(predicateClassName))
      throw new AlreadyExistsException("The predicate " + predicateClassName + " is registered");
    try {
      // Class.forName with one argument loads and initializes the class through this class's own
      // loader. Classes visible only to other loaders are reported as missing.
      if (!weblogic.entitlement.rules.Predicate.class.isAssignableFrom(Class.forName(predicateClassName)))
        throw new InvalidPredicateException(predicateClassName + " is no predicate");
    } catch (ClassNotFoundException e) {
      throw new InvalidPredicateException("No class " + predicateClassName, e);
    }
    Properties p = new Properties();
    p.setProperty("ClassName", predicateClassName);
    getStore().put(PREDICATES, predicateClassName, p);
  }

  public void unregisterPredicate(String predicateClassName) throws NotFoundException {
    try {
      // The store's remove result decides not-found, so no separate lookup is needed.
      if (!getStore().remove(PREDICATES, predicateClassName))
        throw new NotFoundException("The predicate " + predicateClassName + " is not registered");
    } catch (MBeanException e) {
      // This operation declares no MBeanException, so a store failure leaves as an unchecked
      // UndeclaredThrowableException wrapping it.
      throw new UndeclaredThrowableException(e);
    }
  }

  /** '*' stands for any text, and '\' takes the next character as it is. */
  protected static Pattern wildcard(String filter) {
    StringBuilder re = new StringBuilder();
    for (int i = 0; i < filter.length(); i++) {
      char c = filter.charAt(i);
      // A backslash at the very end has nothing to escape and is then matched literally through
      // the else branch.
      if (c == '\\' && i + 1 < filter.length())
        re.append(Pattern.quote(String.valueOf(filter.charAt(++i))));
      else
        re.append(c == '*' ? ".*" : Pattern.quote(String.valueOf(c)));
    }
    return Pattern.compile(re.toString());
  }

  // XACML policies and policy sets

  private static String name(String identifier, String version) {
    // The store key for one document version. For example identifier "p1" with version "1.0" gives
    // "p1\n1.0", so every version is a separate record.
    return identifier + "\n" + version;
  }

  /**
   * The single not-found check that all reads, status changes and deletes rely on.
   */
  private Properties document(String kind, String identifier, String version) throws NotFoundException, MBeanException {
    Properties p = getStore().get(kind, name(identifier, version));
    if (p == null)
      throw new NotFoundException("No " + kind + " " + identifier + " version " + version);
    return p;
  }

  private void putDocument(String kind, String identifier, String version, String xml, String status)
      throws MBeanException {
    Properties p = new Properties();
    p.setProperty("Identifier", identifier);
    p.setProperty("Version", version);
    p.setProperty("Status", status);
    p.setProperty("Document", xml);
    // put replaces any record under the same name, so this both creates and overwrites.
    // addDocument and modifyDocument apply the existence rules before calling it.
    getStore().put(kind, name(identifier, version), p);
  }

  private void addDocument(String kind, String identifier, String version, String xml, String status)
      throws AlreadyExistsException, MBeanException {
    if (getStore().get(kind, name(identifier, version)) != null)
      throw new AlreadyExistsException("The " + kind + " " + identifier + " version " + version + " exists");
    // The check and the put are separate store calls with no lock around them, so the existence
    // test only holds for the moment it was made.
    putDocument(kind, identifier, version, xml, status == null ? ACTIVE : status);
  }

  /** Without a status, the status stays. */
  private void modifyDocument(String kind, String identifier, String version, String xml, String status)
      throws NotFoundException, MBeanException {
    Properties old = document(kind, identifier, version);
    // The old record is read first both to prove it exists, which throws NotFoundException, and to
    // carry its status over when none is given.
    putDocument(kind, identifier, version, xml, status == null ? old.getProperty("Status") : status);
  }

  private static Policy policy(String xml) throws CreateException {
    try {
      // The XML is parsed only to validate it and to take its identifier and version. What gets
      // stored is the parsed object's toString, not the caller's original text.
      return new Policy(xml);
    } catch (IllegalArgumentException e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  private static PolicySet policySet(String xml) throws CreateException {
    try {
      return new PolicySet(xml);
    } catch (IllegalArgumentException e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  public void addPolicy(Policy policy) throws CreateException, AlreadyExistsException, MBeanException {
    addPolicy(policy, null);
  }

  public void addPolicy(String policy) throws CreateException, AlreadyExistsException, MBeanException {
    addPolicy(policy(policy), null);
  }

  public void addPolicy(Policy policy, String status) throws CreateException, AlreadyExistsException, MBeanException {
    // The record's key comes from the identifier and version inside the document itself, not from
    // any separate argument.
    addDocument(PolicyStore.POLICIES, policy.getId(), policy.getVersion(), policy.toString(), status);
  }

  public void addPolicy(String policy, String status) throws CreateException, AlreadyExistsException, MBeanException {
    addPolicy(policy(policy), status);
  }

  public void addPolicySet(PolicySet policySet) throws CreateException, AlreadyExistsException, MBeanException {
    addPolicySet(policySet, null);
  }

  public void addPolicySet(String policySet) throws CreateException, AlreadyExistsException, MBeanException {
    addPolicySet(policySet(policySet), null);
  }

  public void addPolicySet(PolicySet policySet, String status)
      throws CreateException, AlreadyExistsException, MBeanException {
    addDocument(PolicyStore.POLICY_SETS, policySet.getId(), policySet.getVersion(), policySet.toString(), status);
  }

  public void addPolicySet(String policySet, String status)
      throws CreateException, AlreadyExistsException, MBeanException {
    addPolicySet(policySet(policySet), status);
  }

  public void modifyPolicy(Policy policy) throws CreateException, NotFoundException, MBeanException {
    modifyPolicy(policy, null);
  }

  public void modifyPolicy(String policy) throws CreateException, NotFoundException, MBeanException {
    modifyPolicy(policy(policy), null);
  }

  public void modifyPolicy(Policy policy, String status) throws CreateException, NotFoundException, MBeanException {
    modifyDocument(PolicyStore.POLICIES, policy.getId(), policy.getVersion(), policy.toString(), status);
  }

  public void modifyPolicy(String policy, String status) throws CreateException, NotFoundException, MBeanException {
    modifyPolicy(policy(policy), status);
  }

  public void modifyPolicySet(PolicySet policySet) throws CreateException, NotFoundException, MBeanException {
    modifyPolicySet(policySet, null);
  }

  public void modifyPolicySet(String policySet) throws CreateException, NotFoundException, MBeanException {
    modifyPolicySet(policySet(policySet), null);
  }

  public void modifyPolicySet(PolicySet policySet, String status)
      throws CreateException, NotFoundException, MBeanException {
    modifyDocument(PolicyStore.POLICY_SETS, policySet.getId(), policySet.getVersion(), policySet.toString(), status);
  }

  public void modifyPolicySet(String policySet, String status)
      throws CreateException, NotFoundException, MBeanException {
    modifyPolicySet(policySet(policySet), status);
  }

  public Policy readPolicy(String identifier, String version) throws NotFoundException, MBeanException {
    // The stored XML is parsed again on each read, so the caller gets a new object each time.
    return new Policy(readPolicyAsString(identifier, version));
  }

  public String readPolicyAsString(String identifier, String version) throws NotFoundException, MBeanException {
    return document(PolicyStore.POLICIES, identifier, version).getProperty("Document");
  }

  public PolicySet readPolicySet(String identifier, String version) throws NotFoundException, MBeanException {
    return new PolicySet(readPolicySetAsString(identifier, version));
  }

  public String readPolicySetAsString(String identifier, String version) throws NotFoundException, MBeanException {
    return document(PolicyStore.POLICY_SETS, identifier, version).getProperty("Document");
  }

  public String getPolicyStatus(String identifier, String version) throws NotFoundException, MBeanException {
    return document(PolicyStore.POLICIES, identifier, version).getProperty("Status");
  }

  public String getPolicySetStatus(String identifier, String version) throws NotFoundException, MBeanException {
    return document(PolicyStore.POLICY_SETS, identifier, version).getProperty("Status");
  }

  public void modifyPolicyStatus(String identifier, String version, String status)
      throws CreateException, NotFoundException, MBeanException {
    // Re-stores the current XML with the new status; a null status keeps the old one, so the call
    // then changes nothing.
    modifyDocument(PolicyStore.POLICIES, identifier, version, readPolicyAsString(identifier, version), status);
  }

  public void modifyPolicySetStatus(String identifier, String version, String status)
      throws CreateException, NotFoundException, MBeanException {
    modifyDocument(PolicyStore.POLICY_SETS, identifier, version, readPolicySetAsString(identifier, version), status);
  }

  public void deletePolicy(String identifier, String version) throws NotFoundException, RemoveException, MBeanException {
    // Called only for its NotFoundException on a missing record; the remove result that follows is
    // not checked.
    document(PolicyStore.POLICIES, identifier, version);
    getStore().remove(PolicyStore.POLICIES, name(identifier, version));
  }

  public void deletePolicySet(String identifier, String version)
      throws NotFoundException, RemoveException, MBeanException {
    document(PolicyStore.POLICY_SETS, identifier, version);
    getStore().remove(PolicyStore.POLICY_SETS, name(identifier, version));
  }

  public String listAllPolicies() throws NotFoundException, MBeanException {
    return listDocuments(PolicyStore.POLICIES, false);
  }

  public String listAllPoliciesAsString() throws NotFoundException, MBeanException {
    return listDocuments(PolicyStore.POLICIES, true);
  }

  public String listAllPolicySets() throws NotFoundException, MBeanException {
    return listDocuments(PolicyStore.POLICY_SETS, false);
  }

  public String listAllPolicySetsAsString() throws NotFoundException, MBeanException {
    return listDocuments(PolicyStore.POLICY_SETS, true);
  }

  /** Each item holds Identifier, Version, Status and the Document, as an object or as XML. */
  private String listDocuments(String kind, boolean asString) throws NotFoundException, MBeanException {
    List<Properties> items = getStore().records(kind);
    // An empty kind throws NotFoundException rather than returning a cursor with no items.
    if (items.isEmpty())
      throw new NotFoundException("No " + kind);
    if (!asString)
      for (Properties p : items) {
        String xml = p.getProperty("Document");
        // put is used because setProperty accepts only strings. Afterwards getProperty("Document")
        // on these items returns null, since the value is no longer a String.
        p.put("Document", kind.equals(PolicyStore.POLICIES) ? new Policy(xml) : new PolicySet(xml));
      }
    return openCursor(items);
  }

  // evaluation

  /** Evaluates the request against the active policies and policy sets of the store. */
  public String evaluate(String request) throws InvalidParameterException, MBeanException {
    File dir = null;
    try {
      // Each call gets a fresh temporary folder, so concurrent evaluations do not share policy
      // files.
      dir = Files.createTempDirectory("xacml").toFile();
      int n = 0;
      for (String kind : new String[] { PolicyStore.POLICIES, PolicyStore.POLICY_SETS })
        for (Properties p : getStore().records(kind))
          if (ACTIVE.equals(p.getProperty("Status")))
            Files.writeString(new File(dir, (n++) + ".xml").toPath(), p.getProperty("Document"));
      // Reuses the folder-based evaluation, so the store's documents are judged exactly as files
      // in a folder would be.
      return evaluate(request, dir.getPath());
    } catch (IOException e) {
      // A failure creating or writing the temporary files is reported as
      // InvalidParameterException, the only checked type this operation declares.
      throw new InvalidParameterException(e.getMessage(), e);
    } finally {
      if (dir != null) {
        // The finally block runs even when evaluation throws, emptying the folder before deleting
        // it. The folder holds only flat files, so one level of deletion suffices.
        for (File f : dir.listFiles())
          f.delete();
        dir.delete();
      }
    }
  }

  /** Evaluates the request against the policies and policy sets in the files of a folder. */
  public String evaluate(String request, String store) throws InvalidParameterException, MBeanException {
    if (store == null || !new File(store).isDirectory())
      throw new InvalidParameterException("No policy folder " + store);
    PolicyFinder finder = new PolicyFinder();
    // The finder reads only the given folder. A new finder and PDP are built on every call, so
    // edited files are picked up without any cache to clear.
    finder.setModules(Collections.<PolicyFinderModule>singleton(
        new FileBasedPolicyFinderModule(Collections.singleton(store))));
    // Loads the policies before the PDP is built; the PDP below depends on the finder already
    // holding them.
    finder.init();
    return new PDP(new PDPConfig(null, finder, null, false)).evaluate(request);
  }

  /** Writes the response to the request in requestFile to responseFile; no store folder means this store. */
  public void evaluate(String requestFile, String responseFile, String store)
      throws InvalidParameterException, MBeanException {
    try {
      // The whole request file is read as UTF-8, the default of Files.readString. The response
      // overwrites responseFile if it exists.
      String request = Files.readString(Path.of(requestFile));
      Files.writeString(Path.of(responseFile), store == null ? evaluate(request) : evaluate(request, store));
    } catch (IOException e) {
      throw new InvalidParameterException(e.getMessage(), e);
    }
  }

  // export and import

  private String[] kinds() {
    // Both export and import use this order and set. Import rejects any kind not listed here, so a
    // file can only restore this provider's record kind, policies, policy sets and predicates.
    return new String[] { getRecordKind(), PolicyStore.POLICIES, PolicyStore.POLICY_SETS, PREDICATES };
  }

  private static void checkFormat(String format) throws InvalidParameterException {
    if (!EXPORT_FORMAT.equals(format))
      throw new InvalidParameterException("Unknown format " + format + "; the format is " + EXPORT_FORMAT);
  }

  /**
   * Writes every record of the provider to one file, each under its kind and its URL-encoded name
   * joined by '/'; constraints are not used.
   */
  public void exportData(String format, String filename, Properties constraints)
      throws InvalidParameterException, ErrorCollectionException, MBeanException {
    checkFormat(format);
    Properties data = new Properties();
    // The output file is opened, and emptied if it exists, before any record is read. An
    // IOException while collecting records closes it before anything has been written.
    try (OutputStream out = new FileOutputStream(filename)) {
      for (String kind : kinds())
        for (String name : getStore().names(kind)) {
          StringWriter text = new StringWriter();
          // Each record becomes the text form of Properties.store, which import reads back with
          // Properties.load.
          getStore().get(kind, name).store(text, null);
          // URL-encoding makes the name safe inside a key and removes every '/', so the first '/'
          // always ends the kind. A policy "p1" version "1.0" gets the key kind + "/p1%0A1.0".
          data.setProperty(kind + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8), text.toString());
        }
      // The format name is written as the XML comment; import does not read it.
      data.storeToXML(out, format);
    } catch (IOException e) {
      throw new ErrorCollectionException("Cannot export to " + filename + ": " + e.getMessage(), e);
    }
  }

  /** Adds the records of an exported file, replacing those of the same names. */
  public void importData(String format, String filename, Properties constraints)
      throws InvalidParameterException, ErrorCollectionException, MBeanException {
    checkFormat(format);
    Properties data = new Properties();
    try (InputStream in = new FileInputStream(filename)) {
      // The whole file is loaded before any record is stored, so a file that cannot be read or
      // parsed changes nothing.
      data.loadFromXML(in);
    } catch (IOException e) {
      throw new ErrorCollectionException("Cannot import " + filename + ": " + e.getMessage(), e);
    }
    List<String> kinds = Arrays.asList(kinds());
    StringBuilder errors = new StringBuilder();
    for (String key : data.stringPropertyNames()) {
      // The first '/' separates kind from name, matching how exportData builds keys.
      int i = key.indexOf('/');
      String kind = i < 0 ? key : key.substring(0, i);
      try {
        if (i < 0 || !kinds.contains(kind))
          throw new IOException("not a record of this provider");
        Properties record = new Properties();
        record.load(new StringReader(data.getProperty(key)));
        // Decoding undoes exportData's encoding, so "p1%0A1.0" becomes the store name "p1\n1.0".
        // put replaces any existing record of the same name.
        getStore().put(kind, URLDecoder.decode(key.substring(i + 1), StandardCharsets.UTF_8), record);
      } catch (IOException | RuntimeException e) {
        errors.append("\n").append(key).append(": ").append(e.getMessage());
      }
    }
    // Records already stored stay in place; the exception only lists the keys that failed, one per
    // line with their message.
    if (errors.length() > 0)
      throw new ErrorCollectionException("Some records of " + filename + " were not imported:" + errors);
  }
}
