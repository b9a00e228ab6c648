/*
 * Holds the metadata and profiling results for one table column. That covers its identity path,
 * type, size and nullability, primary and foreign key details, and data statistics such as null,
 * distinct and empty-string counts. Statistics and the key sequence start at
 * DBAnalyzerConstants.DATA_UNAVAILABLE until analysis sets them. Columns point to one another
 * through referencedPkColumn and referencingFkColumns, and because the class is Serializable,
 * those linked columns are written along with it when saved.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.io.Serializable;
import java.util.ArrayList;

public class Column extends BaseDbObject<SampleData> implements Serializable {
	
	/**
	 * Previously saved files only deserialize while this value stays the same. A mismatch makes
	 * load log an I/O error and return null.
	 */
	private static final long serialVersionUID = 1L;
	
	public static final int PK_SEQUENCE_NUMBER_UNKNOWN = -1;

	protected String databaseName = null; 
	protected String schemaName = null; 
	protected String tableName = null;
	protected String columnDataType = null;
	protected int columnSize = 0;
	protected int ordinalPosition = 0;
	/**
	 * Kept as the text passed in rather than as a boolean.
	 */
	protected String isNullable = null;
	protected long tableNumberOfRecords = 0;
	protected Table parentTable = null;
	
	/**
	 * Constraint details start as empty strings, so their getters return "" rather than null until
	 * set.
	 */
	protected String pkConstraintName = "";
	protected String fkConstraintName = "";
	protected String updateRule = "";
	protected String deleteRule = "";
	protected String deferrability = "";
	protected int pkSequenceNumber = DBAnalyzerConstants.DATA_UNAVAILABLE;
	protected String pkName = "";
	protected int decimalDigits = 0;
			
	/**
	 * Derived names are built only by the four- and ten-argument constructors. The other
	 * constructors leave them null, and the part setters do not rebuild them.
	 */
	protected String tableColumnName = null;
	protected String fullColumnName = null;
	/**
	 * Starts true and is changed only through the protected setIsDataUnique.
	 */
	protected boolean uniqueDataIndicator = true;
	/**
	 * DATA_UNAVAILABLE marks counts not yet measured, keeping them apart from a real count of
	 * zero.
	 */
	protected long nullCount = DBAnalyzerConstants.DATA_UNAVAILABLE;
	protected long distinctValuesCount = DBAnalyzerConstants.DATA_UNAVAILABLE;
	protected long emptyStringsCount = DBAnalyzerConstants.DATA_UNAVAILABLE;
	/**
	 * Two separate sample lists, one of them for string data, each starting empty.
	 */
	protected ArrayList<SampleData> sampleDataList = new ArrayList<SampleData>();
	protected ArrayList<SampleData> sampleStringDataList = new ArrayList<SampleData>();
	protected int maxStringLegnth = DBAnalyzerConstants.DATA_UNAVAILABLE;
	protected String maxLengthString = "";
	private boolean columnDataAnalyzed = false;
	protected boolean columnConstraintsAnalyzed = false;
	
	/**
	 * A foreign-key column points to one primary-key column here; a primary-key column lists the
	 * columns that reference it in referencingFkColumns.
	 */
	protected Column referencedPkColumn = null;
	protected ArrayList<Column> referencingFkColumns = new ArrayList<Column>();
	
	protected String javaDataType = null;
	protected String javaInitialValue = null;
	
	public Column() {
		super();
	}

  /**
   * Sets only the table and column name; type, size and both derived names stay at their defaults.
   */
  public Column( String tableName, String columnName) {
  	this.tableName = tableName;
  	this.name = columnName;
  }
  
  /**
   * Package-private full constructor. It joins the parts with dots: table ORDERS and column ID
   * give tableColumnName "ORDERS.ID", and with database SALES and schema DBO, fullColumnName
   * "SALES.DBO.ORDERS.ID". A null part appears as the text "null".
   */
  Column(	String databaseName, 
  				String schemaName, 
  				String tableName, 
  				String columnName, 
  				String dataType, 
  				int columnSize,
  				int decimalDigits,
  				int ordinalPosition,
  				String isNullable,
  				Table parentTable) {
		this.databaseName = databaseName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.name = columnName;
		this.columnDataType = dataType;
		this.columnSize = columnSize;
		this.decimalDigits = decimalDigits;
		this.ordinalPosition = ordinalPosition;
		this.isNullable = isNullable;
		this.tableColumnName = this.tableName + "." + this.name;
		this.parentTable = parentTable;
		this.fullColumnName = this.databaseName + "." + this.schemaName + "." + this.tableName + "." + this.name;
	}

  /**
   * Builds the same two derived names as the full constructor, but leaves type, size and parent
   * table unset.
   */
  public Column(	String databaseName, 
		 							String schemaName, 
									String tableName, 
									String columnName) {
		this.databaseName 	= databaseName;
		this.schemaName 		= schemaName;
		this.tableName 			= tableName;
		this.name 					= columnName;
		this.tableColumnName 		= this.tableName + "." + this.name;
		this.fullColumnName = this.databaseName + "." + this.schemaName + "." + this.tableName + "." + this.name;
	}

	public String getColumnDataType() {
		return columnDataType;
	}

	public void setColumnDataType(String columnDataType) {
		this.columnDataType = columnDataType;
	}

	public String getIsNullable() {
		return isNullable;
	}

	public void setIsNullable(String columnMandatory) {
		this.isNullable = columnMandatory;
	}

	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * Each run of one or more spaces becomes a single underscore, so "order  date" gives
	 * "order_date"; tabs and other whitespace are kept.
	 */
	public String getNameNoSpaces() {
		return name.replaceAll(" +", "_");
	}

	@Override
	public void setName(String columnName) {
		this.name = columnName;
	}

	public int getColumnSize() {
		return columnSize;
	}

	public void setColumnSize(int columnSize) {
		this.columnSize = columnSize;
	}

	public int getOrdinalPosition() {
		return ordinalPosition;
	}

	public void setOrdinalPosition(int ordinalPosition) {
		this.ordinalPosition = ordinalPosition;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String tableCatalog) {
		this.databaseName = tableCatalog;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Changing the table name here leaves tableColumnName and fullColumnName as they were built.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String tableSchema) {
		this.schemaName = tableSchema;
	}

	public long getTableNumberOfRecords() {
		return tableNumberOfRecords;
	}

	public void setTableNumberOfRecords(long tableNumberOfRecords) {
		this.tableNumberOfRecords = tableNumberOfRecords;
	}

	public long getNullCount() {
		return nullCount;
	}

	public void setNullCount(long nullCount) {
		this.nullCount = nullCount;
	}

	public boolean isDataUnique() {
		return uniqueDataIndicator;
	}

	protected void setIsDataUnique(boolean uniqueIndicator) {
		this.uniqueDataIndicator = uniqueIndicator;
	}

	public String getFullColumnName() {
		return fullColumnName;
	}

	public String getTableColumnName() {
		return tableColumnName;
	}

	public long getDistinctValuesCount() {
		return distinctValuesCount;
	}

	public void setDistinctValuesCount(long distinctValuesCount) {
		this.distinctValuesCount = distinctValuesCount;
	}

	@Override
	public String getRemarks() {
		return remarks;
	}
	
	@Override
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	protected boolean isColumnDataAnalyzed() {
		return columnDataAnalyzed;
	}

	protected void setColumnDataAnalyzed(boolean columnDataAnalyzed) {
		this.columnDataAnalyzed = columnDataAnalyzed;
	}

	public boolean isColumnConstraintsAnalyzed() {
		return columnConstraintsAnalyzed;
	}

	public void setColumnConstraintsAnalyzed(boolean columnConstraintDataAnalyzed) {
		this.columnConstraintsAnalyzed = columnConstraintDataAnalyzed;
	}

	public String getPkName() {
		return pkName;
	}

	public int getPkSequenceNumber() {
		return pkSequenceNumber;
	}

	/**
	 * Returns the live list, so adding to it changes this column directly.
	 */
	public ArrayList<Column> getReferencingFkColumns() {
		return referencingFkColumns;
	}

	/**
	 * Stores the given list itself rather than a copy.
	 */
	public void setReferencingFkColumns(ArrayList<Column> referencedFkColumns) {
		this.referencingFkColumns = referencedFkColumns;
	}

	public Column getReferencedPkColumn() {
		return referencedPkColumn;
	}

	public void setReferencedPkColumn(Column referencedPkColumn) {
		this.referencedPkColumn = referencedPkColumn;
	}

	public String getDeferrability() {
		return deferrability;
	}

	public void setDeferrability(String deferrability) {
		this.deferrability = deferrability;
	}

	public String getDeleteRule() {
		return deleteRule;
	}

	public void setDeleteRule(String deleteRule) {
		this.deleteRule = deleteRule;
	}

	public String getFkConstraintName() {
		return fkConstraintName;
	}

	public void setFkConstraintName(String fkConstraintName) {
		this.fkConstraintName = fkConstraintName;
	}

	public String getUpdateRule() {
		return updateRule;
	}

	public void setUpdateRule(String updateRule) {
		this.updateRule = updateRule;
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(int decimalDigits) {
		this.decimalDigits = decimalDigits;
	}
	
	public long getEmptyStringsCount() {
		return emptyStringsCount;
	}

	public void setEmptyStringsCount(long emptyStringsCount) {
		this.emptyStringsCount = emptyStringsCount;
	}

}
