/*
 * Declares a one-method contract for building a report without returning it.
 */
package com.drasato.dbanalyzer.dbareportbuilder;

public interface IDatabaseAnalyzerReportBuilder {
	/**
	 * Takes no input and returns nothing, so output happens inside implementations.
	 */
	public void createReport();
}
