package com.drasato.dbanalyzerrcp.dbanalyzerplugin.perspectives;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class TestingPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("DatabaseAnalyzerPlugin.dbaConfigurationView",  false, IPageLayout.LEFT, 0.25f, editorArea);
        layout.addStandaloneView("com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerViewTest",  true, IPageLayout.RIGHT, 0.25f, editorArea);
  		layout.getViewLayout("DatabaseAnalyzerPlugin.dbaConfigurationView").setCloseable(false);
	}

}
