/* Stand-in for the host's policy store: what a store needs to know of the realm it serves. */
package com.bea.security.providers.xacml.store;

import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.service.JAXPFactoryService;
import com.bea.common.store.bootstrap.BootStrapService;

public class PolicyStoreConfigInfo {
  private final String domainName;
  private final String realmName;

  public PolicyStoreConfigInfo(String domainName, String realmName, LoggerSpi log, JAXPFactoryService jaxpService,
      BootStrapService bootStrapService, Object storeProperties) {
    this.domainName = domainName;
    this.realmName = realmName;
  }

  public String getDomainName() {
    return domainName;
  }

  public String getRealmName() {
    return realmName;
  }
}
