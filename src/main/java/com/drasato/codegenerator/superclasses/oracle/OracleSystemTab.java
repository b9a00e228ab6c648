/*
 * Runs Oracle session statements through the inherited runSQL, using the connection passed to the
 * superclass constructor. The recycle-bin methods first set the session's current schema and then
 * issue their own statement.
 */
package com.drasato.codegenerator.superclasses.oracle;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.BaseSystemTab;

import java.sql.Connection;

import org.apache.log4j.Logger;

/**
 * This class expands on the base class BaseSystemTab to allow for specifically for oracle systems.
 * 
 * 
 */

public class OracleSystemTab extends BaseSystemTab {
	 
	 
	 static final Logger log = Logger.getLogger(OracleSystemTab.class.getName());  
	 
	 
	 Connection connection = null;

	public OracleSystemTab(Connection connection) {
		super(connection);
	}

	public void setOracleCurrentSchema (String currentSchema) throws GDAOException {

		// For the rest of the session, Oracle resolves unqualified object names against the schema
		// set here.
		runSQL("ALTER SESSION SET CURRENT_SCHEMA = "+currentSchema);
		log.info("Changed session to user "+currentSchema);
	}
	
	public void purgeOracleRecycleBin (String currentSchema) throws GDAOException {

		runSQL("ALTER SESSION SET CURRENT_SCHEMA = "+currentSchema);
		runSQL("PURGE RECYCLEBIN");
	}
	
	public void disableOracleRecycleBin (String currentSchema) throws GDAOException {

		runSQL("ALTER SESSION SET CURRENT_SCHEMA = "+currentSchema);
		// This changes the setting for the current session only.
		runSQL("alter session set recyclebin=off");
	}
	

}
