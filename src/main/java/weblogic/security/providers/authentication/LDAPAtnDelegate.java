package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;
import com.bea.common.security.service.LDAPSSLSocketFactoryLookupService;
import com.bea.common.security.utils.CSSPlatformProxy;
import com.bea.common.security.utils.LDAPServerInfo;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPAttributeSchema;
import netscape.ldap.LDAPAttributeSet;
import netscape.ldap.LDAPCache;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPDN;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;
import netscape.ldap.LDAPRebind;
import netscape.ldap.LDAPRebindAuth;
import netscape.ldap.LDAPSchema;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPSocketFactory;
import netscape.ldap.LDAPUrl;
import netscape.ldap.util.DN;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.descriptor.BeanUpdateRejectedException;
import weblogic.management.security.ProviderMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.InvalidCursorException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;
import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.providers.utils.GroupMembershipCache;
import weblogic.security.utils.Factory;
import weblogic.security.utils.Pool;

/**
 * Does the directory work for the LDAP authentication provider: user and group management,
 * cursor-based listing, membership checks and authentication binds. Connections come from
 * connPool. A cursor-creating method hands its connection to the name list it builds and sets its
 * local variable to null, so that the finally block does not also return it to the pool.
 */
public class LDAPAtnDelegate {
   /**
    * Static on purpose or not, these are shared by every instance. Each constructor call and
    * setDebugLog replaces them.
    */
   protected static LoggerSpi logATN = null;
   protected static LoggerSpi logIA = null;

   private static final int LDAP_VERSION = 3;
   /**
    * This is the pool size unless LDAP_DELEGATE_POOL_SIZE_PROP is set when initialize runs. Pools
    * rebuilt after a credential change or in authenticate always use this value.
    */
   private static final int POOL_SIZE = 6;
   /**
    * This is the number of DN lookups authenticate makes before binding.
    */
   private static final int MAXATTEMPTS = 2;

   public static final String ADMIN_HIERARCHY_GROUP_PROP = "weblogic.security.hierarchyGroupMemberships";

   /**
    * Read once in initialize. A value that does not parse as an integer is ignored and POOL_SIZE
    * is used. A parsed value is passed to Pool unchecked.
    */
   public static final String LDAP_DELEGATE_POOL_SIZE_PROP =
      "weblogic.security.providers.authentication.LDAPDelegatePoolSize";

   protected ProviderMBean providerMBean;
   protected AuthenticationSecurityHelper securityHelper;
   protected String realmName;
   protected String domainName = null;
   protected Vector serverInfo = null;

   /**
    * Points at the server LDAPFactory last connected to. The admin re-binds in this class use its
    * principal and credential.
    */
   private LDAPServerInfo currServerInfo = null;
   private int currServerInfoIdx;

   /**
    * Maps a cursor name to its LDAPAtnNameList. It is created in initialize. This field is private
    * and an entry is removed only by close(String), so a cursor that is never closed stays
    * registered along with the connection it holds.
    */
   private Hashtable cursors;
   /**
    * Handed out by getNextCursorId under the instance lock.
    */
   private int nextCursorId;

   private boolean keepAliveEnabled = false;

   /**
    * This default and defaultGroupHierarchyCacheTTL replace MBean values of 0 or less.
    */
   protected static final int defaultMaxGroupMembershipsInCache = 100;
   protected static final int defaultGroupHierarchyCacheTTL = 60;

   protected boolean groupMembershipCacheSupported = false;
   protected int maxGroupMembershipsInCache = defaultMaxGroupMembershipsInCache;
   protected int groupHierarchyCacheTTL = defaultGroupHierarchyCacheTTL;
   protected GroupMembershipCache groupCache = null;
   protected boolean groupNamesCaseSensitive = true;

   /**
    * When the schema reports this syntax for the group name attribute, group-name caching becomes
    * case-insensitive.
    */
   private static final int LDAP_SYNTAX_CIS = 1;

   private static final int defaultMaxSIDsInCache = 500;

   private boolean activeDirectoryTokenGroupOptimizationEnabled = false;
   private int maxSIDsInCache = defaultMaxSIDsInCache;
   /**
    * This stays null unless Active Directory token-group lookup and SID caching are both enabled.
    * Cached values use an empty string to mean that no group exists for the SID.
    */
   private ActiveDirectorySIDToGroupCache SIDCache = null;
   private String[] tokenGroupAttr = null;

   private String userObjectClass;
   private String userNameAttribute;
   private String userDynamicGroupDNAttribute;
   private String userBaseDN;
   private String userSearchScope;
   private String userFromNameFilter;
   private String allUsersFilter;
   private String groupBaseDN;
   private String groupSearchScope;
   private String groupFromNameFilter;
   private String allGroupsFilter;
   private String staticGroupObjectClass;
   private String staticGroupNameAttribute;
   private String staticMemberDNAttribute;
   private String staticGroupDNsfromMemberDNFilter;
   private String dynamicGroupObjectClass;
   private String dynamicGroupNameAttribute;
   private String dynamicMemberURLAttribute;
   /**
    * Stays null except for Active Directory providers.
    */
   private String userAccountControlFilter;
   private boolean useRetrievedUserNameAsPrincipal = false;
   private boolean ignoreDuplicateMembers = false;

   private String groupMembershipSearching;
   private int groupMembershipSearchingType;
   private static final String GROUP_SEARCH_LIMITED_STRING  = "limited";
   private static final String GROUP_SEARCH_UNLIMITED_STRING = "unlimited";
   private static final String GROUP_SEARCH_DEFAULT_STRING = GROUP_SEARCH_UNLIMITED_STRING;
   public static final int GROUP_SEARCH_LIMITED = 1;
   public static final int GROUP_SEARCH_UNLIMITED = 2;
   private static final int GROUP_SEARCH_DEFAULT = GROUP_SEARCH_UNLIMITED;
   /**
    * Never below 0, because the setter clamps negative levels.
    */
   private int maxGroupMembershipSearchLevel;
   /**
    * Defaults to 0, so a non-null password of any length passes the length check until the setter
    * is called.
    */
   private int minimumPasswordLength;

   // "1.1" requests no attributes, only the DN
   private static final String[] USER_ATTRS = { "1.1" };
   /**
    * deleteSubTree needs only the DNs of the entries it deletes.
    */
   private static final String[] DELETE_ATTRS = { "1.1" };
   private static final String OBJECTCLASS_ATTR = "objectclass";
   private static final String CN_ATTR = "cn";
   private static final String SN_ATTR = "sn";
   private static final String UID_ATTR = "uid";
   private static final String OU_ATTR = "ou";
   private static final String DC_ATTR = "dc";
   private static final String DESC_ATTR = "description";
   private static final String PASS_ATTR = "userpassword";
   private static final String WLSMEMBEROF_ATTR = "wlsMemberOf";
   private static final String[] DESC_ATTRS = { DESC_ATTR };
   private static final String[] PASS_ATTRS = { PASS_ATTR };
   /**
    * These object classes are written by createUser.
    */
   private static final String[] USER_OBJECTCLASS_VALUES = { "top", "person", "organizationalPerson", "inetOrgPerson", "wlsUser" };
   private static final String OU_PEOPLE_VALUE = "people";
   private static final String[] DYNGROUP_OBJECTCLASS_VALUES = { "top", "groupOfURLs" };
   /**
    * createGroup writes all three classes whatever the configured static and dynamic object
    * classes are.
    */
   private static final String[] GROUP_OBJECTCLASS_VALUES = { "top", "groupOfURLs", "groupOfUniqueNames" };
   private static final String OU_GROUP_VALUE = "groups";
   private static final String[] TEXT_FORMAT = { "TEXT" };
   private static final String USER_KW = "user:";
   private static final String PASS_KW = "password:";
   private static final String DESC_KW = "description:";
   private static final String GROUP_KW = "group:";
   private static final String MEMBER_KW = "member:";

   // Search Constraints to use when searching Users
   private LDAPSearchConstraints userConstraints;

   // Constant to retrieve only the dn
   private static final String[] GROUP_ATTRS = { "1.1" };

   // search scope for users - always on a realm by realm basis
   private int userScope = LDAPConnection.SCOPE_SUB;

   // search scope for groups - always on a realm by realm basis
   private int groupScope = LDAPConnection.SCOPE_SUB;

   // Search Constraints to use when searching Groups
   private LDAPSearchConstraints groupConstraints;

   // Attributes to use when performing getGroupDN
   private String[] getGroupAttrs;

   // Attributes to use when performing getGroupDNsOfDynamicGroups
   private String[] getDynamicGroupAttrs;

   // Attributes to use when performing getGroupDNsOfDynamicGroups
   private String[] getGroupMemberAttrs;

   // Search Constraints to use when retrieving group entries to work with the cache
   private LDAPSearchConstraints getGroupConstraints;

   // Attributes to use when performing getUser
   private String[] getUserAttrs;

   // Attributes to use when performing getUser
   private String[] getMemberOfAttrs;

   // Attributes to use when performing getMembers
   private String[] getStaticMemberDNAttrs;

   // Search Constraints to use when retrieving user entries to work with caching
   private LDAPSearchConstraints getUserConstraints;

   // flag to tell if a check for hierarchy needs to be perfomed
   private boolean checkedHierarchy = false;

   // pool of LDAP connections
   private Pool connPool;

   // should the provider automatically follow any referrals received from the directory server?
   private boolean followReferrals = false;

   // should the provider bind anonymously with the remote referred server when following referrals?
   private boolean bindAnonymously = false;

   // the maximum amount of time (in seconds) spent processing an LDAP operation
   private int resultsTimeLimit = 0;

   // the amount of time to wait (in seconds) before timing out and trying another server
   private int connectTimeout = 0;

   // the period of time (milliseconds) between connection attempts. 0 == disabled
   private int parallelConnectDelay = 0;

   // to hold the rebinder implementation which is set when following LDAP referrals happens
   private LDAPAtnRebindImpl rebindImpl = null;

   // field indicating the hierarchical use of groups
   private boolean hierarchicalGroupMemberships = false;

   /**
    * A default constructor that we need for some derived classes to work
    * correctly.
    */
   protected LDAPAtnDelegate() {
   }

   /**
    * The order of the steps matters. The setters run first because initialize builds the default
    * filters and attribute lists from them. The server is added before initialize because
    * initialize starts from element 0. The pool must exist before setGeneralPurposeCaching, which
    * borrows a connection to read the schema. An unrecognised search scope makes the setters throw
    * LDAPAtnDelegateException, which aborts construction.
    */
   public LDAPAtnDelegate(LDAPAuthenticatorMBean provLDAPMBean) {
      this.providerMBean = provLDAPMBean;
      // logATN and logIA are static, so building any delegate replaces the loggers used by all
      // instances and by the static socket factories.
      this.securityHelper = AuthenticationSecurityHelper.getInstance(provLDAPMBean);
      logATN = securityHelper.getATNServiceLogger();
      logIA = securityHelper.getIAServiceLogger();

      this.serverInfo = new Vector();

      // complete construction from LDAP MBean
      setUserObjectClass(provLDAPMBean.getUserObjectClass());
      setUserNameAttribute(provLDAPMBean.getUserNameAttribute());
      setUserDynamicGroupDNAttribute(provLDAPMBean.getUserDynamicGroupDNAttribute());
      setUserBaseDN(provLDAPMBean.getUserBaseDN());
      setUserSearchScope(provLDAPMBean.getUserSearchScope());
      setUserFromNameFilter(provLDAPMBean.getUserFromNameFilter());
      setAllUsersFilter(provLDAPMBean.getAllUsersFilter());
      setGroupBaseDN(provLDAPMBean.getGroupBaseDN());
      setGroupSearchScope(provLDAPMBean.getGroupSearchScope());
      setGroupFromNameFilter(provLDAPMBean.getGroupFromNameFilter());
      setAllGroupsFilter(provLDAPMBean.getAllGroupsFilter());
      setStaticGroupObjectClass(provLDAPMBean.getStaticGroupObjectClass());
      setStaticGroupNameAttribute(provLDAPMBean.getStaticGroupNameAttribute());
      setStaticMemberDNAttribute(provLDAPMBean.getStaticMemberDNAttribute());
      setStaticGroupDNsfromMemberDNFilter(provLDAPMBean.getStaticGroupDNsfromMemberDNFilter());
      setDynamicGroupObjectClass(provLDAPMBean.getDynamicGroupObjectClass());
      setDynamicGroupNameAttribute(provLDAPMBean.getDynamicGroupNameAttribute());
      setDynamicMemberURLAttribute(provLDAPMBean.getDynamicMemberURLAttribute());

      // if following referrals is on, then set the values
      setFollowReferrals(provLDAPMBean.isFollowReferrals());
      setBindAnonymouslyOnReferrals(provLDAPMBean.isBindAnonymouslyOnReferrals());
      setResultsTimeLimit(provLDAPMBean.getResultsTimeLimit());
      setConnectTimeout(provLDAPMBean.getConnectTimeout());
      setParallelConnectDelay(provLDAPMBean.getParallelConnectDelay());

      setGroupMembershipSearching(provLDAPMBean.getGroupMembershipSearching());
      setMaxGroupMembershipSearchLevel(provLDAPMBean.getMaxGroupMembershipSearchLevel());
      setUseRetrievedUserNameAsPrincipal(provLDAPMBean.getUseRetrievedUserNameAsPrincipal());
      setIgnoreDuplicateMembership(provLDAPMBean.getIgnoreDuplicateMembership());
      setKeepAliveEnabled( provLDAPMBean.isKeepAliveEnabled() );
      setActiveDirectoryTokenGroupsLookup(provLDAPMBean);
      // Hierarchical membership comes only from the system property, not from the MBean.
      // Boolean.getBoolean is true only for the value "true", ignoring case.
      setHierarchyGroupMemberships(Boolean.getBoolean("weblogic.security.hierarchyGroupMemberships"));

      // The filter is ANDed into the user filter only for lookups made with authenticating set to
      // true: authenticate and userExists. The management methods still find disabled accounts.
      if (provLDAPMBean instanceof ActiveDirectoryAuthenticatorMBean) {
         // Disable login for Disabled AD accounts
         this.userAccountControlFilter = "(!(userAccountControl:1.2.840.113556.1.4.803:=2))";
      }

      // Only one server is registered here. addServerInfo can append more, and LDAPFactory fails
      // over to them in order.
      addServerInfo( new LDAPServerInfo( false,
                                         provLDAPMBean.getHost(),
                                         provLDAPMBean.getPort(),
                                         provLDAPMBean.isSSLEnabled(),
                                         provLDAPMBean.getPrincipal(),
                                         provLDAPMBean.getCredential(),
                                         provLDAPMBean.isCacheEnabled(),
                                         provLDAPMBean.getCacheSize(),
                                         provLDAPMBean.getCacheTTL(),
                                         provLDAPMBean.getConnectionRetryLimit()) );

      initialize();

      // The listener is registered after initialize because its handler uses connPool and
      // currServerInfo, which initialize sets.
      provLDAPMBean.addBeanUpdateListener(createBeanUpdateListener());

      // setGeneralPurposeCaching borrows a pooled connection, so a directory that cannot be
      // reached here can fail construction.
      setGeneralPurposeCaching(provLDAPMBean);

      if (logATN.isDebugEnabled()) {
         logATN.debug("Created LDAPAtnDelegate = " + this);
      }
   }

   /**
    * Only credential changes are acted on; other property updates are only logged. prepareUpdate
    * and rollbackUpdate do nothing, so an update is never rejected.
    */
   private BeanUpdateListener createBeanUpdateListener() {
      return new BeanUpdateListener() {
         public void prepareUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException {
         }

         public void activateUpdate(BeanUpdateEvent event) {
            if (event.getSourceBean() instanceof LDAPAuthenticatorMBean) {
               BeanUpdateEvent.PropertyUpdate[] propertyUpdates = event.getUpdateList();
               for (int i = 0; i < propertyUpdates.length; i++) {
                  if (logATN.isDebugEnabled()) {
                     logATN.debug("\n\tChanged attributes: " + propertyUpdates[i].getPropertyName()
                             + "\n\tisDynamic:" + propertyUpdates[i].isDynamic());
                  }
                  // on a credential change, take the new credential and rebuild the connection pool
                  if (propertyUpdates[i].getPropertyName().equalsIgnoreCase("CredentialEncrypted")
                          || propertyUpdates[i].getPropertyName().equalsIgnoreCase("Credential")) {
                     // Only the current server entry gets the new credential. Entries for other
                     // servers in serverInfo keep the one they were built with.
                     currServerInfo.setCredential(((LDAPAuthenticatorMBean) event.getSourceBean()).getCredential());
                     if (logATN.isDebugEnabled()) {
                        logATN.debug("Credential was changed, conneciton pool will be re-constructed then.");
                     }
                     // Pooled connections are bound with the old credential, so the pool is
                     // replaced and new connections bind with the new one. Connections held by
                     // open cursors are outside the pool and are not affected.
                     synchronized (LDAPAtnDelegate.this) {
                        connPool.close();
                        connPool = new Pool(new LDAPFactory(keepAliveEnabled), POOL_SIZE);
                     }
                  }
               }
            }
         }

         public void rollbackUpdate(BeanUpdateEvent event) {
         }
      };
   }

   void setUserObjectClass(String userObjectClass) {
      this.userObjectClass = userObjectClass;
   }

   void setUserNameAttribute(String userNameAttribute) {
      this.userNameAttribute = userNameAttribute;
   }

   String getUserNameAttribute() {
      return this.userNameAttribute;
   }

   /**
    * An empty string is turned into null, so later code checks only for null. The three
    * dynamic-group setters below do the same.
    */
   void setUserDynamicGroupDNAttribute(String userDynamicGroupDNAttribute) {
      this.userDynamicGroupDNAttribute = userDynamicGroupDNAttribute;
      if ((this.userDynamicGroupDNAttribute != null) &&
          (this.userDynamicGroupDNAttribute.length() == 0)) {
         this.userDynamicGroupDNAttribute = null;
      }
   }

   String getUserDynamicGroupDNAttribute() {
      return this.userDynamicGroupDNAttribute;
   }

   void setUserBaseDN(String userBaseDN) {
      this.userBaseDN = userBaseDN;
   }

   /**
    * makeScope throws for any value that does not start with "sub" or "one".
    */
   void setUserSearchScope(String userSearchScope) {
      this.userSearchScope = userSearchScope;
      this.userScope = makeScope("user", userSearchScope);
   }

   void setUserFromNameFilter(String userFromNameFilter) {
      this.userFromNameFilter = userFromNameFilter;
   }

   void setAllUsersFilter(String allUsersFilter) {
      this.allUsersFilter = allUsersFilter;
   }

   void setGroupBaseDN(String groupBaseDN) {
      this.groupBaseDN = groupBaseDN;
   }

   void setGroupSearchScope(String groupSearchScope) {
      this.groupSearchScope = groupSearchScope;
      this.groupScope = makeScope("group", groupSearchScope);
   }

   void setGroupFromNameFilter(String groupFromNameFilter) {
      this.groupFromNameFilter = groupFromNameFilter;
   }

   void setAllGroupsFilter(String allGroupsFilter) {
      this.allGroupsFilter = allGroupsFilter;
   }

   void setStaticGroupObjectClass(String staticGroupObjectClass) {
      this.staticGroupObjectClass = staticGroupObjectClass;
   }

   void setStaticGroupNameAttribute(String staticGroupNameAttribute) {
      this.staticGroupNameAttribute = staticGroupNameAttribute;
   }

   String getStaticGroupNameAttribute() {
      return this.staticGroupNameAttribute;
   }

   void setStaticMemberDNAttribute(String staticMemberDNAttribute) {
      this.staticMemberDNAttribute = staticMemberDNAttribute;
   }

   String getStaticMemberDNAttribute() {
      return this.staticMemberDNAttribute;
   }

   void setStaticGroupDNsfromMemberDNFilter(String groupDNsfromMemberDNFilter) {
      staticGroupDNsfromMemberDNFilter = groupDNsfromMemberDNFilter;
   }

   void setDynamicGroupObjectClass(String dynamicGroupObjectClass) {
      this.dynamicGroupObjectClass = dynamicGroupObjectClass;
       if ((this.dynamicGroupObjectClass != null) &&
          (this.dynamicGroupObjectClass.length() == 0)) {
         this.dynamicGroupObjectClass = null;
      }
   }

   String getDynamicGroupObjectClass() {
      return this.dynamicGroupObjectClass;
   }

   void setDynamicGroupNameAttribute(String dynamicGroupNameAttribute) {
      this.dynamicGroupNameAttribute = dynamicGroupNameAttribute;
        if ((this.dynamicGroupNameAttribute != null) &&
          (this.dynamicGroupNameAttribute.length() == 0)) {
         this.dynamicGroupNameAttribute = null;
      }
   }

   String getDynamicGroupNameAttribute() {
      return this.dynamicGroupNameAttribute;
   }

   void setDynamicMemberURLAttribute(String dynamicMemberURLAttribute) {
      this.dynamicMemberURLAttribute = dynamicMemberURLAttribute;
        if ((this.dynamicMemberURLAttribute != null) &&
          (this.dynamicMemberURLAttribute.length() == 0)) {
         this.dynamicMemberURLAttribute = null;
      }
   }

   String getDynamicMemberURLAttribute() {
      return this.dynamicMemberURLAttribute;
   }

   void setMinimumPasswordLength(int minimumPasswordLength) {
      this.minimumPasswordLength = minimumPasswordLength;
   }

   // referral, timeout and hierarchy settings - begin
   void setFollowReferrals(boolean followReferrals) {
      this.followReferrals = followReferrals;
   }

   boolean getFollowReferrals() {
      return this.followReferrals;
   }

   void setBindAnonymouslyOnReferrals(boolean bindAnonymously) {
      this.bindAnonymously = bindAnonymously;
   }

   boolean getBindAnonymouslyOnReferrals() {
      return this.bindAnonymously;
   }

   void setResultsTimeLimit(int resultsTimeLimit) {
      this.resultsTimeLimit = resultsTimeLimit;
   }

   int getResultsTimeLimit() {
      return this.resultsTimeLimit;
   }

   void setConnectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
   }

   int getConnectTimeout() {
      return this.connectTimeout;
   }

   void setParallelConnectDelay(int parallelConnectDelay) {
      this.parallelConnectDelay = parallelConnectDelay;
   }

   int getParallelConnectDelay() {
      return this.parallelConnectDelay;
   }

   void setHierarchyGroupMemberships(boolean hierarchyGroupMemberships) {
      this.hierarchicalGroupMemberships = hierarchyGroupMemberships;
   }

   boolean getHierarchyGroupMemberships() {
      return this.hierarchicalGroupMemberships;
   }
   // referral, timeout and hierarchy settings - end


   public void setGroupMembershipSearching(String searchStyle) {
      // A null or unrecognised style falls back to unlimited. The match ignores case, and the
      // stored string is always one of the lower-case constants.
      if (searchStyle == null) {
         this.groupMembershipSearching = GROUP_SEARCH_DEFAULT_STRING;
         this.groupMembershipSearchingType = GROUP_SEARCH_DEFAULT;
      } else if (searchStyle.equalsIgnoreCase(GROUP_SEARCH_UNLIMITED_STRING)) {
         this.groupMembershipSearching = GROUP_SEARCH_UNLIMITED_STRING;
         this.groupMembershipSearchingType = GROUP_SEARCH_UNLIMITED;
      } else if (searchStyle.equalsIgnoreCase(GROUP_SEARCH_LIMITED_STRING)) {
         this.groupMembershipSearching = GROUP_SEARCH_LIMITED_STRING;
         this.groupMembershipSearchingType = GROUP_SEARCH_LIMITED;
      } else {
         this.groupMembershipSearching = GROUP_SEARCH_DEFAULT_STRING;
         this.groupMembershipSearchingType = GROUP_SEARCH_DEFAULT;
      }
   }

   public String getGroupMembershipSearching() {
      return this.groupMembershipSearching;
   }

   public int getGroupMembershipSearchingType() {
      return this.groupMembershipSearchingType;
   }

   /**
    * A negative level is stored as 0.
    */
   public void setMaxGroupMembershipSearchLevel(int level) {
      if (level < 0) {
         this.maxGroupMembershipSearchLevel = 0;
      } else {
         this.maxGroupMembershipSearchLevel = level;
      }
   }

   public int getMaxGroupMembershipSearchLevel() {
      return this.maxGroupMembershipSearchLevel;
   }

   public void setUseRetrievedUserNameAsPrincipal( boolean useRetrievedUserNameAsPrincipal) {
      this.useRetrievedUserNameAsPrincipal = useRetrievedUserNameAsPrincipal;
   }

   public boolean getUseRetrievedUserNameAsPrincipal() {
      return this.useRetrievedUserNameAsPrincipal;
   }

   public void setIgnoreDuplicateMembership( boolean ignoreDuplicateMembers) {
      this.ignoreDuplicateMembers = ignoreDuplicateMembers;
   }

   public boolean getIgnoreDuplicateMembership() {
      return this.ignoreDuplicateMembers;
   }

   public void setKeepAliveEnabled( boolean keepAliveEnabled ) {
      this.keepAliveEnabled = keepAliveEnabled;
   }

   /**
    * Servers are appended at the end. Index 0 is the first one initialize uses.
    */
   public void addServerInfo( LDAPServerInfo serverInfo ) {
      this.serverInfo.addElement(serverInfo);
   }

   public LoggerSpi getATNServiceLogger() {
      return logATN;
   }

   public LoggerSpi getIAServiceLogger() {
      return logIA;
   }

   //// The code below is implementing the methods existing on many WebLogic security
   // provider MBeans.  The job of these methods is to take an incoming request (which
   // can be initiated by a GUI client, but most likely a command line tool), then do the
   // directory access work to perform the request, and return the kinds of error
   // sensitive information that WebLogic requires back to the caller.

   // Method:       haveCurrent
   // Parameter:    String   cursor - the cursor to be checked.
   // Checks the cursor to see if it's currently pointing to a valid entry.
   // Returns a boolean - true if valid, false if not
   public boolean haveCurrent(String cursor) throws InvalidCursorException {
      // null and unknown cursor names both raise InvalidCursorException. LDAPAtnDelegateException
      // is not declared, so it is unchecked, and LDAPExceptions from the name list come out
      // wrapped in it. The other cursor methods follow the same rules.
      try {

         if (cursor == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorIsNull());
         }

         LDAPAtnNameList nameList = (LDAPAtnNameList) cursors.get(cursor);
         if (nameList == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorNotFound(cursor));
         }

         return nameList.haveCurrent();
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getHaveCurrentError(cursor), lex);
      }
   }


   // Method:       advance
   // Parameter:    String      cursor - the cursor to be checked.
   // Advances the cursor to the next entry.
   // Returns nothing
   public void advance(String cursor) throws InvalidCursorException {
      try {
         if (cursor == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorIsNull());
         }

         LDAPAtnNameList nameList = (LDAPAtnNameList) cursors.get(cursor);
         if (nameList == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorNotFound(cursor));
         }

         nameList.advance();

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getAdvanceError(cursor), lex);
      }
   }


   // Method:       close
   // Parameter:    String      cursor - the cursor to be checked.
   // Closes an existing cursor
   // Returns nothing
   public void close(String cursor) throws InvalidCursorException {
      try {
         if (cursor == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorIsNull());
         }

         LDAPAtnNameList nameList = (LDAPAtnNameList) cursors.get(cursor);
         if (nameList == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorNotFound(cursor));
         }

         // The name list is closed before it is removed. If closing throws, the cursor stays
         // registered and close can be called again.
         nameList.close();
         cursors.remove(cursor);

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getCloseError(cursor), lex);
      }
   }


   // Method:       getCurrentName
   // Parameter:    String      cursor - the cursor to be checked.
   // Gets the name of the entry that the cursor is pointing to
   // Returns the name desired
   public String getCurrentName(String cursor) throws InvalidCursorException {
      try {
         if (cursor == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorIsNull());
         }

         LDAPAtnNameList nameList = (LDAPAtnNameList) cursors.get(cursor);
         if (nameList == null) {
            throw new InvalidCursorException(SecurityLogger.getCursorNotFound(cursor));
         }

         return nameList.getCurrentName();

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getHaveCurrentError(cursor), lex);
      }
   }


   // Method:      setDescription
   // Parameters:  String name         - the name of the user or group to set
   //              String description  - the new description value
   // Sets the description of the user or group.
   // Returns nothing
   public void setDescription(String name, String description)
                              throws NotFoundException, InvalidParameterException {

      // The name is looked up first as a user and then as a group, so a name used by both resolves
      // to the user.
      if (name == null) {
         throw new InvalidParameterException(SecurityLogger.getNameCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("set description for user/group:" + name + ",desc:" + description);
      }

      // On an LDAPException this method returns the connection to the pool rather than
      // disconnecting it, unlike getDescription.
      LDAPConnection conn = getConnection();

      try {

         // Get the DN of the user with this name to set the description
         String nameDN = getDNForUser(conn,name,false);

         if (nameDN == null) {  // If the user was not found
            // Get the DN of the group with this name to set the description
            nameDN = getDNForGroup(conn,name);
         }

         if (nameDN == null) {
            // User/Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserOrGroupNotFound(name));
         }

         LDAPModificationSet modSet = new LDAPModificationSet();
         modSet.add(LDAPModification.REPLACE, new LDAPAttribute("description", description));
         // replace the description attribute
         conn.modify(nameDN, modSet);

         // The write went through this connection, so only its cache is flushed. See resetCache
         // for what the other pooled connections still hold.
         resetCache(conn);
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorSettingDesc(name), lex);
      } finally {
         returnConnection(conn);
      }
   }


   // Method:      getDescription
   // Parameters:    String userOrGroupName  - the name of the user or group
   // Get the description of the entry with the passed in name.
   // Returns the description found for the name
   public String getDescription(String userOrGroupName)
                              throws NotFoundException, InvalidParameterException {

      String desc;

      if (userOrGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getNameCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("get description for user/group:" + userOrGroupName);
      }

      // The user search runs first. The group search runs only when no user matches, and only the
      // first entry found is used.
      LDAPConnection conn = getConnection();
      try {
         // Search for the description value for the name passed in as the user
         String filter = printf(userFromNameFilter, 'u', getEncodedStringRepresentation(userOrGroupName));
         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + userBaseDN + "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
         }
         LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, DESC_ATTRS, false, userConstraints);

         // Done searching for the user, If the user was not found
         if (! search.hasMoreElements()) {
            // Continue by searching for the description value for the name passed in as the group
            filter = printf(groupFromNameFilter, 'g', getEncodedStringRepresentation(userOrGroupName));
            if (logATN.isDebugEnabled()) {
               logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
            }
            search = conn.search(groupBaseDN, groupScope, filter, DESC_ATTRS, false, groupConstraints);
         }

         // Done searching for the group, If the group was not found
         if (! search.hasMoreElements()) {
            // User/Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserOrGroupNotFound(userOrGroupName));
         }
         LDAPEntry entry = search.next();
         if (entry == null) {
            // if the result wasn't auto-followed, then just return the result
            desc = null;
         } else {
            if (logATN.isDebugEnabled()) logATN.debug("LDAP Entry for user/group " + userOrGroupName + ": " + entry);
            LDAPAttribute attr = entry.getAttribute(DESC_ATTR);
            if (attr == null) {
               desc = null;
            } else {
               Enumeration enumVals = attr.getStringValues();
               if ((enumVals == null) || !enumVals.hasMoreElements()) {
                  desc = null;
               } else {
                  desc = (String)enumVals.nextElement();
                  if (logATN.isDebugEnabled()) logATN.debug("get description returns:" + desc);
               }
            }
         }
      } catch (LDAPException lex) {
         // conn is set to null so that finally does not return a broken connection to the pool.
         // handleException always throws, so desc is never returned from this path.
         disconnectConnection(conn);
         conn = null;
         desc = null; // Shouldn't get down here, but needed as javac's dataflow doesn't know...
         handleException(lex);
      } finally {
         returnConnection(conn);
      }

      return desc;
   }


   // Method:      listGroupMembers
   // Parameters:  String groupName            - group to list members of
   //              String userOrGroupNameWildcard   - search string/filter for names
   //              int    maximumToReturn     - max number of names to return (0 = all)
   // Get an enumerator to go through all the members of a group.
   // Returns the cursor created
   public String listGroupMembers(String groupName,
                                  String userOrGroupNameWildcard,
                                  int    maximumToReturn)
         throws NotFoundException, InvalidParameterException {

      // maximumToReturn of 0 means no limit. The group name is escaped before it goes into the
      // filter. The wildcard is passed to the name list unchanged.
      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());
      }

      if (maximumToReturn < 0) {
         throw new InvalidParameterException(SecurityLogger.getMaxCanNotBeLessThanZero());
      }

      if (userOrGroupNameWildcard == null) {
         throw new InvalidParameterException(SecurityLogger.getWildcardCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("list group members for group:" + groupName +
                  " with wildcard:" + userOrGroupNameWildcard +
                  " and return a max of" + maximumToReturn);
      }

      LDAPConnection conn = getConnection();
      try {
         // Find the DN of the group based on the passed in group name
         String filter = printf(groupFromNameFilter, 'g', getEncodedStringRepresentation(groupName));

         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
         }

         LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, getGroupMemberAttrs, false, getGroupConstraints);

         // If the group was not found
         if (! search.hasMoreElements()) {
            // Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(groupName));
         }

         // Create a cursor and store the LDAPSearchResults and the current
         // element so that we can use it in advance
         LDAPAtnNameList nameList = new LDAPAtnGroupMembersNameList(conn, this, search, userOrGroupNameWildcard, maximumToReturn, groupName, logATN);

         // Set the connection to null so that we don't return it to the pool
         // entry's in the cursor get closed when reading them.
         conn = null;

         // If building the name list throws, conn is still set and finally returns it to the pool.
         // After the handover, the name list owns it.
         String cursorName = nameList.getCursorName();

         cursors.put(cursorName, nameList);
         return cursorName;

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorListingGroupMembers(groupName), lex);
      } finally {
         returnConnection(conn);
      }
   }


   // Method:       listGroups
   // Parameters:   String groupNameWildcard  - search string/filter for names
   //               int    maximumToReturn - max number of names to return (0 = all)
   // Get an enumeration to go through all the groups that match in the search context
   // Returns the cursor created
   public String listGroups(String groupNameWildcard,
                            int    maximumToReturn)
         throws InvalidParameterException {
      if (groupNameWildcard == null) {
         throw new InvalidParameterException(SecurityLogger.getWildcardCanNotBeNull());
      }

      if (maximumToReturn < 0) {
         throw new InvalidParameterException(SecurityLogger.getMaxCanNotBeLessThanZero());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("list groups:" + groupNameWildcard + " and return a max of:" + maximumToReturn);
      }

      LDAPConnection conn = getConnection();
      try {

         String filter;
         // Only "*" by itself selects allGroupsFilter. Any other wildcard goes into the filter
         // unescaped, so a "*" inside it works as a substring wildcard. For example, "adm*" with
         // "(cn=%g)" gives "(cn=adm*)".
         if (groupNameWildcard.equals("*")) {
            filter = allGroupsFilter;
         } else {
            filter = printf(groupFromNameFilter, 'g', groupNameWildcard);
         }

         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
         }

         LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter,
                                   getGroupAttrs, false,
                                   getGroupConstraints);

         LDAPAtnNameList nameList = new LDAPAtnGroupsNameList(conn, this, search, maximumToReturn, logATN);
         // Set the connection to null so that we don't return it to the pool
         // entry's in the cursor get closed when reading them.
         conn = null;

         String cursorName = nameList.getCursorName();

         cursors.put(cursorName, nameList);

         return cursorName;

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorListingGroups(groupNameWildcard), lex);
      } finally {
         returnConnection(conn);
      }
   }


   // Method:      groupExists
   // Parameters:  String groupName    - group to check existence of
   // Determine if a group exists.
   // Returns true if the group exists, false if not.
   public boolean groupExists(String groupName) throws InvalidParameterException {

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());
      }

      LDAPConnection conn = getConnection();
      try {
         // Any LDAPException is reported as "does not exist", and the connection still goes back
         // to the pool.
         String groupDN = getDNForGroup(conn, groupName);

         // If we got a non-null DN, this group exists
         return (groupDN != null);
      } catch (LDAPException lex) {
         // An exception in a security provider really means the answer
         // is "no it isn't there", since we can't prove any better.
         return false;
      } finally {
         returnConnection(conn);
      }
   }


   // Method:      isMember
   // Parameters:  String parentGroupName  - group to check membership in
   //              String memberUserOrGroupName     - group or user name to check for membership
   //              boolean recursive       - true if members of member groups should be included.
   // Check to see if a user is in a group (potentially embedded groups).
   // Returns true if the member/group is contained in the parent group.
   public boolean isMember(String parentGroupName, String memberUserOrGroupName, boolean recursive)
         throws NotFoundException, InvalidParameterException {

      if (parentGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getParentGroupCanNotBeNull());
      }

      if (memberUserOrGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeNull());
      }

      // The names are compared ignoring case, before any lookup. The member is resolved as a user
      // first and then as a group.
      if (parentGroupName.equalsIgnoreCase(memberUserOrGroupName)) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeParent());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("IsMember parent:" + parentGroupName + ", member:" + memberUserOrGroupName +
                  ",recursive:" + recursive);
      }

      LDAPConnection conn = getConnection();
      boolean memberIsGroup = false; // The default is that the member name is a user
      boolean result = false;
      try {
         // Find the DN based on the passed in group name
         String groupDN = getDNForGroup(conn, parentGroupName);
         if (groupDN == null) {
            // Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(parentGroupName));
         }

         // Find the DN of the member based on the name passed in
         String memberDN = getDNForUser(conn,memberUserOrGroupName,false);

         if (memberDN == null) {
            // User was not found for the passed in Name, see if name was a group name
            memberDN = getDNForGroup(conn,memberUserOrGroupName);
            memberIsGroup = true;
         }

         // If the member was not found
         if (memberDN == null) {
            // user or group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(memberUserOrGroupName));
         }

         // A single stack is shared between the static walk and the dynamic-group checks below, so
         // cycles are detected across both.
         Stack seen = new Stack();

         // Check to see if the DN is a member of the group that was passed in as parent
         result = isMemberStatic(conn, groupDN, memberDN, memberIsGroup, seen, recursive);

         // If the member name passed in was a user and it was not found in the static listing of
         // group members, then there is still the chance that the member/groupDN
         // relationship can be established using the user's dynamic group membership.
         if (!memberIsGroup && !result) {
            // A user not found among static members can still match through the dynamic group DNs
            // listed on the user entry, or, without that attribute, through the dynamic group
            // object class.
            if (userDynamicGroupDNAttribute != null) {
               LDAPEntry entry = getUserMemberOfEntry(conn,memberDN);
               LDAPAttribute attr;
               Enumeration memberOfEnumVals;

               attr        = entry.getAttribute(userDynamicGroupDNAttribute);
               if ( attr != null ) {
                  memberOfEnumVals = attr.getStringValues();

                  while ( (memberOfEnumVals != null) &&
                          memberOfEnumVals.hasMoreElements() ) {
                     String dynamicGroupDN = (String)memberOfEnumVals.nextElement();

                     if (!recursive) {
                        if (dynamicGroupDN!=null) {
                           if (!dynamicGroupDN.equals(groupDN)) {
                              continue;
                           }
                        }
                     }

                     // Each dynamic group DN of the user is then tested as a static member of
                     // groupDN.
                     result = isMemberStatic(conn, groupDN, dynamicGroupDN, memberIsGroup, seen, recursive);
                     if (result) {
                        break;
                     }
                  }
               }
            } else if (dynamicGroupObjectClass != null) {
               result = isMemberDynamic(conn, groupDN, memberDN, seen, recursive);
            }
         } else {
            // hierarchical group membership: a group below the parent group in the tree counts as a member
            if (memberIsGroup && !result && hierarchicalGroupMemberships) {
               // This is a plain text suffix test on the two DN strings, so case and spacing must
               // match exactly.
               if (memberDN.endsWith(groupDN)) {
                  //
                  // Two cases
                  //
                  // If we're performing a recursive search then we will return true
                  // since for the hierarchical role membership case, all members
                  // of the downhill groups will be considered members of the uphill
                  // membership list.
                  //
                  // If we're not performing a recursive search, then we will only return true
                  // if the member is only one level below the group by which membership is
                  // is being tested.
                  //

                  if (recursive) {
                     result = true;
                  } else {
                     // Without recursion, only a direct child counts. For example, with groupDN
                     // "ou=eng,ou=groups", member "cn=qa,ou=eng,ou=groups" is a member, but
                     // "cn=x,cn=qa,ou=eng,ou=groups" is not.
                     DN gDN = new DN(groupDN);
                     DN mDN = new DN(memberDN);

                     if (gDN.equals(mDN.getParent())) {
                        result = true;
                     }
                  }
               }
            }
         }
      } catch (LDAPException lex) {
         disconnectConnection(conn);
         conn = null;
         handleException(lex);
      } finally {
         returnConnection(conn);
      }

      return result;
   }


   /**
    * Group names are unique across users and groups: an existing user with the same name blocks
    * creation. The name is used as given for the RDN value and for cn.
    */
   public void createGroup(String groupName, String description)
                           throws AlreadyExistsException, InvalidParameterException {

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupNameCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("create group, group:" + groupName +
                  ",desc:" + description);
      }

      LDAPConnection conn = getConnection();

      try {
         // checkHierarchy creates any missing domain, realm, user-base and group-base entries the
         // first time a write runs.
         checkHierarchy(conn);

         // Try to find if the group DN already exists (we don't care what the DN is)
         String groupDN = getDNForGroup(conn, groupName);

         // If we found the group, then it already exists
         if (groupDN != null) {
            throw new AlreadyExistsException(SecurityLogger.getGroupAlreadyExists(groupName));
         }

         // Try to find if a user with this name already exists
         String userDN = getDNForUser(conn,groupName,false);

         // if we found a user with this name, then the name is already taken
         if (userDN != null) {
            throw new AlreadyExistsException(SecurityLogger.getUserAlreadyExistsGroup(groupName));
         }

         // Create a new group with the group name
         groupDN = LDAPDN.escapeRDN(staticGroupNameAttribute + "=" + groupName) + ","  + groupBaseDN;

         LDAPAttributeSet attribSet = new LDAPAttributeSet();
         attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, GROUP_OBJECTCLASS_VALUES));
         attribSet.add(new LDAPAttribute(CN_ATTR, groupName));
         attribSet.add(new LDAPAttribute(DESC_ATTR, description));

         if (userDynamicGroupDNAttribute != null) {
            // because we are using dynamic groups, we need to add the dynamic member url attribute
            // to this group.  We don't know which users with whose user DN's attr contain this
            // group, so we are going to search through all users managed by this provider.
            attribSet.add(new LDAPAttribute(dynamicMemberURLAttribute,
                                                   "ldap:///" +
                                                   userBaseDN +
                                                   "??sub?" +
                                                   "(&" + allUsersFilter + "(" + userDynamicGroupDNAttribute + "=" + getEncodedStringRepresentation(groupDN) + "))"));
         }

         LDAPEntry entry = new LDAPEntry(groupDN, attribSet);

         // The existence checks and this add are separate operations. A group created by someone
         // else in between surfaces as an LDAPException wrapped below.
         conn.add(entry);
         resetCache(conn);

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorAddingGroup(groupName), lex);
      } finally {
         returnConnection(conn);
      }
   }


   // Method:         addMemberToGroup
   // Parameters:     String groupName     - group to add member to
   //                 String memberUserOrGroupName - group or user name to add to group
   // Add a user or group to the specified group.
   // Returns nothing
   public void addMemberToGroup(String groupName, String memberUserOrGroupName)
                                throws NotFoundException, InvalidParameterException {

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());

      }

      if (memberUserOrGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeNull());
      }

      if (groupName.equalsIgnoreCase(memberUserOrGroupName)) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeSameAsMember());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("add member to group, group:" + groupName + ",member:" + memberUserOrGroupName);
      }

      LDAPConnection conn = getConnection();
      try {
         checkHierarchy(conn);

         boolean memberIsGroup = false; // The default is that the member name is a user

         // Find the DN of the group passed in based on the name
         // for the request to work, the group name must be a group that already exists
         String groupDN = getDNForGroup(conn, groupName);
         if (groupDN == null) {
            // Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(groupName));
         }

         // Find the DN of the member based on the name passed in
         // for the request to work, the member name must either be a group that
         // already exists or a user that already exists
         String memberDN = getDNForUser(conn, memberUserOrGroupName,false);

         // If the member was not found
         if (memberDN == null) {
            // User was not found for the passed in Name, see if name was a group name
            memberDN = getDNForGroup(conn,memberUserOrGroupName);
            memberIsGroup = true;
         }

         // If the member was not found
         if (memberDN == null) {
            // User/Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getMemberNotFound(memberUserOrGroupName));
         }

         // If the member is a group, add the new member to the group's
         // static member attribute.
         if (memberIsGroup) {

            // Adding groupName under the member would close a cycle if groupName is already inside
            // the member group at any depth. isMember borrows a second pooled connection while
            // this one is held.
            if (isMember(memberUserOrGroupName,groupName,true)) {
               // avoid having circular group membership
               throw new InvalidParameterException(SecurityLogger.getNoCircularGroupMembership(memberUserOrGroupName, groupName));
            }

            // Add the member to the specified group.
            LDAPModificationSet groupModSet = new LDAPModificationSet();
            // The whole member list is read, extended and written back with REPLACE. A change
            // another client makes between the read and the modify is overwritten.
            LDAPEntry entry = conn.read(groupDN, getGroupMemberAttrs, groupConstraints);
            LDAPAttribute attr = entry.getAttribute(staticMemberDNAttribute);
            if (attr != null) {
               Enumeration memberVals = attr.getStringValues();
               String staticMemberDN;
               // Existing values are scanned ignoring case. Running out of values means the member
               // is absent, so it is appended and written. Finding it ends the loop with no write.
               do {
                  if ((memberVals == null) || !memberVals.hasMoreElements()) {
                     attr.addValue(memberDN);
                     groupModSet.add(LDAPModification.REPLACE, attr);
                     conn.modify(groupDN, groupModSet);
                     resetCache(conn);

                     return; // We added the member
                  }

                  staticMemberDN = (String) memberVals.nextElement();

               } while (!memberDN.equalsIgnoreCase(staticMemberDN));
            } else {
               attr = new LDAPAttribute(staticMemberDNAttribute, memberDN);
               groupModSet.add(LDAPModification.REPLACE, attr);
               conn.modify(groupDN, groupModSet);
               resetCache(conn);
               return;
            }

            return; // The member was already there
         }

         // If the member is a user, add the new member to the group, to
         // the "wlsMemberOf" attribute (on the user).
         LDAPEntry entry = conn.read(memberDN, new String[] {WLSMEMBEROF_ATTR}, userConstraints);
         // User membership is stored on the user entry in wlsMemberOf, not in the group's member
         // attribute. It is written back with REPLACE in the same read-extend-write way.
         LDAPAttribute attr = entry.getAttribute(WLSMEMBEROF_ATTR);

         if (attr != null) {
            Enumeration memberVals = attr.getStringValues();
            do {
               if ((memberVals == null) || !memberVals.hasMoreElements()) {
                  attr.addValue(groupDN);
                  break; // We added the group
               }

               String memberValGroupDN = (String) memberVals.nextElement();
               if (groupDN.equalsIgnoreCase(memberValGroupDN)) {
                  return; // We found the group for sure (and didn't need to add it)
               }
            } while (true);

         } else {
            attr = new LDAPAttribute(WLSMEMBEROF_ATTR, groupDN);
         }

         LDAPModificationSet userModSet = new LDAPModificationSet();
         userModSet.add(LDAPModification.REPLACE, attr);
         conn.modify(memberDN, userModSet);
         resetCache(conn);

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorAddingMemberToGroup(memberUserOrGroupName,groupName), lex);
      } finally {
         returnConnection(conn);
      }

      return;
   }


   // Method:         removeMemberFromGroup
   // Parameters:     String groupName           - group to remove member from
   //                 String memberUserOrGroupName       - group or user name to remove from group
   // Removes a user from the specified group.
   // Returns nothing
   public void removeMemberFromGroup(String groupName, String memberUserOrGroupName)
                                   throws NotFoundException, InvalidParameterException {

      // NOTE: all groups must be managed inside this security provider, otherwise we
      // have no idea what attributes to modify to remove group/user membership.

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());

      }

      if (memberUserOrGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeNull());
      }

      if (groupName.equalsIgnoreCase(memberUserOrGroupName)) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeGroup());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("Remove member: " + memberUserOrGroupName + " from group: " + groupName);
      }

      LDAPConnection conn = getConnection();
      try {
         checkHierarchy(conn);

         boolean memberIsGroup = false; // The default is that the member name is a user

         // Find the DN based on the passed in group name
         String groupDN = getDNForGroup(conn,groupName);
         if (groupDN == null) {
            // Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(groupName));
         }

         // Find the DN of the member based on the name passed in
         String memberDN = getDNForUser(conn,memberUserOrGroupName,false);

         // If the member was not found
         if (memberDN == null) {
            // User was not found for the passed in Name, see if name was a group name
            memberDN = getDNForGroup(conn,memberUserOrGroupName);
            memberIsGroup = true;
         }

         // If the member was not found
         if (memberDN == null) {
            // User/Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getMemberNotFound(memberUserOrGroupName));
         }

         // If the member is a group, remove the member from the group's
         // static member attribute.
         if (memberIsGroup) {

            // read the group entry
            LDAPEntry entry = conn.read(groupDN, new String[] {staticMemberDNAttribute}, groupConstraints);

            // grab the static member attribute
            LDAPAttribute attr = entry.getAttribute(staticMemberDNAttribute);

            // Remove the member from the group
            if (attr != null) {
               // REPLACE with the shortened list is sent even if the value was not present. When
               // no values remain, a REPLACE with no values deletes the attribute.
               attr.removeValue(memberDN);

               LDAPModificationSet groupModSet = new LDAPModificationSet();
               groupModSet.add(LDAPModification.REPLACE, attr);
               conn.modify(groupDN, groupModSet);
               resetCache(conn);
            }
         } else {
            // If the member is a user, remove the removed group from the user, from
            // the "wlsMemberOf" attribute.

            // read the user entry
            LDAPEntry entry = conn.read(memberDN, new String[] {WLSMEMBEROF_ATTR}, userConstraints);

            // grab the "wlsMemberOf" attribute
            LDAPAttribute attr = entry.getAttribute(WLSMEMBEROF_ATTR);

            // Remove the removed group from the user
            if (attr != null) {
               attr.removeValue(groupDN);
               LDAPModificationSet userModSet = new LDAPModificationSet();
               userModSet.add(LDAPModification.REPLACE, attr);
               conn.modify(memberDN, userModSet);
               resetCache(conn);
            }
         }
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorRemovingMemberFromGroup(memberUserOrGroupName,groupName), lex);
      } finally {
         returnConnection(conn);
      }

      return;
   }


   // Method:      removeGroup
   // Parameters:  String groupName    - the name of the group to remove.
   //
   // Remove the specified group from the directory, after removing it from its parent
   // groups and removing its members.
   // Returns nothing
   public void removeGroup(String groupName)
                           throws NotFoundException, InvalidParameterException {

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());
      }

      if ( logATN.isDebugEnabled() ) {
         logATN.debug("remove group:  " + groupName );
      }

      // Removal runs in phases: first the group is taken out of every parent group, then every
      // member is taken out of the group, and only then is the entry deleted. Nothing undoes
      // earlier phases if a later one fails.
      String groupListCursor = null;
      try {
          //first, get a handle to a cursor that will return all groups, in the same LDAP hierachy, that contain groupName
          //now, for each group to which groupName belongs (if in fact it belongs to any), remove that group from the grouplist
          try {
          groupListCursor = listMemberGroups(groupName, false);
          while ( haveCurrent(groupListCursor)) {
              String parentGroupName = getCurrentName(groupListCursor);
              if ( logATN.isDebugEnabled() ) {
                  logATN.debug("Removing member: " + groupName +  " from group: " + parentGroupName );
             }
              removeMemberFromGroup(parentGroupName, groupName);
              advance(groupListCursor);
         }
          }
          catch(InvalidCursorException ice ) {
            throw new LDAPAtnDelegateException(SecurityLogger.getErrorRemovingGroupInvCursor(groupName), ice);
          }
      } finally {
         // Errors while closing the cursor are ignored so that the original exception, if any, is
         // the one that propagates.
         if( groupListCursor != null) {
             try {
                 close( groupListCursor );
             }
             catch(InvalidCursorException ice ) {}
         }
      }

       //now, the group is removed from all the group memberships for which it was a member
       //now, remove all of the members from the group
       LDAPConnection conn = getConnection();

       // During this loop, three connections are in use at once: conn, the one held by the cursor,
       // and the one each removeMemberFromGroup borrows.
       String cursor = null;
       try {
         checkHierarchy(conn);
         String groupDN = getDNForGroup( conn, groupName); // group DN
         if (groupDN == null ) {
            throw new NotFoundException(SecurityLogger.getGroupNotFound(groupName));
         }
         // The wildcard "*" and a limit of 0 select every member.
         cursor = listGroupMembers(groupName, "*", 0); // This gets all members of the group.
         while ( haveCurrent(cursor)) { // want to remove all members from the group
            String memberName = getCurrentName(cursor);
            if ( logATN.isDebugEnabled() )
               logATN.debug("Removing member: " + memberName +  " from group: " + groupName );
            removeMemberFromGroup(groupName, memberName);
            advance(cursor);
         }
         // The entry is deleted only after its member values were removed above.
         conn.delete(groupDN);
         resetCache(conn);
         }  catch (LDAPException lex) {
            throw new LDAPAtnDelegateException(SecurityLogger.getErrorRemovingGroup(groupName), lex);
         } catch (InvalidCursorException ice) {
            throw new LDAPAtnDelegateException(SecurityLogger.getErrorRemovingGroupInvCursor(groupName),ice );
         } finally {
            if (cursor != null) {           
               try {
                  close( cursor );
               }
               catch(InvalidCursorException ice ) {}
            }
            returnConnection(conn);
         }
      return;
   }


   // Method:      create
   // This method is called when the MBean is created.  We need to check if a hierarchy for
   // the provider needs to be created (domain, realm, user and group entries).
   // Returns nothing
   public void create() {
      // reset the need to check to see if the hierarchy is set up
      // (in case the MBean was destroyed, then created again)
      LDAPConnection conn = getConnection();
      // Resetting the flag makes checkHierarchy run again, so that entries removed by destroy are
      // recreated.
      checkedHierarchy = false;
      try {
         checkHierarchy(conn);
      } finally {
         returnConnection(conn);
      }
   }


   // Method:      destroy
   // This method is called when the MBean is deleted.  It needs to remove the hierarchy containing
   // users and groups.
   // Returns nothing
   public void destroy() {

      // Both subtrees are attempted even if the first one fails. NO_SUCH_OBJECT is ignored because
      // a base that is already gone counts as deleted, and the first other error is thrown at the
      // end. The domain and realm entries are left in place.
      LDAPConnection conn = getConnection();

      LDAPException firstError = null;
      try {
         try {
            // delete all of the users in this realm
            deleteSubTree(conn, userBaseDN);
            resetCache(conn);
         } catch (LDAPException lex) {
            if (lex.getLDAPResultCode() != LDAPException.NO_SUCH_OBJECT) {
               firstError = lex;
            }
         }
         try {
            // delete all of the groups in this realm
            deleteSubTree(conn, groupBaseDN);
            resetCache(conn);
         } catch (LDAPException lex) {
            if ((firstError == null) &&
                (lex.getLDAPResultCode() != LDAPException.NO_SUCH_OBJECT)) {
               firstError = lex;
            }
         }
         if (firstError != null) {
            throw new LDAPAtnDelegateException(SecurityLogger.getErrorDestroyingProvider(), firstError);
         }
      } finally {
         returnConnection(conn);
      }
   }


   public String listMemberGroups(String userOrGroupName, boolean isSearchWithUser)
                                  throws NotFoundException, InvalidParameterException {
      if (userOrGroupName == null) {
         throw new InvalidParameterException(SecurityLogger.getMemberCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("List groups that member: " + userOrGroupName + " belongs to");
      }

      LDAPConnection conn = getConnection();
      try {
         boolean isGroup = false;
         String nameDN = null;
         // With isSearchWithUser false, the name is resolved only as a group.
         if (isSearchWithUser) {
            nameDN = getDNForUser(conn, userOrGroupName, false);
         }
         if (nameDN == null) {
            nameDN = getDNForGroup(conn,userOrGroupName);
            isGroup = true;
         }
         if (nameDN == null) {
            throw new NotFoundException(SecurityLogger.getUserOrGroupNotFound(userOrGroupName));
         }

         // The member DN is escaped before it replaces %m. A limit of 0 means all groups are
         // listed.
         String filter = printf(staticGroupDNsfromMemberDNFilter, 'm', getEncodedStringRepresentation(nameDN));
         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
         }
         LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, getGroupAttrs, false, getGroupConstraints);

         // Create a cursor and store the LDAPSearchResults and the current
         // element so that we can use it in advance
         LDAPAtnNameList nameList = new LDAPAtnMemberGroupsNameList(conn, this, search, isGroup, nameDN, 0, logATN);

         // Set the connection to null so that we don't return it to the pool
         // entry's in the cursor get closed when reading them.
         conn = null;

         String cursorName = nameList.getCursorName();
         cursors.put(cursorName, nameList);
         return cursorName;
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorListingMemberGroups(userOrGroupName), lex);
      } finally {
         returnConnection(conn);
      }
   }

   // Method:      listAllUsersInGroup
   // Parameters:    String groupName    - the name of the group to return all users in the nested closure of the group.
   // This method lists all of the users that are an immediate member of this group or
   // a member of this group via the nested group membership.
   // Returns the names of the users in this group
   public String[] listAllUsersInGroup(String groupName, String userNameWildcard, int maximumToReturn)
                                        throws NotFoundException, InvalidParameterException {

      if (groupName == null) {
         throw new InvalidParameterException(SecurityLogger.getGroupCanNotBeNull());
      }

      if (maximumToReturn < 0) {
         throw new InvalidParameterException(SecurityLogger.getMaxCanNotBeLessThanZero());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("list users in group :" + groupName + " with userName wildcard:" + userNameWildcard + " and return a max of " + maximumToReturn);
      }

      LDAPConnection conn = getConnection();
      try {
         // Find the DN of the group based on the passed in group name
         String filter = printf(groupFromNameFilter, 'g', getEncodedStringRepresentation(groupName));
         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
         }
         LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, getGroupMemberAttrs, false, getGroupConstraints);

         // If the group was not found
         if (! search.hasMoreElements()) {
            // Group was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getGroupNotFound(groupName));
         }

         // Unlike the cursor methods, this builds the whole array at once, and the connection goes
         // back to the pool in finally.
         LDAPAtnGroupMembersUsers helper =
            new LDAPAtnGroupMembersUsers(conn, this, search, userNameWildcard, logATN, maximumToReturn, groupName);

         String[] users = helper.getUsers();
         resetCache(conn);
         return users;

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorListingGroupMembers(groupName), lex);
      } finally {
         returnConnection(conn);
      }

   }


   // Method:       listUsers
   // Parameters:   String userNameWildcard  - search string/filter for names
   //               int    maximumToReturn - max number of names to return (0 = all)
   // Get an enumeration to go through all the users that match in the search context
   // Returns the cursor created
   public String listUsers(String userNameWildcard,
                           int    maximumToReturn)
          throws InvalidParameterException {
      if (userNameWildcard == null) {
         throw new InvalidParameterException(SecurityLogger.getWildcardCanNotBeNull());
      }

      if (maximumToReturn < 0) {
         throw new InvalidParameterException(SecurityLogger.getMaxCanNotBeLessThanZero());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("list users, user:" + userNameWildcard + ",max:" + maximumToReturn);
      }

      LDAPConnection conn = getConnection();
      try {
         String filter;
         // As in listGroups, "*" by itself selects allUsersFilter, and other wildcards are
         // inserted unescaped so that "*" matches substrings.
         if (userNameWildcard.equals("*")) {
            // All the desired users
            filter = allUsersFilter;
         } else {
            // The desired users matching the wildcard
            filter = printf(userFromNameFilter, 'u', userNameWildcard);
         }

         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + userBaseDN + "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
         }
         LDAPSearchConstraints constraints = getUserConstraints;
         LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, getUserAttrs, false, constraints);

         LDAPAtnNameList nameList = new LDAPAtnUsersNameList(conn, this, search, maximumToReturn, logATN);
         conn = null;

         String cursorName = nameList.getCursorName();
         cursors.put(cursorName, nameList);
         return cursorName;

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorListingUsers(userNameWildcard), lex);
      } finally {
         returnConnection(conn);
      }

   }


   // Method:       userExists
   // Parameters:   String userName  - user to check on
   // Determines if a user with this name exists.
   // Returns true if the user was found
   public boolean userExists(String userName)
         throws InvalidParameterException {
      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("userExists? user:" + userName);
      }

      LDAPConnection conn = getConnection();

      try {
         // Passing true applies the account-control filter, so disabled Active Directory accounts
         // are reported as missing. An LDAPException also yields false after the connection is
         // disconnected.
         String userDN = getDNForUser(conn, userName, true);
         if (userDN != null) {
            // We found the user with that name, return true
            if (logATN.isDebugEnabled()) {
               logATN.debug("user exists, user:" + userName);
            }
            return true;
         }
      } catch (LDAPException lex) {
         disconnectConnection(conn);
         conn = null;
      } finally {
         returnConnection(conn);
      }
      if (logATN.isDebugEnabled()) {
         logATN.debug("user does not exist, user:" + userName);
      }

      return false;
   }


   public void createUser(String userName, String password, String description)
         throws AlreadyExistsException, InvalidParameterException {

      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserNameCanNotBeNull());
      }

      if (password == null) {
         throw new InvalidParameterException(SecurityLogger.getPasswordCanNotBeNull());
      }

      // The length is checked before validatePassword runs. minimumPasswordLength stays 0 unless
      // setMinimumPasswordLength is called.
      if (password.length() < minimumPasswordLength) {
         throw new InvalidParameterException(SecurityLogger.getPasswordMinLength("" + minimumPasswordLength));
      }

      // validate the password
      securityHelper.validatePassword(userName, password);

      LDAPConnection conn = getConnection();

      if (logATN.isDebugEnabled()) {
         logATN.debug("Create user:" + userName + " desc:" + description);
      }

      try {
         checkHierarchy(conn);

         // Try to find if the user name already exists (we don't care what the DN is)
         String userDN = getDNForUser(conn, userName,false);

         // If we found the user, then it already exists
         if (userDN != null) {
            throw new AlreadyExistsException(SecurityLogger.getUserAlreadyExists(userName));
         }

         // Try to find if the name already exists as a group
         String groupDN = getDNForGroup(conn,userName);

         // If we found the group, then the desired user already exists as a group
         if (groupDN != null) {
            throw new AlreadyExistsException(SecurityLogger.getGroupAlreadyExistsUser(userName));
         }

         // Create a new user with the user name, description, and password
         userDN = LDAPDN.escapeRDN(userNameAttribute + "=" + userName) + ","  + userBaseDN;

         // cn, sn and uid all get the user name. The RDN uses userNameAttribute, so the DN is
         // "<userNameAttribute>=<escaped name>,<userBaseDN>".
         LDAPAttributeSet attribSet = new LDAPAttributeSet();
         attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, USER_OBJECTCLASS_VALUES));
         attribSet.add(new LDAPAttribute(CN_ATTR, userName));
         attribSet.add(new LDAPAttribute(SN_ATTR, userName));
         attribSet.add(new LDAPAttribute(UID_ATTR, userName));
         attribSet.add(new LDAPAttribute(DESC_ATTR, description));
         attribSet.add(new LDAPAttribute(PASS_ATTR, password));

         LDAPEntry entry = new LDAPEntry(userDN, attribSet);

         conn.add(entry);
         resetCache(conn);

      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorAddingUser(userName), lex);
      } finally {
         returnConnection(conn);
      }

   }


   public void changeUserPassword(String userName, String oldPassword, String newPassword)
                                           throws NotFoundException, InvalidParameterException {


      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserNameCanNotBeNull());
      }

      if ((oldPassword == null) || (newPassword == null)) {
         throw new InvalidParameterException(SecurityLogger.getPasswordCanNotBeNull());
      }

       if (newPassword.length() < minimumPasswordLength) {
         throw new InvalidParameterException(SecurityLogger.getPasswordMinLength("" + minimumPasswordLength));
      }

      // validate the password
      securityHelper.validatePassword(userName, newPassword);

      if (logATN.isDebugEnabled()) {
         logATN.debug("change user password, user:" + userName);
      }

      LDAPConnection conn = getConnection();
      try {
         // Find the DN of the user based on the provided name
         String userDN = getDNForUser(conn, userName,false);

         // If the user was not found
         if (userDN == null) {
            // User was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserNotFound(userName));
         }


         // The bind as the user proves the old password. The modify that follows then runs with
         // the user's own rights, so the directory's access rules for changing one's own password
         // apply, not the configured principal's.
         try {
            // if we made it this far, we found the user
            // let's authenticate to this user object with the old password
            conn.bind(LDAP_VERSION, userDN, oldPassword);

            // if we are still here, the old password was correct, so now
            // we can modify the user password

            LDAPModificationSet modSet = new LDAPModificationSet();
            modSet.add(LDAPModification.REPLACE, new LDAPAttribute(PASS_ATTR, newPassword));
            conn.modify(userDN, modSet);
         } catch (LDAPException lex) {
            // A bad old password becomes InvalidParameterException, after the connection is bound
            // as the configured principal again. Any other bind or modify failure disconnects the
            // connection, and handleException always throws, so the re-bind below is skipped.
            switch (lex.getLDAPResultCode()) {
               case LDAPException.INAPPROPRIATE_AUTHENTICATION:
               case LDAPException.INVALID_CREDENTIALS:
                  // the old password was wrong or could not be used to bind: the connection is
                  // bound as the configured principal again before it returns to the pool
                  conn.bind(LDAP_VERSION, currServerInfo.getPrincipal(), currServerInfo.getCredential());
                  throw new InvalidParameterException(SecurityLogger.getInvalidPasswordForUser(userName));
               default:
                  disconnectConnection(conn);
                  conn = null;
                  handleException(lex);
            }
         }
         // This re-binds the connection as the configured principal so that it returns to the pool
         // with its normal identity. conn is null only after it was disconnected above.
         if (conn != null) {
            // now re-bind to directory as admin user
            conn.bind(LDAP_VERSION, currServerInfo.getPrincipal(), currServerInfo.getCredential());
         }
         resetCache(conn);
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorChangingPassword(userName), lex);
      } finally {
         returnConnection(conn);
      }

      return;
   }

   /**
    * Unlike changeUserPassword, this writes the new password with the configured principal's
    * rights and checks no old password.
    */
   public void resetUserPassword(String userName, String newPassword)
                                           throws NotFoundException, InvalidParameterException {


      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserNameCanNotBeNull());
      }

      if (newPassword == null) {
         throw new InvalidParameterException(SecurityLogger.getPasswordCanNotBeNull());
      }

       if (newPassword.length() < minimumPasswordLength) {
         throw new InvalidParameterException(SecurityLogger.getPasswordMinLength("" + minimumPasswordLength));
      }

      // validate the password
      securityHelper.validatePassword(userName, newPassword);

      if (logATN.isDebugEnabled()) {
         logATN.debug("change user password, user:" + userName);
      }

      LDAPConnection conn = getConnection();
      try {
         // Find the DN of the user based on the provided name
         String userDN = getDNForUser(conn, userName,false);

         // If the user was not found
         if (userDN == null) {
            // User was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserNotFound(userName));
         }

         LDAPModificationSet modSet = new LDAPModificationSet();
         modSet.add(LDAPModification.REPLACE, new LDAPAttribute(PASS_ATTR, newPassword));
         conn.modify(userDN, modSet);

         resetCache(conn);
      } catch (NotFoundException nfe) {
         // NotFoundException passes through unwrapped. Every other Throwable, including runtime
         // errors, is wrapped in LDAPAtnDelegateException.
         throw nfe;
      } catch (Throwable t) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorChangingPassword(userName), t);
      } finally {
         returnConnection(conn);
      }

      return;
   }

   public void removeUser(String userName)
                           throws NotFoundException, InvalidParameterException {


      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserNameCanNotBeNull());
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("remove user, user:" + userName);
      }

      LDAPConnection conn = getConnection();
      try {
         checkHierarchy(conn);

         // Find the DN of the user based on the provided name
         String userDN = getDNForUser(conn, userName,false);

         // If the user was not found
         if (userDN == null) {
            // User was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserNotFound(userName));
         }

         // Only the user entry is deleted. Group entries that list this user's DN as a static
         // member are not changed here.
         conn.delete(userDN);
         resetCache(conn);
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorRemovingUser(userName), lex);
      } finally {
         returnConnection(conn);
      }

      return;
   }


   String getPasswordForUser(String userName)
   throws NotFoundException, InvalidParameterException {

      if (userName == null) {
         throw new InvalidParameterException(SecurityLogger.getUserNameCanNotBeNull());
      }



      if (logATN.isDebugEnabled()) {
         logATN.debug("get password for user:" + userName);
      }

      LDAPConnection conn = getConnection();
      try {
         // Get the DN of the the passed in user
         String filter = printf(userFromNameFilter, 'u', getEncodedStringRepresentation(userName));
         if (logATN.isDebugEnabled()) {
            logATN.debug("search(\"" + userBaseDN + "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
         }
         // Only the first value is returned. The account-control filter is not applied, and a
         // referral that was not followed gives null.
         LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, PASS_ATTRS, false, userConstraints);

         // If we could not find the user name
         if (! search.hasMoreElements()) {
            // User was not found for the passed in Name
            throw new NotFoundException(SecurityLogger.getUserNotFound(userName));
         }
         LDAPEntry entry = search.next();

         if (entry == null) {
            // if the result wasn't auto-followed, then just return the result
            return null;
         }
         // log only the DN, the entry holds the password
         if (logATN.isDebugEnabled()) logATN.debug("LDAP Entry for user " + userName + ": " + entry.getDN());

         LDAPAttribute attr = entry.getAttribute(PASS_ATTR);

         if (attr != null) {
            // The user had an entry for their password attribute
            Enumeration enumVals = attr.getStringValues();

            if ((enumVals != null) && enumVals.hasMoreElements()) {
               if (logATN.isDebugEnabled()) logATN.debug("get password returned a value");
               return (String)enumVals.nextElement();
            }
         }
      } catch (LDAPException lex) {
         disconnectConnection(conn);
         conn = null;
         handleException(lex);
      } finally {
         returnConnection(conn);
      }

      return null; // if we made it this far, the user didn't have a password
   }


   /**
    * The match is a case-insensitive prefix test: "subtree" maps to SCOPE_SUB and "onelevel" to
    * SCOPE_ONE. A null scope gives SCOPE_SUB, and "base" or any other value throws.
    */
   private static int makeScope(String type, String scope) {
      int myScope = LDAPConnection.SCOPE_SUB;

      if (scope == null) {
         return myScope;   // defaults to LDAPConnection.SCOPE_SUB: "base DN & below"
      }

      String scopeLower = scope.toLowerCase();

      // Base scope is never produced here, so user and group searches always include entries below
      // the base DN.
      if (scopeLower.startsWith("sub")) {
         myScope = LDAPConnection.SCOPE_SUB;   // "base DN & below"
      } else if (scopeLower.startsWith("one")) {
         myScope = LDAPConnection.SCOPE_ONE;   // "base DN + 1".
      } else {
         throw new LDAPAtnDelegateException(SecurityLogger.getInvSearchScope(type, scope));
      }

      return myScope;
   }


   /**
    * Synchronized so that concurrent list calls get distinct ids. The value wraps after
    * Integer.MAX_VALUE.
    */
   synchronized int getNextCursorId() {
      return nextCursorId++;
   }


   private static String scopeToString(int scope) {
      switch (scope) {
         case LDAPConnection.SCOPE_BASE: return "base DN only";
         case LDAPConnection.SCOPE_ONE:  return "base DN + 1";
         case LDAPConnection.SCOPE_SUB:  return "base DN & below";
      }
      return "unknown or invalid scope";
   }

   // Method:       getDNForGroup
   // Parameters:   String groupName - name of group
   // This method uses the group BaseDN and scope to produce an LDAP search
   // for the group name.
   private String getDNForGroup(LDAPConnection conn, String groupName) throws LDAPException {
      // Search for the DN of the desired group
      String filter = printf(groupFromNameFilter, 'g', getEncodedStringRepresentation(groupName));
      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
      }

      LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, GROUP_ATTRS, false, groupConstraints);

      // If the group was found, return the DN
      if (search.hasMoreElements()) {
         // Only the first match is used, so a name that matches several groups resolves to
         // whichever one the server returns first.
         String searchDN = search.next().getDN();
         if (logATN.isDebugEnabled()) logATN.debug("DN for group " + groupName + ": " + searchDN);
         return searchDN;
      }

      // If we could not find the group entry the DN is null
      return null;
   }


   private void checkHierarchy (LDAPConnection conn) {

      // the hierarchy is only checked once
      if (checkedHierarchy) {
         return;
      } else {
         if (logATN.isDebugEnabled()) logATN.debug("Checking hierarchy, create any entries that are not found");
         // The flag is set before any work is done. If a step fails, the hierarchy is not checked
         // again until create() resets the flag.
         checkedHierarchy = true;
      }
      String[] obClasses = null;
      String[] noAttrs = {"1.1"};

      // calculate the DNs for different pieces of the LDAP tree that we will check
      String domainDN = DC_ATTR + "=" + domainName;                     // domain level in LDAP tree
      // The entries are checked parent first, domain, then realm, then the two bases, because the
      // directory rejects an entry whose parent is missing. For example, domain "d" and realm "r"
      // give "dc=d" and "ou=r,dc=d".
      String realmDN = OU_ATTR + "=" + realmName + "," + domainDN;  // realm level in LDAP tree

      try {
         // check domain level, if it is not there then we need to create it
         try {
            // The read only tests whether the entry exists. NO_SUCH_OBJECT means it has to be
            // created. Any other error disconnects the connection and handleException throws, so
            // later steps never see a null connection.
            conn.read(domainDN, noAttrs);
         } catch (LDAPException ldapex) {
            switch (ldapex.getLDAPResultCode()) {
               case LDAPException.NO_SUCH_OBJECT:
                  obClasses = new String[] {"top", "domain"};
                  LDAPAttributeSet attribSet = new LDAPAttributeSet();
                  attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, obClasses));
                  attribSet.add(new LDAPAttribute(DC_ATTR, domainName));
                  LDAPEntry entry = new LDAPEntry(domainDN, attribSet);
                  conn.add(entry);
                  break;
               default:
                  disconnectConnection(conn);
                  conn = null;
                  handleException(ldapex);
                  break;
            }
         }

         // check realm level, if it is not there then we need to create it
         try {
            conn.read(realmDN, noAttrs);
         } catch (LDAPException ldapex) {
               switch (ldapex.getLDAPResultCode()) {
                  case LDAPException.NO_SUCH_OBJECT:
                     obClasses = new String[] { "top", "organizationalUnit" };
                     LDAPAttributeSet attribSet = new LDAPAttributeSet();
                     attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, obClasses));
                     attribSet.add(new LDAPAttribute(OU_ATTR, realmName));
                     LDAPEntry entry = new LDAPEntry(realmDN, attribSet);
                     conn.add(entry);
                     break;
                  default:
                     disconnectConnection(conn);
                     conn = null;
                     handleException(ldapex);
                     break;
               }
         }

         // check user entry level, if it is not there then we need to create it
         try {
            conn.read(userBaseDN, noAttrs);
         } catch (LDAPException ldapex) {
            switch (ldapex.getLDAPResultCode()) {
               case LDAPException.NO_SUCH_OBJECT:
                  obClasses = new String[] { "top", "organizationalUnit" };
                  LDAPAttributeSet attribSet = new LDAPAttributeSet();
                  attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, obClasses));
                  attribSet.add(new LDAPAttribute(OU_ATTR, OU_PEOPLE_VALUE));
                  LDAPEntry entry = new LDAPEntry(userBaseDN, attribSet);
                  conn.add(entry);
                  break;
               default:
                  disconnectConnection(conn);
                  conn = null;
                  handleException(ldapex);
                  break;
            }
         }

         // check group entry level, if it is not there then we need to create it
         try {
            conn.read(groupBaseDN, noAttrs);
         } catch (LDAPException ldapex) {
            switch (ldapex.getLDAPResultCode()) {
               case LDAPException.NO_SUCH_OBJECT:
                  obClasses = new String[] { "top", "organizationalUnit" };
                  LDAPAttributeSet attribSet = new LDAPAttributeSet();
                  attribSet.add(new LDAPAttribute(OBJECTCLASS_ATTR, obClasses));
                  attribSet.add(new LDAPAttribute(OU_ATTR, OU_GROUP_VALUE));
                  LDAPEntry entry = new LDAPEntry(groupBaseDN, attribSet);
                  conn.add(entry);
                  break;
               default:
                  disconnectConnection(conn);
                  conn = null;
                  handleException(ldapex);
                  break;
            }
         }

            // The added entries went through this connection, so its cache is flushed.
            resetCache(conn);
      } catch (LDAPException lex) {
         throw new LDAPAtnDelegateException(SecurityLogger.getErrorCreatingProvider(), lex);
      }

      return;
   }


   /**
    * Deletes depth-first. Children are found with a one-level search and deleted before their
    * parent, because an LDAP delete works only on an entry without children. A failing child is
    * recorded and the loop moves on. The base delete then fails too if a child remains, and the
    * first error recorded is rethrown.
    */
   private void deleteSubTree(LDAPConnection conn, String baseDN) throws LDAPException {
      LDAPException firstError = null;

      String theDN = "";

      try {
         // Delete all the entries under, and including, the distinguished name passed in
         if (logATN.isDebugEnabled()) {
            logATN.debug("Deleting all descendents of plus DN " + baseDN);
         }

         // search for all subordinates under the base
         LDAPSearchResults results =
            conn.search(baseDN, LDAPConnection.SCOPE_ONE, "objectclass=*", DELETE_ATTRS, false);

         // step through all the subordinates
         while (results.hasMoreElements()) {
            try {
               LDAPEntry entry = results.next();
               String entryDN = entry.getDN();

               // delete all the descendants of subordinates under the base
               deleteSubTree(conn, entryDN);
            } catch (LDAPException lex) {
               // we failed to delete a subordinate node, record the error (if
               // we this is the first one) and move on since others might
               // still be deletable.
               if (firstError == null) {
                  firstError = lex;
               }
            }
         }
         // if no subordinates or subordinate descendants existed under the base,
         // then delete the base
         conn.delete(baseDN);
      } catch (LDAPException lex) {
         if (firstError == null) {
            firstError = lex;
         }
      }

      // Only the first error is thrown; later ones are dropped.
      if (firstError != null) {
         throw firstError;
      }
   }


   /**
    * Walks upward from memberDN. It searches for the groups that list memberDN as a static member
    * and, when recursive, repeats the search from each of those groups until groupDN is reached.
    * seen holds the chain walked so far so that cycles are detected. A DN is pushed before its
    * search and popped only on a false return. On a true return it stays on the stack, which is
    * therefore only reused after false results.
    */
   private boolean isMemberStatic(LDAPConnection conn,
                                  String groupDN,
                                  String memberDN,
                                  boolean memberIsGroup,
                                  Stack seen,
                                  boolean recursive)
                                  throws LDAPException {

      if (logATN.isDebugEnabled()) {
         logATN.debug("IsMemberStatic group:" + groupDN + ", member:" + memberDN);
      }

      // First we will check if either the group to be searched for is the parent group
      // since we can't very well check for circularity if they are the same (the fact
      // they are different is what allows us to do the check!).
      if (groupDN.equalsIgnoreCase(memberDN))  {
         // A DN counts as a member of itself (case-insensitive). This case has to be caught before
         // checkForCircularity, which needs the two DNs to differ.
         return true;
      }

      checkForCircularity(groupDN, memberDN, seen);

      // Push the member to the seen stack before we do further investigation
      // so that we will have walked any branch.
      seen.push(memberDN);

      // search for the groups of which the member is a static member
      if (logATN.isDebugEnabled()) {
         logATN.debug("does \"" + groupDN + "\" contain \"" + memberDN + "\"?");
      }

      // Filled in two passes. printf keeps unknown "%x" sequences, so %m survives the first pass.
      // For example, "(&(uniquemember=%m)(cn=%g))" becomes
      // "(&(uniquemember=cn=u1,ou=people)(cn=...))" after both passes, with both values escaped
      // first.
      String filter = printf(staticGroupDNsfromMemberDNFilter, 'g', getEncodedStringRepresentation(groupDN));
      filter = printf(filter, 'm', getEncodedStringRepresentation(memberDN));
      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
      }

      LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, GROUP_ATTRS, false, groupConstraints);

      // Each result is a group that lists memberDN directly. The first match equal to groupDN ends
      // the walk.
      while (search.hasMoreElements()) {

         LDAPEntry entry = search.next();

         String otherDN = entry.getDN();  // The DN of the parent group

         if (logATN.isDebugEnabled()) {
         logATN.debug("member " + memberDN + " is a member of " + otherDN);
         }

         // if the member is directly in the group we are looking for, we have found it
         if ( groupDN.equalsIgnoreCase(otherDN)) {
            return true;
         }

         if (recursive) {
            // The direct group is not the one we are looking for, so check whether
            // the group we are looking for contains the direct group.
            if (isMemberStatic(conn, groupDN, otherDN, memberIsGroup, seen, recursive)) {
               return true;
            }
         }
      }

      // Pop the current member from the member stack, since we have now walked it.
      seen.pop();

      return false;

   }

   private boolean isMemberDynamic( LDAPConnection conn,
                                    String groupDN,
                                    String memberDN,
                                    Stack seen,
                                    boolean recursive)
                                    throws LDAPException {

      if (logATN.isDebugEnabled()) {
         logATN.debug("IsMemberDynamic group:" + groupDN + ", member:" + memberDN);
      }

      checkForCircularity(groupDN, memberDN, seen);

      // Push the member to the seen stack before we do further investigation
      // so that we will have walked any branch.
      seen.push(memberDN);

      // Read the group's member attributes: the member is in the group when it lies within the
      // scope of one of the group's member URLs and matches its filter.
      LDAPEntry group = conn.read(groupDN, getGroupMemberAttrs);
      LDAPAttribute urls = group == null || dynamicMemberURLAttribute == null ? null : group.getAttribute(dynamicMemberURLAttribute);
      Enumeration urlVals = urls == null ? null : urls.getStringValues();
      boolean result = false;
      while (!result && urlVals != null && urlVals.hasMoreElements()) {
         String url = (String)urlVals.nextElement();
         try {
            LDAPUrl ldapURL = new LDAPUrl(url);
            DN base = new DN(ldapURL.getDN());
            DN member = new DN(memberDN);
            boolean inScope = ldapURL.getScope() == LDAPConnection.SCOPE_BASE ? base.equals(member)
               : ldapURL.getScope() == LDAPConnection.SCOPE_ONE ? base.equals(member.getParent())
               : base.equals(member) || member.isDescendantOf(base);
            result = inScope && conn.search(memberDN, LDAPConnection.SCOPE_BASE, ldapURL.getFilter(),
                                            new String[] {"1.1"}, false).hasMoreElements();
         } catch (MalformedURLException e) {
            throw new LDAPAtnDelegateException(SecurityLogger.getInvalidURL(url), e);
         }
      }

      // Pop the current member from the member stack, since we have now walked it.
      seen.pop();

      return result;

   }

   /**
    * Throws an unchecked LDAPAtnDelegateException when checkingDN is already on the chain. While
    * the message is built, entries are popped until checkingDN comes off again, so the stack is
    * consumed. Example: seen is [A, B, C] and checkingDN is B. The message reads "circular group:
    * while checking 'G', found B -> C -> B".
    */
   private static void checkForCircularity(String originalDN, String checkingDN, Stack seen) throws LDAPAtnDelegateException {

      // Check that the new DN being checked has not been seen before, if it had we have circularity
      if (seen.contains(checkingDN)) {
         String s;
         StringBuffer sb = new StringBuffer("circular group: while checking '");
         sb.append(originalDN);
         sb.append("', found ");
         sb.append(checkingDN);

         // The loop also stops when the stack empties, so it cannot pop past the bottom.
         do {
            // Build a nice message with the full circular chain represented
            sb.append(" -> ");
            sb.append(s = (String)seen.pop());

         } while (!s.equalsIgnoreCase(checkingDN) && !seen.empty());

         throw new LDAPAtnDelegateException(sb.toString());
      }

      // otherwise there was no circularity
   }


   /**
    * Synchronized so that the pool, the cursor map and the constraint objects are built as one
    * unit. Default filters are built only where none were configured. For example,
    * userNameAttribute "uid" and userObjectClass "person" give "(&(uid=%u)(objectclass=person))"
    * and "(objectclass=person)".
    */
   protected synchronized void initialize() {
      // build default filters from the schema settings where no filter was configured

      if (isStringNullOrEmpty(userFromNameFilter)) {
         setUserFromNameFilter("(&(" + userNameAttribute + "=%u)(objectclass=" + userObjectClass + "))");
      }

      if (isStringNullOrEmpty(allUsersFilter)) {
         setAllUsersFilter("(objectclass=" + userObjectClass + ")");
      }

      if (isStringNullOrEmpty(groupFromNameFilter)) {
         // no group filter configured, build it based on the schema info.
         // For Netscape, the static group name attribute and dynamic group name attribute are
         // unique.  It therefore doesn't matter that we or the objectclasses together to check
         // for just the static group or just the dynamic group.
         if (!isStringNullOrEmpty(dynamicGroupObjectClass) &&
             !isStringNullOrEmpty(staticGroupObjectClass)) {
            // we are NS and we have both static and dynamic groups enabled
            setGroupFromNameFilter(
               "(|(&(" + staticGroupNameAttribute + "=%g)(objectclass=" + staticGroupObjectClass + "))" +
               "(&(" + dynamicGroupNameAttribute + "=%g)(objectclass=" + dynamicGroupObjectClass + ")))");
         } else if (isStringNullOrEmpty(dynamicGroupObjectClass)){
            // we are static groups only
            setGroupFromNameFilter("(&(" + staticGroupNameAttribute + "=%g)(objectclass=" + staticGroupObjectClass + "))");
         } else {
            // we are dynamic groups only
            setGroupFromNameFilter("(&(" + dynamicGroupNameAttribute + "=%g)(objectclass=" + dynamicGroupObjectClass + "))");
         }
      }

      if (isStringNullOrEmpty(allGroupsFilter)) {
         // similar as above
         if (!isStringNullOrEmpty(dynamicGroupObjectClass) &&
             !isStringNullOrEmpty(staticGroupObjectClass)) {
            // we are NS and we have both static and dynamic groups enabled
            setAllGroupsFilter("(|(objectclass=" + staticGroupObjectClass + ")" +
                               "(objectclass=" + dynamicGroupObjectClass + "))");
         } else if (isStringNullOrEmpty(dynamicGroupObjectClass)) {
            // we are static groups only
            setAllGroupsFilter("(objectclass=" + staticGroupObjectClass + ")");
         } else {
            // we are dynamic groups only
            setAllGroupsFilter("(objectclass=" + dynamicGroupObjectClass + ")");
         }
      }

      int poolSize = POOL_SIZE;
      try {
         String poolSizeProp = System.getProperty(LDAP_DELEGATE_POOL_SIZE_PROP);
         if ((poolSizeProp != null) && (poolSizeProp.length() > 0)) {
            // Any parse error is swallowed and POOL_SIZE is kept.
            poolSize = (new Integer(poolSizeProp)).intValue();
         }
      } catch (Exception ignore) {
      }
      connPool = new Pool(new LDAPFactory(keepAliveEnabled), poolSize);
      cursors = new Hashtable();

      // The dynamic name attribute is requested only when it exists and differs from the static
      // one, so the same attribute is never asked for twice.
      if (isStringNullOrEmpty(dynamicGroupNameAttribute)
            || dynamicGroupNameAttribute.equalsIgnoreCase(staticGroupNameAttribute)) {
         getGroupAttrs = new String[1];
         getGroupAttrs[0] = staticGroupNameAttribute;

         getStaticMemberDNAttrs = new String[2];
         getStaticMemberDNAttrs[0] = userNameAttribute;
         getStaticMemberDNAttrs[1] = staticGroupNameAttribute;
      } else {
         getGroupAttrs = new String[2];
         getGroupAttrs[0] = staticGroupNameAttribute;
         getGroupAttrs[1] = dynamicGroupNameAttribute;

         getStaticMemberDNAttrs = new String[3];
         getStaticMemberDNAttrs[0] = userNameAttribute;
         getStaticMemberDNAttrs[1] = staticGroupNameAttribute;
         getStaticMemberDNAttrs[2] = dynamicGroupNameAttribute;
      }

      if (!isStringNullOrEmpty(dynamicMemberURLAttribute) &&
          !isStringNullOrEmpty(dynamicGroupNameAttribute)) {
         getDynamicGroupAttrs = new String[2];
         getDynamicGroupAttrs[0] = dynamicGroupNameAttribute;
         getDynamicGroupAttrs[1] = dynamicMemberURLAttribute;
      } else if (!isStringNullOrEmpty(dynamicMemberURLAttribute)) {
         getDynamicGroupAttrs = new String[2];
         getDynamicGroupAttrs[0] = staticGroupNameAttribute;
         getDynamicGroupAttrs[1] = dynamicMemberURLAttribute;
      }

      // The user name attribute comes along, so that listing a group's users tells a member that
      // is a user from one that is a group.
      if (!isStringNullOrEmpty(dynamicMemberURLAttribute)) {
         getGroupMemberAttrs = new String[3];
         getGroupMemberAttrs[0] = staticMemberDNAttribute;
         getGroupMemberAttrs[1] = dynamicMemberURLAttribute;
         getGroupMemberAttrs[2] = userNameAttribute;
      } else {
         getGroupMemberAttrs = new String[2];
         getGroupMemberAttrs[0] = staticMemberDNAttribute;
         getGroupMemberAttrs[1] = userNameAttribute;
      }

      getUserAttrs = new String[1];
      getUserAttrs[0] = userNameAttribute;

      getMemberOfAttrs = new String[1];
      getMemberOfAttrs[0] = userDynamicGroupDNAttribute;

      // if following referrals is on, then setup the rebind type to use with the cursors
      // and others using this
      currServerInfo = (LDAPServerInfo) serverInfo.elementAt(0);
      // The element 0 read above throws if no server was added before initialize. The rebind
      // credentials are captured from this server now, and a later credential change does not
      // update them.
      currServerInfoIdx = 0;
      if (followReferrals) {
         if (bindAnonymously) {
            // With anonymous rebind, referred servers are bound with an empty DN and password.
            rebindImpl = new LDAPAtnRebindImpl("", "");
         } else {
            rebindImpl = new LDAPAtnRebindImpl(currServerInfo.getPrincipal(), currServerInfo.getCredential());
         }
      }

      // follow referrals, if necessary
      userConstraints = new LDAPSearchConstraints();
      if (followReferrals) {
         userConstraints.setReferrals(true);
         userConstraints.setRebindProc(rebindImpl);
      }
      // The limit is set both on the client and in the request sent to the server, so a search
      // stops at whichever limit is reached first.
      if (resultsTimeLimit > 0) {
         userConstraints.setTimeLimit(resultsTimeLimit);
         userConstraints.setServerTimeLimit(resultsTimeLimit);
      }

      groupConstraints = new LDAPSearchConstraints();
      if (followReferrals) {
         groupConstraints.setReferrals(true);
         groupConstraints.setRebindProc(rebindImpl);
      }
      if (resultsTimeLimit > 0) {
         groupConstraints.setTimeLimit(resultsTimeLimit);
         groupConstraints.setServerTimeLimit(resultsTimeLimit);
      }

      getGroupConstraints =  new LDAPSearchConstraints();
      // Results arrive in batches of 100, and 0 removes the result-count limit for listing
      // searches.
      getGroupConstraints.setBatchSize(100);
      getGroupConstraints.setMaxResults(0);
      if (followReferrals) {
         getGroupConstraints.setReferrals(true);
         getGroupConstraints.setRebindProc(rebindImpl);
      }
      if (resultsTimeLimit > 0) {
         getGroupConstraints.setTimeLimit(resultsTimeLimit);
         getGroupConstraints.setServerTimeLimit(resultsTimeLimit);
      }

      getUserConstraints =  new LDAPSearchConstraints();
      getUserConstraints.setBatchSize(100);
      getUserConstraints.setMaxResults(0);
      if (followReferrals) {
         getUserConstraints.setReferrals(true);
         getUserConstraints.setRebindProc(rebindImpl);
      }
      if (resultsTimeLimit > 0) {
         getUserConstraints.setTimeLimit(resultsTimeLimit);
         getUserConstraints.setServerTimeLimit(resultsTimeLimit);
      }
   }


   /**
    * Pool failures come out as LDAPAtnDelegateException, which is unchecked.
    */
   private LDAPConnection getConnection() {
      try {
         LDAPConnection conn = (LDAPConnection)connPool.getInstance();
         if (logATN.isDebugEnabled()) {
            logATN.debug("getConnection return conn:" + conn);
         }
         return conn;
      } catch (InvocationTargetException ite) {
         throw new LDAPAtnDelegateException(SecurityLogger.getCouldNotGetConnection(),ite);
      }
   }


   void returnConnection(LDAPConnection conn) {
      // null is accepted because callers set conn to null after handing it to a cursor or
      // disconnecting it. In those cases nothing goes back to the pool.
      if (conn != null) {
         if (logATN.isDebugEnabled()) logATN.debug("returnConnection conn:" + conn);
         connPool.returnInstance(conn);
      }
   }


   /**
    * Returns the user name to use as the principal, or null when the user is not found or the
    * password is wrong. A null or empty password never reaches a bind, so it also yields null. A
    * simple bind with a DN and an empty password is an unauthenticated bind, which servers can
    * accept without checking any credential.
    */
   public String authenticate(String name, String passwd) {
      LDAPConnection conn = getConnection();
      String username = null;
      String userDN = null;
      // tryNumber counts DN lookups, those that failed and were retried on a fresh pool too. A
      // search that finds nothing still counts, so an unknown user is searched MAXATTEMPTS times
      // before the method gives up.
      int tryNumber = 1;

      if (logATN.isDebugEnabled()) {
         logATN.debug("authenticate user:" + name);
      }

      // try to get the distinguished name of the user
      while (userDN == null && tryNumber <= MAXATTEMPTS) {
         try {
            userDN = getDNForUser(conn, name, true);
            tryNumber++;
         } catch (LDAPException le) {
            // Only these result codes are treated as a broken connection worth retrying on a fresh
            // pool. Every other code ends the call through handleException.
            if ((le.getLDAPResultCode() != LDAPException.OTHER) && (le.getLDAPResultCode() != LDAPException.SERVER_DOWN) &&
                (le.getLDAPResultCode() != LDAPException.LDAP_TIMEOUT) && (le.getLDAPResultCode() != LDAPException.TIME_LIMIT_EXCEEDED) &&
                (le.getLDAPResultCode() != LDAPException.INVALID_CREDENTIALS)) {
               disconnectConnection(conn);
               conn = null;
               handleException(le);
            } else {
               // The failed connection goes back to the old pool before that pool is closed, so
               // the pool can dispose of it. The swap is done under the instance lock so that two
               // threads do not both replace connPool with half-built state. Rebuilt pools use
               // POOL_SIZE, not the size read from LDAP_DELEGATE_POOL_SIZE_PROP.
               synchronized (this) {
                  // the connection is unusable: return it, then rebuild the
                  // connection pool and take a fresh connection

                  returnConnection(conn);

                  connPool.close();
                  connPool = new Pool(new LDAPFactory(keepAliveEnabled), POOL_SIZE);
                  conn = getConnection();
               }
               tryNumber++;
            }
         }
      }

      // use that distinguished name to try to authenticate this user, based
      // on the password
      try {
         // This guard is what keeps an empty password from being sent. Dropping it would turn an
         // empty password into a successful bind on servers that allow unauthenticated binds.
         if (userDN != null && passwd != null && !"".equals(passwd)) {
            if (logATN.isDebugEnabled()) {
               logATN.debug("authenticate user:" + name + " with DN:" + userDN);
            }

            try {
               // This bind changes the identity of a pooled connection to the user. Before the
               // connection goes back to the pool it has to be bound as the configured principal
               // again, either just below or after this block. Otherwise the next borrower would
               // run with the user's rights.
               conn.bind(LDAP_VERSION, userDN, passwd);

               // The admin re-bind comes first because the user entry is read below with the
               // configured principal's rights, not the user's.
               if (useRetrievedUserNameAsPrincipal) {
                  String[] list;

                  // must re-bind as admin user before querying the userAttribute being used as the username.
                  conn.bind(LDAP_VERSION, currServerInfo.getPrincipal(), currServerInfo.getCredential());

                  // to save round trip to retrieve username, first do a best effort parse of
                  // the retrieved dn to get the return user name.
                  list = LDAPDN.explodeDN(userDN, false);
                  // The DN is split into its RDNs and the name is taken from the first RDN that
                  // starts with userNameAttribute. The match is a plain, case-sensitive prefix
                  // test. For example, "uid=jdoe,ou=people,dc=x" gives ["uid=jdoe", "ou=people",
                  // "dc=x"], and with "uid" the name is "jdoe".
                  for ( int i = 0; i < list.length; i++) {
                     if ( list[i].startsWith(userNameAttribute)) {
                        username = list[i].substring( list[i].indexOf( '=' ) + 1);
                        break;
                     }
                  }

                  // The directory is asked only when the DN does not carry the name attribute, for
                  // example when the RDN uses cn but the name attribute is uid.
                  if ( username == null ) {
                     // didn't find the username in the dn.

                     // do the round trip to retrieve it from the directory.
                     LDAPEntry userEntry = getEntryForUser(conn, name, true);
                     LDAPAttribute attrib = userEntry.getAttribute(userNameAttribute);
                     String values[] = attrib.getStringValueArray();
                     if ((values != null) && (values.length > 0)) {
                        username = values[0];
                     }
                  }

                   if ( username == null ) {
                      // we don't have the returned username for some reason, just return
                      // the username that was passed in by the user.
                      username = name;
                   }

                   if (logATN.isDebugEnabled()) {
                      logATN.debug("Retrieved username from LDAP :" + username);
                   }
                } else {
                   // use the name that was passed in
                   username = name;
                }

               if (logATN.isDebugEnabled()) {
                  logATN.debug("authentication succeeded");
               }

            } catch (LDAPException lex) {
               // A wrong password or an unusable bind method is not an error here. The method just
               // returns null. Any other result code disconnects the connection and throws through
               // handleException.
               switch (lex.getLDAPResultCode()) {
                  case LDAPException.INAPPROPRIATE_AUTHENTICATION:
                  case LDAPException.INVALID_CREDENTIALS:
                     if (logATN.isDebugEnabled()) {
                        logATN.debug("authentication failed " + lex.getLDAPResultCode());
                     }
                     break;
                  default:
                     disconnectConnection(conn);
                     conn = null;
                     handleException(lex);
               }
            }
            if ( conn != null && (!useRetrievedUserNameAsPrincipal || username == null) ) {
               // now re-bind to directory as admin user;
               // however, if we retrieved the user name from the ldap representation of the user dn,
               // we have already rebound the connection as the admin user above. no need to rebind again.
               // A failed user bind gives no user name and always needs the re-bind.
               conn.bind(LDAP_VERSION, currServerInfo.getPrincipal(), currServerInfo.getCredential());
            }
         }
      } catch (LDAPException lex) {
         // Something's gone very wrong
         disconnectConnection(conn);
         conn = null;

         handleException(lex);
      } finally {
         returnConnection(conn);
      }

      return username;
   }


   // Method:       getDNForUser
   // Parameters:   String user  - name of user
   //               boolean authenticating - true when called for authentication
   // This method uses the user BaseDN and scope to produce an LDAP search for the user name.
   private String getDNForUser(LDAPConnection conn, String user, boolean authenticating)
         throws LDAPException {
      // The user name is escaped before it replaces %u. For example, "a(b" with
      // "(&(uid=%u)(objectclass=person))" gives "(&(uid=a\28b)(objectclass=person))".
      String filter = printf(userFromNameFilter, 'u', getEncodedStringRepresentation(user));

      // when authenticating, also apply the account control filter (if any)
      if (authenticating) {
          // The account-control filter is ANDed around the user filter, as "(&" + user filter +
          // control filter + ")".
          if ( userAccountControlFilter != null ) {
              filter = "(&" + filter + userAccountControlFilter + ")";
          }

      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("getDNForUser search(\"" + userBaseDN +  "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
      }
      LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, USER_ATTRS, false, userConstraints);

      // If the user was found, return the DN
      if (search.hasMoreElements()) {
         String searchDN = search.next().getDN();
         if (logATN.isDebugEnabled()) logATN.debug("DN for user " + user + ": " + searchDN);
         return searchDN;
      }

      // If we could not find the user entry the DN is null
      return null;
   }


   // Method:       getEntryForUser
   // Parameters:   String user - name of user
   //               boolean authenticating - true when called for authentication
   // This method uses the user BaseDN and scope to find the user with his name.
   // This method returns a LDAPEntry
   private LDAPEntry getEntryForUser(LDAPConnection conn, String user, boolean authenticating) throws LDAPException {

       String filter;

      // for this API we are going to attempt to exact match our user, so we will have to search using the user from the
      // the name filter property.
      filter = printf(userFromNameFilter, 'u', getEncodedStringRepresentation(user));

      // when authenticating, also apply the account control filter (if any)
      if (authenticating) {
          if ( userAccountControlFilter != null ) {
              filter = "(&" + filter + userAccountControlFilter + ")";
          }
      }

      // build the attribute list of one - we only need userNameAttribute there
      String[] attr = new String[1];
      attr[0] = new String(userNameAttribute);

      if (logATN.isDebugEnabled()) {
         logATN.debug("getEntryForUser search(\"" + userBaseDN +  "\", \"" + filter +
                                          "\", " + scopeToString(userScope) + ")");
      }
      LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, attr, false, userConstraints);

      // If the user was found, return the entry
      if (search.hasMoreElements()) {
         LDAPEntry searchEntry = search.next();
         return searchEntry;
      }

      // If we could not find the user entry the entry is null
      return null;
   }


   /**
    * This method never returns normally. Callers put code after it only to satisfy the compiler.
    * Connect errors, a server that is down and timeouts use the "could not get connection"
    * message. Everything else is reported as unexpected.
    */
   void handleException(Exception ex) {
      if (ex instanceof LDAPException) {
         LDAPException ldapex = (LDAPException)ex;
         if ((ldapex.getLDAPResultCode() == LDAPException.CONNECT_ERROR) || (ldapex.getLDAPResultCode() == LDAPException.SERVER_DOWN) || (ldapex.getLDAPResultCode() == LDAPException.LDAP_TIMEOUT)) {
            throw new LDAPAtnDelegateException(SecurityLogger.getCouldNotGetConnection(), ex);
         }
      }

      throw new LDAPAtnDelegateException(SecurityLogger.getCaughtUnexpectedExc(), ex);
   }


   /**
    * Errors are ignored because the connection is already known to be bad.
    */
   private void disconnectConnection(LDAPConnection conn) {
      try {
         if (conn != null) {
            conn.disconnect();
         }
      } catch (Exception e) {
         // discard.  since the connection is bad, we will certainly get a lot of errors here.
      }
   }


   LDAPEntry getGroupMemberEntry(LDAPConnection conn, String uniqueMemberDN) throws LDAPException {
      // Read the member entry from the DN, and the static member attribute, so we can get
      // something to put in the return value lists.
      return conn.read(uniqueMemberDN, getStaticMemberDNAttrs, groupConstraints);
   }


   LDAPEntry getGroupEntry (LDAPConnection conn, String groupDN) throws LDAPException {
      // get the group entry from the DN
      return conn.read(groupDN, getGroupAttrs, groupConstraints);
   }


   LDAPEntry getGroupWithMemberAttrs(LDAPConnection conn, String groupDN) throws LDAPException {
      // get the group entry from the DN with the static and dynamic member attributes
      return conn.read(groupDN, getGroupMemberAttrs, groupConstraints);
   }


   LDAPEntry getUserMemberOfEntry(LDAPConnection conn, String userDN) throws LDAPException {
      // get the user entry from DN, obtain the dynamic group DN list
      return conn.read(userDN, getMemberOfAttrs, userConstraints);
   }


   LDAPSearchResults getUsersFromFilter(LDAPConnection conn, String filter) throws LDAPException {
      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + userBaseDN + "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
      }
      LDAPSearchResults search = conn.search(userBaseDN, userScope, filter, getUserAttrs, false, getUserConstraints);
      return search;
   }


   LDAPSearchResults getAllDynamicGroups(LDAPConnection conn) throws LDAPException {
      String filter = "(objectclass=" + dynamicGroupObjectClass + ")";
      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
      }
      LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, getDynamicGroupAttrs, false, getGroupConstraints);
      return search;
   }


   LDAPSearchResults getAllGroups(LDAPConnection conn, String groupBaseDN, int groupScope) throws LDAPException {
      String filter = allGroupsFilter;
      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
      }
      LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, getGroupAttrs, false, getGroupConstraints);
      return search;
   }


   /**
    * Uses its own pooled connection. A match is any entry found with the user's DN as base under
    * userScope.
    */
   boolean isUserInFilter(String userDN, String filter) throws LDAPException {

      if (logATN.isDebugEnabled()) {
         logATN.debug("search(\"" + userDN + "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
      }

      LDAPConnection conn = null;
      try {
         conn = getConnection();
         LDAPSearchResults search = conn.search(userDN, userScope, filter, getUserAttrs, false, getUserConstraints);

         // if it returns user then the user belongs to the filter
         if ((search == null) || !search.hasMoreElements()) {
            return false;
         }
         return true;
      } finally {
         returnConnection(conn);
      }
   }


   LDAPSearchResults getUsersInFilter(LDAPConnection conn, String searchDN, String filter, int scope) throws LDAPException {
      if (logATN != null) {
         logATN.debug("search(\"" + searchDN + "\",\"" + filter + "\", " + scopeToString(scope) + ")");
      }
      LDAPSearchResults search = conn.search(searchDN, scope, filter, getUserAttrs, false, getUserConstraints);
      return search;
   }


   /**
    * Replaces every "%" followed by the given letter (either case) with the replacement. "%%"
    * becomes a single "%". Any other "%x" is kept as "%x", so a second pass can fill in a
    * different letter. A trailing lone "%" is dropped. For example, printf("(cn=%G)", 'g', "bob")
    * gives "(cn=bob)", and printf("(m=%m)", 'g', "bob") leaves the text unchanged. A null
    * replacement is appended as the text "null" by StringBuffer.
    */
   static String printf(String printMe, char character, String replacement) {
      StringBuffer filter = new StringBuffer();
      int len = printMe.length();
      char ch;
      boolean sawPercent = false;
            for (int i = 0; i < len; i++) {
         ch = printMe.charAt(i);
         // sawPercent is true only for the single character right after a "%", so "%%g" yields
         // "%g", not the replacement.
         if (sawPercent) {
            if ((ch == character) ||
                (Character.toLowerCase(ch) == Character.toLowerCase(character))) {
               filter.append(replacement);
            } else {
               switch (ch) {
                  case '%':
                     filter.append(ch);
                     break;
                  default:
                     filter.append('%');
                     filter.append(ch);
                     break;
               }
            }
            sawPercent = false;
         } else {
            switch (ch) {
               case '%':
                  sawPercent = true;
                  break;
               default:
                  filter.append(ch);
                  break;
            }
         }
      }
      return filter.toString();
   }

    public boolean isInEmbeddedLdap() {
      return false;
    }

   /**
    * Returns the first string value of the attribute, or null when it is missing or has no values.
    */
   public String getStringAttr (LDAPEntry entry, String AttrName) {
      Enumeration enumVals;
      LDAPAttribute attr = entry.getAttribute(AttrName);
      if (attr == null) {
         return null;
      }
      enumVals = attr.getStringValues();
      if ((enumVals != null) && enumVals.hasMoreElements()) {
         return (String)enumVals.nextElement();
      } else {
         return null;
      }
   }


   // this method closes the connections in a pool, so should only be used by calls
   // at a system or shutdown level.  Otherwise, it will cause marking down of all
   // running connections.
   void close() {
      // After this, connPool is null, so any later call that takes a connection fails. It also
      // cuts off connections still in use.
      connPool.close();
      connPool = null;
   }


   private void resetCache(LDAPConnection conn) {
      LDAPCache cache = conn.getCache();
      if ( cache != null ) {
           // The null DN flushes every entry in this connection's cache. Each pooled connection
           // has its own LDAPCache, made in LDAPFactory, so this clears only this connection's
           // copy. The other pooled connections may serve older entries until their TTL runs out.
           cache.flushEntries(null, LDAPConnection.SCOPE_BASE);
      }
   }

   // Escapes a value for use in an LDAP search filter; byte arrays are written as \XX hex pairs
   private static String getEncodedStringRepresentation(Object obj) {
      // A null value comes back as null. Through printf, that ends up as the text "null" in the
      // filter.
      if (obj == null) {
         return null;
      }

      // Binary values, such as Active Directory SIDs, are written as one "\XX" escape per byte
      // with upper-case hex, which filters can match byte for byte. For example, bytes {0x01,
      // 0xAB} become "\01\AB". The buffer holds 3 characters per byte.
      if (obj instanceof byte[]) {
         byte[] bytes = (byte[]) obj;
         StringBuffer hexBuf = new StringBuffer(bytes.length * 3);
         for (int i = 0; i < bytes.length; i++) {
            hexBuf.append('\\');
            hexDigit(hexBuf, bytes[i]);
         }
         return hexBuf.toString();
      }

      String str;
      if (obj instanceof String) {
         str = (String) obj;
      } else {
         str = obj.toString();
      }

      int len = str.length();
      StringBuffer buf = new StringBuffer(len);
      for (int i = 0; i < len; i++) {
         char ch = str.charAt(i);
         switch (ch) {
            case '\0':
               buf.append("\\00");
               break;
            // Only these characters are escaped; everything else, including non-ASCII, passes
            // through unchanged. A leading space becomes "\ ", and later spaces are kept. For
            // example, " a*b (x)" becomes "\ a\2ab \28x\29". Without this, a name containing "*"
            // or ")" would change the meaning of the search filter.
            case ' ':
               // only a leading space is escaped
               if (i == 0) {
                  buf.append("\\ ");
               } else {
                  buf.append(" ");
               }
               break;
            case '(':
               buf.append("\\28");
               break;
            case ')':
               buf.append("\\29");
               break;
            case '*':
               buf.append("\\2a");
               break;
            case '\\':
               buf.append("\\5c");
               break;
            default:
               buf.append(ch);
               break;
         }
      }
      return buf.toString();
   }

   // appends the two upper case hex digits of a byte
   private static void hexDigit(StringBuffer buf, byte x) {
      // The shift sign-extends negative bytes, and the "& 0xf" keeps only the nibble. For example,
      // byte -1 (0xFF) gives "FF" and byte 10 gives "0A".
      char c = (char) ((x >> 4) & 0xf);
      if (c > 9) {
         c = (char) ((c - 10) + 'A');
      } else {
         c = (char) (c + '0');
      }
      buf.append(c);

      c = (char) (x & 0xf);
      if (c > 9) {
         c = (char) ((c - 10) + 'A');
      } else {
         c = (char) (c + '0');
      }
      buf.append(c);
   }

   /**
    * This is an inner class, not a static one, so each newInstance reads the delegate's current
    * fields: server list, timeouts, referral settings and rebindImpl. A setter called after the
    * pool was built therefore affects connections made later.
    */
   class LDAPFactory implements Factory {
       boolean keepAlive = false;

       LDAPFactory() {  }

       LDAPFactory( boolean keepAlive ) {
           this.keepAlive = keepAlive;
       }
       /**
        * Creates and binds one pooled connection. Each server gets getConnectionRetryLimit
        * attempts before the factory moves to the next one in serverInfo order, wrapping at the
        * end. The factory gives up when it gets back to the server it started on.
        * currServerInfoIdx and currServerInfo stay on the server that worked, so later connections
        * start there. Example with 3 servers, start index 1 and a limit of 2: it tries server 1
        * twice, then server 2 twice, then server 0 twice, and throws after 6 attempts.
        */
       public Object newInstance() throws InvocationTargetException {
         int startIdx = currServerInfoIdx;
         int numServers = serverInfo.size();
         int connectiontryAttempt = 0;

         while (true) {
            try {
               if (logATN.isDebugEnabled()) {
                  logATN.debug("new LDAP connection to host " + currServerInfo.getHost() + " port " + currServerInfo.getPort() +
                           " use local connection is " + currServerInfo.getUseLocalConnection());
               }

               LDAPConnection conn = null;
               connectiontryAttempt++;
               if (currServerInfo.getUseLocalConnection()) {
                  conn = CSSPlatformProxy.getInstance().getLDAPConnection();
               } else {
                  if (currServerInfo.isSSLEnabled()) {
                     // Both socket factories are static and created the first time they are
                     // needed. The keepAlive flag and securityHelper of whichever delegate first
                     // creates a factory then apply to every later connection, in every instance.
                     if (atnSSLSocketFactory == null) {
                         atnSSLSocketFactory = new AtnLDAPSSLSocketFactory( keepAlive, securityHelper);
                     }
                     conn = new LDAPConnection(atnSSLSocketFactory);
                  } else {
                     if (atnSocketFactory == null) {
                         atnSocketFactory = new AtnLDAPSocketFactory( keepAlive);
                     }
                     conn = new LDAPConnection(atnSocketFactory);
                  }
               }
               if (logATN.isDebugEnabled()) {
                  logATN.debug("created new LDAP connection " + conn);
               }

               // Turns on SDK wire tracing per connection, but only while debug logging is enabled
               // when the connection is made.
               if (logATN.isDebugEnabled()) {
                  // turn on trace output of the underlying LDAP SDK classes for this connection
                  conn.setProperty("com.netscape.ldap.trace", "+ldap_trace.logATN");
               }

               // set referral and rebind behavior for the connection, if required
               if (followReferrals) {
                  conn.setOption(LDAPConnection.REFERRALS, new Boolean(true));
                  conn.setOption(LDAPConnection.REFERRALS_REBIND_PROC, rebindImpl);
               }
               if (connectTimeout > 0) {
                  conn.setConnectTimeout(connectTimeout);
               }
               if (resultsTimeLimit > 0) {
                  conn.setOption(LDAPConnection.TIMELIMIT, new Integer(resultsTimeLimit));
               }
               if (parallelConnectDelay > 0) {
                  conn.setConnSetupDelay(parallelConnectDelay);
               }

               // connect using the local connection if configured, otherwise proceed as normal
               if (currServerInfo.getUseLocalConnection()) {
                  conn.connect(null, 0);
               } else {
                  conn.connect(currServerInfo.getHost(), currServerInfo.getPort());
               }

               // Every pooled connection starts bound as the configured principal. Methods that
               // bind as a user (authenticate, changeUserPassword) rely on re-binding with these
               // same credentials before they hand the connection back.
               conn.bind(LDAP_VERSION, currServerInfo.getPrincipal(), currServerInfo.getCredential());

               // A cache is attached only when caching is on and both TTL and size are positive.
               // The cache belongs to this one connection. The size is given in kilobytes, so a
               // cacheSize of 32 becomes a 32768-byte cache.
               if ((currServerInfo.getCacheEnabled()) && (currServerInfo.getCacheTTL() > 0) && (currServerInfo.getCacheSize() > 0)) {
                  LDAPCache cache = new LDAPCache(currServerInfo.getCacheTTL(), (currServerInfo.getCacheSize()) * 1024);
                  conn.setCache(cache);
               }

               if (logATN.isDebugEnabled()) {
                  logATN.debug("connection succeeded");
               }
               return conn;
            } catch (LDAPException lex) {
               if (logATN.isDebugEnabled()) {
                  logATN.debug("connection failed " + lex);
               }
               // after the retry limit move on to the next server, wrapping around to the first;
               // give up once we are back at the server we started with
               if ((numServers > 1) && (connectiontryAttempt == currServerInfo.getConnectionRetryLimit())) {
                  currServerInfoIdx++;
                  if (currServerInfoIdx == numServers) {
                     currServerInfoIdx = 0;
                  }
                  if (currServerInfoIdx == startIdx) {
                     throw new InvocationTargetException(lex);
                  }
                  currServerInfo = (LDAPServerInfo)serverInfo.elementAt(currServerInfoIdx);
                  connectiontryAttempt = 0;
               } else {
                  if (connectiontryAttempt == currServerInfo.getConnectionRetryLimit()) {
                     throw new InvocationTargetException(lex);
                  }
               }
               // With a retry limit of 0 or less, the attempt counter never equals the limit. The
               // first failure on the starting server then reaches this check and returns null
               // instead of throwing.
               if ((startIdx == currServerInfoIdx) && (currServerInfo.getConnectionRetryLimit() <= connectiontryAttempt)) {
                  return null;
               }
            }
         }
      }

      /**
       * Disconnect errors are ignored because the pool is discarding the connection anyway.
       */
      public void destroyInstance(Object obj) {
         try {
            if (logATN.isDebugEnabled()) {
               logATN.debug("destroy LDAP connection " + obj);
            }
            ((LDAPConnection)obj).disconnect();
            } catch (LDAPException lex) {
            };
      }
   }

   /**
    * This writes the static logger through the instance, so it changes logging for every delegate.
    */
   public void setDebugLog(LoggerSpi log){
      this.logATN = log;
   }

   public LoggerSpi getDebugLog() {
      return this.logATN;
   }

   public String toString() {
      String str = "LDAPAtnDelegate: " + domainName + ", realm = " + realmName +"\n\t";
   str += "user: " + userObjectClass + "," + userNameAttribute + "," + userDynamicGroupDNAttribute + "\n\t";
   str += "userDN: " + userBaseDN + ", scope: " + userSearchScope +"\n\t";
   str += "userFilters: "+ userFromNameFilter + " ," + allUsersFilter +"\n\t";
   str += "groupDN: " + groupBaseDN + ", scope: " +  groupSearchScope + "\n\t";
   str += "groupFilters: " +groupFromNameFilter + " ," + allGroupsFilter + "\n\t";
   str += "sgroup: " + staticGroupObjectClass + "," + staticGroupNameAttribute + "," + staticMemberDNAttribute +"\n\t";
   str += "sgroupFilters: " + staticGroupDNsfromMemberDNFilter +"\n\t";
   str += "dgroup: "+ dynamicGroupObjectClass + "," + dynamicGroupNameAttribute  + "," + dynamicMemberURLAttribute + "\n";
   for(int i=0; i< serverInfo.size(); i++)
      str += serverInfo.elementAt(i);

   return str;
    }

   private boolean isStringNullOrEmpty ( String testString ) {
      return (testString == null || testString.length() == 0);
   }

   /*
    * Initialize all settings for the caching.
    */
   private void setGeneralPurposeCaching( LDAPAuthenticatorMBean provLDAPMBean ) {
      // The schema is read only when caching is enabled, because only the cache uses the case
      // setting.
      groupMembershipCacheSupported = provLDAPMBean.getEnableGroupMembershipLookupHierarchyCaching();

      if ( groupMembershipCacheSupported ) {
         determineGroupAttributeCaseSensistivity(staticGroupNameAttribute);
      }

      if (groupMembershipCacheSupported) {
         maxGroupMembershipsInCache = provLDAPMBean.getMaxGroupHierarchiesInCache();
         groupHierarchyCacheTTL = provLDAPMBean.getGroupHierarchyCacheTTL();

         // Values of 0 or less fall back to 100 entries and a TTL of 60.
         if (maxGroupMembershipsInCache <= 0) {
            maxGroupMembershipsInCache = defaultMaxGroupMembershipsInCache;
         }

         if (groupHierarchyCacheTTL <= 0) {
            groupHierarchyCacheTTL = defaultGroupHierarchyCacheTTL;
         }

         groupCache = new GroupMembershipCache(maxGroupMembershipsInCache, groupHierarchyCacheTTL, groupNamesCaseSensitive);

         if (logATN.isDebugEnabled()) {
            logATN.debug("Group membership hierarchy caching is enabled " + maxGroupMembershipsInCache);
         }
      }
   }

   /*
    * Fetch the schema from the directory to determine if the case sensitivity
    * of group names (for caching).
    */
   private void determineGroupAttributeCaseSensistivity(String groupAttribute) {
      // default is sentitive for all directories
      groupNamesCaseSensitive = true;

      // do for all LDAP directories
      LDAPConnection conn = null;
      // Any LDAPException leaves the setting case-sensitive. A failure to get a connection is not
      // caught here and propagates to the caller.
      try {
         conn = getConnection();
         LDAPSchema dirSchema = new LDAPSchema();
         dirSchema.fetchSchema(conn);

         if (dirSchema != null ) {
            LDAPAttributeSchema theAttr = dirSchema.getAttribute(groupAttribute);
            if ( theAttr != null ) {
               if ( theAttr.getSyntax() == LDAP_SYNTAX_CIS) {
                  groupNamesCaseSensitive = false;
               }
            }
         }
      } catch (LDAPException lex) {
         // this exception can not be treated as fatal, so we ignore the message and default to
         // case sensitivty.
         if (logATN.isDebugEnabled()) {
            logATN.debug("Unable to determine group case sensitivity from schema, default to case sensitive caching");
         }
      } finally {
         returnConnection(conn);
      }

      if (logATN.isDebugEnabled()) {
         logATN.debug("Group case sensitivity is " + groupNamesCaseSensitive);
      }
   }


    /////////////////////////////////////////////////////////////////////////
    // from here to bottom is specific caching methods
    ////////////////////////////////////////////////////////////////////////

   /*
    * Drive the caching of group membership hierarchy.
    */
   public boolean supportsGroupMembershipCaching() {
      return groupMembershipCacheSupported;
   }

   /*
    * Return Vector of group hierarchy for this group
    */
   public Vector getGroupMembershipFromCache(String groupName) {
      // groupCache is null unless caching was enabled, so callers must check
      // supportsGroupMembershipCaching first.
      Vector result = groupCache.getGroupMembership(groupName);
      if (logATN.isDebugEnabled()) {
         logATN.debug("Cached group membership for " + groupName + " : " + result);
      }
      return result;
   }

   /*
    * Add group hierarchy to the cache.
    */
   public void addGroupMembershipToCache(String groupName, Vector subGroups) {
      if (logATN.isDebugEnabled()) {
         logATN.debug("Caching group hierarchy membership for " + groupName);
      }
      groupCache.putGroupMembership(groupName, subGroups);
   }


   /*
    * Is the one shot group lookup enabled.
    */
   public boolean oneShotGroupMembershipLookupEnabled() {
      return activeDirectoryTokenGroupOptimizationEnabled;
   }

   /*
    * GroupMembership lookup for a user.
    */
   public void oneShotGroupMembershipLookup(String userName, Vector groups) {
      if (logATN.isDebugEnabled()) {
         logATN.debug("oneShotGroupMembershipLookup called for " + userName);
      }
      // Groups are appended to the caller's vector. Lookup errors are swallowed further down, so
      // the vector may come back partly filled.
      if (activeDirectoryTokenGroupOptimizationEnabled) {
         activeDirectoryLookupTokenGroups( userName, groups );
      }



      if (logATN.isDebugEnabled()) {
         logATN.debug("oneShotGroupMembershipLookup returns with " + groups.size() + " groups");
      }
   }

   /*
    * Initialize all settings for the token group lookups for Active Directory.
    */
   private void setActiveDirectoryTokenGroupsLookup( LDAPAuthenticatorMBean provLDAPMBean ) {
      // this works only for AD authenticator MBeans
      if (! (provLDAPMBean instanceof ActiveDirectoryAuthenticatorMBean) ) {
         // Only Active Directory providers use token groups; for any other provider, both the flag
         // and SIDCache stay off.
         return;
      }
      ActiveDirectoryAuthenticatorMBean adMBean =
           (ActiveDirectoryAuthenticatorMBean) provLDAPMBean;
      activeDirectoryTokenGroupOptimizationEnabled =
          adMBean.getUseTokenGroupsForGroupMembershipLookup();

      if (activeDirectoryTokenGroupOptimizationEnabled) {
         if (logATN.isDebugEnabled()) {
            logATN.debug("Active Directory TokenGroup Lookup is enabled");
         }

         tokenGroupAttr = new String[1];
         tokenGroupAttr[0] = "tokenGroups";

         // The SID cache is built only when token groups are enabled as well.
         if (adMBean.getEnableSIDtoGroupLookupCaching()) {
            maxSIDsInCache = adMBean.getMaxSIDToGroupLookupsInCache();

            if (maxSIDsInCache <= 0) {
               maxSIDsInCache = defaultMaxSIDsInCache;
            }

            if (logATN.isDebugEnabled()) {
               logATN.debug("SID to group lookup caching is enabled, max is " + maxSIDsInCache);
            }
            SIDCache = new ActiveDirectorySIDToGroupCache( maxSIDsInCache );
         }
      }
   }

   /*
    * Return the group name for a given SID out of Active Directory
    */
   private String activeDirectoryLookupGroupNameBySID (LDAPConnection conn, byte[] theSID) {
      // The SID is encoded as "\XX" bytes, which serves both as the cache key and as the value in
      // the objectSid filter.
      String groupName = null;
      String encodedSID = getEncodedStringRepresentation(theSID);

      if (SIDCache != null) {
         groupName =  SIDCache.getGroupName(encodedSID);
         if (groupName != null) {
            if (logATN.isDebugEnabled()) {
               logATN.debug("Group found in cache " + groupName);
            }

            // An empty cached name marks a SID already known to have no group, so the directory is
            // not asked again while the entry stays cached.
            if (groupName.length() == 0) { // check if cached as not existing
               return null;
            } else {
               return groupName;
            }
         }
      }

      // no group was found in the cache, so we have to go out to the directory
      // to get the value.
      try {
         String[] groupNameAttr;
         groupNameAttr = new String[1];
         groupNameAttr[0] = staticGroupNameAttribute;

         String filter = printf("(&(objectSid=%u)(objectclass=group))", 'u', encodedSID);

         // No search constraints are passed, so referral handling and time limits come from the
         // connection's own options.
         LDAPSearchResults search = conn.search(groupBaseDN, groupScope, filter, groupNameAttr, false);

         // If we could not find a group name for the SID, just return null, we will handle below
         if (search == null || !search.hasMoreElements()) {
            if (logATN.isDebugEnabled()) {
               logATN.debug("No groupname found for SID " + encodedSID);
            }

            // populate the cache with (invalid entry) here so we don't keep looking
            // for the same things.
            if (SIDCache != null) {
               // The empty string is the negative marker checked above. Lookups that fail with an
               // exception are not cached.
               SIDCache.putGroupName(encodedSID,new String(""));
            }

            return null;
         }

         LDAPEntry entry = search.next();
         if (entry == null) {
            // if the result wasn't auto-followed, then just return null - we really have no way of
            // knowing if this was a group
            return null;
         }

         LDAPAttribute attr = entry.getAttribute(staticGroupNameAttribute);
         if (attr == null) {
            // The group didn't have an entry for their name attribute
            return null;
         }

         Enumeration enumVals = attr.getStringValues();
         if ((enumVals == null) || !enumVals.hasMoreElements()) {
            return null;
         }
         // The group had a value for the group name attribute
         groupName = (String)enumVals.nextElement();
      } catch (LDAPException lex) {
         // The error is only logged, and the SID counts as having no group.
         if (logATN.isDebugEnabled())
            logATN.debug("LDAPException in activeDirectoryLookupGroupNameBySID ", lex);
      }

      // if the group name was found in the directory, it populate the cache.
      if (groupName != null) {
         if (logATN.isDebugEnabled()) {
            logATN.debug("Group mapping found is " + groupName);
         }

         if (SIDCache != null) {
            SIDCache.putGroupName( encodedSID, groupName);
         }

         return groupName;
      } else {
         if (logATN.isDebugEnabled()) {
            logATN.debug("No group mapping was found for " + encodedSID);
         }
         return null;
      }
   }


   /*
    * Lookup the tokensGroup attribute out of the directory.  For each tokenGroup (SID),
    * lookup the group name if it is not known.
    */
   private void activeDirectoryLookupTokenGroups ( String userName, Vector groups ) {
      // Reads the binary tokenGroups values of the user and turns each SID into a group name. SIDs
      // that have no name are skipped, and errors are logged rather than thrown.
      if (logATN.isDebugEnabled()) { logATN.debug("activeDirectoryLookupTokenGroups called for " + userName); }

      LDAPConnection conn = null;
      try {
         conn = getConnection();

         String nameDN = getDNForUser(conn,userName,false);
         if (nameDN == null) {
            // If the user was not found
            if (logATN.isDebugEnabled()) { logATN.debug("DN for user not found"); }
            returnConnection(conn);
            conn = null;
            return;
         }

         LDAPEntry result = conn.read(nameDN, tokenGroupAttr);
         if (result == null) {
            // If the user was not found
            if (logATN.isDebugEnabled()) {
               logATN.debug("No user entry found for DN: " + nameDN + " and " +
                  tokenGroupAttr[0] + " attribute");
            }
            returnConnection(conn);
            conn = null;
            return;
         }

         LDAPAttribute tokenGroupsLDAPAttr = result.getAttribute(tokenGroupAttr[0]);
         if (tokenGroupsLDAPAttr == null) {
            // The tokenGroups attribute could not be read
            if (logATN.isDebugEnabled()) {
               logATN.debug("tokenGroup attribute was not found for " + nameDN);
               logATN.debug("Verify that the tokenGroup attribute is present in the Active Directory schema");
               logATN.debug("Verify the principal " + currServerInfo.getPrincipal() +
                     " has permission to read the tokenGroups attribute in Active Directory");
            }
            returnConnection(conn);
            conn = null;
            SecurityLogger.logTokenGroupsAttributeNotAccessable(logATN,nameDN,currServerInfo.getPrincipal());
            return;
         }

         // SIDs are binary, so the values are read as byte arrays, not strings.
         Enumeration valueList = tokenGroupsLDAPAttr.getByteValues();
         if (valueList == null) {
            // No values for the tokenGroups attribute
            if (logATN.isDebugEnabled()) { logATN.debug("No user entry found for DN: " + nameDN + " and " + tokenGroupAttr[0] + " attribute"); }
            returnConnection(conn);
            conn = null;
            return;
         }

         while (valueList.hasMoreElements()) {
            byte[] sid = (byte[]) valueList.nextElement();
            String groupName = activeDirectoryLookupGroupNameBySID(conn,sid);

            if (logATN.isDebugEnabled()) {
               logATN.debug("SID to Group returns " + groupName);
            }

            // Only resolved names are added. A null name, whether the SID is unknown or the lookup
            // failed, leaves the list unchanged.
            if (groupName != null) {
               groups.add(new WLSGroupImpl(groupName));
            }
         }

      } catch (LDAPException lex) {
         if (logATN.isDebugEnabled())
            logATN.debug("LDAPException in activeDirectoryLookupTokenGroups ", lex);
      } finally {
         returnConnection(conn);
      }
   }

   /**
    * Returns null when no helper or lookup service is available. Any other failure becomes
    * CONNECT_ERROR, which handleException reports as "could not get connection".
    */
   private static class AtnLDAPSSLSocketFactory implements LDAPSocketFactory {

      private boolean keepAlive = false;
      private AuthenticationSecurityHelper securityHelper = null;

      public AtnLDAPSSLSocketFactory( boolean keepAlive, AuthenticationSecurityHelper securityHelper) {
         this.keepAlive = keepAlive;
         this.securityHelper = securityHelper;
      }

      public Socket makeSocket (String host, int port) throws LDAPException {
         try {
            if ( securityHelper == null) {
               return null;
            }

            LDAPSSLSocketFactoryLookupService sslSocketFactoryLookupService =
               securityHelper.getLDAPSSLSocketFactoryLookupService();
            if ( sslSocketFactoryLookupService == null) {
               return null;
            }

            SSLSocketFactory socketFactory =
               sslSocketFactoryLookupService.getSSLSocketFactory();
            SSLSocket socket = (SSLSocket)socketFactory.createSocket( host, port);
            if (keepAlive) {
               socket.setKeepAlive(true);
            }
            // Starting the handshake here makes TLS failures surface while connecting, not on the
            // first LDAP operation.
            socket.startHandshake();

            return socket;
         } catch (Exception ex) {
            LDAPException ldapEx = new LDAPException(ex.getMessage(), LDAPException.CONNECT_ERROR);
            ldapEx.initCause(ex);
            throw ldapEx;
         }
      }
   };

   /**
    * Makes a plain socket. Any failure becomes CONNECT_ERROR with the original exception kept as
    * its cause.
    */
   private static class AtnLDAPSocketFactory implements LDAPSocketFactory {

      private boolean keepAlive = false;

      public AtnLDAPSocketFactory(  boolean keepAlive) {
         this.keepAlive = keepAlive;
      }

      public Socket makeSocket (String host, int port) throws LDAPException {
         try {
            Socket socket = new Socket( host, port );
            if (keepAlive) {
               if ( logATN.isDebugEnabled() ) {
                  logATN.debug("Keepalive set on socket for LDAP connection");
               }
               socket.setKeepAlive(true);
            }
            return socket;
         } catch (Exception ex) {
            LDAPException ldapEx = new LDAPException(ex.getMessage(), LDAPException.CONNECT_ERROR);
           ldapEx.initCause(ex);
           throw ldapEx;
         }
      }
   };

   /**
    * Shared by all instances and created lazily in LDAPFactory.
    */
   private static LDAPSocketFactory atnSSLSocketFactory = null;
   private static LDAPSocketFactory atnSocketFactory = null;

   // supplies the credentials used to rebind to a referred server when following referrals
   class LDAPAtnRebindImpl implements LDAPRebind {
      private String dn;
      private String passwd;

      private LDAPAtnRebindImpl (String dn, String passwd) {
         this.dn = dn;
         this.passwd = passwd;
      }
      /**
       * The same credentials go to every referred host. The host and port are used only for
       * logging.
       */
      public LDAPRebindAuth getRebindAuthentication(String host, int port) {
         if(logATN.isDebugEnabled()) {
            logATN.debug("Rebind to host " + host + ":" + port);
         }

         return new LDAPRebindAuth(dn, passwd);
      }
   }

   /**
    * Returns the first value of the attribute, or null.
    */
   public String getUserAttr(String userName, String attrName, boolean isZOS) {
      List results = getUserAttrs(userName, new String[] { attrName }, isZOS);
      if (results != null && results.size() > 0) {
         return (String) results.get(0);
      }
      return null;
   }

   public String getGroupAttr(String groupName, boolean isDN, String attrName, boolean isZOS) {
      LDAPConnection conn = getConnection();
      String[] attrs = new String[] { attrName };
      List groups = null;
      try {
         // For zOS, or when the caller already has a DN, the entry is read with a base-scope
         // search on that DN. A name is first resolved to its DN.
         if (isZOS || isDN) {
            // read the group entry directly by its DN
            String groupDN = groupName;
            if (!isDN) {
               groupDN = getDNForGroup(conn, groupName);
            }
            if (logATN.isDebugEnabled()) {
               logATN.debug("search(\"" + groupDN + "\")");
            }
            LDAPSearchResults result = conn.search(groupDN, LDAPConnection.SCOPE_BASE, null, attrs, false);
            groups = getAttrStringValues(result, attrs);
         } else {
            String filter = printf(groupFromNameFilter, 'g', getEncodedStringRepresentation(groupName));
            if (logATN.isDebugEnabled()) {
               logATN.debug("search(\"" + groupBaseDN + "\", \"" + filter + "\", " + scopeToString(groupScope) + ")");
            }
            LDAPSearchResults result = conn.search(groupBaseDN, groupScope, filter, attrs, false, groupConstraints);
            groups = getAttrStringValues(result, attrs);
         }
      } catch (LDAPException lex) {
         disconnectConnection(conn);
         conn = null;
         handleException(lex);
      } finally {
         returnConnection(conn);
      }
      if (groups != null && groups.size() > 0) {
         return (String) groups.get(0);
      }
      return null;
   }

   public List getUserAttrs(String userName, String[] attrs, boolean isZOS) {
      LDAPConnection conn = getConnection();
      try {
         // For zOS, the user is resolved to a DN and read with base scope. Otherwise the entry is
         // found with the user filter.
         if (isZOS ) {
            // for ZOS read the user entry directly by its DN
            String userDN = getDNForUser(conn, userName, false);
            if (logATN.isDebugEnabled()) {
               logATN.debug("search(\"" + userDN + "\")");
            }
            LDAPSearchResults result = conn.search(userDN, LDAPConnection.SCOPE_BASE, null, attrs, false);
            return getAttrStringValues(result, attrs);
         } else {
            // non-ZOS search properly
            String filter = printf(userFromNameFilter, 'u', getEncodedStringRepresentation(userName));
            if (logATN.isDebugEnabled()) {
               logATN.debug("getEntryForUser search(\"" + userBaseDN +  "\", \"" + filter + "\", " + scopeToString(userScope) + ")");
            }
            LDAPSearchResults result = conn.search(userBaseDN, userScope, filter, attrs, false, userConstraints);
            return getAttrStringValues(result, attrs);
         }
      } catch (LDAPException lex) {
         disconnectConnection(conn);
         conn = null;
         handleException(lex);
      } finally {
         returnConnection(conn);
      }
      // If we got here then an error occurred
      return null;
   }

   /**
    * Only the first entry is used. The values of all requested attributes are flattened in the
    * order of attrNames. For example, mail=[a, b] and cn=[c] with {"mail", "cn"} give [a, b, c].
    * Attributes missing from the entry are skipped, so the list can be empty. The method returns
    * null when there is no entry.
    */
   private List getAttrStringValues(LDAPSearchResults result, String[] attrNames) throws LDAPException {

      if (result != null && result.hasMoreElements()) {
         LDAPEntry entry = result.next();
         if (entry == null) {
            return null;
         }
         List results = new LinkedList();
         for (int i = 0; i < attrNames.length; i++) {
            LDAPAttribute attr = entry.getAttribute(attrNames[i]);
            if (attr != null) {
               Enumeration e = attr.getStringValues();
               while (e != null && e.hasMoreElements()) {
                  results.add(e.nextElement());
               }
            }
         }
         return results;
      }
      return null;
   }
}
