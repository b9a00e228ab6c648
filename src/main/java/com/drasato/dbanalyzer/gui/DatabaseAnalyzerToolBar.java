/*
 * Builds a flat, wrapping tool bar at the top of the main window's shell: the constructor takes
 * the shell from the GUI object and calls show() at once. show() adds image push items for Save,
 * Save As, Run Analysis, Create Reports, Help and Exit, split into three groups by two separators.
 * Each item gets a tooltip from GuiTooltips and a listener that calls the matching GuiUtil action
 * with the shell. A resize listener on the shell keeps the bar as wide as the client area.
 */
package com.drasato.dbanalyzer.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class DatabaseAnalyzerToolBar
{
  /**
   * Read by the Save As listener only when it fires, to reach the configuration profile chooser's
   * text widget.
   */
  DatabaseAnalyzerGui30_Deprecated databaseAnalyzerGui30 = null;
  Shell shell = null;

    public DatabaseAnalyzerToolBar(DatabaseAnalyzerGui30_Deprecated databaseAnalyzerGui30)
  {
	super();
	this.databaseAnalyzerGui30 = databaseAnalyzerGui30;
	this.shell = this.databaseAnalyzerGui30.getShell();

	show();
  }

  public void show()
  {
	// FLAT draws items without raised borders, WRAP lets items move to a new row when the bar is
	// too narrow, and RIGHT would put item text beside the image.
	final ToolBar toolBar = new ToolBar(shell, SWT.FLAT | SWT.WRAP | SWT.RIGHT);
	ToolItem itemSave = new ToolItem(toolBar, SWT.PUSH);
	// Each image is created on the shell's display from a stream GuiConstants opens for a path
	// constant or literal.
	itemSave.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream(GuiConstants.ICON_SAVE)));
	itemSave.setToolTipText(GuiTooltips.SAVE);

	ToolItem itemSaveAs = new ToolItem(toolBar, SWT.PUSH);
	itemSaveAs.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream(GuiConstants.ICON_SAVEAS)));
	itemSaveAs.setToolTipText(GuiTooltips.SAVEAS);

	// Separators split the items into three groups: saving, running, and help with exit.
	ToolItem firstSeparator = new ToolItem(toolBar, SWT.SEPARATOR);

  ToolItem itemRunAnalysis = new ToolItem(toolBar, SWT.PUSH);
  itemRunAnalysis.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("resources/icons/run.gif")));
         itemRunAnalysis.setToolTipText(GuiTooltips.RUN_ANALYSIS);

         ToolItem itemReports = new ToolItem(toolBar, SWT.PUSH);
         itemReports.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream(GuiConstants.ICON_REPORTS)));
         itemReports.setToolTipText(GuiTooltips.CREATE_REPORTS);

         ToolItem secondSeparator = new ToolItem(toolBar, SWT.SEPARATOR);

         ToolItem itemHelp  = new ToolItem(toolBar, SWT.PUSH);
         itemHelp .setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("resources/icons/help.gif")));
         itemHelp .setToolTipText(GuiTooltips.HELP);

         ToolItem itemExit = new ToolItem(toolBar, SWT.PUSH);
         itemExit.setImage(new Image(shell.getDisplay(), GuiConstants.getImageInputStream("resources/icons/close.gif")));
         itemExit.setToolTipText(GuiTooltips.EXIT);

       // The listeners are built first and attached together below; each reads the shell, and Save
       // As the profile chooser, only when it fires.
       Listener selectionSaveListener = new Listener()
                     {
            public void handleEvent(Event event)
            {
              GuiUtil.saveParameters(shell);
            }
                     };

               Listener selectionSaveAsListener = new Listener()
                     {
            public void handleEvent(Event event)
            {
                GuiUtil.saveAsParameters(shell, databaseAnalyzerGui30.getFcConfigurationProfile().text);
            }
                     };                      Listener selectionRunReportsListener = new Listener()
                     {
            public void handleEvent(Event event)
            {
                GuiUtil.runReports(shell);
            }
                     };


      Listener selectionRunAnalysisListener = new Listener()
                       {
              public void handleEvent(Event event)
              {
                GuiUtil.runAnalysis(shell);
              }
                       };

 Listener selectionExitListener = new Listener()
{
        public void handleEvent(Event event)
        {
          GuiUtil.exit(shell);
        }
};

Listener selectionHelpListener = new Listener()
                    {
            public void handleEvent(Event event)
            {
                GuiUtil.showHelp(shell);
              }
                    };

      itemSave.addListener(SWT.Selection, selectionSaveListener);
      itemReports.addListener(SWT.Selection, selectionRunReportsListener);
      itemRunAnalysis.addListener(SWT.Selection, selectionRunAnalysisListener);
      itemSaveAs.addListener(SWT.Selection, selectionSaveAsListener);
      itemExit.addListener(SWT.Selection, selectionExitListener);
      itemHelp .addListener(SWT.Selection, selectionHelpListener );

      // pack() gives the bar its preferred size so it shows correctly before the first resize
      // event arrives.
      toolBar.pack();

      // Keep the toolbar as wide as the shell's client area
      shell.addListener(SWT.Resize, new Listener()
                      {
              public void handleEvent(Event event)
              {
                Rectangle clientArea = shell.getClientArea();
                // computeSize with the client width and SWT.DEFAULT height returns the height the
                // items need at that width; with WRAP, a narrower shell gives more rows and a
                // taller bar, while the width always matches the client area.
                toolBar.setSize(toolBar.computeSize(clientArea.width, SWT.DEFAULT));
                }
                      });

 }

}
