/*
 * Unchecked exception with a message and optional cause, adding nothing beyond RuntimeException.
 */
package com.drasato.dbanalyzer.exceptions;

public class ExitThreadException extends RuntimeException {  
   
	private static final long serialVersionUID = 1L;

	public  ExitThreadException(String message, Throwable e) {
		super(message, e);
	}
	
	public ExitThreadException(String message) {
		super(message);
	}
}
