/*
 * A checked throwable whose four constructors pass the message and/or cause straight to Throwable,
 * adding no state of their own.
 */
package com.drasato.codegenerator.exceptions;

/**
 * It extends Throwable directly, so a catch (Exception e) block will not catch it; callers must
 * catch or declare this type or Throwable.
 */
public class GDAOException extends Throwable {
	private static final long serialVersionUID = -1977435117097155676L;

	public GDAOException() {
		super();
	}

	public GDAOException(String message) {
		super(message);
	}

	public GDAOException(Throwable cause) {
		super(cause);
	}

	public GDAOException(String message, Throwable cause) {
		super(message, cause);
	}

	public void handleErrorCondition() {
		// TODO handle a set of error conditions

	}
}
