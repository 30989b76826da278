/*
 * Checks AnnotationUtils and AnnotationReflector on the Marker annotation of SampleBean: looking
 * annotations up on a class, reading attributes by name, and writing an annotation out as
 * source-like text. An unknown attribute and an annotation with a Class-valued attribute must
 * raise IllegalArgumentException.
 */
package com.sysadex.core.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.sysadex.core.reflect.fixture.Marker;
import com.sysadex.core.reflect.fixture.SampleBean;

public class AnnotationUtilsTest {

	/**
	 * Read through the plain Java API, so the helpers are checked against a value they did not
	 * produce.
	 */
	private final Marker marker = SampleBean.class.getAnnotation(Marker.class);

	@Test
	public void readsAnnotations() {
		assertEquals(1, AnnotationUtils.getAnnotations(SampleBean.class).size());
		assertEquals("bean", AnnotationUtils.getAnnotation(SampleBean.class, Marker.class).value());
		assertNull(AnnotationUtils.getAnnotation(SampleBean.class, Deprecated.class));
		assertTrue(AnnotationUtils.isAnnotatedBy(SampleBean.class, Marker.class));
		assertFalse(AnnotationUtils.isAnnotatedBy(SampleBean.class, Deprecated.class));
		assertEquals(1, AnnotationUtils.getAttributeValue(marker, "rank"));
		Map<String, Object> pairs = AnnotationUtils.getAttributeNameValuePairs(marker);
		assertEquals("bean", pairs.get("value"));
		// Marker has four attributes in all: value, rank, ids and tags, as the signature below
		// shows.
		assertEquals(4, pairs.size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnUnknownAttribute() {
		AnnotationUtils.getAttributeValue(marker, "missing");
	}

	@Test
	public void signsAnAnnotation() {
		assertEquals("@com.sysadex.core.reflect.fixture.Marker(ids={7, 8}, rank=1, tags={\"a\", \"b\"}, value=\"bean\")",
				new AnnotationReflector(marker).getSignature());
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesToSignAClassValue() throws Exception {
		// The Test annotation read here holds expected, a Class value, which getSignature refuses.
		Test test = getClass().getMethod("refusesToSignAClassValue").getAnnotation(Test.class);
		new AnnotationReflector(test).getSignature();
	}
}
