/*
 * Adds to the reader the calls that write or remove one PKI mapping. A mapping is named by
 * resource, subject, isAdmin, certificate alias and a flag string. Only setKeypairCredential takes
 * a char[] pass phrase; the writes declare CreateException and the removal declares
 * NotFoundException.
 */
package weblogic.management.security.credentials;

import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;

/**
 * A provider whose PKI credential mappings can be edited.
 */
public interface PKICredentialMapEditorMBean extends PKICredentialMapReaderMBean {
  void setKeypairCredential(String resource, String subjectName, boolean isAdmin, String certAlias,
      String keepRemoteServersIdentityWhilePerformingWorkFlag, char[] passPhrase) throws CreateException;

  void setCertificateCredential(String resource, String subjectName, boolean isAdmin, String certAlias,
      String keepRemoteServersIdentityWhilePerformingWorkFlag) throws CreateException;

  void removePKICredentialMapping(String resource, String subjectName, boolean isAdmin, String certAlias,
      String keepRemoteServersIdentityWhilePerformingWorkFlag) throws NotFoundException;
}
