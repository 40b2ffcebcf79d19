/*
 * Supplies java.beans metadata for the file-based XACML role mapper MBean: a bean descriptor,
 * property descriptors and operation descriptors, each carrying extra named attributes stored
 * through setValue. The superclass passes in maps. buildPropertyDescriptors and
 * buildMethodDescriptors add entries keyed by property name or by BeanInfoHelper.buildMethodKey,
 * then pass the same map on to the superclass once their own entries are in. Every entry is added
 * only when its key is absent, so an entry already in the map is kept rather than replaced. The
 * inherited readOnly flag decides whether writable properties get setter names and whether the
 * collection and factory fillers run.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.security.xacml.policy.Policy;
import com.bea.common.security.xacml.policy.PolicySet;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;

import weblogic.management.internal.mbean.BeanInfoHelper;

/**
 * BeanInfo class for the FileBasedXACMLRoleMapperMBeanImpl.
 *
 */
public class FileBasedXACMLRoleMapperMBeanImplBeanInfo
    extends XACMLRoleMapperMBeanImplBeanInfo
{
    /**
     * Constructs a FileBasedXACMLRoleMapperMBeanImplBeanInfo.
     *
     * @param readOnly true specifies the creation of a BeanInfo
     *     with all read-only properties.
     * @param targetVersion the version of the target server, passed to the superclass.
     * @throws IntrospectionException  Only if an error occurs during introspection.
     */
    public FileBasedXACMLRoleMapperMBeanImplBeanInfo ( boolean readOnly,
        String targetVersion )
        throws IntrospectionException
    {
        // Both arguments go unchanged to the superclass constructor. The readOnly field that the
        // build methods below consult is not declared in this class, so it is inherited. The
        // no-argument constructor below has an empty body and therefore relies on the implicit
        // super() call instead.
        super( readOnly, targetVersion );
    }

    /**
     * Constructs a FileBasedXACMLRoleMapperMBeanImplBeanInfo.
     *
     * @throws IntrospectionException  Only if an error occurs during introspection.
     */
    public FileBasedXACMLRoleMapperMBeanImplBeanInfo ()
        throws IntrospectionException
    {
    }

    /**
     * Each reflective lookup below names the interface class literally, so this field is not used
     * for those lookups. In this class it is read only as the fallback bean class in
     * buildBeanDescriptor, when the implementation class cannot be used.
     */
    static public Class INTERFACE_CLASS = FileBasedXACMLRoleMapperMBean.class;


    //=======================================================================================
    // Begin methods of BeanDescriptor
    //=======================================================================================

    /**
     * Create and initialize the metadata for the MBean described by this BeanInfo.
     */
    protected BeanDescriptor buildBeanDescriptor() {
        // Starts as null but is assigned in both the try and the catch branch, so the
        // BeanDescriptor constructor below always receives a class from this method.
        Class beanClass = null;
        try
        {
            // Resolving a class literal can still fail at run time, for example with a linkage
            // error if the implementation class cannot be loaded. Catching Throwable rather than
            // Exception lets such errors reach the fallback branch too, instead of aborting the
            // descriptor build.
            beanClass = FileBasedXACMLRoleMapperMBeanImpl.class;
        }
        catch ( Throwable ignore )
        {
            // Use the weblogic.management.configuration or runtime interface class
            // if setting the bean class to the implementation class fails.
            beanClass = INTERFACE_CLASS;
        }
        // The second constructor argument is the customizer class. Passing null declares that this
        // bean has no customizer, so tools reading the descriptor find only the bean class.
        BeanDescriptor beanDescriptor = new BeanDescriptor( beanClass, null );
        // Values set through setValue go into the descriptor's name-to-value attribute table. This
        // one marks the bean itself as dynamic, while every property descriptor built below sets
        // its own dynamic attribute to FALSE.
        beanDescriptor.setValue( "dynamic", Boolean.TRUE );
        // Records the package as a plain string, the same package declared at the top of this
        // class, so readers of the descriptor need not derive it from the bean class, which may be
        // either the implementation or the interface.
        beanDescriptor.setValue( "package", "weblogic.security.providers.xacml.authorization" );
        // intern() returns the pooled String equal to this text. Because a string literal is
        // already pooled, the stored value is the same canonical instance the literal denotes.
        String description = (new String("<p>The MBean that represents configuration information for the File Based Role Mapper Provider.</p> "))
          .intern();
        // The same text is stored twice: once through the standard short-description accessor and
        // once under the description attribute key. Readers of either therefore see identical
        // wording, and a change to the text needs only this one variable.
        beanDescriptor.setShortDescription( description );

        beanDescriptor.setValue( "description", description );
        // Names the interface as a fully qualified string rather than through INTERFACE_CLASS.
        // This attribute therefore stays the interface name even when the bean class chosen above
        // is the implementation class.
        beanDescriptor.setValue( "interfaceclassname", "weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperMBean" );

        // The descriptor is fully populated before it is returned. This class keeps no reference
        // to it, so the caller owns the only copy.
        beanDescriptor.setValue( "generatedByWLSInfoBinder", Boolean.TRUE );
        return beanDescriptor;
    }
    //=======================================================================================
    // End methods of BeanDescriptor
    //=======================================================================================

    //=======================================================================================
    // Begin methods of PropertyDescriptors
    //=======================================================================================

    /**
     * Classes can override this method to create their property
     * descriptors. The descriptors that are passed in are the ones
     * that will be returned to java.beans.Introspector.
     */
    protected void buildPropertyDescriptors( Map descriptors )
        throws IntrospectionException {
        // Reused by every property block. Each block assigns it before use, so it always refers to
        // the descriptor most recently put into the map.
        PropertyDescriptor currentResult = null;

        // Description is always read-only: unlike the writable properties, its block never
        // consults readOnly, so setterName stays null. A null setter name makes PropertyDescriptor
        // treat the property as read-only. The getter name must match a public method of the
        // interface, or the constructor throws IntrospectionException, which ends this whole
        // method before the superclass is called.
        if ( !descriptors.containsKey( "Description" ) )
        {
            String  getterName = "getDescription";
            String  setterName = null;


            // The descriptor is put into the map before its attributes are set. Because the map
            // holds this same object, the description, default and dynamic values set afterwards
            // are visible through the map entry.
            currentResult = new PropertyDescriptor("Description", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("Description", currentResult);

            currentResult.setValue( "description", (new String("<p>A short description of the File Based XACML Role Mapper provider.</p> "))
          .intern() );
            // The default is handed to the inherited setPropertyDescriptorDefault helper.
            // Description and Name get non-empty text defaults, FileStorePath and
            // FileStorePassword get the empty string, and FileStorePasswordEncrypted and Realm get
            // no default call at all.
            setPropertyDescriptorDefault( currentResult, "File Based XACML Role Mapper Provider" );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "Description" ) )

        // EncryptAlgorithm gets a setter only when readOnly is false. For example, with readOnly
        // false the descriptor is built from getEncryptAlgorithm and setEncryptAlgorithm and is
        // writable. With readOnly true only the getter is given and the property becomes
        // read-only.
        if ( !descriptors.containsKey( "EncryptAlgorithm" ) )
        {
            String  getterName = "getEncryptAlgorithm";
            String  setterName = null;

            if ( !readOnly )
            {
                setterName = "setEncryptAlgorithm";
            } // end of if ( !readOnly )


            currentResult = new PropertyDescriptor("EncryptAlgorithm", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("EncryptAlgorithm", currentResult);

            currentResult.setValue( "description", (new String("<p>The encrypt algorithm for the file-based store.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "DES" );
            // legalValues lists the accepted values. The default DES set just above is one of the
            // two entries, so default and allowed set agree. Supporting another algorithm means
            // extending this array, and a default outside it would no longer be among the listed
            // values.
            currentResult.setValue("legalValues",new Object[] {"DES","AES",});
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "EncryptAlgorithm" ) )

        // FileStorePassword follows the same readOnly rule as EncryptAlgorithm. It also carries
        // the encrypted attribute and an empty-string default, so a fresh configuration starts
        // with no password text.
        if ( !descriptors.containsKey( "FileStorePassword" ) )
        {
            String  getterName = "getFileStorePassword";
            String  setterName = null;

            if ( !readOnly )
            {
                setterName = "setFileStorePassword";
            } // end of if ( !readOnly )


            currentResult = new PropertyDescriptor("FileStorePassword", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("FileStorePassword", currentResult);

            currentResult.setValue( "description", (new String("<p>The password to encrypt the file store.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "" );
            // The encrypted attribute is set to TRUE here and again on FileStorePasswordEncrypted
            // below, so both forms of the store password carry the flag. Only these two properties
            // set it in this class.
            currentResult.setValue( "encrypted", Boolean.TRUE );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "FileStorePassword" ) )

        // FileStorePasswordEncrypted is writable when readOnly is false, like FileStorePassword.
        // Unlike it, this block never calls setPropertyDescriptorDefault, so no default is
        // recorded for it here. Its description is a single space.
        if ( !descriptors.containsKey( "FileStorePasswordEncrypted" ) )
        {
            String  getterName = "getFileStorePasswordEncrypted";
            String  setterName = null;

            if ( !readOnly )
            {
                setterName = "setFileStorePasswordEncrypted";
            } // end of if ( !readOnly )


            currentResult = new PropertyDescriptor("FileStorePasswordEncrypted", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("FileStorePasswordEncrypted", currentResult);

            currentResult.setValue( "description", (new String(" "))
          .intern() );
            currentResult.setValue( "encrypted", Boolean.TRUE );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "FileStorePasswordEncrypted" ) )

        // FileStorePath is writable unless readOnly is true and defaults to the empty string. The
        // stored description says it names the directory that holds the role mapping policies.
        if ( !descriptors.containsKey( "FileStorePath" ) )
        {
            String  getterName = "getFileStorePath";
            String  setterName = null;

            if ( !readOnly )
            {
                setterName = "setFileStorePath";
            } // end of if ( !readOnly )


            currentResult = new PropertyDescriptor("FileStorePath", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("FileStorePath", currentResult);

            currentResult.setValue( "description", (new String("<p>The directory to put the XACML role mapping policies.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "" );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "FileStorePath" ) )

        // Name never gets a setter, whatever readOnly is. Its default is the fixed string
        // FileBasedXACMLRoleMapper.
        if ( !descriptors.containsKey( "Name" ) )
        {
            String  getterName = "getName";
            String  setterName = null;


            currentResult = new PropertyDescriptor("Name", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("Name", currentResult);

            currentResult.setValue( "description", (new String(" "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "FileBasedXACMLRoleMapper" );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "Name" ) )

        // PolicyCacheSize is writable unless readOnly is true. It is the only property here whose
        // default is passed as a boxed Integer, 500, rather than a string. Code that compares this
        // default with the getter's result should expect a number, not text.
        if ( !descriptors.containsKey( "PolicyCacheSize" ) )
        {
            String  getterName = "getPolicyCacheSize";
            String  setterName = null;

            if ( !readOnly )
            {
                setterName = "setPolicyCacheSize";
            } // end of if ( !readOnly )


            currentResult = new PropertyDescriptor("PolicyCacheSize", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("PolicyCacheSize", currentResult);

            currentResult.setValue( "description", (new String("<p>The policy cache size.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, new Integer( 500 ) );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "PolicyCacheSize" ) )

        // ProviderClassName is read-only in every case. Its default is the fully qualified name of
        // the provider implementation class, given as a string literal, which adds no compile-time
        // reference to that class.
        if ( !descriptors.containsKey( "ProviderClassName" ) )
        {
            String  getterName = "getProviderClassName";
            String  setterName = null;


            currentResult = new PropertyDescriptor("ProviderClassName", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("ProviderClassName", currentResult);

            currentResult.setValue( "description", (new String("<p>The name of the Java class used to load the File-Based XACML Role Mapper Provider.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "weblogic.security.providers.xacml.authorization.FileBasedXACMLRoleMapperProviderImpl" );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "ProviderClassName" ) )

        // Realm is read-only and differs from the other properties. It has no default, and its
        // description is stored directly without intern. It is also the only property here with a
        // relationship attribute, reference, and a transient attribute, TRUE.
        if ( !descriptors.containsKey( "Realm" ) )
        {
            String  getterName = "getRealm";
            String  setterName = null;


            currentResult = new PropertyDescriptor("Realm", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("Realm", currentResult);

            currentResult.setValue( "description", "Returns the realm that contains this security provider. Returns null if this security provider is not contained by a realm. " );
            currentResult.setValue( "relationship", "reference" );
            currentResult.setValue( "transient", Boolean.TRUE );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "Realm" ) )

        // Version is read-only, and its default is the string 1.0 rather than a number.
        if ( !descriptors.containsKey( "Version" ) )
        {
            String  getterName = "getVersion";
            String  setterName = null;


            currentResult = new PropertyDescriptor("Version", FileBasedXACMLRoleMapperMBean.class, getterName, setterName );
            descriptors.put("Version", currentResult);

            currentResult.setValue( "description", (new String("<p>The version number of the File Based XACML Role Mapper provider.</p> "))
          .intern() );
            setPropertyDescriptorDefault( currentResult, "1.0" );
            currentResult.setValue( "dynamic", Boolean.FALSE );
        } // end of if ( !descriptors.containsKey( "Version" ) )

        // Delegation comes last, after this class's entries are in the map. By then the map
        // already holds ten keys from this method. Within this method a key that was present on
        // entry is skipped, so an entry supplied by the caller under one of these names survives
        // unchanged.
        super.buildPropertyDescriptors( descriptors );
    }

    //=======================================================================================
    // End methods of PropertyDescriptor
    //=======================================================================================

    //=======================================================================================
    // Begin methods of MethodDescriptor
    //=======================================================================================

    /**
     * Classes can override this method to create their method
     * descriptors. The descriptors that are passed in are the ones
     * that will be returned to java.beans.Introspector.
     */
    protected void buildMethodDescriptors( Map descriptors )
        throws IntrospectionException, NoSuchMethodException {

        // Finder descriptors are added first, and operation descriptors are added whatever
        // readOnly is. Only the collection and factory fillers are skipped for a read-only
        // BeanInfo. Operations that change state, such as createRole, removeRole and deletePolicy,
        // therefore stay in the map even when readOnly is true.
        fillinFinderMethodInfos( descriptors );

        if ( !readOnly )
        {
            fillinCollectionMethodInfos( descriptors );
            fillinFactoryMethodInfos( descriptors );

        } // end of if ( !readOnly )

        fillinOperationMethodInfos( descriptors );

        // As with properties, the superclass receives the map only after this class's method
        // entries are in it. Any key this class already used is therefore present when the
        // superclass works on the map.
        super.buildMethodDescriptors( descriptors );
    }

    /**
     * Adds no factory entries for this bean. buildMethodDescriptors calls it only when readOnly is
     * false, right after the collection filler.
     */
    private void fillinFactoryMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException {
    }

    /**
     * Adds no collection entries. It runs only for a writable BeanInfo, before the factory filler.
     */
    private void fillinCollectionMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException {
    }

    /**
     * Adds no finder entries. It is the first filler called and runs before the readOnly check, so
     * it runs for read-only BeanInfos as well.
     */
    private void fillinFinderMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException {
    }

    /**
     * Registers one MethodDescriptor per interface operation, repeating the same steps each time.
     * It looks up the Method on the interface by name and exact parameter types, builds parameter
     * descriptors in parameter order, computes the map key, and adds the descriptor only if that
     * key is absent. A lookup that finds no match throws NoSuchMethodException, which skips every
     * later registration and propagates out of buildMethodDescriptors.
     */
    private void fillinOperationMethodInfos(Map descriptors)
        throws IntrospectionException, NoSuchMethodException {
        // These four locals are reused by every registration. Blocks for methods without arguments
        // leave parameterDescriptors holding the previous array, but they pass null to
        // MethodDescriptor instead, so the stale array is never attached.
        Method method;
        MethodDescriptor currentResult;
        ParameterDescriptor[] parameterDescriptors;
        String key;

        // createRole is overloaded. This lookup selects the form taking three Strings, and the
        // form taking four Strings is looked up separately below. getMethod matches parameter
        // types exactly, so the Class array must list String three times to match the interface.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "createRole", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        // Array length and order must mirror the Class array above: index 0 names the first
        // String, resourceId, index 1 roleName and index 2 expression. Any other order would
        // attach names and texts to the wrong arguments.
        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the new role. Each resource has its predefined 'hierachy'. This new role is applicable to all of the given resouce's descendants if any. A null indicates a global role, no scoping resource, which applies to all resources within the container. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The name of the role that this method creates. A null value will trigger NullPointerException. " );
        parameterDescriptors[2] = createParameterDescriptor( "expression", "- The expression policy designates which user or group having this named 'role'. A null value indicates this role is not granted to anyone. " );


        // The key comes from the Method object, so the two createRole overloads are stored
        // separately only if buildMethodKey yields different keys for their parameter lists. An
        // equal key would keep the first overload's descriptor and silently skip the second.
        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            // The parameter descriptors were built before this check, so they are created even
            // when the key is already present and are then discarded.
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Creates role for a resource. " );
            // Every operation registered in this method is tagged with the role operation. This
            // includes queries such as roleExists, haveCurrent and getPolicyStatus, not only calls
            // that change state.
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The four-String overload has the same first three parameters as the form above, plus a
        // trailing auxiliary string. It gets its own lookup, key and containsKey check.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "createRole", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[4];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the new role. Each resource has its predefined 'hierachy'. This new role is applicable to all of the given resouce's descendants if any. A null indicates a global role, no scoping resource, which applies to all resources within the container. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The name of the role that this method creates. A null value will trigger NullPointerException. " );
        parameterDescriptors[2] = createParameterDescriptor( "expression", "- The expression policy designates which user or group having this named 'role'. A null value indicates this role is not granted to anyone. " );
        // auxiliary is the fourth parameter, matching the extra String.class entry in the lookup.
        // The first three descriptors repeat the three-argument form's texts word for word, so a
        // wording change must be made in both places.
        parameterDescriptors[3] = createParameterDescriptor( "auxiliary", "- Auxiliary data to support WLP. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Creates role for a resource. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // getCurrentProperties, haveCurrent, advance and close each take a single String, the
        // cursor. Their stored descriptions describe it as the value returned from a previous list
        // method, such as listAllRoles or listRoles registered here.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getCurrentProperties", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "cursor", "- The cursor returned from a previous list method. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "The properties of the current item in the list. Returns null if there is no current item. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Same single cursor parameter as getCurrentProperties. Its stored description says it
        // reports whether more objects remain, which a client checks before reading the current
        // item.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "haveCurrent", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "cursor", "- The cursor returned from a previous list method. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns true if there are more objects in the list, and false otherwise. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Predicates are managed by class name. isRegisteredPredicate, registerPredicate and
        // unregisterPredicate take that class name as their only argument, while
        // getRegisteredPredicates takes a name filter instead.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "isRegisteredPredicate", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "predicateClassName", "The name of the Java class that implements the predicate. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Specifies whether or not the predicate with specified class name is registered. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The empty Class array selects the no-argument listAllPolicies. With no parameters, this
        // block builds no parameter descriptors and passes null below.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllPolicies", new Class[] 
            
        {
            
        } );

        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            // null stands for the absent parameter descriptors. The throws attribute is a String
            // array with one entry per declared exception. Each entry starts with the exception's
            // simple name, followed by its explanation, and passes through
            // BeanInfoHelper.encodeEntities before it is stored.
            currentResult = new MethodDescriptor( method, null );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if no policies are found"))
          .intern() );
            // throws is set before the descriptor goes into the map, and description and role are
            // set after. Both orders end in the same stored object, because the map holds a
            // reference to it rather than a snapshot.
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns cursor listing all policies " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // int.class, not Integer.class, is required here. getMethod tells primitive and boxed
        // parameter types apart, so a boxed type would not find listAllRoles(int) and would throw
        // NoSuchMethodException.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllRoles", new Class[] 
            
        {
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        // The stored parameter text records that 0 requests every role definition rather than
        // none. The other maximumToReturn parameters registered in this method use the same
        // convention.
        parameterDescriptors[0] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain an unsorted list of role definitions. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Takes the same single class-name parameter as isRegisteredPredicate. This descriptor
        // records registering a predicate rather than checking for one.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "registerPredicate", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "predicateClassName", "The name of the Java class that implements the predicate. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Registers a new predicate with the specified class name. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Two Strings, resource first and role second. The parameter descriptors keep resourceId
        // at index 0 and roleName at index 1 to line up with that order.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "roleExists", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the role. Each role has a scoping resource. A null indicates a global role. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The role for which this method searches. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Indicates whether a role exists. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // advance moves the cursor forward. With haveCurrent and getCurrentProperties it lets a
        // client step through a list, and close ends the walk early.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "advance", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "cursor", "- The cursor returned from a previous list method. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Advances the list to the next element in the list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The only parameter is a name filter. The recorded text says the filter accepts the *
        // wildcard plus an escape character.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRegisteredPredicates", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "nameFilter", "A string filter which can contain the wildcard (*) character and the backslash (/) escape character. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns an array of class names of the registered predicates. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Takes the same resourceId and roleName pair as roleExists. The stored texts record a
        // null resourceId as a global role and a null roleName as causing a NullPointerException.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRoleExpression", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the new role. Each resource has its predefined 'hierachy'. This new role is applicable to all of the given resouce's descendants if any. A null indicates a global role, no scoping resource, which applies to all resources within the container. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The role for which this method returns the role granding expression. A null value will trigger NullPointerException. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns the expression that defines the role granting policy. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String-returning counterpart of listAllPolicies. It is registered under its own key with
        // the same single NotFoundException entry in throws.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllPoliciesAsString", new Class[] 
            
        {
            
        } );

        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, null );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if no policies are found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns cursor listing all policies.  Policies are returned as java.lang.String. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String then int: resourceType first and maximumToReturn second. Parameter descriptor
        // index 1 must therefore describe the int argument.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRolesByResourceType", new Class[] 
            
        {
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceType", "- The name of the resource type specified by a <code>weblogic.security.spi.Resource</code> object. " );
        parameterDescriptors[1] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return.  Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain an list of role definitions by resource type. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Two Strings in the same order as roleExists. The recorded texts say a null roleName
        // leads to a NullPointerException, while a null resourceId denotes a global role.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "removeRole", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the role. Each role has a scoping resource. A null indicates a global role. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The role that this method removes. A null value will trigger NullPointerException. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Removes a role from a resource. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Three Strings in the order resourceId, roleName, auxiliary. getRoleAuxiliary, registered
        // below, takes only the first two.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "setRoleAuxiliary", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the role. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The name of the role that this method sets the auxiliary on. A null value will trigger NullPointerException. " );
        parameterDescriptors[2] = createParameterDescriptor( "auxiliary", "- Auxiliary data to support WLP. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Set auxiliary role for a resource. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Counterpart of registerPredicate, taking the class name of the predicate to unregister
        // as its only argument.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "unregisterPredicate", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "predicateClassName", "The name of the Java class that implements predicate to be unregistered. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Unregisters the currently registered predicate. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The recorded text makes close optional: a caller that reads every element need not call
        // it, and it exists to release a list that is abandoned part way.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "close", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "cursor", "- The cursor returned from a previous list method. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Indicates that the caller is finished using the list, and that the resources held on behalf of the list may be released.  If the caller traverses through all the elements in the list, the caller need not call this method. In other words, it is used to let the caller close the list without reading each element that is returned. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // java.util.Properties is the third parameter type, which is why that class is imported.
        // importData, below, has the same parameter types (String, String, Properties), and only
        // the method name separates the two lookups.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "exportData", new Class[] 
            
        {
            String.class,
            String.class,
            Properties.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "format", "- The format for exporting provider specific data. " );
        parameterDescriptors[1] = createParameterDescriptor( "filename", "- The full path to the filename used to write data. " );
        // The recorded text says a null constraints argument exports all data rather than none.
        parameterDescriptors[2] = createParameterDescriptor( "constraints", "- The constraints to be used when exporting data. A null value indicates that all data will be exported. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Exports provider specific data in a specified format. When errors occur, the MBean throws an ErrorCollectionException containing a list of <code>java.lang.Exceptions</code>, where the text of each exception describes the error. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Takes resourceId and roleName, the first two of setRoleAuxiliary's three parameters, and
        // returns the value that setter stores.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRoleAuxiliary", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the role. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The name of the role that this method sets the auxiliary on. A null value will trigger NullPointerException. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Get auxiliary role for a resource. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Same parameter types as exportData. Its recorded text says a null constraints argument
        // imports everything, and errors are reported together in one collection exception rather
        // than one at a time.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "importData", new Class[] 
            
        {
            String.class,
            String.class,
            Properties.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "format", "- The format for importing provider specific data. " );
        parameterDescriptors[1] = createParameterDescriptor( "filename", "- The full path to the filename used to read data. " );
        parameterDescriptors[2] = createParameterDescriptor( "constraints", "- The constraints to be used when importing data. A null value indicates that all data will be imported. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Imports provider specific data from a specified format. When errors occur, the MBean throws an ErrorCollectionException containing a list of <code>java.lang.Exceptions</code>, where the text of each exception describes the error. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // No-argument lookup, so null parameter descriptors. Its throws entry mentions policy sets
        // rather than policies, unlike listAllPolicies.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllPolicySets", new Class[] 
            
        {
            
        } );

        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, null );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if no policy sets are found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns cursor listing all policy sets " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String then int, the application name and the usual maximumToReturn, where 0 means
        // return all.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRolesByApplication", new Class[] 
            
        {
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "applicationName", "- The name of the application. " );
        parameterDescriptors[1] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain an list of role definitions by application name. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // A single resourceId, where null denotes global roles. The recorded text says a null list
        // is returned, rather than an empty one, when the resource scopes no roles.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRolesForResource", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- A resource identifier. A null value specifies a global role. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Lists the role names that are scoped by a resource. Returns a null list if there are no roles under this resource scoping. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Its parameter list is the same as the three-argument createRole, three Strings, so only
        // the method name separates the two lookups. The descriptor texts differ only in
        // describing a replacement of the policy.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "setRoleExpression", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- The resource that scopes the new role. Each resource has its predefined 'hierachy'. This role is applicable to all of the given resouce's descendants if any. A null indicates a global role, no scoping resource, which applies to all resources within the container. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- The name of the role for which this method replaces a policy. A null value will trigger NullPointerException. " );
        parameterDescriptors[2] = createParameterDescriptor( "expression", "- The expression policy designates which user or group having this named 'role'. A null value indicates this role is not granted to anyone. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Sets the policy expression for a role. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String-returning counterpart of listAllPolicySets, with the same single throws entry.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllPolicySetsAsString", new Class[] 
            
        {
            
        } );

        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, null );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if no policy sets are found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns cursor listing all policy sets.  Policy sets are returned as java.lang.String. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Four parameters, three Strings and then an int. The descriptors must stay in the order
        // componentName, componentType, applicationName, maximumToReturn to match the lookup.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRolesByComponent", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[4];
        parameterDescriptors[0] = createParameterDescriptor( "componentName", "- The name of the component. " );
        parameterDescriptors[1] = createParameterDescriptor( "componentType", "- The component type. " );
        parameterDescriptors[2] = createParameterDescriptor( "applicationName", "- The name of the application. " );
        parameterDescriptors[3] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain an list of role definitions for a specific J2EE component. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Two Strings, application and then context path. Neither parameter text says anything
        // about null values.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listAllRolesAndURIs", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "application", "- The name of the deployed application. " );
        parameterDescriptors[1] = createParameterDescriptor( "contextPath", "- The context path for the application. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "List all Role and URI pairings that have policy defined for the specified application and context path. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // resourceId then maximumToReturn, the same shape as listChildRoles and
        // listRepeatingActionsRoles below. Because their parameter types are identical, only the
        // name separates these three lookups.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRoles", new Class[] 
            
        {
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- a security resource identifier. " );
        parameterDescriptors[1] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain a list of role definitions for a specific resource. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Policies are addressed by identifier and then version. readPolicy, readPolicyAsString,
        // getPolicyStatus, modifyPolicyStatus and deletePolicy all take that pair in that order.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "readPolicy", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy is not found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Reads policy with specified identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // A single resourceType. The recorded text says null selects global roles and that the
        // result pairs each resource with a role name.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRoleNames", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "resourceType", "- The resource type, or null to get global roles " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns array of resource/role name tuples of roles defined in the scope of resources of the given type or global roles, when the type is null. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Same resourceId and maximumToReturn shape as listRoles. The stored description applies
        // it to the children of the resource.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listChildRoles", new Class[] 
            
        {
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- a security resource identifier. " );
        parameterDescriptors[1] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain a list of role definitions for the children of a resource. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String-returning form of readPolicy, with the same identifier and version parameters and
        // the same NotFoundException entry.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "readPolicyAsString", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy is not found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Reads policy with specified identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Same shape as listRoles. Its description restricts the result to actions that repeat on
        // the resource.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "listRepeatingActionsRoles", new Class[] 
            
        {
            String.class,
            int.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- a security resource identifier. " );
        parameterDescriptors[1] = createParameterDescriptor( "maximumToReturn", "- The maximum number of entires to return. Use 0 to return all role definitions. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain a list of role definitions for the actions that are repeating on a resource. <p> This method returns a cursor that you can pass to the methods from <code>weblogic.management.utils.PropertiesListerMBean</code> (which this MBean extends) to iterate through the returned list. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Policy sets use the same identifier-then-version addressing as policies. Each policy-set
        // variant has its own texts naming a policy set.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "readPolicySet", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy set identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy set version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set is not found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Reads policy set with specified identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // evaluate has three overloads, taking one, two and three Strings, and each is looked up
        // and keyed separately. This one takes only the request document.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "evaluate", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "request", "- the XACML Request document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "No description provided. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // resourceId then roleName. The recorded text says null is returned when no role matches,
        // instead of an exception being thrown.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRole", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- a security resource identifier. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- a role name. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain a role definition. A null is returned when no role is found. <p> The <code>Properties</code> is the same as those returned from the <code>PropertiesListerMBean</code>. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String-returning form of readPolicySet, with matching parameters and the same
        // NotFoundException entry.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "readPolicySetAsString", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy set identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy set version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set is not found"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Reads policy set with specified identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // addPolicy has four overloads: Policy, String, Policy with status, and String with
        // status. These lookups use the imported Policy type for the document forms. The
        // single-argument forms are recorded as setting ACTIVE status.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicy", new Class[] 
            
        {
            Policy.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            // Two exceptions are declared, so the throws array has length 2: index 0 holds the
            // CreateException text and index 1 the AlreadyExistsException text. A further entry
            // needs a longer array first.
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy.  Policy is set to ACTIVE status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The two-String evaluate adds a store directory after the request document, so it has its
        // own key and parameter descriptors.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "evaluate", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "request", "- the XACML Request document " );
        parameterDescriptors[1] = createParameterDescriptor( "store", "- Policy or PolicySet file-system directory name containing XACML policies and policy sets relevant to decision " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "No description provided. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Same parameters as getRole. The recorded text says the result may be a global role
        // definition, and matches getRole when the role is defined at that resource.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getRoleScopedByResource", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "resourceId", "- a security resource identifier. " );
        parameterDescriptors[1] = createParameterDescriptor( "roleName", "- a role name. " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Obtain a role definition for a role scoped by a specified resource. This may result in a global role definition. <p> If the role is defined at the specified resouce then a call to <code>getRole</code> would return the same result. <p> A null is returned when no role is found. <p> The <code>Properties</code> object is the same as those returned from the <code>PropertiesListerMBean</code>. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String form of addPolicy. It has the same parameter name and throws entries as the
        // Policy form and differs only in the parameter type in the lookup.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicy", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy.  Policy is set to ACTIVE status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The three-String evaluate takes requestFile, responseFile and store. Its second
        // parameter names an output file where the response is written, not an input document.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "evaluate", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "requestFile", "- the file name containing the XACML Request document " );
        parameterDescriptors[1] = createParameterDescriptor( "responseFile", "- the file name where the XACML Response document will be written " );
        parameterDescriptors[2] = createParameterDescriptor( "store", "- Policy or PolicySet file-system directory name containing XACML policies and policy sets relevant to decision " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "No description provided. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Adds an explicit status as the second parameter. Its description drops the ACTIVE
        // wording used by the single-argument forms.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicy", new Class[] 
            
        {
            Policy.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String document plus status. This fourth addPolicy overload keeps the same two throws
        // entries.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicy", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // addPolicySet mirrors addPolicy's four shapes with the imported PolicySet type. Its
        // throws texts refer to policy sets throughout.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicySet", new Class[] 
            
        {
            PolicySet.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy set id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy set.  Policy set is set to ACTIVE status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String form of addPolicySet, with the same parameter name and throws entries as the
        // PolicySet form.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicySet", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy set id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy set.  Policy set is set to ACTIVE status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // PolicySet plus status. The description drops the ACTIVE wording, as addPolicy with a
        // status does.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicySet", new Class[] 
            
        {
            PolicySet.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy set id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy set. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String document plus status, the last addPolicySet overload.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "addPolicySet", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("AlreadyExistsException Thrown if matching policy set id and version already present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Adds policy set. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // modifyPolicy mirrors addPolicy's four shapes. Its second throws entry is
        // NotFoundException instead of AlreadyExistsException, because modification is recorded as
        // requiring the id and version to be present already.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicy", new Class[] 
            
        {
            Policy.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy.  This operation does not change the status of policy. already present in the store. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String form of modifyPolicy, registered with the same two throws entries as the Policy
        // form.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicy", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy.  This operation does not change the status of policy. already present in the store. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Policy plus status. The description records that status is updated as well as the
        // document.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicy", new Class[] 
            
        {
            Policy.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy and status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String document plus status, completing the four modifyPolicy overloads.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicy", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "policy", "Policy document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy and status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // modifyPolicySet repeats modifyPolicy's four overloads for policy sets, with
        // NotFoundException as the second throws entry.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicySet", new Class[] 
            
        {
            PolicySet.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy set.  This operation does not change the status of policy set. already present in the store. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String form of modifyPolicySet, with the same throws entries as the PolicySet form.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicySet", new Class[] 
            
        {
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[1];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy set.  This operation does not change the status of policy set. already present in the store. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // PolicySet plus status. The description records that status changes too.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicySet", new Class[] 
            
        {
            PolicySet.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy set and status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // String document plus status, the last modifyPolicySet overload.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicySet", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "set", "Policy set document " );
        parameterDescriptors[1] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if policy set is invalid or store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Updates policy set and status. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Three Strings: identifier, version and status. Its CreateException entry mentions only a
        // failure to update the store, because no document is passed that could be invalid.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicyStatus", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy version " );
        parameterDescriptors[2] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Sets status for policy identified by identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Identifier and version. Unlike the setter, it has a single throws entry, for a policy
        // that is not present.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getPolicyStatus", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundExeption Thrown if matching policy id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns status for policy identified by identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Policy-set counterpart of modifyPolicyStatus, with the same three String parameters and
        // the same two-entry throws shape.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "modifyPolicySetStatus", new Class[] 
            
        {
            String.class,
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[3];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy set identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy set version " );
        parameterDescriptors[2] = createParameterDescriptor( "status", "Policy status enumeration " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("CreateException Thrown if store cannot be updated"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Sets status for policy set identified by identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Policy-set counterpart of getPolicyStatus, again with a single throws entry.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "getPolicySetStatus", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy set identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy set version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[1];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundExeption Thrown if matching policy set id and version not present in store"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Returns status for policy set identified by identifier and version " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // The throws order is reversed compared with the add and modify forms: NotFoundException
        // at index 0 and RemoveException at index 1.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "deletePolicy", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy id and version not present in store"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("RemoveException Thrown if store cannot be updated"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Deletes policy with given identifier and version. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

        // Last registration in this method. A new operation needs another lookup, key check and
        // put block before the closing brace, and its parameter types must match the interface
        // exactly or every later step fails.
        method = FileBasedXACMLRoleMapperMBean.class.getMethod( "deletePolicySet", new Class[] 
            
        {
            String.class,
            String.class,
            
        } );

        parameterDescriptors = new ParameterDescriptor[2];
        parameterDescriptors[0] = createParameterDescriptor( "identifier", "Policy set identifier " );
        parameterDescriptors[1] = createParameterDescriptor( "version", "Policy set version " );


        key = BeanInfoHelper.buildMethodKey( method );
        if ( !descriptors.containsKey( key ) )
        {
            currentResult = new MethodDescriptor( method, parameterDescriptors );
            String[]  aThrows = new String[2];
            aThrows[0] = BeanInfoHelper.encodeEntities( (new String("NotFoundException Thrown if matching policy set id and version not present in store"))
          .intern() );
            aThrows[1] = BeanInfoHelper.encodeEntities( (new String("RemoveException Thrown if store cannot be updated"))
          .intern() );
            currentResult.setValue( "throws", aThrows );

            descriptors.put( key, currentResult );

            currentResult.setValue( "description", "Deletes policy set with given identifier and version. " );
            currentResult.setValue( "role", "operation" );

        } // end of if ( !descriptors.containsKey( key ) )

    }

    //=======================================================================================
    // End MethodDescriptors
    //=======================================================================================

    /**
     * Classes can override this method to create their event set
     * descriptors. The descriptors that are passed in are the ones
     * that will be returned to java.beans.Introspector.
     */
    protected void buildEventSetDescriptors( Map descriptors )
        throws IntrospectionException {
    }

}
