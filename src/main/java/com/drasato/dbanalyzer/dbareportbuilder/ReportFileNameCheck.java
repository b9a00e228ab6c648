package com.drasato.dbanalyzer.dbareportbuilder;

// Checks derivation of a report file name from the original one

public class ReportFileNameCheck {
  public static void main(String[] args) {
    String originalReportFileName = "C:/Development/sampleproject/db/dbmodel/dbanalyzer_reports/sample_dbareport.html";
    // Cuts at the last dot, so sample_dbareport.html becomes sample_dbareport_Classic.html; a name
    // without a dot makes substring throw.
    String classicReportFileName = originalReportFileName.substring(0, originalReportFileName.lastIndexOf(".")) +
        "_Classic.html";

    System.out.println("String is " + classicReportFileName);
  }
}
