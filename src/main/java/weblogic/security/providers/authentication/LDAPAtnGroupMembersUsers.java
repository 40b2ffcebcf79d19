package weblogic.security.providers.authentication;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.SecurityLogger;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPUrl;

/**
 * return a list of all users which are members of the specified group 
 * 
 *
 */
public final class LDAPAtnGroupMembersUsers
{

    private LDAPConnection conn = null;
    private int maximumToReturn = 0;
    private String groupName;
    private boolean useWildcard;
    private String userWildcard;
    private String userFilterWildcard;

    /**
     * Pending tasks; the top task is worked on first, so a nested group is finished before its
     * parent's remaining members.
     */
    private Stack workStack;
    private Vector userList;
    private LDAPAtnDelegate delegate;
    private boolean done;

    private int currEntryNum = 0;
    private LoggerSpi log = null;

    /**
     * One unit of work on the stack: the type says how to read the element, which is either an
     * Enumeration or LDAPSearchResults.
     */
    class UserStackElement
	{
	    public static final int t_HIERARCHICAL = 0;
	    public static final int t_STATIC_UNIQUE_MEMBERS = 1;
	    public static final int t_DYNAMIC_URL_ENUM = 2;
	    public static final int t_DYNAMIC_URL_MEMBERS = 3;
	    public static final int t_INITIAL_RESULT = 4;
	    
	    private int type;
	    private Object element;
	    UserStackElement(Object obj, int type) {
		this.type = type;
		this.element = obj;
	    }
	    public void setType(int type) { this.type = type; }  
	    public int getType() { return type; }  
	    public Object getElement() { return element; }  

	    public String toString() {
		return new String("UserStackElement:  type: " + getType() + "," + " element is a: " + (getElement().getClass()).getName() + "\n");
	    }
	}
    

    /**
     * Construct an LDAPAtnGroupMembersUsers
     *
     * @param conn the LDAPConnection for this operation
     * @param delegate the LDAPAtnDelegate who created this list
     * @param results the initial results from the group search
     * @param userNameWildcard the wildcard to filter names against
     * @param log the LoggerSpi for error tracing
     * @param maximumToReturn the maximum number of entries to return
     * @param groupName the name of the group whose members are listed
     * @exception LDAPException if an error occurs
     *
     */
    public LDAPAtnGroupMembersUsers(LDAPConnection conn, 
				    LDAPAtnDelegate delegate,		    
				    LDAPSearchResults results, 
				    String userNameWildcard,
                                    LoggerSpi log,
				    int maximumToReturn,
				    String groupName) 
	throws LDAPException
    {
	this.conn = conn;
	this.maximumToReturn = maximumToReturn;
	this.log = log;
	this.delegate = delegate;
	this.groupName = groupName;
    
	// Example: "adm*x" gives userWildcard "adm" for the local prefix test and userFilterWildcard
	// "adm*" for LDAP filters; text after the first '*' is dropped from both.
	if ((userNameWildcard != null) && !userNameWildcard.equals("*"))
        {
	    if (userNameWildcard.indexOf('*') != -1)
            {
		userWildcard = userNameWildcard.substring(0,userNameWildcard.indexOf('*'));
		userFilterWildcard = userNameWildcard.substring(0,userNameWildcard.indexOf('*') + 1);
		useWildcard = true;
	    } else
            {
		userWildcard = userNameWildcard; 
		userFilterWildcard = userNameWildcard; 
	    }
	} else
        {
	    // userFilterWildcard also stays null, so dynamic member filters are not narrowed.
	    userWildcard = null;
	}
	if (log != null && log.isDebugEnabled())
	    log.debug("users must match wildcard: " + (userWildcard == null ? "null" : userWildcard));
	if (! results.hasMoreElements())
        {
	    // The connection is handed back at once because no search follows.
	    delegate.returnConnection(conn);
	    this.conn = null;
	    userList = new Vector();
        } else 
        {
	    workStack = new Stack();
	    done = false;
	    UserStackElement ele = new UserStackElement(results, UserStackElement.t_INITIAL_RESULT);
	    workStack.push(ele);    
	    userList = new Vector();
	    // Runs to completion here, so every search happens during construction.
	    advance();
        }
    }
    
    
    /** 
     * Return the list of user names found for the group
     *
     * @return String[] the user names
     * @exception LDAPException if an error occurs
     */
    public String[] getUsers() throws LDAPException
    {
	Object[] objs = userList.toArray();
	String[] users = new String[objs.length];
	for (int i = 0; i < objs.length; i++)
        {
	    // The returned array is detached from userList.
	    users[i] = new String((String) objs[i]);
	}
	return users;
    }
    
    
    /**
     * Method advance
     *
     * collect the matching user names into the user list
     *
     */
    private void advance() throws LDAPException
    {
	boolean found = false;
	String name = null;
	while (!done)
        {
	    // 0 means no limit; only names that passed the wildcard count.
	    if (maximumToReturn != 0 && currEntryNum >= maximumToReturn)
            {
                if (log != null)
		    log.debug("advance has found the maximumToReturn elements: " + maximumToReturn);
                // found max number, return; the caller's finally hands the connection back
                conn = null;
                return;  
            }
            found = false;
	    name = getAName();
	    // null means the step only pushed or popped tasks, or the entry had no user name.
	    if (name == null) continue;
            if (log != null)
		log.debug("advance name = " + name + ", is set");
	    // discard this entry if username doesn't match wildcard
	    if (userWildcard == null)
		found = true;
            else {
                if (useWildcard)
                    found = (name.length() >= userWildcard.length()) && userWildcard.equalsIgnoreCase(name.substring(0, userWildcard.length()));
                else
                    found = name.equalsIgnoreCase(userWildcard);
            }
	    if (found)
            { 
		// Duplicates are kept: a user reached through two groups appears twice.
		userList.add(name);
                
		currEntryNum++;
		if (log != null)
		    log.debug("advance currName = " + name + ", passed wildcard");
	    }
	}
    }
    

    /**
     * Method getAName
     *
     * process the task on top of the work stack
     *
     * @return a user name, or null if the step produced none
     * @exception LDAPException if an error occurs
     *
     */
    private String getAName() throws LDAPException
    {
	if (workStack.empty())
        {
	    if (log != null)
		log.debug("advance  workstack is empty, finished");
	    done = true;
	    return null;
	}

	String filter;
	// Peek instead of pop: a task stays on the stack until its enumeration runs dry.
	UserStackElement peeking = (UserStackElement) workStack.peek();
	switch (peeking.getType())
        {
	case UserStackElement.t_HIERARCHICAL:
        {
	    LDAPSearchResults e = (LDAPSearchResults) peeking.getElement();
	    if (e != null && e.hasMoreElements()) {
		// a group below this one in the tree is expanded like a group member: its users are
		// listed, not its name
		LDAPEntry entry = delegate.getGroupWithMemberAttrs(conn, e.next().getDN());
		setupDynamic(entry);
		setupStatic(entry);
		setupHierarchical(entry);
		return null;
	    } else
            {
		if (log != null)
		    log.debug("advance getting a name, finished task for hierarchical group membership");
		workStack.pop();
		return null;
	    }
        }
	case UserStackElement.t_STATIC_UNIQUE_MEMBERS:
        {
	    Enumeration e = (Enumeration) peeking.getElement();
	    if (e != null && e.hasMoreElements()) { 
		String memberDN = (String) e.nextElement();
		// Member attributes are fetched so a non-user member can be expanded as a group.
		LDAPEntry entry;
		try {
		    entry = delegate.getGroupWithMemberAttrs(conn, memberDN);
		} catch (LDAPException le) {
		    // A member whose entry is gone, such as a removed user, is skipped.
		    if (le.getLDAPResultCode() != LDAPException.NO_SUCH_OBJECT)
			throw le;
		    return null;
		}
		String name = delegate.getStringAttr(entry, delegate.getUserNameAttribute());
		if (name != null)
                {
		    return name;
		} else
                {
		    // not a user, so treat it as a group with 
		    // possibly static, dynamic and hierarchical membership
                    setupDynamic(entry);
		    setupStatic(entry);
		    setupHierarchical(entry);
		    return null;
		}

	    } else
            { //done with this task
		workStack.pop();
		if (log != null)
		    log.debug("advance getting a name, finished task for static group members");
		return null;
	    }
        }
	case UserStackElement.t_DYNAMIC_URL_ENUM: 
        {
	    Enumeration e = (Enumeration) peeking.getElement();
	    if (e != null && e.hasMoreElements()) 
            { //do next dynamic membership
		// The member search is pushed above this task and drained before the next URL is read.
		String url = (String) e.nextElement();
		try 
                    {
			LDAPUrl ldapURL = new LDAPUrl(url);
			filter = ldapURL.getFilter();
                        if (userFilterWildcard != null)
			   filter = "(&" + filter + "(" + delegate.getUserNameAttribute() + "=" + escapeWildcardFilterValue(userFilterWildcard) + ")" + ")" ;  
			if (log != null)
			    log.debug("advance filter for dynamic members = " + filter);
		      	
			LDAPSearchResults usersFromFilter = delegate.getUsersFromFilter(conn, filter);
			UserStackElement newE = new UserStackElement(usersFromFilter, UserStackElement.t_DYNAMIC_URL_MEMBERS);
			workStack.push(newE);
			if (log != null)
			    log.debug("advance getting a name, pushing dynamic member processing task");
			return null;
		    } catch (MalformedURLException e1) { 
			// One malformed member URL aborts the whole collection.
			throw new LDAPAtnDelegateException(
							   SecurityLogger.getInvalidURL(url), e1);
		    }
	    } else
            { //done with this task
		workStack.pop();
		if (log != null)
		    log.debug("advance getting a name, finished lookup of dynamic members");
		return null;
	    }
        }
	case UserStackElement.t_DYNAMIC_URL_MEMBERS:
        {
	    LDAPSearchResults e = (LDAPSearchResults) peeking.getElement();
	    if (e != null && e.hasMoreElements()) 
            {
		LDAPEntry entry = e.next();
		// May return null; advance() skips it.
		return delegate.getStringAttr(entry, delegate.getUserNameAttribute());
	    } else 
            { //done with this task
		workStack.pop();
		if (log != null)
		    log.debug("advance getting a name, finished task of processing members of dynamic membership lookup");
		return null;
	    }
        }
	case UserStackElement.t_INITIAL_RESULT:
        {
	    LDAPSearchResults e = (LDAPSearchResults) peeking.getElement();
	    if (e != null && e.hasMoreElements())
            {
		LDAPEntry entry = e.next();
		// Expands the group being listed; with the stack, subgroups run first, then dynamic, then
		// static members.
		setupStatic(entry);
		setupDynamic(entry);
		setupHierarchical(entry);
		return null;
	    } else 
            { //done with this task
		workStack.pop();
		if (log != null)
		    log.debug("advance getting a name, finished initial task");
		return null;
	    }			
        }
	// An unknown task type stops all processing and drops the remaining work.
	default: 
            done = true;
            workStack.clear();
	    return null;	    
	}
    }
    

    /**
     * Method setupStatic
     *
     * @param entry - entry to setup work for
     *
     */
    private void setupStatic(LDAPEntry entry)
    {
	LDAPAttribute attr = entry.getAttribute(delegate.getStaticMemberDNAttribute());
	if (attr != null)
        {
	    Enumeration memberVals = attr.getStringValues();
	    // An empty attribute pushes no task, so every stacked enumeration starts with at least one
	    // value.
	    if (memberVals == null || ! memberVals.hasMoreElements())
		return;
	    if (log != null)
		log.debug("advance getting a name, pushing task for static group members");
	    UserStackElement newE = new UserStackElement(memberVals, UserStackElement.t_STATIC_UNIQUE_MEMBERS);
	    workStack.push(newE);
	}
    }
    

    /**
     * Method setupDynamic
     *
     * @param entry - entry to setup work for
     *
     */
    private void setupDynamic(LDAPEntry entry)
    {
	// Dynamic membership is only followed when a URL attribute is configured.
	if (delegate.getDynamicMemberURLAttribute() != null)
        {
	    LDAPAttribute attr = entry.getAttribute(delegate.getDynamicMemberURLAttribute());
	    if (attr != null)
            {
		Enumeration memberURLs = attr.getStringValues();
		if (memberURLs == null || ! memberURLs.hasMoreElements())
		    return;
		UserStackElement newE = new UserStackElement(memberURLs, UserStackElement.t_DYNAMIC_URL_ENUM);
		if (log != null)		
		    log.debug("advance getting a name, pushing task to lookup of dynamic group members");		    
		workStack.push(newE);
	    }
	}
    }


    /**
     * Escape the filter special characters of a wildcard value,
     * keeping '*' as the wildcard character.
     */
    private static String escapeWildcardFilterValue(String value)
    {
	StringBuffer sb = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++)
        {
	    char c = value.charAt(i);
	    switch (c)
            {
	    case '\\': sb.append("\\5c"); break;
	    case '(':  sb.append("\\28"); break;
	    case ')':  sb.append("\\29"); break;
	    case '\0': sb.append("\\00"); break;
	    default:   sb.append(c);
	    }
	}
	return sb.toString();
    }


    /**
     * Method setupHierarchical
     *
     * @param entry - entry to setup work for
     *
     */        
    private void setupHierarchical(LDAPEntry entry) throws LDAPException
    {
	if (delegate.getHierarchyGroupMemberships())
        {
	    String entryBaseDN = entry.getDN();
	    LDAPSearchResults hier = delegate.getAllGroups(conn, entryBaseDN, 1);
	    // Only a non-empty subgroup search becomes a task.
	    if (hier != null && hier.hasMoreElements())
            {
		UserStackElement newE = new UserStackElement(hier, UserStackElement.t_HIERARCHICAL);
		if (log != null)
		    log.debug("advance getting a name, pushing a task for group hierarchical membership");
		workStack.push(newE);
	    }
	}
    }
}
