/*
 * Holds one sampled value and how many times it occurred. It also carries a string length, which
 * stays at DBAnalyzerConstants.DATA_UNAVAILABLE until it is set. Serializable, so instances can be
 * written out.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.io.Serializable;

public class SampleData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String data = "";
	private long occurrence = 0;

	// The default is an arbitrary large negative number.
	private int stringLength = DBAnalyzerConstants.DATA_UNAVAILABLE;

	public SampleData() {
	}

	/**
	 * stringLength is not set here, so it keeps the unavailable marker.
	 */
	public SampleData(String data, long occurrence) {
		this.data = data;
		this.occurrence = occurrence;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public long getOccurrence() {
		return occurrence;
	}

	public void setOccurrence(long occurrence) {
		this.occurrence = occurrence;
	}

	public int getStringLength() {
		return stringLength;
	}

	public void setStringLength(int stringLength) {
		this.stringLength = stringLength;
	}

}
