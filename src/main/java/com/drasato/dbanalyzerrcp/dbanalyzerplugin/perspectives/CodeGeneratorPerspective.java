/*
 * Builds a three-view layout with the editor area hidden: a configuration view on the left,
 * DatabaseAnalyzerView50 on the right, and the console beneath the analyzer view.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.perspectives;

import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.LightweightConsoleView;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class CodeGeneratorPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        // The hidden editor area still serves as the anchor, and each ratio splits the space of
        // the reference part it names.
        layout.addStandaloneView("DatabaseAnalyzerPlugin.dbaConfigurationView",  false, IPageLayout.LEFT, 0.25f, editorArea);
        // Only this view gets true and so shows a title bar; the other two are added without one.
        layout.addStandaloneView(DatabaseAnalyzerView50.ID,  true, IPageLayout.RIGHT, 0.25f, editorArea);
        // The console is placed relative to DatabaseAnalyzerView50.ID, so that view must be added
        // first; 0.50f gives each side half of its space.
        layout.addStandaloneView(LightweightConsoleView.ID,  false, IPageLayout.BOTTOM, 0.50f, DatabaseAnalyzerView50.ID);
  		// getViewLayout only finds views already added to the layout, so this call must come after
  		// addStandaloneView.
  		layout.getViewLayout("DatabaseAnalyzerPlugin.dbaConfigurationView").setCloseable(false);
	}

}
