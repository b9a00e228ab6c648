package com.drasato.codegenerator.superclasses.oracle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * This class manages getting values from an Oracle sequence.  
 *
 */
public class OracleSequence {

	static final Logger log = Logger.getLogger(OracleSequence.class);
	private final String nextvalLiteral = "NEXTVAL";
	private final String currvalLiteral = "CURRVAL";
	private Connection connection  = null;
	private String sequenceName = null;
	
	/**
	 * Creates an instance of this class using the passed oracleConnection and 
	 * the sequenceName
	 * 
	 * <p>This will generate the Oracle SQL requests
	 * <code>SELECT sequenceName.NEXTVAL FROM DUAL</code>
	 * to get the next sequence value.
	 * 
	 * <code>SELECT sequenceName.CURRVAL FROM DUAL</code>
	 * to get the current sequence value.
	 */
	public OracleSequence (Connection connection, String sequenceName) {
		this.connection = connection;
		this.sequenceName = sequenceName;
	}
	
	/**
	 * Creates an instance of this class using the passed sequenceName;
	 * the connection has to be set with {@link #setConnection(Connection)}.
	 * 
	 * <p>This will generate the Oracle SQL requests
	 * <code>SELECT sequenceName.NEXTVAL FROM DUAL</code>
	 * to get the next sequence value.
	 * 
	 * <code>SELECT sequenceName.CURRVAL FROM DUAL</code>
	 * to get the current sequence value.
	 */
	public OracleSequence(String sequenceName) {
		this.sequenceName =sequenceName;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
	

	/**
	 * Forces the retrieval of the next sequence value from the oracle database.
	 * @return next sequence value, or null if the query failed.
	 */
	public Long getNextval() {
		Long nextval = null;
		
		ResultSet resultSet = null;
		PreparedStatement pstmt = null;
		String SQLtext = 
			"SELECT "+sequenceName+"."+nextvalLiteral+" FROM DUAL";
		
		try {
			log.debug("Getting "+nextvalLiteral+" for sequence "+sequenceName);
				
			log.debug("Sequence statement: "+SQLtext);
			pstmt = connection.prepareStatement(SQLtext);
				
			resultSet = pstmt.executeQuery();
		
			resultSet.next();
			nextval = resultSet.getLong(1);
				
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (resultSet != null) resultSet.close();
				if (pstmt != null) {
					log.debug("Closing sequence statement: "+SQLtext);
					pstmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return nextval;
	}
	
	/**
	 * Forces the retrieval of the current sequence value from the oracle database.
	 * @return current sequence value, or null if the query failed.
	 */
	public Long getCurrval() {
		Long currval = null;
		
		ResultSet resultSet = null;
		PreparedStatement pstmt = null;
		
		try {
			log.debug("Getting "+currvalLiteral+" for sequence "+sequenceName+"...");

			pstmt = connection.prepareStatement("SELECT "+sequenceName+"."+
					currvalLiteral+" FROM DUAL");
		
			resultSet = pstmt.executeQuery();
		
			resultSet.next();
			currval = resultSet.getLong(1);
		
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (resultSet != null) resultSet.close();
				if (pstmt != null) {
					log.debug("Closing sequence statement...");
					pstmt.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return currval;
	}
}
