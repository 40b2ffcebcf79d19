package weblogic.management.security.credentials;

import weblogic.management.utils.ListerMBean;

/**
 * A provider whose PKI credential mappings can be listed.
 */
public interface PKICredentialMapReaderMBean extends ListerMBean {
}
