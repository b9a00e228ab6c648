/*
 * Static and instance helpers for moving bytes between streams, arrays and files, for checking
 * that a path is a readable or writable regular file, and for turning classpath resource names
 * into file system paths or streams. getFileNameFromClasspath resolves a resource URL, including
 * Eclipse bundle URLs through FileLocator, then validates it with checkFile;
 * getLastModifiedTimestamp builds on it. getFileContentAsString reads through
 * getInputStreamFromClassPath. Most failures are wrapped in GenericException, some after the stack
 * trace is printed, while the byte-array and copy helpers throw IOException directly.
 */
package com.drasato.shared.util.file;

import com.drasato.codegenerator.classgenerator.oracle.OracleConstants;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;

public class FileUtilities {
	static final Logger log = Logger.getLogger(FileUtilities.class.getName());
		
	/**
	 * Demo entry point that logs a template's modification time and resolves the same template on
	 * the classpath.
	 */
	public static void main(String args[]) {
		System.out.println("Starting main()...");
		log.debug("Starting main()...");
		Timestamp lastModified = getLastModifiedTstamp(OracleConstants.BASE_ORACLE_TEMPLATE);
		String lastModifiedString = TimestampUtility.getFormattedTimestamp(lastModified, "yyyy-MMMM-dd hh:mm:ss a z");
		log.debug("Last modified time: " + lastModifiedString);
		FileUtilities fileUtilities = new FileUtilities();
		try {
			fileUtilities.getFileNameFromClasspath(OracleConstants.BASE_ORACLE_TEMPLATE);
		} catch (GenericException e) {
			e.printStackTrace();
		}			
	}
	
	public static Timestamp getLastModifiedTstamp(String filePath) {
		log.info("Starting getLastModifiedTstamp()");
		FileUtilities fileUtils = new FileUtilities();
		Timestamp lastModified = fileUtils.getLastModifiedTimestamp(filePath);
		return lastModified;
	}
	
	/**
	 * Returns null when the resource cannot be resolved, because the GenericException is caught
	 * and only printed. Once checkFile has passed, the file exists, so lastModified reflects a
	 * real time.
	 */
	public Timestamp getLastModifiedTimestamp(String filePath) {
		Timestamp lastModified=null;
		try {
			String fileName = getFileNameFromClasspath(filePath);
			File file = new File(fileName);
			lastModified = new Timestamp(file.lastModified());
		} catch (GenericException e) {
			e.printStackTrace();
		}	
		return lastModified;
	}
	
	public static void saveInputStream(InputStream is, String filePath) throws GenericException {
		try {
			saveInputStream(is, new File(filePath));
		} catch (GenericException e) {
			e.printStackTrace();
			// The same exception is rethrown after printing, so callers still see the failure.
			throw e;
		}
	}
	
	public static void saveInputStream(InputStream is, File file) throws GenericException {
		OutputStream out=null;
		try {
			out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
	
			// Copies in 1 KiB chunks until read reports end of stream. Both streams are closed
			// here, so the caller's input stream is consumed and closed on success.
			while ((len = is.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			is.close();
			out.close();
	
		} catch (FileNotFoundException e) {
			throw new GenericException("File " + file.getAbsolutePath() + " cannot be found.", e);
		} catch (IOException e) {
			throw new GenericException("IO Exception.", e);
		}
	}
	
	public static void saveByteArrayToFile(byte[] buf, File file) throws GenericException {
		OutputStream out=null;
		try {
			// Creates or truncates the file and writes the whole array in one call.
			out = new FileOutputStream(file);
			out.write(buf);
			out.close();
		} catch (FileNotFoundException e) {
			throw new GenericException("File " + file.getAbsolutePath() + " cannot be created - check the path.", e);
		} catch (IOException e) {
			throw new GenericException("IO Exception.", e);
		}
	}
	
	public static void saveStringToFile(String s, File targetFile) throws GenericException {
		// Encodes with the platform default charset.
		byte[] buf = s.getBytes();
		saveByteArrayToFile(buf, targetFile);
	}
	
	public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        //Get the size of the file
        long length = file.length();

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            // File is too large
        	log.error("File is too big: " + length + " bytes.");
        }

        //Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Reads until the array holds file.length() bytes or the stream ends. A short read raises
        // IOException, and an empty file returns a zero-length array without reading.
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }
        //Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        //Close the input stream and return bytes
        is.close();
        return bytes;
    }
	
	public static byte[] getBytesFromInputStream(InputStream is) throws IOException {

        // Initial number of bytes to read; the array grows until the end of the stream
        long length = 100;

        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that the length is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
        	log.error("File is too big: " + length + " bytes.");
        }

        //Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;
        // The array starts at 100 bytes and doubles whenever it is full, so each read has room.
        // For a 250-byte stream it grows to 200 at offset 100 and to 400 at offset 200, and the
        // final copy trims it to 250.
        while ((numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
            if (offset == bytes.length) {
                bytes = Arrays.copyOf(bytes, bytes.length * 2);
            }
        }
        //Keep the bytes that have been read in
        bytes = Arrays.copyOf(bytes, offset);

        //Close the input stream and return bytes
        is.close();
        return bytes;
    }
	
	public static void copy(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);
		// Transfer bytes from in to out
		byte[] buf = new byte[1024];
		int len;
		// Copies in 1 KiB chunks, creating or truncating dst; both streams are closed only after
		// the loop finishes.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
	
	public static PrintWriter getPrintWriter(String filePath) throws FileException {
		PrintWriter printWriter=null;
		try {
			File htmlPage = new File(filePath);
			// Creates or truncates the file; the caller owns the returned writer and must close it
			// to flush output.
			printWriter = new PrintWriter(new FileOutputStream(htmlPage));
			return printWriter;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new FileException("File cannot be found." );	
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileException(e.getMessage());
		}
	}
	
	public static void checkFile(File f) throws GenericException {
		log.debug("----->  Checking file: [" + f.getAbsolutePath() + "]");
		// Existence is checked before type, so a missing path and a directory give different
		// messages.
		if(!f.exists()) {
			log.error(f.getAbsolutePath() + " does not exist.");
			throw new GenericException("File " + f.getAbsolutePath() + " does not exist");
		}
		if(!f.isFile()) {
			log.error(f.getAbsolutePath() + " is not a file.");
			throw new GenericException("It is not a file (maybe directory");
		}
		log.debug("File is OK.");
	}
	
	public static void checkFileForRead(File f) throws GenericException {
		// Adds a permission test after checkFile, so the path must also be an existing regular
		// file.
		checkFile(f);
		if(!f.canRead()) {
			String errorMessage = "File cannot be opened for read: [" + f.getAbsolutePath() + "]";
			log.error(errorMessage);
			throw new GenericException(errorMessage);
		}
	}
	
	public static void checkFileForWrite(File f) throws GenericException {
		// Same as checkFileForRead, but tests write permission.
		checkFile(f);
		if(!f.canWrite()) {
			String errorMessage = "File cannot be opened for write: [" + f.getAbsolutePath() + "]";
			log.error(errorMessage);
			throw new GenericException(errorMessage);
		}
	}
	
	public String getFileNameFromClasspath(String filePath) throws GenericException {

		log.debug("Searching for file on classpath: " + filePath);
		
		// Class.getResource resolves a name without a leading slash relative to this class's
		// package, and a name with one from the classpath root.
		URL fileURL = this.getClass().getResource(filePath);
		log.debug("File URL on Classpath:\n[" + fileURL + "]");
		log.debug("fileURL.toString():\n[" + fileURL + "]");

		// Bundle URLs inside an Eclipse runtime are not file paths, so FileLocator.resolve
		// converts them to a native URL. If that fails, the original URL is kept.
		if(fileURL!=null && fileURL.toString().contains("bundleresource")) {
			URL nativeURL;
			try {
				nativeURL = FileLocator.resolve(fileURL);
				fileURL = nativeURL;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		log.debug("File URL on Classpath:\n[" + fileURL + "]");
		
        if(fileURL==null) {
        	String errorMessage = "URL Resource NOT FOUND: " + filePath;
            log.error(errorMessage);
            throw new GenericException(errorMessage);
	    }
        
        log.debug("fileURL.getFile():\n[" + fileURL.getFile()+ "]");
        if(fileURL.getFile()==null) {
        	String errorMessage = "Resource NOT FOUND: " + filePath;
            log.error(errorMessage);
            throw new GenericException(errorMessage);
	    }
        
        // Only %20 is decoded. Example: a URL file part /opt/my%20dir/t.txt becomes /opt/my
        // dir/t.txt.
        String fileNameOnClasspath = fileURL.getFile().replace("%20", " ");		

        log.debug("fileNameOnClasspath: [" + fileNameOnClasspath + "]");
        File tempFile = new File(fileNameOnClasspath);
        // Confirms the decoded path is an existing regular file before returning its absolute
        // path.
        checkFile(tempFile);
        log.debug("Confirmed File on Classpath:\n" + fileNameOnClasspath);
        return new File(fileNameOnClasspath).getAbsolutePath();
	}
	
	public InputStream getInputStreamFromFilePath(String filePath) throws GenericException {
		log.debug("Getting Input Stream from: " + filePath);
		InputStream is=null;
		
		// The caller must close the returned stream.
		try {
		    is = new BufferedInputStream(new FileInputStream(filePath));
		}
		catch(FileNotFoundException e) {
			e.printStackTrace();
		    throw new GenericException("File cannot be found:" + filePath);
		}
				
		if(is==null) {
			log.error("zFile does not exist:\n" + filePath);
            throw new GenericException("File does not exist:" + filePath);
		}
		return is;
	}
	
	public InputStream getInputStreamFromClassPath(String filePath) throws GenericException {
		log.info("Getting Input Stream from Classpath: " + filePath);
		InputStream inputStream=null;
		
		// ClassLoader resource names take no leading slash, so /a/b.txt is looked up as a/b.txt.
		if(filePath.startsWith("/")) {
			filePath = filePath.substring(1);
		}
		
		inputStream = getClass().getClassLoader().getResourceAsStream(filePath);
		if(inputStream==null) {
			log.error("File does not exist:\n" + filePath);
            throw new GenericException("File does not exist:" + filePath);
		}
		return inputStream;
	}
	
	public String getFileContentAsString(String filePath) throws GenericException {
		log.debug("Reading file into a string: " + filePath);
		StringBuffer fileData = null;
		
		// The resource is read from the classpath, so a plain file system path that is not also on
		// the classpath is not found.
		InputStream is = getInputStreamFromClassPath(filePath);
		if(is==null) {
			String errorMessage = "File does not exist:\n" + filePath;
			log.error(errorMessage);
            throw new GenericException(errorMessage);
		}
		
		fileData = new StringBuffer(32 * 1024);
		try {
			// Decodes with the platform default charset and appends 1024-char chunks until read
			// returns -1. Both the reader and the stream are closed afterwards.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	
			char[] buf = new char[1024];
			int numRead = 0;
			while ((numRead = reader.read(buf)) != -1) {
				String readData = String.valueOf(buf, 0, numRead);
				fileData.append(readData);
				buf = new char[1024]; // initialize the buffer for new reading
			}
			reader.close();
			is.close();
		} catch (IOException e) {
			throw new GenericException("Problem while reading file." );
		}
		
		return fileData.toString();
	}
}
