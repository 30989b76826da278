/*
 * Lets the caller choose among several beans of one type, by bean name and instance.
 */
package com.sysadex.core.spring;

public interface PreferredBeanDecider {
	boolean isPreferred(String beanName, Object beanObject);
}
