/* Stand-in for the host's XACML attributes: a set of string values. */
package com.bea.common.security.xacml.attr;

import java.util.HashSet;

public class StringAttributeBag extends HashSet<StringAttribute> implements Bag<StringAttribute> {
}
