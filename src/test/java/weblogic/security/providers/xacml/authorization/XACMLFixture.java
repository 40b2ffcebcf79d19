/*
 * Sets up what the XACML provider tests share: a realm services object made once when the class
 * loads, configuration beans pointed at a file store directory, and XACML 3.0 policy, policy set
 * and request documents built as strings. policy, policySet and request all wrap their path
 * through value, so a policy and a request built for the same path carry the same resource-id
 * text.
 */
package weblogic.security.providers.xacml.authorization;

import java.io.File;

import com.bea.common.security.legacy.ExtendedSecurityServicesImpl;

/** The realm's services the configuration beans look up, and XACML documents of a shop. */
class XACMLFixture {
  static {
    // Only construction matters here: the constructor records this instance as the current one, so
    // getCurrent no longer throws once the class is loaded.
    new ExtendedSecurityServicesImpl("mydomain", "myrealm");
  }

  /**
   * The test passes the same dir to roleMapper, so both beans keep their stores under one
   * directory.
   */
  static FileBasedXACMLAuthorizerMBeanImpl authorizer(File dir) throws Exception {
    FileBasedXACMLAuthorizerMBeanImpl m = new FileBasedXACMLAuthorizerMBeanImpl();
    m.setFileStorePath(dir.getPath());
    return m;
  }

  static FileBasedXACMLRoleMapperMBeanImpl roleMapper(File dir) throws Exception {
    FileBasedXACMLRoleMapperMBeanImpl m = new FileBasedXACMLRoleMapperMBeanImpl();
    m.setFileStorePath(dir.getPath());
    return m;
  }

  /** A policy that permits the resource /path. */
  static String policy(String id, String version, String path) {
    // The target matches only when the request's resource-id string equals path exactly, and
    // MustBePresent false makes a missing attribute an empty bag rather than an error; a matching
    // request meets the single Permit rule.
    return "<Policy xmlns=\"urn:oasis:names:tc:xacml:3.0:core:schema:wd-17\" PolicyId=\"" + id + "\" Version=\"" + version
        + "\" RuleCombiningAlgId=\"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:deny-overrides\"><Target>"
        + "<AnyOf><AllOf><Match MatchId=\"urn:oasis:names:tc:xacml:1.0:function:string-equal\">" + value(path)
        + "<AttributeDesignator AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\""
        + " Category=\"urn:oasis:names:tc:xacml:3.0:attribute-category:resource\""
        + " DataType=\"http://www.w3.org/2001/XMLSchema#string\" MustBePresent=\"false\"/>"
        + "</Match></AllOf></AnyOf></Target><Rule RuleId=\"permit\" Effect=\"Permit\"/></Policy>";
  }

  /** A policy set that holds a policy of its own. */
  static String policySet(String id, String path) {
    // The inner policy's id is this id plus ":policy", so policySet("urn:application:shop:rules",
    // "/cart") holds policy urn:application:shop:rules:policy; the empty Target lets the set apply
    // to any request.
    return "<PolicySet xmlns=\"urn:oasis:names:tc:xacml:3.0:core:schema:wd-17\" PolicySetId=\"" + id + "\" Version=\"1.0\""
        + " PolicyCombiningAlgId=\"urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:deny-overrides\"><Target/>"
        + policy(id + ":policy", "1.0", path) + "</PolicySet>";
  }

  static String request(String path) {
    return "<Request xmlns=\"urn:oasis:names:tc:xacml:3.0:core:schema:wd-17\" CombinedDecision=\"false\""
        + " ReturnPolicyIdList=\"false\"><Attributes Category=\"urn:oasis:names:tc:xacml:3.0:attribute-category:resource\">"
        + "<Attribute AttributeId=\"urn:oasis:names:tc:xacml:1.0:resource:resource-id\" IncludeInResult=\"false\">"
        + value(path) + "</Attribute></Attributes></Request>";
  }

  private static String value(String v) {
    // v goes into the XML as it is, so callers pass text with no characters XML must escape.
    return "<AttributeValue DataType=\"http://www.w3.org/2001/XMLSchema#string\">" + v + "</AttributeValue>";
  }
}
