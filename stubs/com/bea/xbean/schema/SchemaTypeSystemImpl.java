/*
 * Stand-in for the host's XML binding library: loads the type system that a holder class names,
 * through Apache XMLBeans, from the compiled resources beside the holder's package.
 */
package com.bea.xbean.schema;

import com.bea.xml.SchemaTypeSystem;

public class SchemaTypeSystemImpl extends org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl
    implements SchemaTypeSystem {
  public SchemaTypeSystemImpl(Class indexClass) {
    super(indexClass);
  }
}
