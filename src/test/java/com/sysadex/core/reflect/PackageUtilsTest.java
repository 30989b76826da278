/*
 * Checks that PackageUtils lists the classes of a package together with its subpackages, both from
 * a classpath folder and from a jar, and filters them by one annotation or by any of several. A
 * package that does not exist gives an empty list.
 */
package com.sysadex.core.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestWatchman;

import com.sysadex.core.reflect.fixture.Marker;
import com.sysadex.core.reflect.fixture.SampleBean;
import com.sysadex.core.reflect.fixture.classes.Nested;

public class PackageUtilsTest {

	@Test
	public void scansAPackageInAFolderWithItsSubpackages() {
		// Nested lies in the classes subpackage, so subpackages are scanned too.
		assertEquals(new HashSet<Class<?>>(Arrays.asList(Marker.class, SampleBean.class, Nested.class)),
				new HashSet<Class<?>>(PackageUtils.scanForClasses("com.sysadex.core.reflect.fixture")));
		assertEquals(Collections.singletonList(SampleBean.class),
				PackageUtils.scanForAnnotatedClasses("com.sysadex.core.reflect.fixture", Marker.class));
	}

	@Test
	public void scansOnlyThePackageInAJar() {
		List<Class<?>> classes = PackageUtils.scanForClasses("org.junit.rules");
		assertTrue(classes.contains(TemporaryFolder.class));
		for (Class<?> clazz : classes) {
			assertTrue(clazz.getName(), clazz.getName().startsWith("org.junit.rules."));
		}

		List<Class<? extends java.lang.annotation.Annotation>> annotations = Arrays.asList(Deprecated.class, Marker.class);
		// TestWatchman is the only class here found to carry either annotation, so a class matches
		// when it has any one of them.
		assertEquals(Collections.singletonList(TestWatchman.class), PackageUtils.scanForAnnotatedClasses("org.junit.rules", annotations));
	}

	@Test
	public void findsNothingInAMissingPackage() {
		assertTrue(PackageUtils.scanForClasses("no.such.pkg").isEmpty());
	}
}
