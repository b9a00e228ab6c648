package com.drasato.shared.util.classes;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

/**
 * Finds the classes of a jar or zip file that implement or extend a given type.
 */
public class ClassFinder {

	static final Logger log = Logger.getLogger(ClassFinder.class.getName());

	private final URLClassLoader classLoader;

	public ClassFinder(URL url) {
		// The parent is this class's loader, so the found classes see the same type object passed
		// to getClassesByType; isAssignableFrom depends on that.
		classLoader = new URLClassLoader(new URL[] { url }, ClassFinder.class.getClassLoader());
	}

	/**
	 * @return the concrete classes of the jar/zip file at url that are of the given type; the class loader is
	 *         closed afterwards, so a finder scans once
	 */
	public Class[] getClassesByType(Class type, URL url) {
		ArrayList<Class> classes = new ArrayList<Class>();
		// Closing the existing loader here ends the finder's use: a second scan fails.
		// url.getFile() is used as the jar's path.
		try (classLoader; JarFile jarFile = new JarFile(url.getFile())) {
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				String entryName = entries.nextElement().getName();
				// A name with '-' cannot be a Java class, for example module-info.class or
				// package-info.class.
				if (!entryName.endsWith(".class") || entryName.contains("-")) {
					continue;
				}
				// Drops the 6 characters of ".class": a/b/C.class becomes a.b.C.
				String className = entryName.substring(0, entryName.length() - 6).replace('/', '.');
				try {
					// false: the class is not initialised, so no static initialiser runs during
					// the scan.
					Class candidate = Class.forName(className, false, classLoader);
					if (type.isAssignableFrom(candidate) && !candidate.isInterface()
							&& !Modifier.isAbstract(candidate.getModifiers())) {
						classes.add(candidate);
					}
				} catch (Throwable e) {
					log.debug("Class " + className + " cannot be loaded: " + e);
				}
			}
		} catch (IOException e) {
			log.error("Could not read " + url + ": " + e.getMessage());
		}
		return classes.toArray(new Class[classes.size()]);
	}
}
