/*
 * Stand-in for the host's XACML policy set type: an XACML PolicySet document, read and checked with
 * Balana. Its identifier and version name it in a store.
 */
package com.bea.common.security.xacml.policy;

import org.wso2.balana.AbstractPolicy;

public class PolicySet {
  private final String id;
  private final String version;
  private final String xml;

  /** Refuses with IllegalArgumentException what is no XACML PolicySet. */
  public PolicySet(String xml) {
    AbstractPolicy p = Policy.parse(xml, "PolicySet");
    id = p.getId().toString();
    version = p.getVersion() != null ? p.getVersion() : "1.0";
    this.xml = xml;
  }

  public String getId() {
    return id;
  }

  public String getVersion() {
    return version;
  }

  /** The XML document. */
  public String toString() {
    return xml;
  }
}
