package com.sysadex.core.io;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;

/**
 * Utility functions to handle resources in JARs
 * 
 *
 */
public class JarResourceUtils {
	
	/**
	 * Gets the list of JAR resources' file path from the repository.
	 * @param resourceLocation location of resources
	 * @return the JAR file path of resources
	 */
	public static List<String> getJarFilePathsFromResourceLocation(String resourceLocation) {
		try {
			List<String> jarFilePaths = new ArrayList<String>();
			// getResources returns every match on the classpath, so one location can give several
			// jars. Matches that are not in a jar, such as plain directories, are skipped.
			Enumeration<URL> urls = ClassUtils.getDefaultClassLoader().getResources(resourceLocation);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					// Keeps the part between "jar:file:" and "!/", decoded, e.g.
					// "jar:file:/my%20libs/a.jar!/com/x" gives "/my libs/a.jar".
					String jarFilePath = url.toString();
					// Obtain file location of jar that contains internal loads
					jarFilePath = jarFilePath.substring("jar:file:".length(), jarFilePath.lastIndexOf("!/"));
					jarFilePath = StringUtils.uriDecode(jarFilePath, StandardCharsets.UTF_8);
					jarFilePaths.add(jarFilePath);
				}
			}
			return jarFilePaths;
		} catch (Exception ex) {
			// Any failure, including one from the class loader, is rethrown as
			// IllegalStateException with the cause attached.
			throw new IllegalStateException("Cannot get file resource URLs from resource location [" + resourceLocation + "]", ex);
		}
	}
	
	/**
	 * Find classes in resource location.
	 * @param resourceLocation location of resources
	 * @return the list of found classes in location
	 */
	public static List<Class<?>> scanForClasses(String resourceLocation) {
		try {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			List<String> jarFilePaths = getJarFilePathsFromResourceLocation(resourceLocation);
			for (String jarFilePath : jarFilePaths) {
				// Find classes in resource 
				// Get jar file location that contains internal loads
				try (JarFile jarFile = new JarFile(jarFilePath)) {
					// Only the entries under the location are scanned in each jar.
					classes.addAll(scanForClasses(jarFile, resourceLocation));
				}
			}
			return classes;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot scan for classes by using resource location [" + resourceLocation + "]", e);
		}
	}
	
	/**
	 * Find jar entries and return reflection class.
	 * @param jarFile JAR file instance
	 * @param resourceLocation location of resources
	 * @return the list of found classes in location
	 */
	public static List<Class<?>> scanForClasses(JarFile jarFile, String resourceLocation) {
		// Only .class entries in the folder of resourceLocation are loaded, those of subpackages
		// included.
		try {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			Enumeration<JarEntry> jarEntries = jarFile.entries();
			while (jarEntries.hasMoreElements()) {
				JarEntry jarEntry = jarEntries.nextElement(); 
				if (!jarEntry.isDirectory()) {
					if (isInLocation(jarEntry.getName(), resourceLocation) && jarEntry.getName().endsWith(".class")) {
						// Example: "com/x/Foo.class" gives "com.x.Foo". Nested classes keep "$",
						// which is the form Class.forName expects. One class that fails to load
						// aborts the whole scan.
						String qualifiedName = jarEntry.getName().replaceAll("/", "\\.");
						qualifiedName = qualifiedName.substring(0, qualifiedName.length() - ".class".length());
						classes.add(Class.forName(qualifiedName));
					}
				}
			}
			return classes;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot scan for classes by using resource location [" + resourceLocation + "]", e);
		}
	}
	
	/**
	 * Copies internal resources into another location.
	 * @param sourceLocation resource location
	 * @param destinationLocation destination location
	 */
	public static void copyResources(String sourceLocation, String destinationLocation) {
		try {
			List<String> jarFilePaths = getJarFilePathsFromResourceLocation(sourceLocation);
			for (String jarFilePath : jarFilePaths) { 
				// Get jar file location that contains internal loads
				try (JarFile jarFile = new JarFile(jarFilePath)) {
					copyResources(jarFile, sourceLocation, destinationLocation);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy resource from [" + sourceLocation + "] to [" + destinationLocation + "]", e);
		}
	}
	
	/**
	 * Copies jar entries into another location.
	 * @param jarFile jar file
	 * @param sourceLocation resource location
	 * @param destinationLocation destination location
	 */
	public static void copyResources(JarFile jarFile, String sourceLocation, String destinationLocation) {
		Enumeration<JarEntry> jarEntries = jarFile.entries();
		while (jarEntries.hasMoreElements()) {
			JarEntry jarEntry = jarEntries.nextElement(); 
			String resourceName = jarEntry.getName();
			if (!jarEntry.isDirectory()) {
				// Entry names have no leading "/". "conf" matches "conf/a.xml" but not "config/a.xml".
				if (isInLocation(resourceName, sourceLocation)) {
					// Subdirectories are kept. With source "conf", entry "conf/a/b.xml" and
					// destination "/out", the result is "/out//a/b.xml", which is cleaned to
					// "/out/a/b.xml".
					String destinationPath = destinationLocation + "/" + resourceName.substring(sourceLocation.length());
					destinationPath = FilePathUtils.cleanPath(destinationPath);
					if (destinationPath.endsWith("/") || destinationPath.endsWith("\\")) {
						destinationPath = destinationPath.substring(0, destinationPath.length() - 1);
					}
					ResourceUtils.copyResource(resourceName, destinationPath);
				}
			}
		}
	}
	
	/**
	 * Copies internal JAR libraries to another location.
	 * @param sourceLocation resource location
	 * @param destinationLocation destination location
	 */
	public static void copyLibraries(String sourceLocation, String destinationLocation) {
		try {
			List<String> jarFilePaths = getJarFilePathsFromResourceLocation(sourceLocation);
			for (String jarFilePath : jarFilePaths) { 
				// Get jar file location that contains internal loads
				try (JarFile jarFile = new JarFile(jarFilePath)) {
					copyLibraries(jarFile, sourceLocation, destinationLocation);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy resource from [" + sourceLocation + "] to [" + destinationLocation + "]", e);
		}
	}
	
	/**
	 * Copies jar entries into another location, flattening their directory structure.
	 * @param jarFile jar file
	 * @param sourceLocation resource location
	 * @param destinationLocation destination location
	 */
	public static void copyLibraries(JarFile jarFile, String sourceLocation, String destinationLocation) {
		Enumeration<JarEntry> jarEntries = jarFile.entries();
		while (jarEntries.hasMoreElements()) {
			JarEntry jarEntry = jarEntries.nextElement(); 
			String resourceName = jarEntry.getName();
			if (!jarEntry.isDirectory()) {
				if (isInLocation(resourceName, sourceLocation)) {
					// Only the part after the last "/" is kept, e.g. "lib/x/a.jar" goes to
					// "/out/a.jar". Entries with the same file name in different directories
					// therefore map to the same destination path.
					String destinationPath = destinationLocation 
							+ "/" + resourceName.substring(resourceName.lastIndexOf("/") + 1);
					destinationPath = FilePathUtils.cleanPath(destinationPath);
					if (destinationPath.endsWith("/") || destinationPath.endsWith("\\")) {
						destinationPath = destinationPath.substring(0, destinationPath.length() - 1);
					}
					ResourceUtils.copyResource(resourceName, destinationPath);
				}
			}
		}
	}
	
	/**
	 * Tells whether a jar entry is the location itself or lies in its folder.
	 * @param entryName name of the jar entry
	 * @param location location of resources, with or without a trailing "/"
	 * @return true if the entry is in the location
	 */
	private static boolean isInLocation(String entryName, String location) {
		String folder = location.isEmpty() || location.endsWith("/") ? location : location + "/";
		return entryName.equals(location) || entryName.startsWith(folder);
	}
}
