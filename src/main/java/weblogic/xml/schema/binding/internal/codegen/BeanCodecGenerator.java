/*
 * Generates the Java source of a codec class for one bean descriptor by filling the "bean_codec.j"
 * template, whose placeholders call the public lower-case methods below; each returns a source
 * fragment for the bean held in `current`. The property-level methods read current.getCurrProp(),
 * so every loop that emits per-property code sets the current property before it parses a
 * production rule or calls those helpers. Switch-case and choice indexes are positions in
 * getProperties() order, attributes included, so the getter, setter, is-set and choice code all
 * agree on numbering. A buffer installed on `current` in prepare is handed to the facet validation
 * code, and do_simple_content_trailing_statics later emits whatever it holds.
 */
package weblogic.xml.schema.binding.internal.codegen;

import java.util.Iterator;

import weblogic.utils.Debug;
import weblogic.utils.Getopt2;
import weblogic.utils.PlatformConstants;
import weblogic.utils.compiler.CodeGenerationException;
import weblogic.utils.compiler.CodeGenerator;
import weblogic.xml.schema.binding.BindingConfiguration;
import weblogic.xml.schema.binding.Deserializer;
import weblogic.xml.schema.binding.Serializer;
import weblogic.xml.schema.binding.TypeMappingEntry;
import weblogic.xml.schema.binding.internal.NameUtil;
import weblogic.xml.stream.XMLName;

/**
 * Generate a CodecClass for a BeanDescriptor.
 */

public class BeanCodecGenerator
  extends HelperGeneratorBase
  implements PlatformConstants
{
  private  final static boolean DEBUG   = false;
  private  final static boolean VERBOSE = false;

  /**
   * Template whose production rules are looked up and parsed by the generator methods below.
   */
  private final static String TEMPLATE_FILE_NAME = "bean_codec.j";

  /**
   * The binding configuration reaches the base class and is later read as bindingConfig when codec
   * class and package names are resolved.
   */
  public BeanCodecGenerator(Getopt2 opt, BindingConfiguration conf) {
    super(opt,conf);
  }

  @Override
  protected void prepare(CodeGenerator.Output output) {
    // Base preparation runs first; each call then installs a fresh 256-character buffer, so facet
    // statics gathered for one output never carry over into the next.
    super.prepare(output);
    current.setBuf(new StringBuffer(256)); // for simple type's facet validation stuff
  }

  protected String getTemplateFileName() {
    return TEMPLATE_FILE_NAME;
  }

  // returns the name of the codec class generated for the
  // specified BeanDescriptor...

  protected String getOutputClassName(BeanDescriptor bd) {
    // Uses the same Utils naming as getPackageName, so the simple class name and the package
    // always describe one codec class.
    return Utils.getCodecClassName(bd,bindingConfig);
  }

  protected String getPackageName(BeanDescriptor bd) {
    // The package is cut from the full codec class name rather than from the bean's own package,
    // so the codec lands wherever Utils names it.
    String codecType = Utils.getCodecFullClassName(bd,bindingConfig);
    return NameUtil.getPackageNameFromClass(codecType);
  }


  // Methods used in the template look below this point:

  public String compositor() {
    // Relies on the compositor's toString; upper-casing makes the text usable as a constant name
    // in the template.
    return current.getBeanDescriptor().getCompositor().toString().toUpperCase(); // e.g. "SEQUENCE" or "CHOICE"
  }

  public String super_prop_count() {
    // Emitted as decimal text; base_class and the super_* methods test the same count to decide
    // whether to delegate to the supertype's codec.
    int numInheritedProperties = current.getBeanDescriptor().getInheritedPropertiesCount();
    return ""+numInheritedProperties;
  }

  public String create_object_impl() throws CodeGenerationException {
    BeanDescriptor data = current.getBeanDescriptor();
    // The exception test comes first, so an abstract exception type gets the exception message.
    // Both branches emit a runtime throw in place of a constructor call, and they still call
    // return_object_impl_type, so a null impl name fails generation even here.
    if (data.isException()) {
      // blow up because we won't use this method for this type.
      return "throw new java.lang.Error(\"not used for exception type: "+return_object_impl_type()+"\");";
    }
    if (data.isAbstract()) {
      // blow up because this is not implemented for abstract beans.
      return "throw new java.lang.Error(\"cannot create abstract type: "+return_object_impl_type()+"\");";
    }
    return
      "return new " + return_object_impl_type() +"();";
  }

  protected boolean hasSimpleContentProp(BeanDescriptor bd) {
    return bd.getSimpleContentProperty() != null;
  }

  /**
   * Counts every property in iteration order, attributes included; for properties [attribute a,
   * content c, element b] the result is "1". Generation fails with an AssertionError if no
   * property reports isSimpleContentProperty.
   */
  public String simple_content_prop_idx() {
    BeanDescriptor bd = current.getBeanDescriptor();
    Iterator props = bd.getProperties();
    int idx = 0;
    while (props.hasNext()) {
      BeanProperty bp = (BeanProperty) props.next();
      if (bp.isSimpleContentProperty()) {
        return Integer.toString(idx);
      }
      idx++;
    }
    throw new weblogic.utils.AssertionError("no simple content prop found in "+bd);
  }

  public String base_class() {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Inherited properties take priority: an exception bean or simple-content bean with a
    // supertype extends the supertype's codec rather than one of the fixed base classes.
    if (bd.getInheritedPropertiesCount() > 0) {
      // easy -- extend another codec !
      return Utils.getCodecFullClassName(bd.getSuperType(),bindingConfig);
    }
    // no inherited properties: extend one of the fixed codec base classes
    if (bd.isException()) {
      return "weblogic.xml.schema.binding.BeanExceptionCodecBase";
    } else if (hasSimpleContentProp(bd)) {
      return "weblogic.xml.schema.binding.BeanCodecSimpleContentBase";
    } else {
      return "weblogic.xml.schema.binding.BeanCodecBase";
    }
  }
  public String do_serialize_override() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Only types in an inheritance relation get an override; abstract ones use the rule whose
    // generated code cannot instantiate the type itself.
    if (bd.isInvolvedInInheritance()) {
      // we are either abstract, or inherit from some abstract
      // item and thus need code to determine the real subclass
      // and invoke THAT codec, or throw an error for abstract
      // base class.
      if (bd.isAbstract()) {
        return parse(getProductionRule("serialize_override_abstract"));
      } else {
        return parse(getProductionRule("serialize_override"));
      }
    } else {
      // do nothing, we shouldn't need this, because we don't have anything
      // that could have subclasses !
      return "";
    }
  }

  public String super_prop_get() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Each super_* method emits a call into the superclass codec only when properties are
    // inherited; with a count of zero there is no codec superclass to delegate to.
    if (bd.getInheritedPropertiesCount() > 0) {
      return parse(getProductionRule("invoke_super_prop_get_rule"));
    } else {
      return "";
    }
  }
  public String super_is_prop_set() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Same inherited-count test as super_prop_get, applied to the is-set dispatch.
    if (bd.getInheritedPropertiesCount() > 0) {
      return parse(getProductionRule("invoke_super_is_prop_set_rule"));
    } else {
      return "";
    }
  }
  public String super_getter() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Same inherited-count test, applied to getter dispatch.
    if (bd.getInheritedPropertiesCount() > 0) {
      return parse(getProductionRule("invoke_super_getter_rule"));
    } else {
      return "";
    }
  }

  public String super_setter() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Same inherited-count test, applied to setter dispatch.
    if (bd.getInheritedPropertiesCount() > 0) {
      return parse(getProductionRule("invoke_super_setter_rule"));
    } else {
      return "";
    }
  }

  public String invoke_setter() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // With no properties the generated method body becomes a single NoSuchFieldError throw instead
    // of the dispatch switch.
    if (bd.hasProperties()) {
      return parse(getProductionRule("invoke_setter_rule"));
    } else {
      return "    " + "throw new java.lang.NoSuchFieldError(" + "\"no properties\"" + ");";
    }
  }

  public String invoke_getter() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Mirrors invoke_setter for the getter side.
    if (bd.hasProperties()) {
      return parse(getProductionRule("invoke_getter_rule"));
    } else {
      return "    " + "throw new java.lang.NoSuchFieldError(" + "\"no properties\"" + ");";
    }
  }

  public String xml_type_args() throws CodeGenerationException {
    XMLName name = current.getBeanDescriptor().getXmlName();
    String ns = name.getNamespaceUri();
    String localName = name.getLocalName();
    // Produces two quoted literals, namespace first then local name, for use as constructor or
    // call arguments.
    return quote(ns)+ " , "+quote(localName);
  }

  public String return_object_impl_type() throws CodeGenerationException {
    // concrete classname if we are abstract !
    BeanDescriptor bd = current.getBeanDescriptor();
    // The implementation class name is what gets instantiated, which is why abstract descriptors
    // must carry a concrete impl name.
    String returnType = bd.getImplName();

    // A missing impl name aborts generation instead of emitting invalid source.
    if (returnType == null) {
      throw new CodeGenerationException("BeanDescriptor has null impl: "+bd);
    }
    return returnType;
  }

  public String property_static_array() throws CodeGenerationException {
    StringBuffer out = new StringBuffer(512);
    BeanDescriptor bd = current.getBeanDescriptor();
    Iterator propIter = bd.getProperties();
    while (propIter.hasNext()) {
      BeanProperty bp = (BeanProperty) propIter.next();
      // The property_info rule refers to the property-level methods, so the current property must
      // be set before parsing; after the loop it is left at the last property.
      current.setCurrProp(bp);
      out.append(parse(getProductionRule("property_info")));
      out.append(EOL);
    }
    return out.toString();
  }


  public String do_simple_content_statics() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();

    // Tests the bean's own simple content property, not an inherited one, so a subtype reusing an
    // inherited one relies on its codec superclass for these statics.
    if (hasSimpleContentProp(bd)) {
      return parse(getProductionRule("simple_content_statics"));
    } else {
      return "";
    }
  }

  // move as much of the trailing code into a StringBuffer inside current
  // and return the result from that.  Still have to specify a generator
  // method in the template file, but at least one can use branching here.
  public String do_simple_content_trailing_statics() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Returns whatever was appended to the per-output buffer, which is empty when no facet code
    // wrote to it.
    return current.getBuf().toString();
  }

  public String do_simple_content_methods() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();

    // Same own-property test as do_simple_content_statics.
    if (hasSimpleContentProp(bd)) {
      return parse(getProductionRule("simple_content_methods"));
    } else {
      return "";
    }
  }

  public String do_simple_content_validate() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();

    // Uses bd.isSimpleContent(), a different test from the hasSimpleContentProp check used by the
    // statics and methods emitters.
    if (bd.isSimpleContent()) {
      return parse(getProductionRule("simple_content_validate"));
    } else {
      return "";
    }
  }

  public String simple_content_obj_type() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // The inherited lookup lets a subtype find the content property declared on its supertype;
    // primitives are boxed, so an int content property yields "java.lang.Integer".
    BeanProperty bp = bd.getSimpleContentPropertyInherited();
    Debug.assertion(bp!=null, "NULL PROP for "+bd);
    BeanDescriptor propType = bp.getType();
    String cn = propType.getJavaName();
    if (propType.isPrimitive()) {
      return getWrapperClass(cn);
    } else {
      return cn;
    }
  }

  public String validate_simple_content_body() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();

    // only if there are any facets to validate.
    // the facets are validated against a clone of the
    // simple content property's BeanDescriptor.
    if (!bd.hasFacets()) {
      return "    //no facets for this type";
    }
    BeanProperty bp = bd.getSimpleContentPropertyInherited();
    if (bp == null) {
      return "//no simple content property";
    }
    // Facets are set on a clone of the property type's descriptor, so the descriptor of the
    // property type itself does not receive this bean's facets.
    BeanDescriptor simpleBd = (BeanDescriptor) bp.getType().clone();
    simpleBd.setFacets(bd.getFacets());

    String beanType = parse(getProductionRule("simple_content_validate_cast"));

    // The shared buffer is passed along so any static declarations the validation needs can be
    // collected and emitted later by do_simple_content_trailing_statics.
    return beanType + EOL +
      FacetGeneratorUtils.validate_body(current.getBuf(),simpleBd);

  }

  public String simple_content_ser() throws CodeGenerationException {
    TypeMappingEntry tme = getEntryForSimpleContentType();
    // The generated codec instantiates a new object of the same runtime class as the serializer
    // registered for the simple content type, viewed as a "stream" serializer.
    Serializer s = (Serializer) tme.getSerializer().getSerializerAs("stream");
    return "new "+s.getClass().getName()+"()";
  }

  public String simple_content_deser() throws CodeGenerationException {
    TypeMappingEntry tme = getEntryForSimpleContentType();
    // Same approach as simple_content_ser, using the stream view of the registered deserializer.
    Deserializer d = (Deserializer) tme.getDeserializer().getDeserializerAs("stream");
    return "new "+d.getClass().getName()+"()";
  }

  private TypeMappingEntry getEntryForSimpleContentType() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Uses the bean's own simple content property, so callers expect the bean to declare one; a
    // missing type mapping trips the Debug assertion.
    BeanProperty bp = bd.getSimpleContentProperty();
    TypeMappingEntry tme = Utils.getEntryForBase(bp.getType());
    Debug.assertion(tme!=null,"No Entry for "+bp.getType());
    return tme;
  }

  /*
    ------------
    Property-level methods:
    ------------
  */

  public String prop_xmlname() {
    BeanProperty bp = current.getCurrProp();
    XMLName n = bp.getXmlName();
    Debug.assertion(n != null, "null name for bp: "+bp);
    Debug.assertion(bp.getXmlType() != null,"null type for bp: "+bp);

    // code is shared for elements and attributes:
    // short circuit the case of a simple normal attribute:
    // i.e. we have a prefix-free string only !
    if (bp.isXmlAttribute() && !bp.isFormQualified()) {
      return "weblogic.xml.stream.ElementFactory.createXMLName("
        +quote(n.getLocalName())+")";
    } else {
      return "weblogic.xml.stream.ElementFactory.createXMLName("
        +quote(n.getNamespaceUri())+","
        +quote(n.getLocalName())+","
        +quote(n.getPrefix())+")";
    }
  }

  public String prop_xmltype() {
    BeanProperty bp = current.getCurrProp();
    Debug.assertion(bp.getXmlName() != null,"null name for bp: "+bp);
    XMLName n = bp.getXmlType();
    Debug.assertion(n != null,"null type for bp: "+bp);
    // Types always use the three-argument form, whether the property is an element or an
    // attribute.
    return "weblogic.xml.stream.ElementFactory.createXMLName("
      +quote(n.getNamespaceUri())+","
      +quote(n.getLocalName())+","
      +quote(n.getPrefix())+")";
  }

  public String is_prop_attribute() {
    BeanProperty bp = current.getCurrProp();
    // Emits the literal text "true" or "false" for use in generated code.
    return ""+bp.isXmlAttribute();
  }

  public String is_form_qualified() {
    BeanProperty bp = current.getCurrProp();
    return ""+bp.isFormQualified();
  }

  /**
   * For a getter declaring checked exceptions [A, B] this emits try { obj = ...; } then catch(A
   * c0) and catch(B c1), each rethrowing as PropertyException, with the closing brace added after
   * the last catch; a null list yields a plain assignment.
   */
  public String prop_getter_cases() {
    StringBuffer getterCases = new StringBuffer(512);
    BeanDescriptor bd = current.getBeanDescriptor();
    Iterator i = bd.getProperties();
    int idx = 0;
    while (i.hasNext()) {
      BeanProperty prop = (BeanProperty) i.next();
      current.setCurrProp(prop);
      getterCases.append("    case "+idx+":"+EOL);
      String[] checkedExcptions = prop.getCheckedExceptionsForGetter();
      if (null != checkedExcptions) {
        getterCases.append("      try { "+EOL);
        getterCases.append("          obj = "+prop_as_object()+";"+EOL);
        for(int j=0; j<checkedExcptions.length; j++) {
          getterCases.append("      }catch("+checkedExcptions[j]+" c"+j+") { "+EOL);
          getterCases.append("          throw new weblogic.xml.schema.binding.PropertyException(c"+j+");"+EOL);
          // last iteration do that too
          if(j==checkedExcptions.length-1)
            getterCases.append("      }"+EOL);
        }
      }else
        getterCases.append("      obj = "+prop_as_object()+";"+EOL);
      getterCases.append("      break;"+EOL);
      idx++;
    }
    return  getterCases.toString();
  }

  public String prop_isset_cases() {
    StringBuffer issetCases = new StringBuffer(512);
    BeanDescriptor bd = current.getBeanDescriptor();

    Iterator i = bd.getProperties();
    int idx = 0;
    while(i.hasNext()) {
      BeanProperty prop = (BeanProperty) i.next();
      // Only optional properties (minOccurs 0) get an is-set case, but idx grows for every
      // property, so for [required a, optional b] the single case is "case 1".
      if (prop.getMinOccurs() == 0) {
        // we only change the
        // current bean property
        // when it's optional
        // because the is-set method
        // makes assumptions about the
        // current bean property
        current.setCurrProp(prop);
        String ii = prop_isset_invoke(prop);
        issetCases.append("    case "+idx+":"+EOL);
        issetCases.append("      return typed_obj."+ii+"();"+EOL);
      }
      idx++;
    }
    return issetCases.toString();
  }

  // the normal is-set is set up to throw OUR exceptions, not
  // the checked ones of the setter methods.
  private String prop_isset_invoke(BeanProperty bp) {
    // Returns just the is-set method name; the generated code appends "()" and calls it on
    // typed_obj.
    return BeanGeneratorBase.prop_isset(bp);
  }

  public String prop_setter_cases() {
    StringBuffer setterCases = new StringBuffer(512);
    BeanDescriptor bd = current.getBeanDescriptor();

    Iterator i = bd.getProperties();
    int idx = 0;
    while (i.hasNext()) {
      BeanProperty prop = (BeanProperty) i.next();
      current.setCurrProp(prop);

      // begin case. (we have no fall through, because
      // we will always do one thing only
      setterCases.append("    case "+idx+":"+EOL);

      // Public fields are assigned directly; otherwise the setter is called, with declared checked
      // exceptions wrapped in PropertyException as in prop_getter_cases.
      if (prop.isField()) {
        // set it directly
        setterCases.append("      my_obj."+prop.getName()+" = "
                           + prop_setter_arg()+";"+EOL);
      } else {
        // have a setter. check
        // for checked exceptions
        // register them, throw
        // inside a handler, all else
        // propagates directly.
        String tempSetter = prop_setter();
        if(tempSetter != null) {
          String[] checkedExceptions = prop.getCheckedExceptionsForSetter();
          if (null != checkedExceptions) {
            setterCases.append("      try { "+EOL);
            setterCases.append("          my_obj."+tempSetter+"("+prop_setter_arg()+");"+EOL);
            for(int j=0; j<checkedExceptions.length; j++) {
              setterCases.append("      }catch("+checkedExceptions[j]+" c"+j+") { "+EOL);
              setterCases.append("          throw new weblogic.xml.schema.binding.PropertyException(c"+j+");"+EOL);
              // last iteration do that too
              if(j==checkedExceptions.length-1)
                setterCases.append("      }"+EOL);
            }
          }else
            setterCases.append("      my_obj."+tempSetter+"("
                               + prop_setter_arg()+");"+EOL);

        } else {
          // A property without a setter still gets its case, which just breaks, so setting it is
          // silently ignored.
          setterCases.append("      //no setter for "+prop.getName()+EOL);
        }
      }
      setterCases.append("      break;"+EOL);
      idx++;
    }
    return setterCases.toString();
  }

  public String final_tag() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Parent types stay non-final because base_class makes subtype codecs extend the supertype's
    // codec.
    if(bd.isParentType()) {
      return "";
    }else {
      return "final";
    }
  }

  public String do_get_choice_property() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();

    // The getChoiceProperty method is generated only for choice compositors.
    if (bd.isChoice()) {
      return get_choice_property();
    } else {
      return "";
    }
  }

  public String do_is_property_set() throws CodeGenerationException {
    // only want method signature if there are optional members.
    // because it can be a polymorphic type, this includes
    // all type and inherited   properties.
    BeanDescriptor bd = current.getBeanDescriptor();

    // The search stops at the first optional property; one is enough to require the is-set
    // implementation.
    boolean hasOptionals = false;

    Iterator i = bd.getProperties();
    while(i.hasNext()) {
      BeanProperty prop = (BeanProperty) i.next();
      if (prop.getMinOccurs() == 0) {
        hasOptionals = true;
        break;
      }
    }
    if (hasOptionals) {
      return parse(getProductionRule("is_property_set_impl"));
    } else {
      return "";
    }

  }

  public String do_exception_ctor_props() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Only exception beans get the constructor-property code.
    if(bd.isException()) {
      return parse(getProductionRule("exception_ctor_props"));
    }else {
      return "";
    }
  }

  public String ctor_prop_contents() {
    BeanDescriptor bd = current.getBeanDescriptor();
    // Joins the constructor property indexes with ", ": {0, 2, 3} becomes "0, 2, 3", and an empty
    // array yields "".
    int[] ctorPropIndexes = bd.getConstructorPropertyList();
    Debug.assertion(ctorPropIndexes != null,"NULL CONTENTS: "+bd);
    StringBuffer usage=new StringBuffer();
    int n = ctorPropIndexes.length-1;
    if (n < 0)
      return "";
    for (int i =0; i<n; i++) {
      usage.append(ctorPropIndexes[i]+", ");
    }
    // after loop, no more commas !
    usage.append(ctorPropIndexes[n]+"");

    return usage.toString();
  }

  public String get_choice_property() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    StringBuffer method = new StringBuffer(512);
    String signature   =
      "  protected int getChoiceProperty(Object obj) {";

    String instancedTypedObj = "__typed_obj";
    method.append(signature+EOL);
    // make assignment
    // note that this might be a polymorphic expr., so that object_type()
    // yields the type of the expression !
    String typed_obj = object_type();
    method.append("    " + typed_obj+" "+instancedTypedObj + " = " +
                  "("+typed_obj+")obj"+";"+EOL);

    Iterator i = bd.getProperties();
    int idx = 0;
    while(i.hasNext()) {
      BeanProperty prop = (BeanProperty) i.next();

      // Attributes cannot be choice members, but they still consume an index so returned numbers
      // match the switch cases; for [attribute x, a, b] the checks return 1 for a and 2 for b.
      if(prop.isXmlAttribute()) {
        // skip to next one, attributes still take up an index
        idx++;
        continue;
      }
      current.setCurrProp(prop);
      String isSet = BeanGeneratorBase.prop_isset(prop);
      // The first element property whose is-set method returns true wins; -1 means none is set.
      method.append("    if ("+instancedTypedObj+"."+isSet+"()"+") return "+idx+";"+EOL);	// generate if block
      idx++;
    }
    // add on the fall through (to handle xsd:any)
    method.append("    return -1;"+EOL);
    // add on a close
    method.append("  }"+EOL);
    return method.toString();

  }

  public String do_write_xsi_type() throws CodeGenerationException {
    BeanDescriptor bd = current.getBeanDescriptor();
    String templateRule;
    // Anonymous types are checked first, so they get write_xsi_type_false even if involved in
    // inheritance; types that are neither emit nothing.
    if (bd.isAnonymousType()) {
      templateRule = "write_xsi_type_false";
    } else if (bd.isInvolvedInInheritance()) {
      templateRule = "write_xsi_type_true";
    } else {
      templateRule = null;
    }
    if (templateRule == null) {
      return "";
    } else {
      return
        parse(getProductionRule(templateRule));
    }
  }
  public String prop_obj() {
    // Name of the Object parameter in the generated setter code; prop_setter_arg converts it to
    // the property's type.
    return "setter_arg";
  }

  public String prop_setter_arg() {
    BeanProperty bp = current.getCurrProp();
    String propType = prop_java_type();

    String obj = prop_obj();

    // Primitives are unwrapped through a Number, Boolean or Character cast, e.g.
    // ((java.lang.Number)setter_arg).intValue() for int; other types get a plain cast to
    // prop_java_type().
    if(bp.isPrimitive()){
      return getPrimitiveValue(bp, obj);
    }
    else
      return "("+propType+")"+obj;
  }
  public String prop_as_object() {
    BeanProperty bp = current.getCurrProp();
    String propType = bp.getClassName();
    String expr;
    // Builds the read expression from the field or the getter, then boxes primitives, e.g. an int
    // field count becomes "new java.lang.Integer(my_obj.count)".
    if (bp.isField()) {
      expr = "my_obj."+bp.getName();
    } else {
      expr = "my_obj."+prop_getter()+"()";
    }
    if (bp.isPrimitive()) {
      // we have the opportunity here to return
      // java.lang.Integer, java.lang.Boolean, etc.
      String wrapper = getWrapperClass(propType);
      return "new "+wrapper+"("+expr+")";
    } else {
      return expr;
    }
  }

  /* currProp should be a primitive type in either case.*/
  static String getPrimitiveValue(BeanProperty currProp, String objIdentifier) {
    // getClassName must match a primitive name such as "int"; every numeric type goes through
    // java.lang.Number, so any Number subclass is accepted at runtime.
    if (!currProp.isPrimitive()) {
      throw new weblogic.utils.AssertionError("internal error: "+currProp);
    } else {
      String typeName = currProp.getClassName();
      if (Integer.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").intValue()";
      if (Short.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").shortValue()";
      if (Long.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").longValue()";
      if (Float.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").floatValue()";
      if (Double.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").doubleValue()";
      if (Byte.TYPE.getName().equals(typeName))
        return "((java.lang.Number)"+objIdentifier+").byteValue()";
      if (Boolean.TYPE.getName().equals(typeName))
        return "((java.lang.Boolean)"+objIdentifier+").booleanValue()";
      if (Character.TYPE.getName().equals(typeName))
        return "((java.lang.Character)"+objIdentifier+").charValue()";
      throw new weblogic.utils.AssertionError("UNIMPLEMENTED TYPES!");
    }
  }
  /**
   * Maps a primitive name such as "double" to its wrapper class name; any other string, including
   * "void", fails with an AssertionError.
   */
  static String getWrapperClass(String typeName) {
    if (Integer.TYPE.getName().equals(typeName))
      return "java.lang.Integer";
    if (Short.TYPE.getName().equals(typeName))
      return "java.lang.Short";
    if (Long.TYPE.getName().equals(typeName))
      return "java.lang.Long";
    if (Float.TYPE.getName().equals(typeName))
      return "java.lang.Float";
    if (Double.TYPE.getName().equals(typeName))
      return "java.lang.Double";
    if (Byte.TYPE.getName().equals(typeName))
      return "java.lang.Byte";
    if (Boolean.TYPE.getName().equals(typeName))
      return "java.lang.Boolean";
    if (Character.TYPE.getName().equals(typeName))
      return "java.lang.Character";
    throw new weblogic.utils.AssertionError("primitive type: "+typeName+" UNIMP!");
  }

}
