/*
 * Declares the get and set pair of every property all provider configurations share. Each setter
 * declares InvalidAttributeValueException, which ProviderMBeanBinder turns into
 * IllegalArgumentException. ProviderMBeanImpl is the implementation, and it keeps Realm as a bean
 * reference rather than a string.
 */
package weblogic.management.security;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.DescriptorBean;

/**
 * The properties every security provider's configuration has.
 */
public interface ProviderMBean extends DescriptorBean {
  String getName();

  void setName(String value) throws InvalidAttributeValueException;

  String getDescription();

  void setDescription(String value) throws InvalidAttributeValueException;

  String getVersion();

  void setVersion(String value) throws InvalidAttributeValueException;

  String getProviderClassName();

  void setProviderClassName(String value) throws InvalidAttributeValueException;

  RealmMBean getRealm();

  void setRealm(RealmMBean value) throws InvalidAttributeValueException;
}
