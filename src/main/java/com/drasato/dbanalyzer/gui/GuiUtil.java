/*
 * Static helpers for the GUI: geometry helpers for placing controls, actions that open dialogs,
 * save the session configuration or run code generation, and refreshes of drop-down lists from
 * database metadata. Most actions work on the shared SessionParameters and ParametersDefault
 * singletons: a save writes the session state to the file name that ParametersDefault holds and
 * then saves ParametersDefault itself. runAnalysis must rebuild the entity list from the GUI
 * string before it opens the progress dialog. Code generation runs on the calling thread between
 * two syncExec calls, one showing a wait window and one disposing it.
 */
package com.drasato.dbanalyzer.gui;

import com.drasato.codegenerator.ICodeGenerator;
import com.drasato.codegenerator.OracleCodeGenerator;
import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.gui.dialogs.AboutDialog;
import com.drasato.dbanalyzer.gui.dialogs.HelpDialog;
import com.drasato.dbanalyzer.gui.dialogs.OrderedTablesListDialog;
import com.drasato.dbanalyzer.gui.dialogs.ProgressDialog;
import com.drasato.dbanalyzer.gui.dialogs.ReportsDialog;
import com.drasato.dbanalyzer.gui.lists.DropDownList;
import com.drasato.dbanalyzer.gui.windows.PleaseWaitWindow;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.DatabaseUtil;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzerrcp.DatabaseAnalyzerPlugin;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GuiUtil {

	/*
	 * Gui related logger
	 */
	final static Logger log = Logger.getLogger(GuiUtil.class);

	/*
	 * return x position of the end of Control, i.e. x + width 
	 */
	public static int getXend(Control control) {
		// Left edge plus width gives the first x past the control, e.g. bounds x=10 and width=80
		// give 90, so a neighbour can be placed to its right.
		return control.getBounds().x + control.getBounds().width;
	}

	/*
	 * return y position of the end of Control, i.e. y + height 
	 */
	public static int getYend(Control control) {
		// E.g. bounds y=20 and height=25 give 45, the first y below the control.
		return control.getBounds().y + control.getBounds().height;

	}
	
	/*
	 * Save session parameters to file
	 * */
	public static void saveParameters(Shell shell) {
	
		ParametersDefault pd = ParametersDefault.getInstance();
		SessionParameters p = SessionParameters.getInstance();
		// The session state goes to the file name currently held by ParametersDefault, and the
		// defaults are then saved as well; the confirmation message names that same file.
		p.save(pd.getConfig_file_name());
		pd.save();

	 	MessageBox mb = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Information");
		mb.setMessage("File \n" + pd.getConfig_file_name()+ "\n" + "is saved successfully.");
		mb.open();
		
	}

	/*
	 * Run reports  
	 * */
	public static void runReports(Shell shell) {

		ReportsDialog rd = new ReportsDialog(shell);
		rd.open();
	}

	/*
	 * Show Help for the <system> 
	 * */
	public static void showHelp(Shell shell) {

		HelpDialog hd = new HelpDialog(shell);
		hd.open();
	}

	/*
	 * Show About Dialog 
	 * */
	public static void showAbout(Shell shell) {

		AboutDialog ad = new AboutDialog(shell);
		ad.open();
	}

	/*
	 * Generate code while showing a please wait window
	 * */
	public static void runGenerateCodeNew(Shell shell) {
		log.info("Starting Generate Code...");

		
		final SessionParameters parameters = SessionParameters.getInstance();
		final PleaseWaitWindow pww = new PleaseWaitWindow();
		// The default Display is stored in the session so the two syncExec calls run the window
		// code on the UI thread.
		parameters.setDisplay(Display.getDefault());
		parameters.getDisplay().syncExec(new Runnable() {
			public void run() {
				pww.show("Generating code, please wait...");
			}
		});
		
		ICodeGenerator codeGenerator = OracleCodeGenerator.getInstance();
		// Blocks until generation ends, and the wait window stays visible for the whole call; it
		// is disposed only afterwards.
		codeGenerator.generateCode();

		parameters.getDisplay().syncExec(new Runnable() {
			public void run() {
				pww.dispose();
			}
		});

		MessageBox mb = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
		mb.setText("Information");
		mb.setMessage("Generate Code has finished.");
		mb.open();

		log.info("Ending Generate Code.");

	}

	/**
	 * Rebuilds SessionParameters.entities_to_be_analyzed from the comma-separated GUI string
	 * entities_to_be_analyzed_gui.
	 */
	public static void createEntityList() {
		String[] include_only_tables_arr_tmp = new String[500];
		
		// Cleared first, so names from an earlier run do not pile up with the new ones.
		SessionParameters.getInstance().entities_to_be_analyzed.clear();
		 // Whitespace after each comma is removed before splitting, so "A, B,C" gives A, B and C;
		 // whitespace before a comma or at the ends is kept, and an empty string gives one empty
		 // entry.
		 include_only_tables_arr_tmp = 
			 SessionParameters.getInstance().entities_to_be_analyzed_gui.replaceAll(",\\s+", "," ).split(",");
			
			for (int j = 0; j < include_only_tables_arr_tmp.length; j++) {
				SessionParameters.getInstance().entities_to_be_analyzed.add(include_only_tables_arr_tmp[j]);
			}
	}
	
	/*
	 * Run Analysis 
	 * */
	public static void runAnalysis(Shell shell) {
		
		// Runs first, so the entity list matches the current GUI string when the progress dialog
		// opens.
		createEntityList();
		
		ProgressDialog pd = new ProgressDialog(shell);
		pd.open();
	}

	/*
	 * Produce Ordered Tables LIST 
	 * */
	public static void produceOrderedTableList(Shell shell) {
		
		OrderedTablesListDialog rd = new OrderedTablesListDialog(shell);
		rd.open();
	}

	
	
	/*
	 * Save session parameters to a file chosen by the user 
	 * */

	public static void saveAsParameters(Shell shell, Text fileNameTextBox) {
	

		
		FileDialog fileDialog = new FileDialog(shell, SWT.SAVE);
		// open returns null when the user cancels the dialog, and then nothing is saved or
		// changed.
		String selectedFileName = fileDialog.open(); 
		log.info("Save as file:" + selectedFileName);

		if (selectedFileName != null) {

			String targetFile = getTargetConfigurationFileName(selectedFileName, GuiConstants.CONFIG_FILE_EXTENTION);
			log.info("Configuration will be saved in " + targetFile );
			

			SessionParameters p = SessionParameters.getInstance();
			p.save(targetFile);

			ParametersDefault pd = ParametersDefault.getInstance();
			// The chosen file becomes the default configuration file, so a later saveParameters
			// writes to it; the text box is updated to show the same name.
			pd.setConfig_file_name(targetFile);
			pd.save();

			fileNameTextBox.setText(targetFile);
			
		 	MessageBox mb = new MessageBox(shell, SWT.ICON_INFORMATION | SWT.OK);
			mb.setText("Information");
			mb.setMessage("File \n" + targetFile + "\nis saved successfully.");
			mb.open();
			
		}
		
	}

	/**
	 * A dot counts as an extension only if it lies after the last directory separator: with '/'
	 * and extension "xml", "/home/conf.txt" becomes "/home/conf.xml", while "/home/a.b/conf" has
	 * its last dot before the separator and becomes "/home/a.b/conf.xml".
	 */
	public static String getTargetConfigurationFileName(String selectedFileName, String fileExtention) {
		String targetFileName = null;
			
		int lengthBeforeDirectorySeparator = StringUtils.substringBeforeLast(selectedFileName, File.separatorChar + "").length();
		int lenghtBeforeLastDot = StringUtils.substringBeforeLast(selectedFileName, ".").length();
		
		if (lenghtBeforeLastDot > lengthBeforeDirectorySeparator) {
			targetFileName = StringUtils.substringBeforeLast(selectedFileName, ".") + "." + fileExtention;
		} else {			
			targetFileName = selectedFileName + "." + fileExtention;
		}
		
		return targetFileName;
	}
	
	/**
	 * Returns the given name unchanged.
	 */
	public static String getTargetConfigurationFileName(String selectedFileName) {
		String targetFileName = null;
		
		targetFileName = selectedFileName;
		
		return targetFileName;
	}
	

	/*
	 * Refresh all target objects like source database, schema
	 * */
	public static void refreshTargetObjects(DropDownList ddl1, DropDownList ddl2) {
		
		// Fills ddl1 with the server's databases and ddl2 with the schemas of p.include_database.
		// Each list keeps its earlier selection when that entry is still listed; otherwise it
		// selects the first item.
		try {
			SessionParameters p = SessionParameters.getInstance();
			String original_database = p.include_database;
			ArrayList<String> databaseList = DatabaseServerUtil.getDatabaseList();
			String[] dblist = databaseList.toArray(new String[databaseList.size()]);
			ddl1.combo.setItems(dblist);
			// indexOf returns -1 when the earlier database is no longer listed, and the item at
			// index 0 is selected instead.
			ddl1.combo.select( ( ddl1.combo.indexOf(original_database) != -1 ) ? ddl1.combo.indexOf(original_database) : 0);

			String original_schema = p.include_schema;
			ArrayList<String> schemaList = DatabaseUtil.getSchemaList(p.include_database);
			String[] scList = schemaList.toArray(new String[schemaList.size()]);
			ddl2.combo.setItems(scList);
			ddl2.combo.select( ( ddl2.combo.indexOf(original_schema) != -1 ) ? ddl2.combo.indexOf(original_schema) : 0);
		
		} catch (DBAException e) {
			// The checked DBAException is wrapped in DbAnalyzerThreadException so it can leave a
			// method that declares no throws clause.
			throw new DbAnalyzerThreadException(e.getMessage(), e);
		}
	}

	/*
	 * Refresh target schemas for include database 
	 * */
	public static void refreshTargetSchemas(DropDownList ddl2) {
		
		// Refreshes only the schema list, for p.include_database; unlike refreshTargetObjects, a
		// DBAException here is printed rather than rethrown.
		try {
			SessionParameters p = SessionParameters.getInstance();
			String original_schema = p.include_schema;
			ArrayList<String> schemaList = DatabaseUtil.getSchemaList(p.include_database);
			String[] scList = schemaList.toArray(new String[schemaList.size()]);
			ddl2.combo.setItems(scList);
			ddl2.combo.select(ddl2.combo.indexOf(original_schema) );
		} catch (DBAException e) {
			e.printStackTrace();
		}
	}
	
	public static void loadDropDownList(DropDownList ddl, String[] values ) {
			ddl.combo.setItems(values);
	}

	
	/*
	 * close Gui 
	 * */
	public static void exit(Shell shell) {
		// The shell is closed and disposed before SystemUtil.terminate is called.
		shell.close();
		shell.dispose();
		
		SystemUtil.terminate();
		
	}

	public static ImageDescriptor getImageDescriptor(String imageRelativePath) {
		return DatabaseAnalyzerPlugin.getImageDescriptor(imageRelativePath);
	}
	
}
