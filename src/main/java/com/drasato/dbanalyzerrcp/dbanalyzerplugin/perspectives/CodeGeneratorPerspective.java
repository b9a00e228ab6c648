package com.drasato.dbanalyzerrcp.dbanalyzerplugin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class CodeGeneratorPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("DatabaseAnalyzerPlugin.dbaConfigurationView",  false, IPageLayout.LEFT, (float)0.25, editorArea);
        layout.addStandaloneView("com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50",  true, IPageLayout.RIGHT, (float)0.25, editorArea);
        layout.addStandaloneView("com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.LightweightConsoleView",  false, IPageLayout.BOTTOM, (float)0.50, "com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50");
  		layout.getViewLayout("DatabaseAnalyzerPlugin.dbaConfigurationView").setCloseable(false);
	}

}
