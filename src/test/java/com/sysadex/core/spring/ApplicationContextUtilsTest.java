/*
 * Checks that ApplicationContextUtils builds Spring contexts from one or several XML files and
 * picks the single bean of a type. With several beans of a type a PreferredBeanDecider chooses,
 * and without one an IllegalStateException is expected; a type with no bean, or a decider that
 * prefers none, gives null.
 */
package com.sysadex.core.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class ApplicationContextUtilsTest {

	private final ApplicationContext context = ApplicationContextUtils.createApplicationContext("classpath:context-a.xml");

	@Test
	public void createsAContextFromSeveralFiles() {
		ApplicationContext both = ApplicationContextUtils.createApplicationContext(new String[] { "classpath:context-a.xml", "classpath:context-b.xml" });
		// context-a.xml defines two beans and context-b.xml one, a StringBuilder holding hello.
		assertEquals(3, both.getBeanDefinitionCount());
		assertEquals("hello", ApplicationContextUtils.getSingleBeanOfType(both, StringBuilder.class).toString());
		assertEquals(2, context.getBeanDefinitionCount());
		assertNull(ApplicationContextUtils.getSingleBeanOfType(context, StringBuilder.class));
	}

	@Test
	public void letsADeciderChooseAmongSeveralBeans() {
		// Both beans of context-a.xml are Strings; the one named second holds two.
		assertEquals("two", ApplicationContextUtils.getSingleBeanOfType(context, String.class, new PreferredBeanDecider() {
			public boolean isPreferred(String beanName, Object beanObject) {
				return "second".equals(beanName);
			}
		}));
		assertNull(ApplicationContextUtils.getSingleBeanOfType(context, String.class, new PreferredBeanDecider() {
			public boolean isPreferred(String beanName, Object beanObject) {
				return false;
			}
		}));
	}

	@Test(expected = IllegalStateException.class)
	public void refusesSeveralBeansWithoutADecider() {
		ApplicationContextUtils.getSingleBeanOfType(context, String.class);
	}
}
