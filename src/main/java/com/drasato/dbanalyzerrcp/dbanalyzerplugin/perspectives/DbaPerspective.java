/*
 * Sets up a single-view layout: the editor area is hidden and DatabaseAnalyzerView50 is added
 * without a title bar. The working directory is logged at debug level each time the perspective is
 * created.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin.perspectives;

import com.drasato.dbanalyzerrcp.dbanalyzerplugin.views.DatabaseAnalyzerView50;

import org.apache.log4j.Logger;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class DbaPerspective implements IPerspectiveFactory {
	static final Logger log = Logger.getLogger(DbaPerspective.class.getName());

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();
        layout.setEditorAreaVisible(false);
        // user.dir is the JVM's working directory, against which relative file paths resolve.
        log.debug("Opening DbaPerspective, current dir is:" + System.getProperties().getProperty("user.dir")); //$NON-NLS-1$
        layout.addStandaloneView(DatabaseAnalyzerView50.ID,  false, IPageLayout.RIGHT, 0.25f, editorArea);
	}

}
