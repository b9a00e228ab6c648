/*
 * Named Oracle error numbers for comparing against caught error codes.
 */
package com.drasato.dbanalyzer.vendor.oracle;

public class OracleErrorCodes {
	public static final int ORA_ERR_CODE_OBJECT_DOES_NOT_EXIST = 942;
	public static final int ORA_ERR_CODE_OBJECT_ALREADY_EXISTS = 955;
}
