/* Stand-in for the host's XACML attributes: the values of an attribute. */
package com.bea.common.security.xacml.attr;

import java.util.Collection;

public interface Bag<T> extends Collection<T> {
}
