/*
 * Accepts file names that end with a given extension, ignoring case, for listing methods such as
 * File.list.
 */
package com.drasato.modules.dbadmin.util;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.log4j.Logger;

public class CfgFileNameFilter implements FilenameFilter {
	static final Logger log = Logger.getLogger(CfgFileNameFilter.class.getName());

	private String extension;

	public CfgFileNameFilter(String extension) {
		this.extension = extension;
	}

	public boolean accept(File dir, String name) {
		// Both sides are upper-cased, so extension ".cfg" matches "a.CFG" and "a.cfg".
		if (name.toUpperCase().endsWith(extension.toUpperCase()) ) {
			return true;
		} else if(name.toUpperCase().endsWith(extension) ) {
			return true;
		} else {
			return false;
		}
	}

}
