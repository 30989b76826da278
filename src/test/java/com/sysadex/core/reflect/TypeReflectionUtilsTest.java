/*
 * Checks BeanReflector and TypeReflectionUtils on the SampleBean fixture: its properties and which
 * of them can be read or written, the methods and fields carrying Marker, and the map of property
 * names to values read from an instance. Most static helpers are checked against the
 * BeanReflector's answers, so the two must agree.
 */
package com.sysadex.core.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

import com.sysadex.core.reflect.fixture.Marker;
import com.sysadex.core.reflect.fixture.SampleBean;

public class TypeReflectionUtilsTest {

	@Test
	public void reflectsBeanProperties() throws Exception {
		BeanReflector reflector = new BeanReflector(SampleBean.class);
		// class comes from getClass on Object, and code is a property with only a setter.
		assertEquals(new HashSet<String>(Arrays.asList("name", "age", "class", "code")), new HashSet<String>(reflector.getProperties()));
		// A read-only property has a getter but no setter; code, with only a setter, is not among
		// them.
		assertEquals(new HashSet<String>(Arrays.asList("age", "class")), new HashSet<String>(reflector.getReadOnlyProperties()));
		assertTrue(reflector.isWritable("code"));
		assertFalse(reflector.isReadable("code"));
		assertEquals(SampleBean.class.getMethod("getName"), reflector.getAccessorMethod("name"));

		assertEquals(new HashSet<String>(reflector.getReadOnlyProperties()),
				new HashSet<String>(TypeReflectionUtils.getReadOnlyProperties(SampleBean.class)));
		assertEquals(reflector.getProperties(), TypeReflectionUtils.getProperties(SampleBean.class));
		assertEquals(reflector.getPropertyAccessorPairs(), TypeReflectionUtils.getPropertyAccessorPairs(SampleBean.class));
		assertEquals(reflector.getPropertyMutatorPairs(), TypeReflectionUtils.getPropertyMutatorPairs(SampleBean.class));
	}

	@Test
	public void findsAnnotatedMembers() throws Exception {
		assertEquals(Collections.singletonList(SampleBean.class.getMethod("getName")),
				TypeReflectionUtils.getAnnotatedAccessors(SampleBean.class, Marker.class));
		assertEquals(Collections.singletonList(SampleBean.class.getMethod("setName", String.class)),
				TypeReflectionUtils.getAnnotatedMutators(SampleBean.class, Marker.class));
		// The annotated getter and setter together make two methods.
		assertEquals(2, TypeReflectionUtils.getAnnotatedMethods(SampleBean.class, Marker.class).size());
		assertEquals(Collections.singletonList(SampleBean.class.getDeclaredField("name")),
				TypeReflectionUtils.getAnnotatedDeclaredFields(SampleBean.class, Marker.class));
		assertEquals(3, TypeReflectionUtils.getDeclaredFields(SampleBean.class).size());
		assertEquals(SampleBean.class.getMethods().length, TypeReflectionUtils.getMethods(SampleBean.class).size());
	}

	@Test
	public void mapsPropertyValues() {
		Map<String, Object> pairs = TypeReflectionUtils.getPropertyValuePairs(new SampleBean());
		assertTrue(pairs.containsKey("name"));
		assertEquals(3, pairs.get("age"));
		assertEquals(SampleBean.class, pairs.get("class"));

		// Passing false together with the name class leaves only age in the map, so both name and
		// class are left out.
		assertEquals(Collections.singletonMap("age", 3), TypeReflectionUtils.getPropertyValuePairs(new SampleBean(), false, "class"));
	}
}
