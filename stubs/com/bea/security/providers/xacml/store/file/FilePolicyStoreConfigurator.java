/*
 * Stand-in for the host's policy store: a store in a folder. An empty path means the folder
 * xacml-store/<domain>/<realm> under the working directory; an empty or null password means
 * records are kept in clear. Records are not cached, so the cache size is not used.
 */
package com.bea.security.providers.xacml.store.file;

import java.io.File;

import com.bea.security.providers.xacml.store.PolicyStore;
import com.bea.security.providers.xacml.store.PolicyStoreConfigInfo;
import com.bea.security.providers.xacml.store.PolicyStoreConfigurator;

public class FilePolicyStoreConfigurator extends PolicyStoreConfigurator {
  private final PolicyStore store;

  public FilePolicyStoreConfigurator(PolicyStoreConfigInfo info, String path, String password, String algorithm,
      Integer cacheSize) {
    File dir = path == null || path.isEmpty()
        ? new File(new File("xacml-store", String.valueOf(info.getDomainName())), String.valueOf(info.getRealmName()))
        : new File(path);
    store = new PolicyStore(dir, password == null || password.isEmpty() ? null : password, algorithm);
  }

  public PolicyStore getStore() {
    return store;
  }
}
