/*
 * Builds the main window's menu bar from a DatabaseAnalyzerGui30_Deprecated object: the
 * constructor takes that object's shell and calls show() at once, which creates six cascades
 * (File, Analysis, Reports, Code Generator, Settings, Help) and sets the bar on the shell. Most
 * push items forward their selection to a static GuiUtil action, passing the shell. File > Open
 * instead re-fires the selection on the configuration profile chooser's button, and the settings
 * item only prints to standard output. Save As also hands the profile chooser's text widget to
 * GuiUtil.
 */
package com.drasato.dbanalyzer.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class DatabaseAnalyzerMenuBar
{
  /**
   * GUI object that owns the shell and the configuration profile chooser; the Open and Save As
   * listeners call getFcConfigurationProfile() when they fire, not when they are created, so the
   * chooser only has to exist by the time a user selects them.
   */
  DatabaseAnalyzerGui30_Deprecated databaseAnalyzerGui30 = null;
  Shell shell = null;

    /**
     * The shell must be read before show() runs, because every menu here is parented on it;
     * calling show() again would build a new bar and set it in place of the first.
     */
    public DatabaseAnalyzerMenuBar(DatabaseAnalyzerGui30_Deprecated databaseAnalyzerGui30)
  {
	super();
	this.databaseAnalyzerGui30 = databaseAnalyzerGui30;
	this.shell = this.databaseAnalyzerGui30.getShell();

	show();
  }

  public void show()
  {
	// SWT.BAR makes this a window menu bar rather than a pop-up, but nothing appears until
	// setMenuBar is called at the end of show().
	Menu menuBar = new Menu(shell, SWT.BAR);

	//-----------------------------------------------------------------------------------------------------------------
	MenuItem itemFile = new MenuItem(menuBar, SWT.CASCADE);
	itemFile.setText("&File");

	// A Menu built on a cascade item becomes that item's drop-down once setMenu attaches it; the
	// other cascades repeat this pattern.
	Menu menuFile = new Menu(itemFile);
	itemFile.setMenu(menuFile);

	MenuItem itemFileOpen = new MenuItem(menuFile, SWT.PUSH);
	// The ampersand marks the mnemonic letter and the text after the tab is only the shortcut
	// label drawn beside the item; setAccelerator on the next line binds the key itself.
	itemFileOpen.setText("&Open\tCtrl+O");
	itemFileOpen.setAccelerator(SWT.CTRL + 'O');

	// The icon image is created on the shell's display, the same display that owns the menu.
	Image icon = new Image(shell.getDisplay(), GuiConstants.getImageInputStream("resources/icons/icon_OpenFolder.gif"));
	itemFileOpen.setImage(icon);

	// Opening a profile is delegated to the configuration profile chooser button
	itemFileOpen.addListener(SWT.Selection, new Listener()
								{
							  public void handleEvent(final Event event)
							  {
								// Re-sends the menu event to the chooser's button as a Selection,
								// so Open runs whatever Selection listeners that button has, with
								// the menu's event object passed through unchanged.
								databaseAnalyzerGui30.getFcConfigurationProfile().button.notifyListeners(SWT.Selection, event);
							  }
								});

	MenuItem itemSave = new MenuItem(menuFile, SWT.PUSH);
	itemSave.setText("Save\tCtrl+S");
	// SWT.CONTROL is the same modifier value as the SWT.CTRL used by the other items.
	itemSave.setAccelerator(SWT.CONTROL + 'S');

	itemSave.addListener(SWT.Selection, new Listener()
	{
  public void handleEvent(final Event event)
		  {
			  GuiUtil.saveParameters(shell);
		  }
	});

	MenuItem itemSaveAs = new MenuItem(menuFile, SWT.PUSH);
	itemSaveAs.setText("Save As\tCtrl+A");
	itemSaveAs.setAccelerator(SWT.CONTROL + 'A');

	itemSaveAs.addListener(SWT.Selection, new Listener()
												  {
												public void handleEvent(final Event event)
												{
													  // Unlike Save, this action also receives the profile
													  // chooser's text widget, looked up at the moment of
													  // selection.
													  GuiUtil.saveAsParameters(shell, databaseAnalyzerGui30.getFcConfigurationProfile().text);
												}
													 });

	// A separator only draws a dividing line in the drop-down and carries no listener.
	new MenuItem(menuFile, SWT.SEPARATOR);

	MenuItem itemExit = new MenuItem(menuFile, SWT.PUSH);
	itemExit.setText("&Exit\tCtrl+E");
	itemExit.setAccelerator(SWT.CTRL + 'E');

	itemExit.addListener(SWT.Selection, new Listener()
	{
  public void handleEvent(final Event event)
		  {
			  GuiUtil.exit(shell);
		  }
	});

	//---------------------------------------------------------------------------------------------------------------
		  MenuItem itemAnalysis = new MenuItem(menuBar, SWT.CASCADE);
	itemAnalysis.setText("&Analysis");

	Menu menuAnalysis = new Menu(itemAnalysis);
	itemAnalysis.setMenu(menuAnalysis);

	MenuItem itemAnalysisRun = new MenuItem(menuAnalysis, SWT.PUSH);
	itemAnalysisRun.setText("&Run Analysis\tCtrl+A");
	itemAnalysisRun.setAccelerator(SWT.CTRL + 'A');

	itemAnalysisRun.addListener(SWT.Selection, new Listener()
	{
  public void handleEvent(final Event event)
					  {
			  GuiUtil.runAnalysis(shell);
					  }
	});

	//---------------------------------------------------------------------------------------------------------------
	MenuItem itemReports = new MenuItem(menuBar, SWT.CASCADE);
	itemReports.setText("&Reports");

	Menu menuReports = new Menu(itemReports);
	itemReports.setMenu(menuReports);

	MenuItem itemReportsRun = new MenuItem(menuReports, SWT.PUSH);
	itemReportsRun.setText("&Run Reports\tCtrl+R");
	itemReportsRun.setAccelerator(SWT.CTRL + 'R');

	itemReportsRun.addListener(SWT.Selection, new Listener()
	{
  public void handleEvent(final Event event)
		  {
			  GuiUtil.runReports(shell);
		  }
	});

	MenuItem produceOrderedTableList = new MenuItem(menuReports, SWT.PUSH);
	produceOrderedTableList.setText("&Make Ordered Tables List\tCtrl+M");
	produceOrderedTableList.setAccelerator(SWT.CTRL + 'M');

	produceOrderedTableList.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		GuiUtil.produceOrderedTableList(shell);
	  }
	});

	//---------------------------------------------------------------------------------------------------------------
	MenuItem itemCodeGenerator = new MenuItem(menuBar, SWT.CASCADE);
	itemCodeGenerator.setText("&Code Generator");

	Menu menuCodeGenerator = new Menu(itemCodeGenerator);
	itemCodeGenerator.setMenu(menuCodeGenerator);

	MenuItem itemCodeGeneratorRun = new MenuItem(menuCodeGenerator, SWT.PUSH);
	itemCodeGeneratorRun.setText("&Run Generate Code");
	itemCodeGeneratorRun.setAccelerator(SWT.CTRL + 'G');

	itemCodeGeneratorRun.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		GuiUtil.runGenerateCodeNew(shell);
	  }
	});

	MenuItem itemCodeGeneratorRunNew = new MenuItem(menuCodeGenerator, SWT.PUSH);
	itemCodeGeneratorRunNew.setText("&Run Generate Code (new)");
	itemCodeGeneratorRunNew.setAccelerator(SWT.CTRL + 'G');

	itemCodeGeneratorRunNew.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		GuiUtil.runGenerateCodeNew(shell);
	  }
	});

	//---------------------------------------------------------------------------------------------------------------
	MenuItem itemSettings = new MenuItem(menuBar, SWT.CASCADE);
	itemSettings.setText("&Settings");

	Menu menuSettings = new Menu(itemSettings);
	itemSettings.setMenu(menuSettings);

	MenuItem itemSetingsApp = new MenuItem(menuSettings, SWT.PUSH);
	itemSetingsApp.setText("&Application Settings\tCtrl+T");
	itemSetingsApp.setAccelerator(SWT.CTRL + 'T');

	itemSetingsApp.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		// Only writes a line to standard output; this handler opens no settings window.
		System.out.println("item selected: App. Settings");
	  }
	});

	//---------------------------------------------------------------------------------------------------------------
	MenuItem itemHelp = new MenuItem(menuBar, SWT.CASCADE);
	itemHelp.setText("&Help");

	Menu menuHelp = new Menu(itemHelp);
	itemHelp.setMenu(menuHelp);

	MenuItem itemHelpContents = new MenuItem(menuHelp, SWT.PUSH);
	itemHelpContents.setText("&Help Contents\tCtrl+H");
	itemHelpContents.setAccelerator(SWT.CTRL + 'H');

	itemHelpContents.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		GuiUtil.showHelp(shell);
	  }
	});

	MenuItem itemHelpAbout = new MenuItem(menuHelp, SWT.PUSH);
	// About gets no accelerator, so it is reached only through the Help menu or its mnemonic.
	itemHelpAbout.setText("&About");

	itemHelpAbout.addListener(SWT.Selection, new Listener()
	{
	  public void handleEvent(final Event event)
	  {
		GuiUtil.showAbout(shell);
	  }
	});

	// Until this call the menus exist but are not shown; setMenuBar attaches the bar to the shell
	// and replaces any bar set before.
	shell.setMenuBar(menuBar);
  }

}
