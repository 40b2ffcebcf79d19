/*
 * Turns a JAAS Subject into the XACML view of users and groups. Each converter closes over one
 * Subject and sorts its principals into two groups: WLSGroup principals become group names, and
 * every other principal becomes a user name. Both bags are built the first time they are requested
 * and then cached in the converter, so principals added to the Subject afterwards are not seen.
 * isUser and isMemberOf are plain membership tests over those cached bags.
 */
package weblogic.security.providers.xacml;

import com.bea.common.security.xacml.attr.Bag;
import com.bea.common.security.xacml.attr.StringAttribute;
import com.bea.common.security.xacml.attr.StringAttributeBag;
import com.bea.security.providers.xacml.SubjectConverter;
import com.bea.security.xacml.AttributeEvaluator;

import java.net.URI;
import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

import weblogic.security.spi.WLSGroup;

public class SubjectConverterFactory implements
		com.bea.security.providers.xacml.SubjectConverterFactory {

	/**
	 * Put into every group bag, even for a subject with no principals.
	 */
	private static final StringAttribute EVERYONE = new StringAttribute("everyone");
	/**
	 * Added only when the subject holds at least one principal of any kind.
	 */
	private static final StringAttribute USERS = new StringAttribute("users");
		
	public SubjectConverter getConverter(final Subject subject) {
		return	new SubjectConverter() {
			// Stays null until getUserNameAttributes first runs, and is then reused on every later
			// call.
			private StringAttributeBag userBag;
			private StringAttributeBag groupBag;

			public boolean isUserAnonymous() {
				Iterator iterator = subject.getPrincipals().iterator();
				// Anonymous means no principals of any kind, so a subject that holds only group
				// principals is not anonymous.
				return iterator == null || !iterator.hasNext();
			}

			public boolean isUser(StringAttribute userId) {
				return getUserNameAttributes().contains(userId);
			}

			public boolean isMemberOf(StringAttribute groupId) {
				return getGroupAttributes().contains(groupId);
			}

			public Bag<StringAttribute> getUserNameAttributes() {
				if (userBag == null) {
					userBag = new StringAttributeBag();
					Iterator iterator = subject.getPrincipals().iterator();
					if (iterator != null) {
						while (iterator.hasNext()) {
							Principal princ = (Principal) iterator.next();
							// Every principal that is not a group counts as a user name, so the
							// bag can hold several names.
							if (!(princ instanceof WLSGroup)) {
								userBag.add(new StringAttribute(princ.getName()));
							}
						}
					}
				}
				return userBag;
			}

			public Bag<StringAttribute> getGroupAttributes() {
				if (groupBag == null) {
					groupBag = new StringAttributeBag();
					// Example: a subject with user principal u1 and group principal g1 yields
					// {everyone, users, g1}, while an empty subject yields {everyone}.
					groupBag.add(EVERYONE);
					Iterator iterator = subject.getPrincipals().iterator();
					if (iterator != null) {
						// any authenticated subject is also in the users group
						if (iterator.hasNext()) {
							groupBag.add(USERS);
						}
						while (iterator.hasNext()) {
							Principal princ = (Principal) iterator.next();
							if (princ instanceof WLSGroup) {
								groupBag.add(new StringAttribute(princ.getName()));
							}							
						}
					}
				}
				return groupBag;
			}

			public AttributeEvaluator getEvaluator(URI type, URI id,
					String issuer, URI category) {
				return null;
			}
		};
	}
	
}
