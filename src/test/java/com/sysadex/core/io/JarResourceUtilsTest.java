package com.sysadex.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sysadex.core.reflect.fixture.SampleBean;
import com.sysadex.core.reflect.fixture.classes.Nested;

public class JarResourceUtilsTest {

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
			assertTrue(clazz.getName(), clazz.getName().startsWith("org.junit.rules."));
		}
	}

	@Test
	public void findsNoJarForALocationThatNoJarHolds() {
		assertTrue(JarResourceUtils.getJarFilePathsFromResourceLocation("no/such/location").isEmpty());
		assertTrue(JarResourceUtils.scanForClasses("no/such/location").isEmpty());
	}

	@Test
	public void scansOnlyTheLocationOfAJarWithASubpackageNamedClasses() throws Exception {
		File jar = folder.newFile("fixture.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			for (Class<?> clazz : Arrays.asList(SampleBean.class, Nested.class, ResourceUtils.class)) {
				String entryName = clazz.getName().replace('.', '/') + ".class";
				out.putNextEntry(new JarEntry(entryName));
				out.write(ResourceUtils.getResource(entryName).getContentAsByteArray());
			}
		}
		try (JarFile jarFile = new JarFile(jar)) {
			assertEquals(new HashSet<Class<?>>(Arrays.asList(SampleBean.class, Nested.class)),
					new HashSet<Class<?>>(JarResourceUtils.scanForClasses(jarFile, "com/sysadex/core/reflect/fixture")));
		}
	}

	@Test
	public void copiesResourcesKeepingFolders() {
		JarResourceUtils.copyResources(THEORIES, folder.getRoot().getPath());
		assertTrue(new File(folder.getRoot(), "Theory.class").isFile());
		assertTrue(new File(folder.getRoot(), "internal/Assignments.class").isFile());
	}

	@Test
	public void copiesLibrariesFlattened() {
		JarResourceUtils.copyLibraries(THEORIES, folder.getRoot().getPath());
		assertTrue(new File(folder.getRoot(), "Theory.class").isFile());
		assertTrue(new File(folder.getRoot(), "Assignments.class").isFile());
		assertFalse(new File(folder.getRoot(), "internal").exists());
	}
}
