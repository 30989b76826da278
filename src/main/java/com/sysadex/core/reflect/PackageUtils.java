package com.sysadex.core.reflect;

import com.sysadex.core.io.JarResourceUtils;
import com.sysadex.core.io.ResourceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;

/**
 * Utility functions for package classes.
 *
 */
public class PackageUtils {
	/**
	 * Returns list of classes in specified package.
	 * @param packageName name of the package
	 * @return classes in packages
	 */
	public static List<Class<?>> scanForClasses(final String packageName) {
		try {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			// Example: "com.x" gives "com/x".
			String resourceLocation = packageName.replaceAll("\\.", "/");
			Resource resource = ResourceUtils.getResource(resourceLocation);
			if (resource.exists()) {
				String protocol = resource.getURL().getProtocol();
				if ("file".equals(protocol)) {
					File directory = resource.getFile();
					
					// Subdirectories are scanned too, so classes in nested packages are included.
					scanForClasses(directory, packageName, classes);
				} else if ("jar".equals(protocol)) {
					URL url = resource.getURL();
					if (org.springframework.util.ResourceUtils.isJarURL(url)) {
						// JarResourceUtils loads the classes of this package and its subpackages
						// from each matching jar.
						classes.addAll(JarResourceUtils.scanForClasses(resourceLocation));
					}
				}
			} else {
				// The resource may still resolve to a jar URL even when exists() is false. A
				// FileNotFoundException here means nothing was found, and the list comes back
				// empty.
				try {
					URL url = resource.getURL();
					if (org.springframework.util.ResourceUtils.isJarURL(url)) {
						classes.addAll(JarResourceUtils.scanForClasses(resourceLocation));
					}
				} catch (FileNotFoundException ex) {
					// Not found, just ignored
				}
			}
			return classes;
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot scan package [" + packageName +"]", ex);
		}
	}

	/**
	 * Returns list of classes in specified package.
	 * @param directory specified package directory
	 * @param packageName specified package
	 * @param classes result list
	 */
	private static void scanForClasses(File directory, String packageName, List<Class<?>> classes) {
		try {
			File[] files = directory.listFiles();

			for (File file : files) {
				if (file.isDirectory()) {
					// The directory name is appended, e.g. "com.x" plus "y" gives "com.x.y".
					scanForClasses(file, packageName + "." + file.getName(), classes); 
				} else if (file.getName().endsWith(".class")) {
					// Example: "Foo.class" in "com.x" gives "com.x.Foo". Class.forName also
					// initialises the class.
					String className = file.getName().substring(0, file.getName().length() - ".class".length());
					String qualifiedName = packageName + "." + className;
					classes.add(Class.forName(qualifiedName));
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot scan package [" + packageName + "]", ex);
		}

	}

	/**
	 * Returns list of annotated classes in specified package.
	 * @param packageName name of the package
	 * @param annotation annotation to scan for
	 * @return classes in packages
	 */
	public static List<Class<?>> scanForAnnotatedClasses(String packageName, Class<? extends Annotation> annotation) {
		List<Class<? extends Annotation>> annotations = new ArrayList<Class<? extends Annotation>>();
		annotations.add(annotation);
		return scanForAnnotatedClasses(packageName, annotations);
	}
	
	/**
	 * Returns list of annotated classes in specified package.
	 * @param packageName name of the package
	 * @param annotations annotations to scan for
	 * @return classes in packages
	 */
	public static List<Class<?>> scanForAnnotatedClasses(String packageName, List<Class<? extends Annotation>> annotations) {
		List<Class<?>> annotatedClasses = new ArrayList<Class<?>>();
		List<Class<?>> classes = scanForClasses(packageName);
		for (Class<?> clazz : classes) {
			boolean matches = false;
			// A class matches if it has any one of the annotations. An empty list matches no
			// class.
			for (Class<? extends Annotation> annotation : annotations) {
				if (AnnotationUtils.isAnnotatedBy(clazz, annotation)) {
					matches = true;
					break;
				}
			}
			if (matches) {
				annotatedClasses.add(clazz);
			}
		}
		return annotatedClasses;
	}
}
