package com.drasato.shared.util.file;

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

		FileTextReplace.main(new String[] { file.getPath(), "", "x" });
		FileTextReplace.main(new String[] { file.getPath(), "new", "" });
		assertEquals("new value, new name\n", new String(Files.readAllBytes(file.toPath())));
	}
}
