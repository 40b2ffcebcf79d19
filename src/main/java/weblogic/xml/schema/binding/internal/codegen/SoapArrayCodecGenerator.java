/*
 * Generates the Java source of codecs that read and write SOAP-encoded arrays, filling the
 * template named by getTemplateFileName with code and argument text returned by the public
 * methods. Each public method reads the bean descriptor of the shared `current` generation
 * context, and most of them assert that the bean has exactly one element property, which describes
 * the array entries. generate_loops writes nested loops that serialize every element.
 * add_soap_array_type writes namespace declarations and an arrayType attribute whose sizes are
 * measured at run time. entry_class changes `current` by setting its current property before
 * calling prop_java_type.
 */
package weblogic.xml.schema.binding.internal.codegen;

import java.util.Arrays;

import weblogic.utils.Debug;
import weblogic.utils.Getopt2;
import weblogic.utils.PlatformConstants;
import weblogic.utils.compiler.CodeGenerationException;
import weblogic.xml.schema.binding.BindingConfiguration;
import weblogic.xml.schema.binding.internal.NameUtil;
import weblogic.xml.schema.binding.internal.SoapArrayDescriptor;
import weblogic.xml.schema.binding.internal.SoapTypes;
import weblogic.xml.schema.model.ExpName;
import weblogic.xml.stream.XMLName;

/**
 * this class generates codecs for soap arrays.
 *
 */
public class SoapArrayCodecGenerator
  extends HelperGeneratorBase
  implements PlatformConstants
{
  //////////////////////////////////////////////////////////////
  // CONSTANTS
  //////////////////////////////////////////////////////////////

  private static final boolean DEBUG   = false;
  private static final boolean VERBOSE = false;
  /**
   * Returned by getTemplateFileName, so the base generator loads this template for array codecs.
   */
  private static final String TEMPLATE_FILE_NAME = "soap_array_codec.j";
  /**
   * Prefix bound in the generated code to the entry type's namespace when that namespace has no
   * preset prefix and the type name has no prefix of its own.
   */
  private static final String DEFAULT_PREFIX="lns";
  /**
   * Prefix declared for the SoapArrayType namespace; the arrayType attribute name at the end of
   * add_soap_array_type spells the same prefix literally, so the two must change together.
   */
  private static final String SOAPENC_PREFIX="wsdl";

  //////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  //////////////////////////////////////////////////////////////
  
  /**
      Constructs a SoapArrayCodecGenerator 
  */
  public SoapArrayCodecGenerator( Getopt2 opts,
                             BindingConfiguration bindingConfig ) {
    super(opts, bindingConfig);
  }

  //////////////////////////////////////////////////////////////
  // PUBLIC METHODS
  //////////////////////////////////////////////////////////////

  protected String getTemplateFileName() { return TEMPLATE_FILE_NAME ; }

  // return the class name of the generated bean class
  protected String getOutputClassName(BeanDescriptor currBean) {
    // The codec class name comes from the bean and the binding configuration, so getPackageName
    // can derive its package from the same Utils naming.
    return Utils.getCodecClassName(currBean,bindingConfig);
  }
 
  // return the package name where the generated bean class will be put
  protected String getPackageName(BeanDescriptor currBean) {
    // Takes the package from the fully qualified codec class name, so the package and class name
    // always agree.
    return NameUtil.getPackageNameFromClass(Utils.getCodecFullClassName(currBean,bindingConfig));
  }

  public String array_dimensions() {
    BeanDescriptor bean = current.getBeanDescriptor();
    // The dimension as decimal text, e.g. a dimension of 2 yields "2".
    return "" + bean.getSoapArrayDimension() ;}

  public String xml_type_args() throws CodeGenerationException {
    BeanDescriptor bean = current.getBeanDescriptor();
    XMLName type = bean.getXmlName() ;
    String uri = type.getNamespaceUri();
    String name = type.getLocalName();
    // The quoted namespace URI and local name of the array's own XML type, joined by " , " so they
    // drop into the template as two call arguments.
    return quote(uri)+" , "+quote(name); }
 
  public String prop_name() {
    BeanDescriptor bean = current.getBeanDescriptor();
    // An array bean carries a single element property for its entries, and next() takes that
    // property.
    Debug.assertion(bean.getElementCount() == 1);
    // ?? should this be the array name instead?
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    return prop.getXmlName().getLocalName() ; }
  
  public String entry_name_args() {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    XMLName xml_name = prop.getXmlName() ;
    String uri = xml_name.getNamespaceUri();
    String name = xml_name.getLocalName();
    // Same shape as xml_type_args, but for the entry element's name.
    return quote(uri)+" , "+quote(name); }

  public String entry_type_args() {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    // The entry's XML type rather than its element name.
    XMLName xml_type = prop.getXmlType() ;
    String uri = xml_type.getNamespaceUri();
    String name = xml_type.getLocalName();
    return quote(uri)+" , "+quote(name); }

 // return Foo.class (so that deserializer can get the support type for 
 // the array elements
  public String entry_class() {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    // prop_java_type takes no argument, so the entry property is made current first.
    current.setCurrProp(prop);
    // ??? what about primative types and wrapper classes?
    return prop_java_type() + ".class"; }

  public String is_form_qualified() {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    // "true" or "false", as text for the template.
    return ""+prop.isFormQualified(); }

  public String idx_obj() throws CodeGenerationException {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
 
    // The text names my_obj and idx, which must exist where the template places it.
    String idx_obj = "my_obj[idx]";
    if (prop.isPrimitive()) {
      String java_class = prop.getType().getJavaName();
      // need to wrap primative types
      java_class = getWrapperClass(java_class);
      // Primitive entries are boxed, e.g. an int entry gives "new Integer(my_obj[idx])".
      idx_obj = "new " + java_class + "(" + idx_obj + ")" ;
    }
    return idx_obj ;
  }

  public String generate_loops() throws CodeGenerationException {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    
    int dim = bean.getSoapArrayDimension() ;
    // One loop is written per dimension, so the dimension must be at least 1.
    Debug.assertion(dim > 0);

    StringBuffer loops = new StringBuffer(256);
    for (int i = 0; i < dim; i++) {
      String idx = "i" + i ;
      String len = "len" + i ;
      // For dim=2 this gives "for (int i0 = 0,len0=my_obj.length ; i0 < len0 ; i0++) {" and then
      // "for (int i1 = 0,len1=my_obj[i0].length ; ...", so each inner bound is the length of the
      // row currently being visited.
      loops.append( "for (int " +
                    idx + " = 0," + len +"=" + getArrayLen( "my_obj", i) +
                    " ; " +
                    idx + " < " +
                    len +
                    " ; " +
                    idx + "++) {" + EOL );
    }
    String obj = "" ;
    {
      StringBuffer arr = new StringBuffer(96);
      arr.append("my_obj");
      for (int i = 0; i < dim; i++) {
        String idx = "i" + i ;
        arr.append("[" + idx + "]" );
      }
      // With dim=2 the element access is "my_obj[i0][i1]", using the loop indices from above.
      obj = arr.toString();
      if (prop.isPrimitive()) {
        String java_class = prop.getType().getJavaName();
        // need to wrap primative types
        java_class = getWrapperClass(java_class);
        // Boxes primitive elements for serialize, the same way as idx_obj.
        obj = "new " + java_class + "(" + obj + ")" ;
      }
    }

    loops.append("Object out_obj=");
    loops.append( obj + ";" + EOL );
    loops.append( 
        "ser.serialize( out_obj , " + static_prop_name() + "," + EOL );
    loops.append(
        "writer , context);" + EOL );
    
    for (int i = 0; i < dim; i++) {
      // Closes the loops, one brace per dimension, so the braces match the loop headers.
      loops.append( "}" + EOL );
    }

    
    return loops.toString();
  }

  
  // returns "my_obj.length" (dimensions==0) or 
  // "my_obj[i0].length"     (dimensions==1) or
  // "my_obj[i0][i1].length" (dimensions==2) etc; with an empty prefix the
  // first entry of each dimension: "my_obj[0][0].length" (dimensions==2)
  private static String getArrayLen(String name , int dimensions) {
    // Uses the loop indices i0, i1, ... as subscripts.
    return getArrayLen( name , dimensions, "i");
  }
  private static String getArrayLen(String name , 
                                    int dimensions,
                                    String prefix) {

    StringBuffer arr = new StringBuffer(96);
    arr.append(name);
    for (int i = 0, n=dimensions; i < n; i++) {
      // An empty prefix gives constant 0 subscripts, e.g. ("my_obj", 2, "") gives
      // "my_obj[0][0].length"; "i" gives "my_obj[i0][i1].length".
      arr.append( "[" + (prefix.length() == 0 ? "0" : prefix + i) + "]" );
    }
    arr.append(".length" );

    return arr.toString();
  }

  public String static_array_desc( ) throws CodeGenerationException {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    // always creating unsized xml snippets
    int dim = bean.getSoapArrayDimension() ;
    // FIXME this all needs handling of () vs [] for dim>1
    int[] offset = new int[0]; // just to make it explicit
    // Gives dim-1 unknown sizes, marked -1, so the descriptor describes an unsized array of the
    // entry type; dim=1 gives an empty array, and dim=0 makes new int[-1] throw
    // NegativeArraySizeException.
    int[] sizes = new int[dim-1] ; // max_length is implicitly -1
    java.util.Arrays.fill( sizes , -1 );

    XMLName type = prop.getXmlType() ;
    SoapArrayDescriptor desc = new SoapArrayDescriptor( type , offset , sizes );

    // The descriptor's XML text goes into the template as a constant.
    return desc.toXML();
  }

   public String add_soap_array_type( ) throws CodeGenerationException {
    BeanDescriptor bean = current.getBeanDescriptor();
    Debug.assertion(bean.getElementCount() == 1);
    BeanProperty prop = (BeanProperty) bean.getElementProperties().next() ;
    // always creating unsized snippets
    int dim = bean.getSoapArrayDimension() ;
    // Returns before the size arrays are allocated, so a zero dimension emits nothing instead of
    // throwing.
    if (dim < 1) return ""; // punt
    // FIXME this all needs handling of () vs [] for dim>1
    int[] offset = new int[0]; // just to make it explicit
    int[] sizes = new int[dim-1] ; // max_length is implicitly -1
    java.util.Arrays.fill( sizes , -1 );
    XMLName type = prop.getXmlType() ;
    StringBuffer snippets = new StringBuffer(128);
    // If the entry type's namespace already has a preset document prefix, the type is renamed with
    // that prefix and no declaration is emitted.
    String prefix = Utils.getPrefixForPresetDocumentNamespace(type.getNamespaceUri());
    if (prefix == null ) {  // need to add namespace decl for entry type name
      if (type.getPrefix() == null) {
	// add "lns" (for local namespace)
	// kinda a kludge to use ExpName, but it works
	ExpName name = new ExpName(type);
	// The ExpName copy lets the prefix be set without changing the XMLName held by the property.
	name.setPrefix(DEFAULT_PREFIX);
	type = name;
	snippets.append( "writer.add(ElementFactory.createAttribute("+
			 quote("xmlns:" + DEFAULT_PREFIX) +
			 ", " +
			 quote(type.getNamespaceUri()) +
			 "));" + EOL );
      } else {
        snippets.append("/*  add namespace decl for "+type+"  */" + EOL);
        // The type keeps its own prefix, so only that prefix's declaration is emitted.
        snippets.append( "writer.add(ElementFactory.createAttribute("+
                         quote("xmlns:" + type.getPrefix()) +
                         ", " +
                         quote(type.getNamespaceUri()) +
                         "));" + EOL );
      }
    } else {
      ExpName name = new ExpName(type);
      name.setPrefix(prefix);
      type = name;
    }
    SoapArrayDescriptor desc = new SoapArrayDescriptor( type , offset , sizes );

        // From here, type names the SOAP arrayType attribute, whose namespace is declared under
        // the wsdl prefix.
        ExpName n = new ExpName(SoapTypes.SoapArrayType);
        n.setPrefix(SOAPENC_PREFIX);
        type = n;
    snippets.append( "writer.add(ElementFactory.createAttribute("+
                     quote("xmlns:" + type.getPrefix()) +
                     ", " +
                     quote(type.getNamespaceUri()) +
                     "));" + EOL );
    // "wsdl:arrayType = ..."
    // inline the array_desc construction, but use the template static member
    // with everything but the length mods (eg [2] => [2,3,4])
    snippets.append("int[] sizes = new int[soap_array_dimensions];"+EOL );
    // loop for the constant sizes
    for( int i = 0 ; i < dim-1 ; i++ ) {
      // flatten the beasts out
      String get_len = getArrayLen( "my_obj" , i , "");
      // Measures each level through the first element of the level above; for dim=3 this emits
      // "sizes[0]=my_obj.length;" and "sizes[1]=my_obj[0].length;".
      snippets.append( "sizes[" + i + "]=" + get_len + ";" + EOL );
    }
    // size of the last dimension
    for( int i = dim-1 ; i < dim ; i++ ) {
      // This loop runs only for i=dim-1, e.g. "sizes[2]=my_obj[0][0].length;" when dim=3.
      String get_len = getArrayLen( "my_obj" , i , "");
      snippets.append( "sizes[" + i + "]=" + get_len + ";" + EOL );
    }

    // set the size info
    snippets.append("//this new desc is to keep this class thread safe and stateless"+EOL);
    snippets.append("SoapArrayDescriptor array_desc = "+EOL);
    // The generated code copies array_desc_template before setting sizes, so the template itself
    // is never changed; the generated class must declare array_desc_template and
    // soap_array_dimensions.
    snippets.append("  new SoapArrayDescriptor(array_desc_template);" +EOL);
    snippets.append("array_desc.setArraySizes(sizes);" + EOL);
    // The attribute is named with the wsdl prefix and the local name of SoapArrayType, and its
    // value is built at run time from the measured sizes.
    snippets.append( "writer.add(ElementFactory.createAttribute("+
                     // ??? hard code the prefix (named wsdl ?)
                     quote( "wsdl:" + n.getLocalName()) +
                     ", " +
                     "array_desc.toXML()"  +
                     "));" + EOL );
    // Namespace declarations come before the arrayType attribute that uses their prefixes.
    return snippets.toString();
  }

  ///////////////////////////////////////////////////
  // helpers
   protected String getWrapperClass(String java_class) {
     // Maps the Java primitive name to its wrapper class's simple name, e.g. "int" becomes
     // "Integer". Any other name falls through to the AssertionError.
     if (int.class.getName().equals(java_class)) {
       java_class = "Integer";
     } else
     if (short.class.getName().equals(java_class)) {
       java_class = "Short";
     } else
     if (long.class.getName().equals(java_class)) {
       java_class = "Long";
     } else
     if (float.class.getName().equals(java_class)) {
       java_class = "Float";
     } else
     if (double.class.getName().equals(java_class)) {
       java_class = "Double";
     } else
     if (byte.class.getName().equals(java_class)) {
       java_class = "Byte";
     } else
     if (char.class.getName().equals(java_class)) {
       java_class = "Character";
     } else
     if (boolean.class.getName().equals(java_class)) {
       java_class = "Boolean";
     } else {
       throw new weblogic.utils.AssertionError("primitive type: " +
                                               java_class +
                                               " UNIMP!" ); 
     }
     return java_class;
   }
}
