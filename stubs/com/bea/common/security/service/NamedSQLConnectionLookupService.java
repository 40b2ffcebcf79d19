/* Stand-in for the host's security services: looks up named SQL connections. */
package com.bea.common.security.service;

public interface NamedSQLConnectionLookupService {
}
