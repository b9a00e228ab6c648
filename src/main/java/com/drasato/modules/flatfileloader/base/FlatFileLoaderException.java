/*
 * Checked exception that the loader's constructor and hooks may throw; main catches it, prints the
 * stack trace and exits with -1.
 */
package com.drasato.modules.flatfileloader.base;

import org.apache.log4j.Logger;

public class FlatFileLoaderException extends Exception {
    static final Logger log = Logger.getLogger(FlatFileLoaderException.class.getName());

    private static final long serialVersionUID = 1L;

    public FlatFileLoaderException(String message) {
        super(message);
    }

    /**
     * Keeps the given exception as the cause.
     */
    public FlatFileLoaderException(Exception nestedException) {
        super(nestedException);
    }
}
