/*
 * Builds the workbench window's actions and places them in the menu bar and in one main toolbar.
 * The workbench calls makeActions first. It creates each action into a field and registers it.
 * fillMenuBar and fillCoolBar then only add those same field instances, so they rely on
 * makeActions having run. The perspective actions take command ids from ICommandIds, and
 * ApplicationWorkbenchAdvisor uses those same constants as perspective ids.
 */
package com.drasato.dbanalyzerrcp.dbanalyzerplugin;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.CreateOrderedListAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.MessagePopupAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.OpenConfigurationFileAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.OpenDBAPerspectiveAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.RunCodeGeneratorAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.RunDatabaseAnalysisAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.RunReportsAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.SaveAsConfigurationFileAction;
import com.drasato.dbanalyzerrcp.dbanalyzerplugin.actions.SaveConfigurationFileAction;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	static final Logger log = Logger.getLogger(ApplicationActionBarAdvisor.class.getName()); // Get class loger log

	// Actions - important to allocate these only in makeActions, and then use
	// them in the fill methods.
	private ActionFactory.IWorkbenchAction exitAction;

	private ActionFactory.IWorkbenchAction aboutAction;

	private Action helpAction;

	private ActionFactory.IWorkbenchAction newWindowAction;

	private OpenViewAction openViewAction;

	private Action messagePopupAction;

	private Action openConfigFileAction;

	private Action saveConfigurationFileAction;

	private Action saveAsConfigurationFileAction;

	private Action runDatabaseAnalysisAction;

	private Action runReportsAction;
	
	private Action createOrderedListAction;

	private Action runGenerateCodeAction;

	private OpenDBAPerspectiveAction openDbaPerspectiveAction;

	private OpenDBAPerspectiveAction openCodeGeneratorPerspectiveAction;

	private OpenDBAPerspectiveAction openTestDaemonPerspectiveAction;

	private OpenDBAPerspectiveAction openTestingPerspectiveAction;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	protected void makeActions(final IWorkbenchWindow window) {
		// Creates the actions and registers them.
		// Registering is needed to ensure that key bindings work.
		// Registering also provides automatic disposal of the actions when
		// the window is closed.

		exitAction = ActionFactory.QUIT.create(window);
		register(exitAction);

		aboutAction = ActionFactory.ABOUT.create(window);
		register(aboutAction);

		// The project's own help window
		helpAction = new Action("&Help Contents") {
			public void run() {
				// Opens the application's own help window, parented on the shell of the window
				// passed to makeActions, instead of using the platform help system.
				GuiUtil.showHelp(window.getShell());
			}
		};
		// ActionBarAdvisor.register rejects an action whose id is null, so this anonymous action
		// must get its id before the call below. The ampersand in its label makes H the menu
		// mnemonic.
		helpAction.setId("DatabaseAnalyzerPlugin.helpContents");
		register(helpAction);

		newWindowAction = ActionFactory.OPEN_NEW_WINDOW.create(window);
		register(newWindowAction);

		openConfigFileAction = new OpenConfigurationFileAction("Open Configuration File", window);
		register(openConfigFileAction);

		// Menu and toolbar items that wrap the same action instance share its label and enabled
		// state, so these save actions stay in step in both places.
		saveConfigurationFileAction = new SaveConfigurationFileAction("Save Configuration File", window);
		register(saveConfigurationFileAction);

		saveAsConfigurationFileAction = new SaveAsConfigurationFileAction("Save Configuration File As", window);
		register(saveAsConfigurationFileAction);

		runDatabaseAnalysisAction = new RunDatabaseAnalysisAction("Run Database Analysis", window);
		register(runDatabaseAnalysisAction);

		// Add Report Action
		runReportsAction = new RunReportsAction("Reports", window);
		register(runReportsAction);

		// Add Ordered List Action
		createOrderedListAction = new CreateOrderedListAction("Ordered List", window);
		register(createOrderedListAction);
		
		// Code generator action
		runGenerateCodeAction = new RunCodeGeneratorAction("Run Generate Code", window);
		register(runGenerateCodeAction);


		// The view id DatabaseAnalyzerPlugin.view tells this action which view to open, and the
		// label is the text it shows.
		openViewAction = new OpenViewAction(window, "Open Another Message View",
				"DatabaseAnalyzerPlugin.view");
		register(openViewAction);

		// Add the non-menu actions.
		messagePopupAction = new MessagePopupAction("Open Test Message", window);
		register(messagePopupAction);
		/*
		 * Created perspectives
		 */
		openDbaPerspectiveAction = new OpenDBAPerspectiveAction(window,
				ICommandIds.CMD_OPEN_DBA, "Database Analyzer",
				"/icons/sample.gif");
		register(openDbaPerspectiveAction);

		// Each perspective action pairs a command id with a label and icon path.
		// ApplicationWorkbenchAdvisor treats CMD_OPEN_DBA as the initial perspective id, so the
		// action above switches to the same perspective the first window opens in. The three
		// actions with an icon all use /icons/sample.gif.
		openCodeGeneratorPerspectiveAction = new OpenDBAPerspectiveAction(
				window, ICommandIds.CMD_OPEN_DBA_WITH_TREE_VIEW,
				"Database Alayzer with Three View", "/icons/sample.gif");
		register(openCodeGeneratorPerspectiveAction);

		openTestDaemonPerspectiveAction = new OpenDBAPerspectiveAction(window,
				ICommandIds.CMD_OPEN_DBA_WITH_OLD_VIEW,
				"Database Alayzer with old view", "/icons/sample.gif");
		register(openTestDaemonPerspectiveAction);

		/*
		 * Testing perspective
		 */
		openTestingPerspectiveAction = new OpenDBAPerspectiveAction(window,
				ICommandIds.CMD_OPEN_TESTING_PERSPECTIVE,
				"Testing Perspective");
		// The testing perspective action is built with the three-argument constructor, which takes
		// no icon path.
		register(openTestingPerspectiveAction);
	}

	/**
	 * Adds the top-level menus in their visible order, then fills each one with the actions
	 * created in makeActions. Edit and Settings receive no items here.
	 */
	protected void fillMenuBar(IMenuManager menuBar) {
		// File, Edit and Help use the standard workbench menu ids, so contributions that target
		// those ids find them. The other menus use plain ids such as analysis.
		MenuManager fileMenu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		MenuManager editMenu = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);
		MenuManager analysisMenu = new MenuManager("&Analysis", "analysis");
		MenuManager reportsMenu = new MenuManager("&Reports", "reports");
		MenuManager codeGeneratorMenu = new MenuManager("&Code Generator", "codeGenerator");
		MenuManager settingsMenu = new MenuManager("&Settings", "settings");
		MenuManager helpMenu = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP);
		

		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(analysisMenu);
		menuBar.add(reportsMenu);
		menuBar.add(codeGeneratorMenu);
		menuBar.add(settingsMenu);
		
		// Add a group marker indicating where action set menus will appear.
		menuBar.add(new GroupMarker("mru"));
		
		// Help is added after the mru marker, so any menus contributed at that marker appear
		// between Settings and Help.
		menuBar.add(helpMenu);

		// Edit Menu
		// none is now
		// File Menu
		fileMenu.add(openConfigFileAction);
		fileMenu.add(saveConfigurationFileAction);
		fileMenu.add(saveAsConfigurationFileAction);
		// Separates Exit from the three configuration file actions above it.
		fileMenu.add(new Separator());
		fileMenu.add(exitAction);
		// Analysis Menu
		analysisMenu.add(runDatabaseAnalysisAction);
		// Reports Menu
		reportsMenu.add(runReportsAction);
		// Reports lists Reports first, then Ordered List.
		reportsMenu.add(createOrderedListAction);
		
		// CodeGenerator Menu
		codeGeneratorMenu.add(runGenerateCodeAction);
		
		// Help Menu
		helpMenu.add(helpAction);
		helpMenu.add(aboutAction);
	}

	/**
	 * Creates a single flat toolbar whose item text sits to the right of images. Separators split
	 * it into groups: save, analysis, reports and code generation. Open Configuration File appears
	 * only in the File menu.
	 */
	protected void fillCoolBar(ICoolBarManager coolBar) {
		IToolBarManager toolbar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		// The cool bar item id main identifies this toolbar within the cool bar.
		coolBar.add(new ToolBarContributionItem(toolbar, "main"));
		// Add custom toolbar icons.

		toolbar.add(saveConfigurationFileAction);
		toolbar.add(saveAsConfigurationFileAction);
		
		toolbar.add(new Separator());
		
		toolbar.add(runDatabaseAnalysisAction);
		
		toolbar.add(new Separator());
		toolbar.add(runReportsAction);
		toolbar.add(createOrderedListAction);
		
		toolbar.add(new Separator());
		
		toolbar.add(runGenerateCodeAction);
		
		// A trailing separator closes the last group after the code generator action.
		toolbar.add(new Separator());

		
	}
	
	
}
