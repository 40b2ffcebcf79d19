/* Stand-in for the host's store bootstrap service; the policy store only carries it along. */
package com.bea.common.store.bootstrap;

public class BootStrapService {
}
