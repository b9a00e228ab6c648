package com.drasato.codegenerator.superclasses.oracle;

import com.drasato.codegenerator.superclasses.DbColumn;

public class OracleDbColumn extends DbColumn {

	public static void main(String[] args) {
	}

	private String COLUMN_NAME = "", TYPE_NAME = "", REMARKS = "", COLUMN_DEF = "",
			IS_NULLABLE = "", SCOPE_CATLOG = "", SCOPE_SCHEMA = "",
			SCOPE_TABLE = "";
	private int DATA_TYPE, COLUMN_SIZE, DECIMAL_DIGITS, NULLABLE,
			CHAR_OCTET_LENGTH, ORDINAL_POSITION;
	

	private short SOURCE_DATA_TYPE;

	private String javaDataType = "", initalValue = "";
	private boolean primaryKey = false;
	private int primaryKeySequence =0;
	//In the java BaseToClass Object, has this value been changed and is it to be used in dynamically creating the insert or update statement
	private boolean changedFlag = false;

	/**
	 * @return Returns the cHAR_OCTET_LENGTH.
	 */
	@Override
	public int getCHAR_OCTET_LENGTH() {
		return CHAR_OCTET_LENGTH;
	}

	/**
	 * @return Returns the cOLUMN_DEF.
	 */
	@Override
	public String getCOLUMN_DEF() {
		return COLUMN_DEF;
	}

	/**
	 * @return Returns the cOLUMN_NAME.
	 */
	@Override
	public String getCOLUMN_NAME() {
		return COLUMN_NAME;
	}

	/**
	 * @return Returns the cOLUMN_SIZE.
	 */
	@Override
	public int getCOLUMN_SIZE() {
		return COLUMN_SIZE;
	}

	/**
	 * @return Returns the dATA_TYPE.
	 */
	@Override
	public int getDATA_TYPE() {
		return DATA_TYPE;
	}

	/**
	 * @return Returns the dECIMAL_DIGITS.
	 */
	@Override
	public int getDECIMAL_DIGITS() {
		return DECIMAL_DIGITS;
	}

	/**
	 * @return Returns the iS_NULLABLE.
	 */
	@Override
	public String getIS_NULLABLE() {
		return IS_NULLABLE;
	}

	/**
	 * @return Returns the nULLABLE.
	 */
	@Override
	public int getNULLABLE() {
		return NULLABLE;
	}

	/**
	 * @return Returns the oRDINAL_POSITION.
	 */
	@Override
	public int getORDINAL_POSITION() {
		return ORDINAL_POSITION;
	}

	/**
	 * @return Returns the rEMARKS.
	 */
	@Override
	public String getREMARKS() {
		return REMARKS;
	}

	/**
	 * @return Returns the sCOPE_CATLOG.
	 */
	@Override
	public String getSCOPE_CATLOG() {
		return SCOPE_CATLOG;
	}

	/**
	 * @return Returns the sCOPE_SCHEMA.
	 */
	@Override
	public String getSCOPE_SCHEMA() {
		return SCOPE_SCHEMA;
	}

	/**
	 * @return Returns the sCOPE_TABLE.
	 */
	@Override
	public String getSCOPE_TABLE() {
		return SCOPE_TABLE;
	}

	/**
	 * @return Returns the sOURCE_DATA_TYPE.
	 */
	@Override
	public short getSOURCE_DATA_TYPE() {
		return SOURCE_DATA_TYPE;
	}

	/**
	 * @return Returns the tYPE_NAME.
	 */
	@Override
	public String getTYPE_NAME() {
		return TYPE_NAME;
	}

	/**
	 * @param charOctetLength
	 *            The cHAR_OCTET_LENGTH to set.
	 */
	@Override
	public void setCHAR_OCTET_LENGTH(int charOctetLength) {
		CHAR_OCTET_LENGTH = charOctetLength;
	}

	/**
	 * @param columnDef
	 *            The cOLUMN_DEF to set.
	 */
	@Override
	public void setCOLUMN_DEF(String columnDef) {
		COLUMN_DEF = columnDef;
	}

	/**
	 * @param columnName
	 *            The cOLUMN_NAME to set.
	 */
	@Override
	public void setCOLUMN_NAME(String columnName) {
		COLUMN_NAME = columnName;
	}

	/**
	 * @param columnSize
	 *            The cOLUMN_SIZE to set.
	 */
	@Override
	public void setCOLUMN_SIZE(int columnSize) {
		COLUMN_SIZE = columnSize;
	}

	/**
	 * @param dataType
	 *            The dATA_TYPE to set.
	 */
	@Override
	public void setDATA_TYPE(int dataType) {
		DATA_TYPE = dataType;
	}

	/**
	 * @param decimalDigits
	 *            The dECIMAL_DIGITS to set.
	 */
	@Override
	public void setDECIMAL_DIGITS(int decimalDigits) {
		DECIMAL_DIGITS = decimalDigits;
	}

	/**
	 * @param isNullable
	 *            The iS_NULLABLE to set.
	 */
	@Override
	public void setIS_NULLABLE(String isNullable) {
		IS_NULLABLE = isNullable;
	}

	/**
	 * @param nullable
	 *            The nULLABLE to set.
	 */
	@Override
	public void setNULLABLE(int nullable) {
		NULLABLE = nullable;
	}

	/**
	 * @param ordinalPosition
	 *            The oRDINAL_POSITION to set.
	 */
	@Override
	public void setORDINAL_POSITION(int ordinalPosition) {
		ORDINAL_POSITION = ordinalPosition;
	}

	/**
	 * @param remarks
	 *            The rEMARKS to set.
	 */
	@Override
	public void setREMARKS(String remarks) {
		REMARKS = remarks;
	}

	/**
	 * @param scopeCatlog
	 *            The sCOPE_CATLOG to set.
	 */
	@Override
	public void setSCOPE_CATLOG(String scopeCatlog) {
		SCOPE_CATLOG = scopeCatlog;
	}

	/**
	 * @param scopeSchema
	 *            The sCOPE_SCHEMA to set.
	 */
	@Override
	public void setSCOPE_SCHEMA(String scopeSchema) {
		SCOPE_SCHEMA = scopeSchema;
	}

	/**
	 * @param scopeTable
	 *            The sCOPE_TABLE to set.
	 */
	@Override
	public void setSCOPE_TABLE(String scopeTable) {
		SCOPE_TABLE = scopeTable;
	}

	/**
	 * @param sourceDataType
	 *            The sOURCE_DATA_TYPE to set.
	 */
	@Override
	public void setSOURCE_DATA_TYPE(short sourceDataType) {
		SOURCE_DATA_TYPE = sourceDataType;
	}

	/**
	 * @param typeName
	 *            The tYPE_NAME to set.
	 */
	@Override
	public void setTYPE_NAME(String typeName) {
		TYPE_NAME = typeName;
	}

	/**
	 * @return Returns the javaDataType.
	 */
	@Override
	public String getJavaDataType() {
		return javaDataType;
	}

	/**
	 * @param javaDataType
	 *            The javaDataType to set.
	 */
	@Override
	public void setJavaDataType(String javaDataType) {
		this.javaDataType = javaDataType;
	}

	/**
	 * @return Returns the initalValue.
	 */
	@Override
	public String getInitalValue() {
		return initalValue;
	}

	/**
	 * @param initalValue
	 *            The initalValue to set.
	 */
	@Override
	public void setInitalValue(String initalValue) {
		this.initalValue = initalValue;
	}

	/**
	 * @return Returns the changedFlag.
	 */
	@Override
	public boolean isChangedFlag() {
		return changedFlag;
	}

	/**
	 * @param changedFlag
	 *            The changedFlag to set.
	 */
	@Override
	public void setChangedFlag(boolean changedFlag) {
		this.changedFlag = changedFlag;
	}

	/**
	 * @return Returns the primaryKey.
	 */
	@Override
	public boolean isPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey
	 *            The primaryKey to set.
	 */
	@Override
	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
	
}
