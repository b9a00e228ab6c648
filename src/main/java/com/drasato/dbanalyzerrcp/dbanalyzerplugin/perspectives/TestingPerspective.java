/*
 * The same layout as CodeGeneratorPerspective without the console, with DatabaseAnalyzerViewTest
 * in place of DatabaseAnalyzerView50 and a non-closeable configuration view on the left.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.perspectives;

import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerViewTest;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class TestingPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("DatabaseAnalyzerPlugin.dbaConfigurationView",  false, IPageLayout.LEFT, 0.25f, editorArea);
        // This is the only view here with a title bar, placed to the right of the hidden editor
        // area.
        layout.addStandaloneView(DatabaseAnalyzerViewTest.ID,  true, IPageLayout.RIGHT, 0.25f, editorArea);
  		layout.getViewLayout("DatabaseAnalyzerPlugin.dbaConfigurationView").setCloseable(false);
	}

}
