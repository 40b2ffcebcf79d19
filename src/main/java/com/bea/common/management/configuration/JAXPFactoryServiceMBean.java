/*
 * Holds one string per JAXP factory (document builder, SAX parser, SAX transformer and
 * transformer), each read and written through a getter and a setter.
 */
package com.bea.common.management.configuration;

/**
 * Configuration of the JAXP factories the CSS uses.
 */
public interface JAXPFactoryServiceMBean extends CSSMBean {
  String getDocBuilderFactory();

  void setDocBuilderFactory(String value);

  String getSaxParserFactory();

  void setSaxParserFactory(String value);

  String getSaxTransformFactory();

  void setSaxTransformFactory(String value);

  String getTransformFactory();

  void setTransformFactory(String value);
}
