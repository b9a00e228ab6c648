/*
 * Runs FileTextReplace.main with a file path, a search text and a replacement, then reads the file
 * back to check it was rewritten in place. Each test works on a new file in a JUnit temporary
 * folder.
 */
package com.drasato.shared.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTextReplaceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void replacesEveryOccurrenceAndRefusesEmptyArguments() throws Exception {
		File file = folder.newFile("text.txt");
		Files.write(file.toPath(), "old value, old name\n".getBytes());

		FileTextReplace.main(new String[] { file.getPath(), "old", "new" });
		assertEquals("new value, new name\n", new String(Files.readAllBytes(file.toPath())));

		// An empty search text and an empty replacement are both expected to leave the file
		// unchanged. Without that check, the second call would delete both words.
		FileTextReplace.main(new String[] { file.getPath(), "", "x" });
		FileTextReplace.main(new String[] { file.getPath(), "new", "" });
		assertEquals("new value, new name\n", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void bytesOfAnotherEncodingStayAsTheyAre() throws Exception {
		File file = folder.newFile("latin1.txt");
		// ISO-8859-1 stores each accented letter as one byte that is not valid UTF-8. Comparing
		// raw bytes shows those bytes come through the replacement unchanged.
		Files.write(file.toPath(), "caf\u00e9 old cr\u00e8me\n".getBytes("ISO-8859-1"));

		FileTextReplace.main(new String[] { file.getPath(), "old", "new" });
		assertArrayEquals("caf\u00e9 new cr\u00e8me\n".getBytes("ISO-8859-1"), Files.readAllBytes(file.toPath()));
	}
}
