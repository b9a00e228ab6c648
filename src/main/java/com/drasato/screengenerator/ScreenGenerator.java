/*
 * Writes one generated Java window class per database table. generateScreens builds parameters
 * from a hard-coded output directory, package and config file, loads a serialized metadata tree,
 * and walks databases, schemas and tables, skipping any node whose structure data is not
 * initialized. For each table, generateScreen opens the output file and emits, in order, the class
 * header, two constructors, a method with one TextBox per column, and the closing brace.
 * generateScreens must run first, since generateScreen reads the sgParameters it creates.
 */
package com.drasato.screengenerator;

import com.drasato.dbanalyzer.dbareportbuilder.BaseReportBuilder;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.log.Logger;
import com.drasato.shared.util.file.FileException;
import com.drasato.shared.util.file.FileUtilities;

import java.util.Iterator;

public class ScreenGenerator extends BaseReportBuilder {

    private static final String TARGET_DIR = "F:/Zdell/Projects/Dbalanlyzer/DatabaseAnalyzer/code/com/drasato/screengenerator/generated";
    private ScreenGeneratorParameters sgParameters = null;

    public void generateScreens() {
        sgParameters = new ScreenGeneratorParameters(TARGET_DIR, "com.drasato.screengenerator.generated", "F:/Zdell/Projects/Dbalanlyzer/DatabaseAnalyzer/code/conf/dba_ws_fidb_real_dev.cfg");
        // p is the inherited parameter field handed to the inherited loader. The walk below reads
        // the inherited databaseServer field.
        p = sgParameters.getParameters();
        loadSerializedObject(p);

        Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer);
        while (dbIterator.hasNext()) {
            Database database = (Database) dbIterator.next();
            if (database.isStructureDataInitialized()) {
                Iterator schemaIterator = databaseUtil.getChildrenIterator(database);
                while (schemaIterator.hasNext()) {
                    Schema schema = (Schema) schemaIterator.next();
                    if (schema.isStructureDataInitialized()) {
                        Iterator tableIterator = schemaUtil.getChildrenIterator(schema);
                        while (tableIterator.hasNext()) {
                            Table table = (Table) tableIterator.next();
                            if (table.isStructureDataInitialized()) {
                                try {
                                    // A failure for one table is only logged, and the loop goes on
                                    // with the next table.
                                    generateScreen(table);
                                } catch (GenericException e) {
                                    Logger.log("Could not create screen for table " + table.getName());
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    public void generateScreen(Table t) throws GenericException {
        // The table is set before any getter below is called, because every name written into the
        // file comes from sgParameters.
        sgParameters.setTable(t);
        Logger.log("Generating screen for table " + t.getFullTableName());
        try {
            // If the writer cannot be opened, either failure becomes a GenericException and
            // nothing is written for the table.
            destinationFile = FileUtilities.getPrintWriter(sgParameters.getTableClassFullFileName());
        } catch (FileException e) {
            e.printStackTrace();
            throw new GenericException("File exception occured");
        } catch (Exception e) {
            e.printStackTrace();
            throw new GenericException("Unknown exception occured");
        }

        // The order is fixed: beginScreen leaves the class brace open, the middle steps write its
        // members, and endScreen closes it and the file.
        beginScreen();
        defineConstructors();
        createFields();
        createListeners();
        createMenu();
        endScreen();
    }

    private void beginScreen() {
        indent = 0;
        print("package " + sgParameters.getTableClassPackageName() + ";");
        print("import com.drasato.screengenerator.baseclasses.*;");
        print("import com.drasato.dbanalyzer.gui.*;");
        print("import com.drasato.dbanalyzer.gui.textbox.*;");
        print("import com.drasato.dbanalyzer.gui.buttons.*;");
        print("import com.drasato.codegenerator.superclasses.BaseDbEntityClass;");
        print("import com.drasato.dbanalyzer.system.db.*;");
        print("import java.sql.*;");
        print("import org.eclipse.swt.widgets.*;");
        print("import " + sgParameters.getTableClassPackageName() + ".dao.base.*;");
        print("import " + sgParameters.getTableClassPackageName() + ".dao.to.*;");
        print("public class " + sgParameters.getTableClassName() + " extends BaseTableWindow {");
        print("public static final String screenName = \"" + sgParameters.getTableName() + "\";");
    }

    private void defineConstructors() {
        indent = 1;
        print("public " + sgParameters.getTableClassName() + " (Shell parent) {");
        print("   super(parent);");
        print("}");

        print("public " + sgParameters.getTableClassName() + " (Shell parent, int style) {");
        print("   super(parent, style);");
        print("}");
    }

    private void createFields() {
        indent = 1;
        print("public void runScreenImplementation() {");
        indent = 2;
        print("shell.setText(\"" + sgParameters.getTableName() + "\");");
        Table table = sgParameters.getTable();

        Iterator databaseColumnIterator = tableUtil.getChildrenIterator(table);
        int i = 1;

        print("");
        print("//Create DAO Object");
        // The DAO class name comes from getWorkingClassName, so the generated code depends on a
        // class of that name being present in the imported dao.base package.
        print(getWorkingClassName(sgParameters.getTable()) + " tableDaoClass = new " + getWorkingClassName(sgParameters.getTable()) + "();");
        print("Parameters.getInstance().setBaseDbEntityClass((BaseDbEntityClass) tableDaoClass);");
        print("tableDaoClass.setConnection(connection);");
        print("try {");
        print("tableDaoClass.getAllRecordsRs();");

        // This starts as the literal y position "35" and then becomes an expression such as
        // "field1.y_end", so in the generated code each TextBox is placed below the previous one.
        String previousField = "35";
        String horizontalOffset = "10";

        while (databaseColumnIterator.hasNext()) {
            Column databaseColumn = (Column) databaseColumnIterator.next();
            // The width is the column size plus 80. For example, a column ID of size 10 gives
            // "TextBox field1 = new TextBox(shell, 10, 35, 90, "ID", tableDaoClass, "ID");".
            print("TextBox field" + i + " = new TextBox(shell, " + horizontalOffset + ", " + previousField + ", " + (databaseColumn.getColumnSize() + 80) + ", \"" + databaseColumn.getName() + "\"" + ", tableDaoClass, \"" + databaseColumn.getName() + "\");");
            previousField = "field" + i + ".y_end";

            i++;

        }
        // After all fields exist, the generated code moves to the first record and refreshes the
        // control mapper for this shell.
        print("tableDaoClass.next();");
        print("ControlMapper.getInstance(shell.hashCode()).refresh();");
        print("} catch (com.drasato.codegenerator.exceptions.GDAOException e) {");
        print("   e.printStackTrace();");
        print("}");

        indent = 1;
        print("}");
    }

    private void createListeners() {
    }

    private void createMenu() {
    }

    private void endScreen() {

        indent = 0;
        print("}");
        // The file is closed here, so this step must come last for each table.
        closeFile();
    }

    /**
     * Lower-cases the table name, capitalises each underscore-separated token and appends "Tab".
     * For example, "ORDER_LINE" becomes "order_line", then "Order" plus "Line", giving
     * "OrderLineTab".
     */
    private String getWorkingClassName(Table table) {
        String name = table.getName();
        name = name.toLowerCase();
        String finalName = "";
        String[] tokens = name.split("_");

        for (int i = 0; i < tokens.length; i++) {
            String finalToken = tokens[i].substring(0, 1).toUpperCase() + tokens[i].substring(1, tokens[i].length());
            finalName += finalToken;
        }
        finalName += "Tab";

        return finalName;
    }

    /**
     * Runs the full generation with the hard-coded paths and takes no arguments.
     */
    public static void main(String[] args) {
        ScreenGenerator sg = new ScreenGenerator();
        sg.generateScreens();
    }
}
