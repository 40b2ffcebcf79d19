/*
 * Initializes the shared state of the XACML run-time providers. initialize must run first: it
 * keeps the configuration bean, takes the logger, domain and realm names from the realm's
 * services, and opens the policy store through the subclass's configurator. It also builds the
 * factory that makes evaluation contexts, each pairing the subject with a converter from one
 * shared SubjectConverterFactory. getDescription reads the bean, so it needs initialize too.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.ServiceNotFoundException;
import com.bea.common.logger.spi.LoggerSpi;
import com.bea.common.security.legacy.ExtendedSecurityServices;
import com.bea.security.providers.xacml.EvaluationCtxFactory;
import com.bea.security.providers.xacml.store.PolicyStore;
import com.bea.security.providers.xacml.store.PolicyStoreConfigInfo;
import com.bea.security.providers.xacml.store.PolicyStoreConfigurator;
import com.bea.security.xacml.EvaluationCtx;

import java.util.Map;

import javax.security.auth.Subject;

import weblogic.management.security.ProviderMBean;
import weblogic.security.providers.xacml.SubjectConverterFactory;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Direction;
import weblogic.security.spi.Resource;

/**
 * What the XACML run-time providers share: initialized by the host with their configuration bean
 * and the realm's services, they open the policy store that the subclass configures, and make the
 * contexts their decisions are taken in, with the subject seen through SubjectConverterFactory.
 */
public abstract class XACMLProviderImpl {
  protected ProviderMBean mbean;
  protected String domainName;
  protected String realmName;
  protected LoggerSpi log;
  protected PolicyStore store;
  protected EvaluationCtxFactory contexts;

  protected abstract PolicyStoreConfigurator getStoreConfigurator(PolicyStoreConfigInfo info);

  protected abstract PolicyStoreConfigInfo getPolicyStoreConfig(ExtendedSecurityServices extSecServices)
      throws ServiceNotFoundException, ServiceInitializationException;

  public void initialize(ProviderMBean mbean, ExtendedSecurityServices services) {
    this.mbean = mbean;
    log = services.getLogger("SecurityXACML");
    domainName = services.getLegacyConfig().getDomainName();
    realmName = services.getRealmName();
    try {
      // Only ServiceInitializationException is caught. A failure to open the store turns into
      // IllegalStateException naming the provider, and initialize stops before the context factory
      // is built.
      store = getStoreConfigurator(getPolicyStoreConfig(services)).getStore();
    } catch (ServiceInitializationException e) {
      throw new IllegalStateException("Cannot open the policy store of " + mbean.getName(), e);
    }
    // Made once per provider, so every context created below shares the same converter factory.
    final SubjectConverterFactory converters = new SubjectConverterFactory();
    contexts = new EvaluationCtxFactory() {
      public EvaluationCtx create(Subject subject, Map roles, Resource resource, ContextHandler context,
          Direction direction) {
        // The direction argument is not used; only subject, converter, roles, resource and handler
        // go into the context.
        return new EvaluationCtx(subject, converters.getConverter(subject), roles, resource, context);
      }
    };
  }

  public String getDescription() {
    return mbean.getDescription();
  }

  /**
   * Does nothing, leaving the store and the context factory in place.
   */
  public void shutdown() {
  }
}
