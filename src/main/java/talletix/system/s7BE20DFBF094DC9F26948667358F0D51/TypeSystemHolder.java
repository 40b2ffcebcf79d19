package talletix.system.s7BE20DFBF094DC9F26948667358F0D51;

import com.bea.xml.SchemaTypeSystem;

/**
 * A class which holds the <code>SchemaTypeSystem</code> for this jar.
 */
public class TypeSystemHolder
{
    /**
     * The built <code>SchemaTypeSystem</code> for this interface
     * type jar.
     */
    public static final SchemaTypeSystem typeSystem =
        loadTypeSystem();

    /**
     * Only the static field is meant for use, so instances are never created.
     */
    private TypeSystemHolder() { }

    /**
     * @return A newly instantiated SchemaTypeSystem for this jar.
     */
    private static final SchemaTypeSystem
            loadTypeSystem()
    {
        // This runs while the typeSystem static field is initialized, so either RuntimeException
        // below makes class initialization fail and the first access to TypeSystemHolder throws an
        // ExceptionInInitializerError.
        try
        {
            // Try to load the private implementation class
            return (SchemaTypeSystem)
                Class.forName
                ( "com.bea.xbean.schema.SchemaTypeSystemImpl",
                        true, TypeSystemHolder.class.getClassLoader() )
                        // Create an instance, pass this class
                        .getConstructor( new Class[] { Class.class } )
                        .newInstance( new Object[] { TypeSystemHolder.class }
                                );
        }
        catch ( ClassNotFoundException cnfe )
        {
            // No implementation was found
            throw new RuntimeException(
                    "Cannot load com.bea.xbean.SchemaTypeSystemImpl: " +
                    "make sure xbean.jar is on the classpath.", cnfe );
        }
        catch ( Exception e )
        {
            // The implementation was found, but could not be instantiated
            throw new RuntimeException(
                    ( new StringBuffer(
                            "Could not instantiate SchemaTypeSystemImpl (" )
                            .append( String.valueOf( e ) )
                            .append( "): " )
                            .append( "is the version of xbean.jar correct?" ) )
                            .toString(), e );
        }
    }
}
