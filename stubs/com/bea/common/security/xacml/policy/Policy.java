/*
 * Stand-in for the host's XACML policy type: an XACML Policy document, read and checked with
 * Balana. Its identifier and version name it in a store.
 */
package com.bea.common.security.xacml.policy;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.wso2.balana.AbstractPolicy;
import org.xml.sax.InputSource;

public class Policy {
  private final String id;
  private final String version;
  private final String xml;

  /** Refuses with IllegalArgumentException what is no XACML Policy. */
  public Policy(String xml) {
    AbstractPolicy p = parse(xml, "Policy");
    id = p.getId().toString();
    version = p.getVersion() != null ? p.getVersion() : "1.0";
    this.xml = xml;
  }

  static AbstractPolicy parse(String xml, String element) {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
      if (!element.equals(root.getLocalName()))
        throw new IllegalArgumentException("Not an XACML " + element + ": " + root.getLocalName());
      return element.equals("Policy") ? org.wso2.balana.Policy.getInstance(root) : org.wso2.balana.PolicySet.getInstance(root);
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalArgumentException("Not an XACML " + element + ": " + e.getMessage(), e);
    }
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
