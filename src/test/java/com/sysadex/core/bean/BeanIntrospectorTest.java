/*
 * Checks the static name helpers of BeanIntrospector: changing the case of names, telling getter
 * and setter names apart, and turning method names into property names and back. Three tests
 * expect IllegalArgumentException: for a method name that is no accessor or mutator, for an empty
 * property and for a null property.
 */
package com.sysadex.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BeanIntrospectorTest {

	@Test
	public void formatsNames() {
		assertEquals("name", BeanIntrospector.decapitalize("Name"));
		// A name in all capitals, such as URL, is left as it is rather than becoming uRL.
		assertEquals("URL", BeanIntrospector.decapitalize("URL"));
		assertEquals("Name", BeanIntrospector.capitalize("name"));
		assertEquals("SOME_VALUE_2", BeanIntrospector.toConstantFormat("someValue2"));
		assertEquals("someValue", BeanIntrospector.toCamelCaseFormat("SOME_VALUE"));
	}

	@Test
	public void namesAccessorsAndMutators() {
		assertTrue(BeanIntrospector.isAccessor("getName"));
		assertTrue(BeanIntrospector.isAccessor("isActive"));
		assertFalse(BeanIntrospector.isAccessor(null));
		assertTrue(BeanIntrospector.isMutator("setName"));
		assertFalse(BeanIntrospector.isMutator("getName"));
		// The is prefix is stripped the same way as get and set, so isActive yields active.
		assertEquals("active", BeanIntrospector.getPropertyFromAccessorMutator("isActive"));
		assertEquals("name", BeanIntrospector.getPropertyFromAccessorMutator("setName"));
		assertEquals("getName", BeanIntrospector.getAccessorFromProperty("name"));
		assertEquals("setName", BeanIntrospector.getMutatorFromProperty("name"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAMethodThatIsNoAccessorOrMutator() {
		BeanIntrospector.getPropertyFromAccessorMutator("name");
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnEmptyPropertyForAnAccessor() {
		BeanIntrospector.getAccessorFromProperty("");
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesANullPropertyForAMutator() {
		BeanIntrospector.getMutatorFromProperty(null);
	}
}
