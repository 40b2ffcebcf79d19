/*
 * MBean-side counterpart that attaches a file-backed policy store to XACMLRoleMapperImpl.
 * getStoreConfigurator reads the file store path, password, encryption algorithm and cache size
 * through getProxy(), cast to FileBasedXACMLRoleMapperMBean. getPolicyStoreConfig looks up only
 * the bootstrap service by name. It pairs that service with the inherited domainName, realmName,
 * log and jaxpService.
 */
package weblogic.security.providers.xacml.authorization;

import com.bea.common.engine.ServiceInitializationException;
import com.bea.common.engine.ServiceNotFoundException;
import com.bea.common.engine.Services;
import com.bea.common.store.bootstrap.BootStrapService;
import com.bea.security.providers.xacml.store.PolicyStoreConfigInfo;
import com.bea.security.providers.xacml.store.PolicyStoreConfigurator;
import com.bea.security.providers.xacml.store.file.FilePolicyStoreConfigurator;

import javax.management.MBeanException;
import javax.management.modelmbean.ModelMBean;

public class FileBasedXACMLRoleMapperImpl
  extends XACMLRoleMapperImpl
{
  public FileBasedXACMLRoleMapperImpl(ModelMBean base)
    throws MBeanException
  {
    super(base);
  }

  protected PolicyStoreConfigurator getStoreConfigurator(PolicyStoreConfigInfo info)
    throws MBeanException
  {
    // Throws ClassCastException if the proxy does not implement the file-based role mapper MBean.
    FileBasedXACMLRoleMapperMBean fileMBean = (FileBasedXACMLRoleMapperMBean)getProxy();
    return new FilePolicyStoreConfigurator(info, 
      fileMBean.getFileStorePath(), 
      fileMBean.getFileStorePassword(), 
      fileMBean.getEncryptAlgorithm(), 
      fileMBean.getPolicyCacheSize());
  }

  protected PolicyStoreConfigInfo getPolicyStoreConfig(Services services)
    throws ServiceNotFoundException, ServiceInitializationException
  {
    BootStrapService bootstrapService = (BootStrapService)services.getService(legacyInfo.getBootStrapServiceName());
    // legacyInfo and jaxpService come from the superclass, so here only the bootstrap service has
    // to be looked up.
    return new PolicyStoreConfigInfo(domainName, realmName, log, jaxpService, bootstrapService, null);
  }
}
