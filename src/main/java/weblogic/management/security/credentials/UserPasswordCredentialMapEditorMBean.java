/*
 * Writes and removes user and password credentials, and the mapping of a subject to a user for
 * each resource. setUserPasswordCredential declares no checked exception, while the other three
 * declare NotFoundException.
 */
package weblogic.management.security.credentials;

import weblogic.management.utils.NotFoundException;

/**
 * A provider whose user and password credential mappings can be edited.
 */
public interface UserPasswordCredentialMapEditorMBean extends UserPasswordCredentialMapReaderMBean {
  void setUserPasswordCredential(String resource, String userName, String password);

  void setUserPasswordCredentialMapping(String resource, String subjectName, String userName) throws NotFoundException;

  void removeUserPasswordCredential(String resource, String userName) throws NotFoundException;

  void removeUserPasswordCredentialMapping(String resource, String subjectName) throws NotFoundException;
}
