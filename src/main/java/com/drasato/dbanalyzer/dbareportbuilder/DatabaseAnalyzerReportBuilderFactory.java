package com.drasato.dbanalyzer.dbareportbuilder;

import com.drasato.dbanalyzer.system.logging.Loggerx;

public class DatabaseAnalyzerReportBuilderFactory
{
    public static IDatabaseAnalyzerReportBuilder getDatabaseAnalyzerReportBuilder (int reportType)
    {
        // return appropriate report builder for the requested layout
        switch (reportType)
        {
            case 1 :
                return DatabaseAnalyzerReportBuilderLayout1.getInstance();
            case 2 :
                return DatabaseAnalyzerReportBuilderLayout2.getInstance();
            case 3 :
                return DatabaseAnalyzerReportBuilderLayout3.getInstance();
            default:
                Loggerx.log("ERROR: Undefined report layout " + reportType);
        }
        return null;
    }
}
