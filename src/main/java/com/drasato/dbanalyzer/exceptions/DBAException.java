/*
 * Application exception that passes its message, plus an optional error code or cause, straight to
 * the GenericException constructors.
 */
package com.drasato.dbanalyzer.exceptions;

import com.drasato.dbanalyzer.system.exceptions.GenericException;

public class DBAException extends GenericException {
   
	private static final long serialVersionUID = 1L;

	public DBAException(String message, int errorCode) {
		super(message, errorCode);
	}

	public  DBAException(String message, Throwable e) {
		super(message, e);
	}
	
	public DBAException(String message) {
		super(message);
	}
}
