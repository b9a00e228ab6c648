package com.drasato.codegenerator.superclasses;

public class DbColumn {

	/*
	 * TODO: separate this into the metadata and ToClass Extensions
	 */

	/*

--  TABLE_CAT String => table catalog (may be null)  
--  TABLE_SCHEM String => table schema (may be null)  
--  TABLE_NAME String => table name  
--  COLUMN_NAME String => column name  
    DATA_TYPE int => SQL type from java.sql.Types  
    TYPE_NAME String => Data source dependent type name, for a UDT the type name is fully qualified  
    COLUMN_SIZE int => column size.  
    BUFFER_LENGTH is not used.  
    DECIMAL_DIGITS int => the number of fractional digits. Null is returned for data types where DECIMAL_DIGITS is not applicable.  
    NUM_PREC_RADIX int => Radix (typically either 10 or 2)  
    NULLABLE int => is NULL allowed.  

        columnNoNulls - might not allow NULL values  
        columnNullable - definitely allows NULL values  
        columnNullableUnknown - nullability unknown   

--  REMARKS String => comment describing column (may be null)  
--  COLUMN_DEF String => default value for the column, which should be interpreted as a string when the value is enclosed in single quotes (may be null)  
--  SQL_DATA_TYPE int => unused  
--  SQL_DATETIME_SUB int => unused  
    CHAR_OCTET_LENGTH int => for char types the maximum number of bytes in the column  
    ORDINAL_POSITION int => index of column in table (starting at 1)  
    IS_NULLABLE String => ISO rules are used to determine the nullability for a column.  

        YES --- if the parameter can include NULLs  
        NO --- if the parameter cannot include NULLs  
        zero length string --- if the nullability for the parameter is unknown  

    SCOPE_CATLOG String => catalog of table that is the scope of a reference attribute (null if DATA_TYPE isn't REF)  
    SCOPE_SCHEMA String => schema of table that is the scope of a reference attribute (null if the DATA_TYPE isn't REF)  
    SCOPE_TABLE String => table name that this the scope of a reference attribute (null if the DATA_TYPE isn't REF)  
    SOURCE_DATA_TYPE short => source type of a distinct type or user-generated Ref type, SQL type from java.sql.Types (null if DATA_TYPE isn't DISTINCT or user-generated REF)  
--  IS_AUTOINCREMENT String => Indicates whether this column is auto incremented  

        YES --- if the column is auto incremented  
        NO --- if the column is not auto incremented  
        zero length string --- if it cannot be determined whether the column is auto incremented  


	 */

	private String COLUMN_NAME = "";
	private int DATA_TYPE;
	private String TYPE_NAME = "";
	private int COLUMN_SIZE;
	private int DECIMAL_DIGITS;
	private int NULLABLE;
	private String REMARKS = "";
	private String COLUMN_DEF = "";
	private int CHAR_OCTET_LENGTH;
	private int ORDINAL_POSITION;
	private String IS_NULLABLE = "";
	private String SCOPE_CATLOG = "";
	private String SCOPE_SCHEMA = "";
	private String SCOPE_TABLE = "";
	private short SOURCE_DATA_TYPE;
	
	
	/*
	 * ToClass specific variables
	 */
	private String javaDataType = "";
	private String initalValue = "";
	private boolean primaryKey = false;
	private int primaryKeySequence = 0;
	private boolean changedFlag = false;
	
	
	public static void main(String[] args) {
	}
	
	public int getCHAR_OCTET_LENGTH() {
		return CHAR_OCTET_LENGTH;
	}
	public String getCOLUMN_DEF() {
		return COLUMN_DEF;
	}
	public String getCOLUMN_NAME() {
		return COLUMN_NAME;
	}
	public int getCOLUMN_SIZE() {
		return COLUMN_SIZE;
	}
	public int getDATA_TYPE() {
		return DATA_TYPE;
	}
	public int getDECIMAL_DIGITS() {
		return DECIMAL_DIGITS;
	}
	public String getIS_NULLABLE() {
		return IS_NULLABLE;
	}
	public int getNULLABLE() {
		return NULLABLE;
	}
	public int getORDINAL_POSITION() {
		return ORDINAL_POSITION;
	}
	public String getREMARKS() {
		return REMARKS;
	}
	public String getSCOPE_CATLOG() {
		return SCOPE_CATLOG;
	}
	public String getSCOPE_SCHEMA() {
		return SCOPE_SCHEMA;
	}
	public String getSCOPE_TABLE() {
		return SCOPE_TABLE;
	}
	public short getSOURCE_DATA_TYPE() {
		return SOURCE_DATA_TYPE;
	}
	public String getTYPE_NAME() {
		return TYPE_NAME;
	}
	public void setCHAR_OCTET_LENGTH(int cHAR_OCTET_LENGTH) {
		CHAR_OCTET_LENGTH = cHAR_OCTET_LENGTH;
	}
	public void setCOLUMN_DEF(String cOLUMN_DEF) {
		COLUMN_DEF = cOLUMN_DEF;
	}
	public void setCOLUMN_NAME(String cOLUMN_NAME) {
		COLUMN_NAME = cOLUMN_NAME;
	}
	public void setCOLUMN_SIZE(int cOLUMN_SIZE) {
		COLUMN_SIZE = cOLUMN_SIZE;
	}
	public void setDATA_TYPE(int dATA_TYPE) {
		DATA_TYPE = dATA_TYPE;
	}
	public void setDECIMAL_DIGITS(int dECIMAL_DIGITS) {
		DECIMAL_DIGITS = dECIMAL_DIGITS;
	}
	public void setIS_NULLABLE(String iS_NULLABLE) {
		IS_NULLABLE = iS_NULLABLE;
	}
	public void setNULLABLE(int nULLABLE) {
		NULLABLE = nULLABLE;
	}
	public void setORDINAL_POSITION(int oRDINAL_POSITION) {
		ORDINAL_POSITION = oRDINAL_POSITION;
	}
	public void setREMARKS(String rEMARKS) {
		REMARKS = rEMARKS;
	}
	public void setSCOPE_CATLOG(String sCOPE_CATLOG) {
		SCOPE_CATLOG = sCOPE_CATLOG;
	}
	public void setSCOPE_SCHEMA(String sCOPE_SCHEMA) {
		SCOPE_SCHEMA = sCOPE_SCHEMA;
	}
	public void setSCOPE_TABLE(String sCOPE_TABLE) {
		SCOPE_TABLE = sCOPE_TABLE;
	}
	public void setSOURCE_DATA_TYPE(short sOURCE_DATA_TYPE) {
		SOURCE_DATA_TYPE = sOURCE_DATA_TYPE;
	}
	public void setTYPE_NAME(String tYPE_NAME) {
		TYPE_NAME = tYPE_NAME;
	}

	public String getJavaDataType() {
		return javaDataType;
	}

	public void setJavaDataType(String javaDataType) {
		this.javaDataType = javaDataType;
	}

	public String getInitalValue() {
		return initalValue;
	}

	public void setInitalValue(String initalValue) {
		this.initalValue = initalValue;
	}

	public boolean isChangedFlag() {
		return changedFlag;
	}

	public void setChangedFlag(boolean changedFlag) {
		this.changedFlag = changedFlag;
	}
	
	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}
	
}
