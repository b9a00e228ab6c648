/*
 * Starts the application. run() loads default settings from a fixed path, optionally shows a
 * splash image, resolves the profile configuration file, and builds the centered main shell with
 * its menu bar. If the profile file is missing, it falls back to a default profile file.
 * createMenuBar lists the .java files in the generated-code directory under the profile's
 * application root and adds one Tables menu item per file. Selecting such an item loads the class
 * of that name from the generated package by reflection and opens it as a BaseTableWindow, with
 * the main shell as parent. When the main shell is disposed, the display is disposed too.
 */
package com.drasato.screengenerator.baseclasses;

import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.gui.filechooser.FileChooser;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.gui.windows.ShellUtil;
import com.drasato.shared.log.Logger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class MainWindow {
	/* 
	 * Instance variables 
	 */
	
	/** Parameters in application configuration file. */
	private Parameters parameters = null;
	/**
	 * Holds the default settings: the splash flag and the name of the profile configuration file
	 * that run() loads.
	 */
	private ParametersDefault parametersDefault = null;
	
	/* 
	 * Constant variables	
	 */
	private static final int SHELL_WIDTH = 670;
	private static final int SHELL_HEIGHT = 400;

	private static final int MARGIN_LEFT = 10;
	private static final int MARGIN_RIGHT = 20;
	private static final int MARGIN_TOP = 10;
	private static final int MARGIN_BOTTOM = 10;

	private static final int BUTTON_WIDTH = 100;

	private static final int GROUP_MARGIN_TOP = 20;
	private static final int GROUP_VERT_DIST = 10;
	private static final int GROUP_TOP_MARGIN = 20;
	private static final int GROUP_HEIGHT = 280;

	/** Controls */
	FileChooser fcConfigurationProfile = null;
	
	
	
	// Methods	
	public static void main(String[] args) {
		MainWindow dbag = new MainWindow();
		dbag.run();
	}

	private void run() {
		
		Shell splashShell = null;
		Image splashImage = null; 
				
		// Loaded first because both the splash decision and the profile file name come from it.
		parametersDefault = ParametersDefault.getInstance("conf/dbacfg/default.cfg");
		Display display = Display.getDefault();
		
		// Display splash screen
		if (parametersDefault.show_splash_screen) {
			// ON_TOP keeps the splash above other windows; it is sized to the image so the picture
			// fills it exactly.
			splashShell = new Shell (SWT.ON_TOP);
			
			splashImage = new Image(display,"resources/splash/splash_009.jpg" );
			ImageData imdata = splashImage.getImageData();
			
			splashShell.setSize(imdata.width, imdata.height );
			ShellUtil.openCentered(splashShell);
			
			// The image is drawn once, then the UI thread sleeps 3500 ms while the splash stays
			// visible; it is closed only after the main shell is open.
			GC gc = new GC(splashShell);
			
			gc.drawImage(splashImage, 0,0);
			try {
				Thread.sleep(3500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Read default configuration file
        String configFileName = parametersDefault.getConfig_file_name();
        File testFile = new File(configFileName);
		
        // If configuration config file is not found, just use the default one
		if (!testFile.exists() ) {
			Logger.log("Configuration file " + parametersDefault.getConfig_file_name() + " could not be found.");
			Logger.log("Using default configuration file conf/dbacfg/default_profile.cfg");
			configFileName = "conf/dbacfg/default_profile.cfg";
			parametersDefault.setConfig_file_name(configFileName);
		}

		// Must run before createMenuBar, which reads application_root_dir from these parameters.
		parameters = Parameters.getInstance(configFileName);
		
		Shell shell = new Shell();
		shell.setSize(SHELL_WIDTH, SHELL_HEIGHT);
		shell.setText("BATS Upgrade 1.0 - Example Corp.");
		shell.setImage(new Image(shell.getDisplay(), "resources/icons/dba.ico"));

		createMenuBar(shell);
		
		// display window in the center of the screen
		Monitor primary = display.getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();
	
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
	
		shell.setLocation(x, y);
		
		shell.layout();
		shell.open();
		
		// The same flag guards creation and disposal, so splashShell and splashImage are non-null
		// here.
		if (parametersDefault.show_splash_screen ) {
			splashShell.close();
			splashShell.dispose();
			splashImage.dispose();
		}
		
		while(!shell.isDisposed()){
	        if (!display.readAndDispatch()) {
	            display.sleep();
	        }
		}

		// Disposing the display after the main loop ends the application's UI.
		display.dispose();
	}
	
	private void createMenuBar(Shell shell) {
				
		Menu menuBar = new Menu(shell, SWT.BAR);

		MenuItem itemTable = new MenuItem(menuBar, SWT.CASCADE);
		itemTable.setText("&Tables");
		
		final Menu menuTable = new Menu(itemTable);
		itemTable.setMenu(menuTable);

		
		// Auto-generate menu items from class names, found under the application root of the profile
		String classDir = parameters.application_root_dir + "/com/drasato/screengenerator/generated";

		// The path is the profile's application root plus the package path of the generated
		// windows.
		File generatedTableWindowsCode = new File(classDir);
		
		// test whether the directory exists
		if (generatedTableWindowsCode.exists() && generatedTableWindowsCode.isDirectory()) {
			Logger.log("Generated code directory found.");
		}
		else {
			Logger.log("Generated code directory does not exist.");
		}
		
		String files[];
		files = generatedTableWindowsCode.list((dir, name) -> name.endsWith(".java"));
		// list() yields null when the directory cannot be read, and the empty array then adds no
		// generated items.
		if (files == null) {
			files = new String[0];
		}
		MenuItem mi[] = new MenuItem[files.length];
		
		for (int i = 0; i < files.length; i++) {
			Logger.log(files[i]);
			
			mi[i] = new MenuItem(menuTable, SWT.PUSH);
			// The last extension is stripped, so "Customer.java" becomes the item text "Customer".
			mi[i].setText(StringUtils.substringBeforeLast(files[i], "."));
			mi[i].addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					Logger.log("event text is " + event.text);
					Logger.log("event.toString() " + event.toString());
					
					// The class name is taken back from the clicked item's text, so the text must
					// equal the simple class name.
					MenuItem m = (MenuItem) event.widget;
					String className = m.getText();
					Logger.log("class name: " + className);
					
					try {
						// The class is resolved in the generated package on the classpath, so a
						// source file with no compiled class gives an item that only throws
						// ClassNotFoundException.
						@SuppressWarnings("rawtypes")
						Class windowClass = Class.forName("com.drasato.screengenerator.generated." + className);
						
						Constructor constr;
						try {
							// shell.getClass() is Shell, so the generated class needs a public
							// constructor taking exactly a Shell.
							constr = windowClass.getConstructor(shell.getClass());
							
							// The instance must extend BaseTableWindow; open() blocks here until
							// that dialog is closed.
							BaseTableWindow bw = (BaseTableWindow) constr.newInstance(shell);
							
							bw.open();
							
						} catch (SecurityException e) {
							// Each reflection failure is printed and no window opens; the main
							// window keeps running.
							e.printStackTrace();
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InstantiationException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
						
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					
					System.out.println("item selected: some window");
				}
			});
		}

		// This fixed item is appended after all generated items.
		MenuItem itemTable1 = new MenuItem(menuTable, SWT.PUSH);
		itemTable1.setText("Adapror Category");
		itemTable1.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				System.out.println("item selected: Table Open item");
			}
		});
				
		// The separator sets Exit apart from the table entries.
		new MenuItem(menuTable, SWT.SEPARATOR);
		
		final MenuItem itemExit = new MenuItem(menuTable, SWT.PUSH);
		itemExit.setText("&Exit\tCtrl+E");
		// The text after the tab shows the shortcut, and setAccelerator binds Ctrl+E to the same
		// item.
		itemExit.setAccelerator(SWT.CTRL + 'E');
		
		itemExit.addListener(SWT.Selection, new Listener () {
			@Override
			public void handleEvent(Event event) {
				System.out.println("item selected: Exit item");
				System.out.println("Selection: " + itemExit.getSelection());
				GuiUtil.exit(shell);
			}
		});

		MenuItem itemReports = new MenuItem(menuBar, SWT.CASCADE);
		itemReports.setText("&Reports");

		Menu menuReports = new Menu(itemReports);
		itemReports.setMenu(menuReports);

		MenuItem itemCodeGenerator = new MenuItem(menuBar, SWT.CASCADE);
		itemCodeGenerator.setText("&Code Generator");

		Menu menuCodeGenerator = new Menu(itemCodeGenerator);
		itemCodeGenerator.setMenu(menuCodeGenerator);

		
		// Settings
		MenuItem itemSettings = new MenuItem(menuBar, SWT.CASCADE);
		itemSettings.setText("&Settings");

		Menu menuSettings = new Menu(itemSettings);
		itemSettings.setMenu(menuSettings);

		MenuItem itemSetingsApp = new MenuItem(menuSettings, SWT.PUSH);
		itemSetingsApp.setText("&Application Settings");
		itemSetingsApp.setAccelerator(SWT.CTRL + 'B');
		
		itemSetingsApp.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				System.out.println("item selected: App. Settings");
			}
		});
		
		MenuItem itemHelp = new MenuItem(menuBar, SWT.CASCADE);
		itemHelp.setText("&Help");

		Menu menuHelp = new Menu(itemHelp);
		itemHelp.setMenu(menuHelp);

		MenuItem itemHelpContents = new MenuItem(menuHelp, SWT.PUSH);
		itemHelpContents.setText("&Help Contents");
		itemHelpContents.setAccelerator(SWT.CTRL + 'B');
		itemHelpContents.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				System.out.println("item selected: Help Context");
				GuiUtil.showHelp(shell);
			}
		});

		
		MenuItem itemHelpAbout = new MenuItem(menuHelp, SWT.PUSH);
		itemHelpAbout.setText("&About" + "\tCtrl+B");
		itemHelpAbout.setAccelerator(SWT.CTRL + 'B');
		itemHelpAbout.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				System.out.println("item selected: About item");
				GuiUtil.showAbout(shell);
			}
		});

		// Populate the Menu Bar
		shell.setMenuBar(menuBar);


	}
	
	private <T extends BaseTableWindow>	void openWindow(Shell shell) {
	}
	
}
