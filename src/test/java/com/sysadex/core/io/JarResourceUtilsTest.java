/*
 * Checks JarResourceUtils against jars on the test classpath and against a jar the test writes
 * into a temporary folder. It covers finding the jars that hold a location, listing the classes
 * under a location, and copying a location's files out with or without their folders.
 */
package com.sysadex.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sysadex.core.reflect.fixture.SampleBean;
import com.sysadex.core.reflect.fixture.classes.Nested;

public class JarResourceUtilsTest {

	/**
	 * A JUnit location with a subfolder, internal, so the two copy tests can tell kept folders
	 * from flattened ones.
	 */
	private static final String THEORIES = "org/junit/experimental/theories";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void findsTheJarsOfALocationAndTheirClasses() throws Exception {
		List<String> jarFilePaths = JarResourceUtils.getJarFilePathsFromResourceLocation("org/junit/rules");
		assertEquals(1, jarFilePaths.size());
		assertTrue(jarFilePaths.get(0).endsWith(".jar"));

		List<Class<?>> classes = JarResourceUtils.scanForClasses("org/junit/rules");
		assertTrue(classes.contains(TemporaryFolder.class));
		for (Class<?> clazz : classes) {
			// Every class found must lie in org.junit.rules or below it, not elsewhere in the same
			// jar.
			assertTrue(clazz.getName(), clazz.getName().startsWith("org.junit.rules."));
		}
	}

	@Test
	public void findsNoJarForALocationThatNoJarHolds() {
		assertTrue(JarResourceUtils.getJarFilePathsFromResourceLocation("no/such/location").isEmpty());
		assertTrue(JarResourceUtils.scanForClasses("no/such/location").isEmpty());
	}

	@Test
	public void scansOnlyTheLocationOfAJarWithASubpackageNamedClassesAndASpaceInItsPath() throws Exception {
		File jar = new File(folder.newFolder("with space"), "fixture.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("com/sysadex/core/reflect/fixture/"));
			// A sibling package whose name begins with the location's, and a module descriptor.
			out.putNextEntry(new JarEntry("com/sysadex/core/reflect/fixtures/Other.class"));
			out.putNextEntry(new JarEntry("module-info.class"));
			for (Class<?> clazz : Arrays.asList(SampleBean.class, Nested.class, ResourceUtils.class)) {
				String entryName = clazz.getName().replace('.', '/') + ".class";
				out.putNextEntry(new JarEntry(entryName));
				// Copies the real class bytes from the test classpath, so a loader that reads only
				// this jar can define the class.
				out.write(ResourceUtils.getResource(entryName).getContentAsByteArray());
			}
		}
		// ResourceUtils is in the jar too but in another package, so it must not be found, while
		// Nested, in a subpackage, must be.
		Set<Class<?>> expected = new HashSet<Class<?>>(Arrays.asList(SampleBean.class, Nested.class));
		try (JarFile jarFile = new JarFile(jar)) {
			assertEquals(expected, new HashSet<Class<?>>(JarResourceUtils.scanForClasses(jarFile, "com/sysadex/core/reflect/fixture")));
		}
		// The jar's URL on the classpath holds "with%20space".
		ClassLoader original = Thread.currentThread().getContextClassLoader();
		// With a null parent, only the bootstrap classes and this jar are visible, so the scan can
		// find the location nowhere else.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
			Thread.currentThread().setContextClassLoader(loader);
			assertEquals(expected, new HashSet<Class<?>>(JarResourceUtils.scanForClasses("com/sysadex/core/reflect/fixture")));
		} finally {
			// Restores the thread's class loader even after a failed assertion, so later tests on
			// this thread see the normal classpath.
			Thread.currentThread().setContextClassLoader(original);
		}
	}

	@Test
	public void copiesResourcesKeepingFolders() {
		JarResourceUtils.copyResources(THEORIES, folder.getRoot().getPath());
		assertTrue(new File(folder.getRoot(), "Theory.class").isFile());
		// copyResources keeps the folders below the location, so Assignments.class lands in the
		// internal subfolder.
		assertTrue(new File(folder.getRoot(), "internal/Assignments.class").isFile());
	}

	@Test
	public void copiesLibrariesFlattened() {
		JarResourceUtils.copyLibraries(THEORIES, folder.getRoot().getPath());
		assertTrue(new File(folder.getRoot(), "Theory.class").isFile());
		assertTrue(new File(folder.getRoot(), "Assignments.class").isFile());
		// copyLibraries writes every file straight into the destination, so no internal folder is
		// made.
		assertFalse(new File(folder.getRoot(), "internal").exists());
	}
}
