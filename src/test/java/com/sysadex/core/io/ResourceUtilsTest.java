/*
 * Checks ResourceUtils on the test classpath: finding a resource, taking the absolute path of the
 * classpath root, and copying a resource into folders that do not exist yet. A resource inside a
 * jar and a missing resource must each lead to IllegalStateException.
 */
package com.sysadex.core.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourceUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void findsAndCopiesClasspathResources() throws Exception {
		assertTrue(ResourceUtils.getResource("org/junit/rules/TemporaryFolder.class").exists());
		// The root / maps to the first classpath folder, here target/test-classes.
		assertEquals(new File("target/test-classes").getAbsolutePath(), ResourceUtils.getAbsolutePath("/"));

		File destination = new File(folder.getRoot(), "a/b/context-a.xml");
		ResourceUtils.copyResource("context-a.xml", destination.getPath());
		assertArrayEquals(Files.readAllBytes(new File("target/test-classes/context-a.xml").toPath()),
				Files.readAllBytes(destination.toPath()));
	}

	@Test(expected = IllegalStateException.class)
	public void refusesTheAbsolutePathOfAResourceInAJar() {
		ResourceUtils.getAbsolutePath("org/junit/rules/TemporaryFolder.class");
	}

	@Test(expected = IllegalStateException.class)
	public void refusesToCopyAMissingResource() {
		ResourceUtils.copyResource("no/such/resource.txt", folder.getRoot() + "/x");
	}
}
