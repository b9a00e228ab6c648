/*
 * Splits one SQL script into statements as the base class feeds its lines. Lines are trimmed, and
 * comment lines are skipped. Any other line is appended to a pending statement with a newline
 * between lines. The statement closes when a line ends with ';' or is a lone '/'. afterFileProcess
 * keeps any unterminated leftover, so getSqlStatements gives the full list only after the file has
 * been processed.
 */
package com.drasato.modules.sqlexecutor;

import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SQLParser extends FlatFileLoaderBase {

    static final Logger log = Logger.getLogger(SQLParser.class.getName());
    private String sqlStatement = "";
    private ArrayList<String> sqlStatements = new ArrayList<String>();
    private boolean commentStarted = false;

    public ArrayList<String> getSqlStatements() {
        return sqlStatements;
    }

    public SQLParser(String inputFileName) throws FlatFileLoaderException {
        super(inputFileName);
        log.info("Processing SQL file: " + inputFileName);
    }

    @Override
    protected void afterFileProcess(Object... parameters) throws FlatFileLoaderException {
        // Text left without a terminator at end of file still becomes a statement, but a pending
        // part made only of whitespace is dropped.
        if (sqlStatement.trim().length() > 0) {
            sqlStatements.add(sqlStatement);
        }
    }

    @Override
    protected void beforeFileProcess(Object... parameters) throws FlatFileLoaderException {
        int parameter_no = 0;
        if (parameters != null) {
            for (Object value : parameters) {
                parameter_no++;
                log.debug("Input parameter " + parameter_no + " is: " + value);
            } //for 
        }
    }

    @Override
    protected void processLine(Object... parameters) throws FlatFileLoaderException {
        String thisLine = getInputLine().trim();
        if (commentStarted || thisLine.startsWith("/*")) {
            if (thisLine.contains("*/")) {
                commentStarted = false;
            } else {
                commentStarted = true;
            }
            return;
        } else if (thisLine.startsWith("--") || thisLine.startsWith("//") || thisLine.startsWith("#")) {
            return;
        } else {
            // A blank line adds only a newline to a pending statement. It adds nothing when no
            // statement is pending, because both the separator and the text are then empty.
            sqlStatement += (sqlStatement.length() > 0 ? "\n" : "") + (thisLine.length() > 0 ? thisLine : "");
            // a statement ends with a semicolon at the end of its line, or with a line holding only a slash
            if (thisLine.endsWith(";") || thisLine.equals("/")) {
                sqlStatements.add(sqlStatement);
                sqlStatement = "";
            }
        }
    }
}
