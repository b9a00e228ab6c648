package com.drasato.dbanalyzer.vendor;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.metadata.Column;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Description : - Contains information on data types of vendor that are different from commonly accepted standard
 */
public abstract class Vendor {

	static final Logger log = Logger.getLogger(Vendor.class);

	public Hashtable<String, String> dataTypeMapping = new Hashtable<String, String>();
	public Hashtable<String, String> dataTypeCannotGroupBy = new Hashtable<String, String>();

	/** NULL values counting is impossible for following data types:
	 */
	public Hashtable<String, String> dataTypeCannotUseInWhereClause = new Hashtable<String, String>();

	public Hashtable<String, String> dataTypeCannotUseDistinct = new Hashtable<String, String>();

	public Hashtable<String, String> supportedVendors = new Hashtable<String, String>();
	/**
	 * This is the inclusive size limit shared by the DISTINCT and GROUP BY checks.
	 */
	public int maxSupportedStringLenght = 4000;

	private String name = null;

	public Vendor() {
		supportedVendors = new Hashtable<String, String>();
		supportedVendors.put(GuiConstants.VENDOR_ORACLE, "Y");
		supportedVendors.put(GuiConstants.VENDOR_SYBASE, "Y");
		supportedVendors.put(GuiConstants.VENDOR_MS_ACCESS, "Y");
		supportedVendors.put(GuiConstants.VENDOR_MS_SQL_SVR, "Y");

		// init() runs from this constructor, before any subclass field initializers. The tables
		// here already exist, so init() may fill them, but a subclass field initializer would
		// overwrite whatever init() set.
		init();
	}

	/**
	 * vendor assign it data type hashtable or constants in the method
	 */
	abstract public void init();


	/***********************************************************************************************
	 * checks if vendor is supported
	 */
	public boolean isVendorSupported(String vendorName) {
		// Only the presence of the key counts, not its value. Hashtable rejects a null key, so a
		// null vendorName throws NullPointerException.
		if ( supportedVendors.get(vendorName) != null ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * returns Java data type for a standard sql data type
	 */
	public String getJavaDataType(Column column) throws DBAException {
		String javaDataType = null;

		if ( column.getColumnDataType().equals("UNDEFINED") ) {
			log.error("Column \"" + column.getTableName() + "." + column.getName() + "\" has "
					+ "UNDEFINED data type.");
			throw new DBAException("Column \"" + column.getTableName() + "." + column.getName() + "\" has "
					+ "UNDEFINED data type.");
		} else {
			javaDataType = dataTypeMapping.get(column.getColumnDataType());
			if ( javaDataType == null ) {
				throw new DBAException(column.getColumnDataType() + " is not mapped to the Java data type.");
			}
		}

		return javaDataType;
	}

	/**
	 * checks if really whole content of a column
	 * can be dragged into string without size limit problems
	 */
	public boolean isDistinctSupported(Column column) {
		boolean ret = false;
		if ( dataTypeCannotUseDistinct.get(column.getColumnDataType()) == null ) {
			// The limit is inclusive and applies to every type not listed. A size of 4000 passes
			// and 4001 fails.
			if ( column.getColumnSize() <= maxSupportedStringLenght ) {
				ret = true;
			} else {
				log.debug("Functionality is not supported for data longer than " + maxSupportedStringLenght
						+ " characters.");
				log.debug("Actual lenght is " + column.getColumnSize());
				log.debug("Distinct data will not be extracted for: " + column.getTableColumnName());
			}
		} else {
			log.debug("Functionality is not supported for data type " + column.getColumnDataType());
			log.debug("Disticnct data will not be extracted for: " + column.getTableColumnName());
		}
		return ret;
	}

	/**
	 * This method performas two checks: -druing group by column cannot have datatype that is not supported (used in hash
	 * table dataTypeCannotGroupBy ). - data length doe not exceed maxSupportedStringLenght
	 * @throws DBAException
	 */
	public boolean isGroupBySupported(Column column) throws DBAException {
		boolean ret = false;
		// This lookup comes first, so an UNDEFINED or unmapped type throws DBAException even when
		// the type is listed in dataTypeCannotGroupBy.
		String javaDataType = getJavaDataType(column);

		if ( dataTypeCannotGroupBy.get(column.getColumnDataType()) == null ) {
			// The length limit applies only to types mapped to java.lang.String. Any other mapped
			// type passes whatever its size.
			if ( javaDataType.equals("java.lang.String") ) {
				if ( column.getColumnSize() <= maxSupportedStringLenght ) {
					ret = true;
				} else {
					log.debug("Column " + column.getColumnDataType() + " is " + column.getColumnSize()
							+ " long and cannot be used in \"GROUP BY\" clause.");
				}
			} else {
				ret = true;
			}
		} else {
			log.debug("Column " + column.getName() + " has datatype " + column.getColumnDataType()
					+ " which does not support \"GROUP BY\" clause.");
		}

		return ret;
	}

	public boolean isUseInWhereClauseSupported(Column column) {
		boolean ret = false;
		// A listed type returns false, so the caller skips counting NULL values for this column.
		if ( dataTypeCannotUseInWhereClause.get(column.getColumnDataType()) == null ) {
			ret = true;
		} else {
			log.debug("NULL values count will not be calculated for: " + column.getTableColumnName());
		}
		return ret;
	}

	public Hashtable<String, String> getDataTypeMapping() {
		return dataTypeMapping;
	}

	public String getName() {
		return name;
	}

}
