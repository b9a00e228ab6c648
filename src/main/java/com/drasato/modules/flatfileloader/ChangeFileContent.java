/*
 * Loads the sample Oracle template named by OracleConstants into a FileTextReplace, applies two
 * text replacements in order, and saves the result to a fixed file. main runs this once and prints
 * the stack trace of any GenericException.
 */
package com.drasato.modules.flatfileloader;

import com.drasato.codegenerator.classgenerator.oracle.OracleConstants;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.file.FileTextReplace;

import org.apache.log4j.Logger;

public class ChangeFileContent {
    static final Logger log = Logger.getLogger(ChangeFileContent.class.getName());

    public static void main(String[] args) {
        
        ChangeFileContent changeFileContent = new ChangeFileContent();
        try {
            changeFileContent.changeFileContent();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    private void changeFileContent() throws GenericException {
        FileTextReplace fileTextReplace = new FileTextReplace(OracleConstants.SAMPLE_OLTP_ORACLE_TEMPLATE);
        fileTextReplace.replaceText("file", "FILE");
        fileTextReplace.replaceText("zz" , "ZZ");
        // Saving comes last, so the written file includes both replacements.
        fileTextReplace.saveFileContent("C:/temp1/newFile1.txt");
    }
}
