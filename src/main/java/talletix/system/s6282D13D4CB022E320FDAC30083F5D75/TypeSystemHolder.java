/*
 * Holds one schema type system for this package, built by reflection when the class is first
 * initialized; callers read the public static field, and a missing or incompatible implementation
 * surfaces as a RuntimeException during that initialization.
 */
package talletix.system.s6282D13D4CB022E320FDAC30083F5D75;

import com.bea.xml.SchemaTypeSystem;

public class TypeSystemHolder {
  public static final SchemaTypeSystem typeSystem = loadTypeSystem();
  
  private TypeSystemHolder() {}
  
  private static final SchemaTypeSystem loadTypeSystem() {
    try {
      // The class is loaded through this holder's own class loader, and its static initializers
      // run first; its constructor receives this holder's Class object.
      return (SchemaTypeSystem)Class.forName("com.bea.xbean.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader()).getConstructor(new Class[] { Class.class }).newInstance(new Object[] { TypeSystemHolder.class });
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("Cannot load com.bea.xbean.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
    } catch (Exception e) {
      throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
    } 
  }
}
