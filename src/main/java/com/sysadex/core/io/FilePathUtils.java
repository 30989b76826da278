package com.sysadex.core.io;

import java.io.File;

import org.springframework.util.StringUtils;

/**
 * Utility functions for File path.
 *
 */
public class FilePathUtils {

	/**
	 * The Unix separator character.
	 */
	private static final char UNIX_SEPARATOR = '/';

	/**
	 * The Windows separator character.
	 */
	private static final char WINDOWS_SEPARATOR = '\\';

	/**
	 * Converts all separators to the Unix separator of UNIX_SEPARATOR. 
	 * <p>
	 * Method converts all file separators to the Unix separator of Unix '/'. 
	 * For example "a\b\c.txt" would result in "a/b/c.txt". 
	 * </p>
	 * @param filePath the path to be changed, must not be null
	 * @return the updated path
	 * @throws IllegalArgumentException if filePath is null
	 */
	public static String separatorsToUnix(String filePath) {
		if (filePath == null) {
			throw new IllegalArgumentException("Cannot use null as an argument");
		}
		return filePath.replace(WINDOWS_SEPARATOR, UNIX_SEPARATOR);
	}

	/**
	 * Converts all separators to the Windows separator of WINDOWS_SEPARATOR. 
	 * <p>
	 * Method converts all file separators to the Windows separator of '\'. 
	 * For example "a/b/c.txt" would result in "a\b\c.txt". 
	 * </p>
	 * @param filePath the path to be changed, must not be null
	 * @return the updated path
	 * @throws IllegalArgumentException if filePath is null
	 */
	public static String separatorsToWindows(String filePath) {
		if (filePath == null) {
			throw new IllegalArgumentException("Cannot use null as an argument");
		}
		return filePath.replace(UNIX_SEPARATOR, WINDOWS_SEPARATOR);
	}

	/**
	 * Converts all separators to system separator. 
	 * <p>
	 * Method converts all file separators to local system separator. 
	 * For example "a/b/c.txt" would result in "a\b\c.txt" in Windows. 
	 * </p>
	 * @param filePath the path to be changed, must not be null
	 * @return the updated path
	 */
	public static String separatorsToSystem(String filePath) {
		String result = null;

		// The choice depends on File.separatorChar of the running JVM, so the same input gives
		// different results on different platforms.
		if (isSystemWindows()) {
			result = separatorsToWindows(filePath);
		} else {
			// A null path throws IllegalArgumentException from whichever branch runs.
			result = separatorsToUnix(filePath);
		}
		return result;
	}

	/**
	 * Checks whether file separator is window separator (\).
	 * @return isSystemWindows
	 */
	public static boolean isSystemWindows() {
		return (File.separatorChar == WINDOWS_SEPARATOR);
	}

	/**
	 * Clean path
	 * @param filePath the path to be changed
	 * @return the updated path
	 */
	public static String cleanPath(String filePath) {
		// Spring turns "\" into "/" and resolves "." and ".." segments. The next line collapses
		// repeated slashes, so "a//b/./c" gives "a/b/c".
		filePath = StringUtils.cleanPath(filePath);
		filePath = filePath.replaceAll("(//+)", "/");
		filePath = filePath.replaceAll("(\\\\+)", "\\");
		return filePath;
	}
	
	/**
	 * Gets the absolute path
	 * @param filePath the path to be changed, must not be null
	 * @return the updated path
	 */
	public static String getAbsolutePath(String filePath) {
		String absolutePath = filePath;
		// A null path throws NullPointerException here. "classpath:" is resolved against the path
		// ResourceUtils returns for "/". "file:" is simply stripped, so "file:/tmp//x" gives
		// "/tmp/x". Any other string is only cleaned.
		if (filePath.startsWith("classpath:")) {
			absolutePath = ResourceUtils.getAbsolutePath("/") + "/" + filePath.substring("classpath:".length());
		} else if (filePath.startsWith("file:")) {
			absolutePath = filePath.substring("file:".length());
		}
		return cleanPath(absolutePath);
	}
}
