/*
 * Replaces text in files two ways. executeReplace reads a file as raw bytes via ReadFile, swaps
 * every occurrence in one left-to-right pass and writes the bytes back with WriteFile. The
 * instance path loads a classpath resource in the path constructor, applies replaceText calls,
 * then writes with saveFileContent. replaceText fails until content is loaded.
 */
package com.drasato.shared.util.file;

import com.drasato.shared.exceptions.GenericException;

import java.io.File;

import org.apache.log4j.Logger;

public class FileTextReplace {
	protected final static Logger log = Logger.getLogger(FileTextReplace.class);
	/**
	 * Null after the no-argument constructor; each replaceText call rewrites it.
	 */
	private String inputFileContent = null;
	
	public static void main(String[] args) throws GenericException {

		// Any argument count other than three prints usage and touches no file.
		if(args.length!=3) {
			System.out.println("Usage:\n");
			System.out.println("FileTextReplace file_to_process \"search_for_word\" \"replace_with_word\"");
			return;
		}

		FileTextReplace fileTextReplace = new FileTextReplace();
		
		fileTextReplace.executeReplace(args[0], args[1], args[2]);
		
	}
	
	public FileTextReplace() {
	}
	
	public FileTextReplace(String filePath) throws GenericException {
		FileUtilities fileUtils = new FileUtilities();
		// The path is looked up on the classpath, not the file system.
		inputFileContent = fileUtils.getFileContentAsString(filePath); 
	}
	
	public void replaceText(String originalText, String newText) throws GenericException {
		if(inputFileContent==null) {
			throw new GenericException("File content is not loaded.");
		}
		if(originalText==null) {
			throw new GenericException("Original text cannot be null.");
		}
		if(newText==null) {
			log.error("New text for " + originalText + " is null.");
			throw new GenericException("New text cannot be null.");
		}
		inputFileContent = inputFileContent.replace(originalText, newText);
	}
	
	public void saveFileContent(String filePath) throws GenericException {
		FileUtilities.saveStringToFile(inputFileContent, new File(filePath));
	}
	
	public void executeReplace(final String fileName, final String sourceString, final String targetString) throws GenericException
	{
	  try {
			StringBuffer strOutput = new StringBuffer(32768);
			byte[] pInput = ReadFile(fileName);
			String strInput;
			// one character a byte, so that the bytes of the file stay as they are
			strInput = new String(pInput, "ISO-8859-1");
	
			// An empty search string would match at nPos forever without nPos advancing, so empty
			// strings are rejected. By this point the file has already been read.
			if(sourceString==null || targetString==null || sourceString.equals("") || targetString.equals("")) {
				log.error("Cannot process empty strings");
				return;
			}
			// Encoding with the default charset and reading those bytes back one per char puts
			// them in the same form as strInput, so matching is byte for byte.
			String sourceBytes = new String(sourceString.getBytes(), "ISO-8859-1");
			String targetBytes = new String(targetString.getBytes(), "ISO-8859-1");
	
			System.out.println("Replacing \"" + sourceString + "\" with \"" + targetString + "\" in file: " + fileName);
			int nPos = 0;
			// Example: "abcab" with "ab" replaced by "X". The matches at 0 and 3 append "X" and
			// "cX", then the empty tail is added, giving "XcX".
			for (;;) {
				int nIndex = strInput.indexOf(sourceBytes, nPos);
				if (nIndex < 0) {
			break;
		}

		strOutput.append(strInput.substring(nPos, nIndex));
		strOutput.append(targetBytes);
		nPos = nIndex + sourceBytes.length();
	  }
	  strOutput.append(strInput.substring(nPos));
	  strInput = strOutput.toString();
	  System.out.println("Writing into file: " + fileName);
	  WriteFile(fileName, strInput.getBytes("ISO-8859-1"));
   } catch(Exception e) {
		throw new GenericException("Cannot replace text in file " + fileName, e);
   }
}

	
	static public final byte[] ReadFile(String strFile) throws java.io.IOException
	{
	  int nSize = 32768;
	  java.io.BufferedInputStream inStream = new java.io.BufferedInputStream(
	  new java.io.FileInputStream(strFile), nSize);
	  byte[] pBuffer = new byte[nSize];
	  int nPos = 0;
	
	  // read() returns -1 at end of stream, which must not shrink the position
	  nPos += Math.max(0, inStream.read(pBuffer, nPos, nSize - nPos));
	  // The buffer doubles only while a read leaves it exactly full. A 40000-byte file read as
	  // 32768 then 7232 bytes ends with nPos 40000 in a 65536-byte buffer.
	  while (nPos == nSize)
	  {
	    byte[] pTemp = pBuffer;
	    nSize *= 2;
	    pBuffer = new byte[nSize];
	    System.arraycopy(pTemp, 0, pBuffer, 0, nPos);
	  
	    nPos += Math.max(0, inStream.read(pBuffer, nPos, nSize - nPos));
	  }
	
	  inStream.close();
	
	  // The result is trimmed to the bytes actually read, so an empty file yields a zero-length
	  // array.
	  if (nPos == 0)
	    return "".getBytes();
	
	  byte[] pData = new byte[nPos];
	  System.arraycopy(pBuffer, 0, pData, 0, nPos);
	
	  return pData;
	}
	
	static public final void WriteFile(String strFile, byte[] pData) throws java.io.IOException
	{
	  java.io.BufferedOutputStream outStream = new java.io.BufferedOutputStream(
	  new java.io.FileOutputStream(strFile), 32768); 
	  // Opening the stream already truncated the file, so empty data leaves an empty file.
	  if (pData.length > 0) {
	  		  outStream.write(pData, 0, pData.length);
	  }
	  outStream.close();
	}
	
	static public final void DeleteFile(String strFile) throws java.io.IOException 
	{
	  java.io.File file = new java.io.File(strFile);
	  // A missing file raises no exception; delete() just returns false.
	  file.delete();
	}

}
