package com.drasato.modules.flatfileloader.base;

import com.drasato.shared.util.time.Stopwatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.NumberFormat;

import org.apache.log4j.Logger;

public abstract class FlatFileLoaderBase {
    static final Logger log = Logger.getLogger(FlatFileLoaderBase.class.getName());
    private File inputFile = null;
    private String inputFileName = null;
    private String inputLine = null;
    private BufferedReader bufferedReader = null;
    private long currentLineNumber = 0;
    boolean verbose = true;
    public int END_OF_LINE = -12345;
    protected Connection connection = null;
     private boolean stopReadingInputLines = false;
    
    /** 
     * Opens flat file into BufferedReader input stream.<br/> 
     * @param inputFileName has a file name in format "c:\\temp1\\Data.csv"
     * @exception FlatFileLoaderException
     */
    public FlatFileLoaderBase(String inputFileName) throws FlatFileLoaderException {
        this.inputFileName = inputFileName;
        openInputFile();
    }

    private void openInputFile() throws FlatFileLoaderException {
        try {
            inputFile = new File(this.inputFileName);
            // check if accessible
            if (inputFile.exists() == false) {
                log.info("File does not exist:\n[" + inputFile.getAbsolutePath() + "]");
                throw new FlatFileLoaderException("File does not exist:\n[" + inputFile.getAbsolutePath() + "]");
            }
            if (inputFile.canRead() == false) {
                throw new FlatFileLoaderException("Cannot read from file: [" + inputFile.getAbsolutePath() + "]");
            }
            if (inputFile.isFile() == false) {
                throw new FlatFileLoaderException("This is not file : [" + inputFile.getAbsolutePath() + "]");
            }
            log.info("Current directory: '" + System.getProperty("user.dir") + "'");
            log.info("Input file       : '" + inputFile + "'");
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile)));
            printInputFileInformation();
        } catch (java.io.FileNotFoundException e) {
            String errorMessage = "File canot be found: '" + this.inputFile.getAbsolutePath() + "'";
            log.error(errorMessage);
            log.error("Check the path and file name.");
            throw new FlatFileLoaderException(errorMessage);
        } catch (java.lang.SecurityException e) {
            String errorMessage = "File canot be opened: '" + this.inputFile.getAbsolutePath() + "'";
            log.error(errorMessage);
            log.error("Check the permissions of the file.");
            throw new FlatFileLoaderException(errorMessage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /** 
     * Prints information about file like name, size, date created.<br/> 
     */    
    public void printInputFileInformation() {
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        log.info("***************** Input file information *******************");
        log.info("Name:    " + inputFile.getAbsolutePath());
        log.info("Size:    " + numberFormat.format(inputFile.length()) + " bytes");
        log.info("Created: " + new Timestamp(inputFile.lastModified()));
        log.info("Current directory: '" + System.getProperty("user.dir") + "'");
        log.info("************************************************************");
    }

    /** 
     * Start processing input file. Calls beforeFileProcess(), than repeatedly calls processLine(), 
     * than calls afterFileProcess().<br/> 
     * @param parameters are optional input parameters
     * @exception FlatFileLoaderException
     */
    public void processInputFile(Object...parameters) throws FlatFileLoaderException {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumIntegerDigits(5);
        numberFormat.setMaximumIntegerDigits(5);
        numberFormat.setGroupingUsed(false);
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        try {
            beforeFileProcess(parameters);
            while ((inputLine = bufferedReader.readLine()) != null) {
                if(isStopReadingInputLines()) {
                    // return from the while loop only
                    break;
                }
                currentLineNumber++;
                log.debug("Processing line " + numberFormat.format(currentLineNumber) + "->" + inputLine + "");
                processLine(parameters);
            }
            afterFileProcess(parameters);
            stopwatch.stop();
            log.info("File '" + inputFile.getAbsolutePath() + "' is processed in: " + stopwatch);

        } catch (IOException e) {
            throw new FlatFileLoaderException("IOException occured when reading line for input file " + this.inputFileName);
        } finally {
            // close BufferedReader
            if (bufferedReader != null) {
                closeInput();
            }

        }
    }

    abstract protected void processLine(Object...parameters) throws FlatFileLoaderException;
    abstract protected void beforeFileProcess(Object...parameters) throws FlatFileLoaderException;
    abstract protected void afterFileProcess(Object...parameters) throws FlatFileLoaderException;

    private void closeInput() {
        try {
            bufferedReader.close();
            log.debug("Closed input stream from file '" + inputFile.getAbsolutePath() + "'");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /** 
     * Returns specific field from the line in from a line using delimiters specified.<br/> 
     * @param fieldNumber specifies number of the field within the line starting from 0.
     * @param fieldDelimiter specifies delimiter to be used to split the input line.
     * @return String representing the specific field of the input line.
     */
    public String getInputLineField(int fieldNumber, String fieldDelimiter) {
        String[] fields = getLineFileds(fieldDelimiter);
        return fields[fieldNumber];
    }
    
    /** 
     * Split input line into array of Strings - each array element represents a field inside the input line.<br/> 
     * @param fieldDelimiter
     * @return array of fields from input line separated by field delimiter specified.
     */
    public String[] getLineFileds(String fieldDelimiter) {
        String[] fields = inputLine.split("\\" + fieldDelimiter, -1);
        return fields;
    }
    /** 
     * Print content of each field of the current input line separated by specified field delimiter.<br/> 
     * @param fieldDelimiter
     */
    public void printInputLineFields(String fieldDelimiter) {
        String[] fields = getLineFileds(fieldDelimiter);
        for (int i = 0; i < fields.length; i++) {
            System.out.println(i + ". [" + fields[i] + "]");
        }
    }
    
    /** 
     * Returns specific substring field from the line in from a line using delimiters specified.<br/> 
     * @param fromPosition starts from 1 not 0!
     * @param toPosition starts from 1 not 0!
     * @return String representing the substring of the input line including the characters from fromPosition through 
     * toPosition counting from 1.
     */
    public String getInputLineField(int fromPosition, int toPosition) {
        String ret = "";
        if(toPosition == this.END_OF_LINE) {
            ret = inputLine.substring(fromPosition-1);
        } else if(toPosition >= fromPosition) {
            ret = inputLine.substring(fromPosition-1, toPosition);    
        }
        return ret;
    }
    
    public String getInputLine() {
        return inputLine;
    }

    public long getCurrentLineNumber() {
        return currentLineNumber;
    }

    public boolean isStopReadingInputLines() {
        return stopReadingInputLines;
    }

    public void setStopReadingInputLines(boolean stopReadingInputLines) {
        this.stopReadingInputLines = stopReadingInputLines;
    }

    public File getInputFile() {
        return inputFile;
    }

    public void setInputFile(File inputFile) {
        this.inputFile = inputFile;
    }

    public String getInputFileName() {
        return inputFileName;
    }

    public void setInputFileName(String inputFileName) {
        this.inputFileName = inputFileName;
    }

}
