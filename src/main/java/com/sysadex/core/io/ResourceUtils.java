package com.sysadex.core.io;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * Utility functions for classpath resources.
 *
 */
public class ResourceUtils {

	/**
	 * Gets the resource of a location.
	 * <p>
	 * A plain path such as "com/x" is looked up on the classpath. "classpath:", "file:" and URL
	 * locations work too.
	 * </p>
	 * @param resourceLocation location of the resource
	 * @return the resource, which may not exist
	 */
	public static Resource getResource(String resourceLocation) {
		return new DefaultResourceLoader().getResource(resourceLocation);
	}

	/**
	 * Gets the absolute file-system path of a resource.
	 * <p>
	 * For "/" that is the first folder on the classpath.
	 * </p>
	 * @param resourceLocation location of the resource
	 * @return the absolute path
	 * @throws IllegalStateException if the resource is not a file
	 */
	public static String getAbsolutePath(String resourceLocation) {
		try {
			return getResource(resourceLocation).getFile().getAbsolutePath();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot get absolute path of resource [" + resourceLocation + "]", e);
		}
	}

	/**
	 * Copies a classpath resource into a file, creating missing parent folders.
	 * @param resourceName name of the resource on the classpath
	 * @param destinationPath path of the file to write
	 */
	public static void copyResource(String resourceName, String destinationPath) {
		try (InputStream inputStream = getResource(resourceName).getInputStream()) {
			Path destination = Paths.get(destinationPath).toAbsolutePath();
			Files.createDirectories(destination.getParent());
			Files.copy(inputStream, destination, StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot copy resource [" + resourceName + "] to [" + destinationPath + "]", e);
		}
	}
}
