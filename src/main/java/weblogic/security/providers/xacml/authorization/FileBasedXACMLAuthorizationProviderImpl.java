/*
 * Plugs a file-backed policy store into the XACML authorization provider, using the mbean,
 * domainName, realmName and log fields inherited from the superclass. getPolicyStoreConfig builds
 * the store config info from the bootstrap and JAXP factory services named in the legacy
 * configuration. getStoreConfigurator then combines that info with the file store path, password,
 * encryption algorithm and policy cache size read from the provider's MBean.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.ServiceNotFoundException;
import com.bea.common.engine.Services;
import com.bea.common.security.legacy.ExtendedSecurityServices;
import com.bea.common.security.legacy.spi.LegacyConfigInfoSpi;
import com.bea.common.security.service.JAXPFactoryService;
import com.bea.common.store.bootstrap.BootStrapService;
import com.bea.security.providers.xacml.store.PolicyStoreConfigInfo;
import com.bea.security.providers.xacml.store.PolicyStoreConfigurator;
import com.bea.security.providers.xacml.store.file.FilePolicyStoreConfigurator;

public class FileBasedXACMLAuthorizationProviderImpl 
       extends XACMLAuthorizationProviderImpl
{
    protected PolicyStoreConfigurator getStoreConfigurator(PolicyStoreConfigInfo info)  {
		// Throws ClassCastException if the inherited mbean is not a FileBasedXACMLAuthorizerMBean.
		FileBasedXACMLAuthorizerMBean fileMbean = (FileBasedXACMLAuthorizerMBean) mbean;
		return new FilePolicyStoreConfigurator(info,fileMbean.getFileStorePath(),fileMbean.getFileStorePassword(),fileMbean.getEncryptAlgorithm(),fileMbean.getPolicyCacheSize());
    }
    
    protected PolicyStoreConfigInfo getPolicyStoreConfig(ExtendedSecurityServices extSecServices)  throws ServiceNotFoundException, ServiceInitializationException {
    	LegacyConfigInfoSpi legacyInfo = extSecServices.getLegacyConfig();
        Services services = extSecServices.getServices();
        // Both services are looked up by the names held in the legacy config. A missing service or
        // one that fails to start raises the declared exceptions to the caller.
        BootStrapService bootstrapService = (BootStrapService) services.getService(legacyInfo.getBootStrapServiceName());
        JAXPFactoryService jaxpService = (JAXPFactoryService) services.getService(legacyInfo.getJAXPFactoryServiceName());    			
        return new PolicyStoreConfigInfo(domainName, realmName, log, jaxpService, bootstrapService, null);    	
    }
}
