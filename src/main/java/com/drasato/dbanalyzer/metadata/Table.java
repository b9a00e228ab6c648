package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A table or view whose children are its Column objects, looked up by name or position.
 */
public class Table extends BaseDbObject<Column> {

	private static final long serialVersionUID = 1L;

	protected String catalogName = "";
	protected String schemaName = "";
	// table type - either TABLE or VIEW
	protected String tableType = "";
	// rowCount is set to minimum of short as indicator. If it will return that value then it means that
	// volumetric data was not intialized.
	protected long rowCount = Short.MIN_VALUE;
	public short status = Short.MAX_VALUE;

	public boolean isView = false;
	public boolean isTable = false;

	// It contins a list of indices for all Column record in the 'columns' ArrayList for the 
	// particular column name key.
	protected Hashtable<String, Integer> columnIndexes = childIndexes;
	protected ArrayList<Column> columns = childObjectList;

	public Table(String catalogName, String schemaName, String tableName, String tableType) {
		super();
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.name = tableName;
		this.tableType = tableType;
		// The type is compared ignoring case. A type other than TABLE or VIEW leaves both flags
		// false.
		if (tableType.equalsIgnoreCase(DBAnalyzerConstants.TableTypes.TABLE)) {
			setTable(true);
		}
		if (tableType.equalsIgnoreCase(DBAnalyzerConstants.TableTypes.VIEW)) {
			setView(true);
		}
	}

	public String getFullTableName() {
		String fullTableName = "";
		
		// Sybase names are qualified with the catalog, giving "db1.dbo.T". Other vendors get
		// "dbo.T". A null part is left out together with its dot.
		if (SessionParameters.getInstance().db_vendor_name.startsWith(GuiConstants.VENDOR_SYBASE)) {
			fullTableName = (catalogName != null ? catalogName + "." : "") + 
			                (schemaName != null ? schemaName + "." : "") + name;
		} else {
			fullTableName = (schemaName != null ? schemaName + "." : "") + 
							 name;
		}
			 
		return fullTableName;
	}

	public Column getColumn(String columnName) {
		// An unknown name makes the index lookup return null, and intValue() then throws
		// NullPointerException.
		return columns.get(columnIndexes.get(columnName).intValue());
	}

	public Column getColumn(int columnIndex) {
		return columns.get(columnIndex);
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getCatalogName() {
		return this.catalogName;
	}

	public String getTableType() {
		return this.tableType;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	public long getRowCount() {
		return this.rowCount;
	}
	
	public void setRowCount(long rc) {
		this.rowCount = rc;
	}
	
	public boolean isView() {
		return this.isView;
	}
	
	public boolean isTable() {
		return this.isTable;
	}
	
	public void setView(boolean isView) {
		this.isView = isView;
	}
	
	public void setTable(boolean isTable) {
		this.isTable = isTable;
	}
}
