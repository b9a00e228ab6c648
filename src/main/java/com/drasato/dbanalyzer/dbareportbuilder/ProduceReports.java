/*
 * Produces the classic, continuous and reference report layouts from one analysis run.
 * createAllReports first checks that the serialized input file named in the session parameters
 * exists and is readable, then calls createReport once per layout. Each call rewrites
 * p.dbanalyzer_output_file with a suffix for its layout, checks that the target can be written and
 * gets the matching builder from DatabaseAnalyzerReportBuilderFactory. The original file name is
 * put back after all three calls.
 */
package com.drasato.dbanalyzer.dbareportbuilder;

import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class ProduceReports {

  final static Logger log = Logger.getLogger(ProduceReports.class.getName());

  /**
   * @param args
   */
  public static void main(String[] args) {
    // the current profile is the one that the default configuration file names
    ParametersDefault.getInstance(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME);
    new ProduceReports().createAllReports();
  }

  /**
   * Create all report layouts
   * 
   * @return 0 on success, -1 if the input file is missing or unreadable
   */
  public int createAllReports() {

    // Check validity of the serialized file name before generating report
    String errorMessageText = null;
    SessionParameters p = SessionParameters.getInstance();
    File dbaFile = new File(p.serializedFile1);
    // Existence is checked before readability, so a missing file logs only the missing-file
    // message.
    if (!dbaFile.exists()) {
      errorMessageText = "Input file " + p.serializedFile1 + " does not exist.";
    } else if (!dbaFile.canRead()) {
      errorMessageText = "Cannot read from input file " + p.serializedFile1 + ".";
    }

    // Log error
    if (errorMessageText != null) {
      log.error(errorMessageText);
      return -1;
    }

    // CREATE REPORTS HERE
    log.info("Creating reports...");
    // The configured name is saved so each variant is derived from it rather than from the
    // previous variant's name, and it is restored once the three calls finish.
    String originalReportFileName = p.dbanalyzer_output_file;
    createReport(DBAnalyzerConstants.REPORT_TYPE_CLASSIC, originalReportFileName);
    createReport(DBAnalyzerConstants.REPORT_TYPE_CONTINUOUS, originalReportFileName);
    createReport(DBAnalyzerConstants.REPORT_TYPE_REFERENCE, originalReportFileName);
    p.dbanalyzer_output_file = originalReportFileName;

    log.info("Finished creating reports...");

    // Returns 0 once all three attempts have run, whether or not each report was written; a report
    // that fails is only logged.
    return 0;
  }

  /**
   * Test the filename, create a report
   * 
   * @param reportType
   * @param originalReportFileName
   */
  private void createReport(int reportType, String originalReportFileName) {

    String errorMessageText = null;

    SessionParameters p = SessionParameters.getInstance();
    switch (reportType) {
    case DBAnalyzerConstants.REPORT_TYPE_CLASSIC:
      // Drops everything from the last '.' on and appends the layout suffix; e.g. reports/db.html
      // becomes reports/db_classic.html. The name must contain a '.', otherwise lastIndexOf gives
      // -1 and substring throws StringIndexOutOfBoundsException.
      p.dbanalyzer_output_file = originalReportFileName.substring(0,
          originalReportFileName.lastIndexOf("."))
          + "_classic.html";
      break;
    case DBAnalyzerConstants.REPORT_TYPE_CONTINUOUS:
      p.dbanalyzer_output_file = originalReportFileName.substring(0,
          originalReportFileName.lastIndexOf("."))
          + "_continuous.html";
      break;
    case DBAnalyzerConstants.REPORT_TYPE_REFERENCE:
      p.dbanalyzer_output_file = originalReportFileName.substring(0,
          originalReportFileName.lastIndexOf("."))
          + "_reference.html";
      break;

    default:
      errorMessageText = "Invalid report type.";
      break;
    }

    // The name is resolved to an absolute path so getParentFile returns a directory to test even
    // for a bare name like db.html. The directory is checked first, and the file's own write
    // permission is checked only when the directory is writable and the file already exists.
    File reportFile = new File(p.dbanalyzer_output_file).getAbsoluteFile();

    // 4. Is directory writable
    if (!reportFile.getParentFile().canWrite()) {
      errorMessageText = "Directory " + reportFile.getParent()
          + " is not writeable.\nCheck path and file permissions.";
    }
    // 5. If file exists, is it writable
    else if (reportFile.exists() && !reportFile.canWrite()) {
      try {
        errorMessageText = "Output file " + reportFile.getCanonicalPath()
            + " is not writeable.\nCheck path and file permissions.";
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    // On any error the message is logged and no builder is created, so that layout is skipped.
    if (errorMessageText != null) {
      log.error(errorMessageText);
    } else {
      IDatabaseAnalyzerReportBuilder databaseAnalyzerReportBuilder = DatabaseAnalyzerReportBuilderFactory
          .getDatabaseAnalyzerReportBuilder(reportType);

      databaseAnalyzerReportBuilder.createReport();
    }

  }

}
