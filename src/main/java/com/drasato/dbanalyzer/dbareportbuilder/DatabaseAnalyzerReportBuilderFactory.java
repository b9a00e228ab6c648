/*
 * Maps a numeric report-type constant to the shared singleton builder for that layout. An unknown
 * type is logged and null is returned, so callers must check the result before use.
 */
package com.drasato.dbanalyzer.dbareportbuilder;

import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

public class DatabaseAnalyzerReportBuilderFactory
{
    public static IDatabaseAnalyzerReportBuilder getDatabaseAnalyzerReportBuilder (int reportType)
    {
        // return appropriate report builder for the requested layout
        switch (reportType)
        {
            case DBAnalyzerConstants.REPORT_TYPE_CLASSIC :
                return DatabaseAnalyzerReportBuilderLayout1.getInstance();
            case DBAnalyzerConstants.REPORT_TYPE_CONTINUOUS :
                return DatabaseAnalyzerReportBuilderLayout2.getInstance();
            case DBAnalyzerConstants.REPORT_TYPE_REFERENCE :
                return DatabaseAnalyzerReportBuilderLayout3.getInstance();
            default:
                Loggerx.log("ERROR: Undefined report layout " + reportType);
        }
        // Reached only through the default branch, because every matched case returns; an
        // undefined layout yields null.
        return null;
    }
}
