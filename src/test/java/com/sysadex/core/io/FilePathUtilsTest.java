/*
 * Checks how FilePathUtils swaps path separators, removes repeated slashes and dot segments, and
 * resolves absolute paths, including paths with the classpath: and file: prefixes. A null path
 * must raise IllegalArgumentException.
 */
package com.sysadex.core.io;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class FilePathUtilsTest {

	@Test
	public void convertsAndCleansPaths() {
		assertEquals("a/b/c.txt", FilePathUtils.separatorsToUnix("a\\b\\c.txt"));
		assertEquals("a\\b\\c.txt", FilePathUtils.separatorsToWindows("a/b/c.txt"));
		// The expected result depends on the operating system the test runs on.
		assertEquals(FilePathUtils.isSystemWindows() ? "a\\b" : "a/b", FilePathUtils.separatorsToSystem("a\\b"));
		assertEquals("a/b/c", FilePathUtils.cleanPath("a//b/./c"));
		assertEquals("/tmp/x", FilePathUtils.getAbsolutePath("/tmp/y/../x"));
	}

	@Test
	public void resolvesClasspathAndFilePrefixes() {
		String classpathRoot = new File("target/test-classes").getAbsolutePath();
		assertEquals(classpathRoot + "/conf/a.xml", FilePathUtils.getAbsolutePath("classpath:conf/a.xml"));
		assertEquals("/tmp/x", FilePathUtils.getAbsolutePath("file:/tmp//x"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesANullPath() {
		FilePathUtils.separatorsToUnix(null);
	}
}
