/* Stand-in for the host's XML binding library: a compiled schema type system, as Apache XMLBeans has it. */
package com.bea.xml;

public interface SchemaTypeSystem extends org.apache.xmlbeans.SchemaTypeSystem {
}
