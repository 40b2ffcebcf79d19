/* Stand-in for the host's XML parser factory service; the policy store only carries it along. */
package com.bea.common.security.service;

public class JAXPFactoryService {
}
