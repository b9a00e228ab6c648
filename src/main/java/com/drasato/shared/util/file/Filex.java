/*
 * Path string helpers that split a file name into directory, base name and extension using the
 * last separator and the last dot. File overloads delegate through getPath(), and a buffered
 * byte-for-byte file copy is included. main runs each helper on a fixed sample path next to the
 * matching java.io.File methods for comparison.
 */
package com.drasato.shared.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class Filex {
	static final Logger log = Logger.getLogger(Filex.class.getName());

	public static void main(String args[]) {
		String fileName = "c:\\someuser\\z\\z\\files\\generalfile.kpg";

		log.info("Extension=" + getFileExtension(fileName));
		log.info("File name no ext=" + getFileNameNoExt(fileName));
		log.info("Base file name no path=" + getBaseFileName(fileName));
		log.info("Base file name no path no ext=" + getBaseFileNameNoExt(fileName));

		File file = new File(fileName);

		log.info("File.getName() = " + file.getName());
		log.info("File.getAbsolutePath() = " + file.getAbsolutePath());

		try {
			// getCanonicalPath may consult the file system and throw IOException, unlike the other
			// calls here.
			System.out.println("File.getCanonicalPath() = " + file.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		log.info("File.getPath() = " + file.getPath());
		log.info("File.getParent() = " + file.getParent());

		log.info("Extension=" + getFileExtension(file));
		log.info("File name no ext=" + getFileNameNoExt(file));
		log.info("Base file name no path=" + getBaseFileName(file));
		log.info("Base file name no path no ext=" + getBaseFileNameNoExt(file));

	}

	public static void copyFile(File inputFile, File outputFile) throws IOException {
		// Delegates through absolute paths, so relative File objects resolve against the working
		// directory.
		copyFile(inputFile.getAbsolutePath(), outputFile.getAbsolutePath());

	}

	public static void copyFile(String inputFile, String outputFile) throws IOException {
		try {
			System.out.println("Copying file " + inputFile + " to " + outputFile);
			FileInputStream in = new FileInputStream(inputFile);
			BufferedInputStream reader = new BufferedInputStream(in, 4096);
			FileOutputStream out = new FileOutputStream(outputFile);
			BufferedOutputStream writer = new BufferedOutputStream(out, 4096);
			byte[] buf = new byte[4096];
			int byteRead;
			// Copies chunks of up to 4096 bytes until read returns -1. The writer is flushed
			// before closing, and the output file is created or overwritten.
			while ((byteRead = reader.read(buf, 0, 4096)) >= 0) {
				writer.write(buf, 0, byteRead);
			}
			reader.close();
			writer.flush();
			writer.close();
		} catch (IOException exception) {
			System.out.println("Error occured in Filex.copyFile");
			exception.printStackTrace();
			// The exception is printed, then rethrown unchanged to the caller.
			throw exception;
		}
	}

	public static String getFileExtension(String fileName) {
		String ext = "";

		// With no dot, lastIndexOf gives -1, so the whole name comes back: "README" returns
		// "README", while "a.tar.gz" returns "gz". A dot in a directory name also counts.
		ext = fileName.substring(fileName.lastIndexOf(".") + 1);
		return ext;
	}

	/**
	 * Gets fileName without extension.
	 * 
	 * <pre>
	 * For example,
	 * if a fileName is c:\folder\folder\file.ext, 
	 * the method returns c:\folder\folder\file
	 * </pre>
	 */
	public static String getFileNameNoExt(String fileName) {
		String baseFileNameNoExt = fileName;
		int lastIndexOfDot = fileName.lastIndexOf(".");
		// Without a dot the name is returned unchanged; otherwise only the text from the last dot
		// onward is removed.
		if (lastIndexOfDot >= 0) {
			baseFileNameNoExt = fileName.substring(0, lastIndexOfDot);
		}

		return baseFileNameNoExt;
	}

	/**
	 * Gets file name without the path
	 * 
	 * <pre>
	 * For example,
	 * if a fileName is c:\folder\folder\file.ext,
	 * the method returns file.ext
	 * </pre>
	 */
	public static String getBaseFileName(String fileName) {
		String baseFileName = "";

		// For example if a fileName is c:\folder\folder\file.ext, the method
		// returns file.ext
		baseFileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
		return baseFileName;
	}

	/**
	 * Gets fileName without extension and path.
	 */
	public static String getBaseFileNameNoExt(String fileName) {
		// The extension is stripped first, then the path: c:\folder\file.ext becomes
		// c:\folder\file, then file.
		return getBaseFileName(getFileNameNoExt(fileName));
	}

	public static String getFileExtension(File file) {
		String ext = "";

		// Each File overload passes getPath(), the path as given, so results match the String
		// versions.
		ext = getFileExtension(file.getPath());
		return ext;
	}

	/**
	 * Gets fileName without extension.
	 */
	public static String getFileNameNoExt(File file) {
		String baseFileNameNoExt = "";

		baseFileNameNoExt = getFileNameNoExt(file.getPath());
		return baseFileNameNoExt;
	}

	/**
	 * Gets fileName without the path
	 */
	public static String getBaseFileName(File file) {
		String baseFileName = "";

		baseFileName = getBaseFileName(file.getPath());
		return baseFileName;
	}

	/**
	 * Gets fileName without extension and path.
	 */
	public static String getBaseFileNameNoExt(File file) {
		return getBaseFileNameNoExt(file.getPath());
	}
}
