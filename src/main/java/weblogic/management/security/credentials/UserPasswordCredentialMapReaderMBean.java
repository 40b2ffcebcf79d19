package weblogic.management.security.credentials;

import weblogic.management.utils.ListerMBean;

/**
 * A provider whose user and password credential mappings can be listed.
 */
public interface UserPasswordCredentialMapReaderMBean extends ListerMBean {
}
