/* Stand-in for the host's XACML attributes: a string value, equal to another of the same text. */
package com.bea.common.security.xacml.attr;

public class StringAttribute {
  private final String value;

  public StringAttribute(String value) {
    this.value = value;
  }

  public boolean equals(Object o) {
    return o instanceof StringAttribute && value.equals(((StringAttribute) o).value);
  }

  public int hashCode() {
    return value.hashCode();
  }

  public String toString() {
    return value;
  }
}
