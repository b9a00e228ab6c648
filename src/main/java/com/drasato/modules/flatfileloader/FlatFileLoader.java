/*
 * Runs a flat-file load from the command line. main checks that exactly one argument was given and
 * passes it to the base-class constructor, then calls processInputFile. The three hook overrides
 * are empty, so all file handling comes from the base class. The process exits with 0 on success
 * and -1 on a bad argument count or a FlatFileLoaderException.
 */
package com.drasato.modules.flatfileloader;

import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import org.apache.log4j.Logger;

public class FlatFileLoader extends FlatFileLoaderBase {
    static final Logger log = Logger.getLogger(FlatFileLoader.class.getName());

    public static void main(String[] args) {
        String inputFileName;
        // With zero or several arguments, the process exits here, before args[0] is read.
        if (args != null && args.length != 1) {
            log.error("Wrong number of parameters: " + args.length);
            log.error("Usage: program_name file_name");
            System.exit(-1);
        }
        try {
            inputFileName = args[0];
            log.info("Processing file " + inputFileName);
            FlatFileLoader flatFileLoader = new FlatFileLoader(inputFileName);
            flatFileLoader.processInputFile();
        } catch (FlatFileLoaderException e) {
            e.printStackTrace();
            System.exit(-1);
        }
        System.exit(0);
    }

    public FlatFileLoader(String inputFileName) throws FlatFileLoaderException {
        super(inputFileName);
    }

    /**
     * Empty bodies: the hooks add no work before, after or per line.
     */
    @Override
    protected void afterFileProcess(Object... o) throws FlatFileLoaderException {
    }
    @Override
    protected void beforeFileProcess(Object... o) throws FlatFileLoaderException {
    }

    @Override
    protected void processLine(Object ... o) throws FlatFileLoaderException {
    }
}
