package com.drasato.dbanalyzerrcp.dbanalyzerplugin.views;

import com.drasato.dbanalyzer.gui.DatabaseAnalyzerGui30_Deprecated;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Workbench view that hosts the legacy Database Analyzer GUI.
 */

public class DatabaseAnalyzerView extends ViewPart {
    /**
     * The ID of the view as specified by the extension.
     */
    public static final String ID = "DatabaseAnalyzerPlugin.databaseAnalyzerView";

    private DatabaseAnalyzerGui30_Deprecated databaseAnalyzerGui30;

    /**
     * The constructor.
     */
    public DatabaseAnalyzerView() {
    }

    public void createPartControl(Composite parent) {
        System.out.println("At least I am here...");
        setPartName("Database Anlayzer");
        databaseAnalyzerGui30 = new DatabaseAnalyzerGui30_Deprecated();
        databaseAnalyzerGui30.run(parent);
    }

    public DatabaseAnalyzerGui30_Deprecated getDatabaseAnalyzerGui30() {
        return databaseAnalyzerGui30;
    }

    public void setFocus() {
    }
}
