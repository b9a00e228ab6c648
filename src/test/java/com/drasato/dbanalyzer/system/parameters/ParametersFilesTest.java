/*
 * Checks that XmlParameters rejects an XML file with an unclosed element and that
 * ParametersUtil.serialize rejects a target in a folder that does not exist, each by throwing
 * DBAException. The empty catch blocks are the passing path; reaching fail means nothing was
 * thrown.
 */
package com.drasato.dbanalyzer.system.parameters;

import static org.junit.Assert.fail;

import com.drasato.TestDatabase;
import com.drasato.dbanalyzer.exceptions.DBAException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Parameter files that cannot be read or written are reported to the caller.
 */
public class ParametersFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void malformedXmlFileAndUnwritableSessionFileAreReported() throws Exception {
		File xml = folder.newFile("dbacfg.xml");
		Files.write(xml.toPath(), "<dbacfg><unclosed></dbacfg>".getBytes());
		try {
			new XmlParameters(xml.getPath());
			fail("the XML file is malformed");
		} catch (DBAException e) {
		}

		// The parameters come from a valid written profile, so the missing folder is the only
		// reason left for serialize to fail.
		SessionParameters parameters = SessionParameters.recreateInstance(
				TestDatabase.writeProfile(folder.getRoot(), "dba_params").getPath());
		try {
			ParametersUtil.serialize(parameters, new File(folder.getRoot(), "no_such_folder/session.ser").getPath());
			fail("the folder does not exist");
		} catch (DBAException e) {
		}
	}
}
