package weblogic.management.security.credentials;


/**
 * A user and password credential map reader with more listings.
 */
public interface UserPasswordCredentialMapExtendedReaderMBean extends UserPasswordCredentialMapReaderMBean {
}
