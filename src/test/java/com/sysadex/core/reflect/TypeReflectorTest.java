/*
 * Walks the reflectors that TypeReflector builds for SampleBean: the type's names and annotations,
 * then setName with its return type, static flag, annotation attributes and parameter, then the
 * declared field name with its type and annotation. Each level exposes its annotations through
 * maps keyed by annotation type.
 */
package com.sysadex.core.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.sysadex.core.reflect.fixture.Marker;
import com.sysadex.core.reflect.fixture.SampleBean;

public class TypeReflectorTest {

	@Test
	public void reflectsTypeMetadata() {
		TypeReflector reflector = new TypeReflector(SampleBean.class);
		assertEquals("com.sysadex.core.reflect.fixture.SampleBean", reflector.getQualifiedName());
		assertEquals("com.sysadex.core.reflect.fixture", reflector.getPackageName());
		assertEquals("SampleBean", reflector.getSimpleName());
		assertEquals("bean", ((Marker) reflector.getAnnotationReflectors().get(Marker.class).getAnnotation()).value());

		MethodReflector setName = null;
		// Keeps the last method reflector named setName; if none matched, the next line fails with
		// a NullPointerException.
		for (MethodReflector methodReflector : reflector.getMethodReflectors()) {
			if ("setName".equals(methodReflector.getMethodName())) {
				setName = methodReflector;
			}
		}
		assertEquals(void.class, setName.getReturnType());
		assertFalse(setName.isStaticMethod());
		assertEquals("mutator", setName.getAnnotationReflectors().get(Marker.class).getAnnotationAttributes().get("value"));
		ParameterReflector parameter = setName.getParameterReflectors().get(0);
		assertEquals(String.class, parameter.getParameterType());
		assertEquals("parameter", ((Marker) parameter.getAnnotations().get(0)).value());

		FieldReflector name = reflector.getDeclaredFieldReflectors().get("name");
		assertEquals(String.class, name.getFieldType());
		assertEquals("field", ((Marker) name.getAnnotationReflectors().get(Marker.class).getAnnotation()).value());
		// The map holds all three declared fields, not only the annotated name.
		assertEquals(3, reflector.getDeclaredFieldReflectors().size());
	}
}
