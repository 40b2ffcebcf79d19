package com.bea.common.management.configuration;

/**
 * Common type of the CSS configuration beans. It declares nothing: CSSMBeanImpl has no properties.
 */
public interface CSSMBean {
}
