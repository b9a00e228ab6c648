/*
 * Writes timestamped log lines to standard output and, once a log file is open, to that file as
 * well. `openLogFile` creates the file writer and publishes it through `SessionParameters`. Both
 * `log` overloads read the writer from `SessionParameters`, so file output begins only after
 * `openLogFile` succeeds. The throwable overload also writes the first stack frame's details and
 * the full stack trace into the file.
 */
package com.drasato.dbanalyzer.system.logging;

import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;

public class Loggerx
{
	public static int DEBUG_LEVEL_HIGH	 	= 10000;
	public static int DEBUG_LEVEL_MEDIUM 	= 1000;
	public static int DEBUG_LEVEL_LOW 		= 100;
	public static int DEBUG_LEVEL_ALWAYS 	=  10;
	private static String timestampFormat 	= "EEE MMM d, yyyy HH:mm:ss:SSS";
	/**
	 * Set by `openLogFile`; the log methods read the copy in `SessionParameters`, not this field.
	 */
	public static PrintWriter logFileWriter = null; 

	public static void log(String text)
	{
		String loggerLine = "";
		// The prefix is built once so the console and file copies of a line carry the same
		// timestamp.
		loggerLine = loggerLine + TimestampUtility.getCurrentFormattedTimestampWithTimeDifference(timestampFormat);
		
		System.out.println(loggerLine + text);
		System.out.flush();
		
		// Before `openLogFile` has succeeded this is null, so output goes to the console only.
		if (SessionParameters.logFileWriter != null)
		{
			PrintWriter logFileWriter = SessionParameters.logFileWriter;
			logFileWriter.println(loggerLine + text);			
			logFileWriter.flush();
		}
	}	
	
	// ------------------------
	// DB Analyzer log file
	// ------------------------

	public static void openLogFile()
	{
		File file = new File(GuiConstants.getFileName("log") + "/dbax.log");
		try 
		{
			logFileWriter = new PrintWriter(new FileOutputStream(file));
			// Storing the writer here is what turns on file output in both `log` methods.
			SessionParameters.logFileWriter = logFileWriter;
			log("Here opened log file");
		}
		catch (FileNotFoundException e) 
		{
			System.out.println("Could not open log file log/dba.log");
			// The console message is printed first, and then the failure is raised as a
			// `DbAnalyzerThreadException`.
			throw new DbAnalyzerThreadException("Could not open log file log/dba.log");
		}
	}
	
	public static void log(String text, Throwable e)
	{
		String loggerLine = "";
		// Element 0 is the frame where the throwable was created; its class, method and line are
		// written to the file below.
		StackTraceElement ste[] = e.getStackTrace();
		loggerLine = loggerLine + TimestampUtility.getCurrentFormattedTimestampWithTimeDifference(timestampFormat);
		
		System.out.println(loggerLine + text);
		System.out.println(loggerLine + e.getMessage());
		e.printStackTrace();
		System.out.flush();
		
		if (SessionParameters.logFileWriter != null)
		{
			PrintWriter logFileWriter = SessionParameters.logFileWriter;
			logFileWriter.println(loggerLine + "------------------------------------------------------------------------");
			logFileWriter.println(loggerLine + text);
			logFileWriter.println(loggerLine + e.getMessage());
			logFileWriter.println(loggerLine + "Point of exception:");
			logFileWriter.println(loggerLine + "Class:         " + ste[0].getClassName());
			logFileWriter.println(loggerLine + "Method:        " + ste[0].getMethodName());
			logFileWriter.println(loggerLine + "Line:          " + ste[0].getLineNumber());
			logFileWriter.println(loggerLine + "Native method: " + (ste[0].isNativeMethod() ? "Yes" : "No"));
			logFileWriter.println(loggerLine + "Stack trace:");
			// The stack trace lines are written without the timestamp prefix.
			e.printStackTrace(logFileWriter);
			logFileWriter.println(loggerLine + "------------------------------------------------------------------------");
			logFileWriter.flush();
		}
	}
	
	public static void main (String args[])
	{
	}
}
