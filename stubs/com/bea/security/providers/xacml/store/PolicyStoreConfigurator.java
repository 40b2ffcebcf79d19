/* Stand-in for the host's policy store: opens the store that a provider's configuration names. */
package com.bea.security.providers.xacml.store;

public abstract class PolicyStoreConfigurator {
  public abstract PolicyStore getStore();
}
