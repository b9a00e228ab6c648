/*
 * Holds the settings for generating a screen class for one table: the target directory, package,
 * config file path and SessionParameters loaded from that config. The constructor sets the
 * directory, package and config path, and loads the parameters from that path. setTable then
 * derives the class name, file name, full file path and table name from the table's name. setTable
 * reads targetDirectoryName when it is called, so changing the directory later does not update
 * tableClassFullFileName until setTable is called again.
 */
package com.drasato.screengenerator;

import com.drasato.codegenerator.classgenerator.common.SharedConstants;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import org.apache.commons.lang.StringUtils;

public class ScreenGeneratorParameters {
    private Table table = null;
    private String tableName = null;
    private String targetDirectoryName = null;
    private String tableClassName = null;
    private String tableClassFileName = null;
    private String tableClassFullFileName = null;
    private String tableClassPackageName = null;
    private String configFileFullName = null;
    private SessionParameters parameters = null;
    
    public ScreenGeneratorParameters(String targetDirectoryName, String packageName, String configFileFullName){
        this.targetDirectoryName = targetDirectoryName;
        this.tableClassPackageName = packageName;
        this.configFileFullName = configFileFullName;
        // Loaded only here, so setConfigFileFullName later changes the stored path but not these
        // parameters.
        parameters = SessionParameters.getInstance(this.configFileFullName);  
    }
    public String getConfigFileFullName() {
        return configFileFullName;
    }

    public void setConfigFileFullName(String configFileFullName) {
        this.configFileFullName = configFileFullName;
    }

    public Table getTable() {
        return table;
    }
    
    public void setTable(Table table) {
        this.table = table;
        // Example: a table named "order" gives class name "Order" and file name "Order.java";
        // StringUtils.capitalize changes only the first character.
        setTableClassName(StringUtils.capitalize(table.getName()));
        setTableClassFileName(StringUtils.capitalize(table.getName()) + ".java");
        // Reads tableClassFileName set on the line above, so these calls must stay in this order;
        // with directory "out" the path is "out", the separator, then "Order.java".
        setTableClassFullFileName(this.targetDirectoryName  + SharedConstants.FILE_SEPARATOR + this.tableClassFileName);
        setTableName(table.getName());
    }

    public String getTableClassFileName() {
        return tableClassFileName;
    }

    /**
     * Private, so the file name is only set through setTable and stays consistent with the table
     * name.
     */
    private void setTableClassFileName(String tableClassFileName) {
        this.tableClassFileName = tableClassFileName;
    }

    public String getTableClassName() {
        return tableClassName;
    }

    public void setTableClassName(String tableClassName) {
        this.tableClassName = tableClassName;
    }

    public String getTableClassPackageName() {
        return tableClassPackageName;
    }

    public void setTableClassPackageName(String tableClassPackageName) {
        this.tableClassPackageName = tableClassPackageName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
    
    public String getTargetDirectoryName() {
        return targetDirectoryName;
    }

    public void setTargetDirectoryName(String targetDirectoryName) {
        this.targetDirectoryName = targetDirectoryName;
    }

    public String getTableClassFullFileName() {
        return tableClassFullFileName;
    }

    private void setTableClassFullFileName(String tableClassFullFileName) {
        this.tableClassFullFileName = tableClassFullFileName;
    }

    public SessionParameters getParameters() {
        return parameters;
    }

    public void setParameters(SessionParameters parameters) {
        this.parameters = parameters;
    }
    
}
