/*
 * Unchecked exception holding a message and optional cause, so callers need not declare or catch
 * it.
 */
package com.drasato.dbanalyzer.exceptions;

public class DbAnalyzerThreadException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public  DbAnalyzerThreadException(String message, Throwable e) {
		super(message, e);
	}
	
	public DbAnalyzerThreadException(String message) {
		super(message);
	}
}
