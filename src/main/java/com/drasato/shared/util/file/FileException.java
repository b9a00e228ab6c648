/*
 * Defines a GenericException subtype whose only constructor takes a message and passes it to the
 * parent unchanged.
 */
package com.drasato.shared.util.file;

import com.drasato.shared.exceptions.GenericException;

public class FileException extends GenericException {
	private static final long serialVersionUID = 1L;

	public FileException(String message) {
		super(message);
	}
}
