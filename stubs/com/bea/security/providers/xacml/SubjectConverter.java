/* Stand-in for the host's XACML providers: a subject seen as XACML user and group attributes. */
package com.bea.security.providers.xacml;

import java.net.URI;

import com.bea.common.security.xacml.attr.Bag;
import com.bea.common.security.xacml.attr.StringAttribute;
import com.bea.security.xacml.AttributeEvaluator;

public interface SubjectConverter {
  boolean isUserAnonymous();

  boolean isUser(StringAttribute userId);

  boolean isMemberOf(StringAttribute groupId);

  Bag<StringAttribute> getUserNameAttributes();

  Bag<StringAttribute> getGroupAttributes();

  AttributeEvaluator getEvaluator(URI type, URI id, String issuer, URI category);
}
