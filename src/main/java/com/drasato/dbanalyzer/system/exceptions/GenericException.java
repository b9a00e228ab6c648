package com.drasato.dbanalyzer.system.exceptions;

/**
 * Checked exception of the Database Analyzer; it may carry a vendor error code.
 */
public class GenericException extends Exception {

	private static final long serialVersionUID = 1L;

	private int errorCode = 0;

	public GenericException(String message) {
		super(message);
	}

	public GenericException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public GenericException(String message, Throwable e) {
		super(message, e);
	}

	public int getErrorCode() {
		return errorCode;
	}
}
