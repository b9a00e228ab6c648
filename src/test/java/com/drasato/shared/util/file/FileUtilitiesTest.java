/*
 * Each test works in a JUnit temporary folder. A failure test catches the expected exception type
 * and reaches fail() only if the call returns normally.
 */
package com.drasato.shared.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.drasato.shared.exceptions.GenericException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Streams are read whole, and a file that cannot be copied or saved is reported to the caller.
 */
public class FileUtilitiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void streamsOfAnyLengthAreReadWhole() throws Exception {
		// One short and one longer stream are each read back and compared byte for byte.
		for (int length : new int[] { 7, 250 }) {
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				// Values above 127 wrap to negative bytes, e.g. 200 becomes -56, so the input
				// holds bytes of both signs.
				bytes[i] = (byte) i;
			}
			assertArrayEquals(bytes, FileUtilities.getBytesFromInputStream(new ByteArrayInputStream(bytes)));
		}
	}

	@Test
	public void failedCopyAndSaveAreReported() throws Exception {
		// This folder is never created, so both the copy source and the save target below lie
		// under a missing directory.
		File missingFolder = new File(folder.getRoot(), "no_such_folder");
		try {
			// The target is created first, so only the missing source can make the copy fail.
			Filex.copyFile(new File(missingFolder, "source.txt"), folder.newFile("target.txt"));
			fail("the source file does not exist");
		} catch (IOException e) {
		}
		try {
			// The failure here is expected as GenericException rather than IOException.
			FileUtilities.saveInputStream(new ByteArrayInputStream(new byte[] { 1 }), new File(missingFolder, "saved.bin").getPath());
			fail("the target folder does not exist");
		} catch (GenericException e) {
		}
	}
}
