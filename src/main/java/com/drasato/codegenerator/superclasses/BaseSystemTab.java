/*
 * Runs SQL update statements and sequence lookups over the one JDBC connection passed to the
 * constructor. Each runSQL variant prepares a new statement through getPreparedStatement, times
 * executeUpdate with a Stopwatch, logs the row count and closes the statement in a finally block,
 * wrapping every SQLException in GDAOException. The varargs variant binds values by position
 * through bindParameter, and the int variant tolerates one vendor error code. The sequence methods
 * delegate to OracleSequence and return BigDecimal. Nothing here commits or closes the connection.
 */
package com.drasato.codegenerator.superclasses;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.codegenerator.superclasses.oracle.OracleSequence;
import com.drasato.shared.util.format.FormatUtil;
import com.drasato.shared.util.time.Stopwatch;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.apache.log4j.Logger;

public class BaseSystemTab {
	final static Logger log = Logger.getLogger(BaseSystemTab.class.getName());

	/**
	 * Every statement and sequence object in this class is created on this connection; it is
	 * package-visible and not final.
	 */
	Connection connection = null;

	public BaseSystemTab(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Returns the count from executeUpdate, for example 3 for an UPDATE that touches three rows;
	 * JDBC reports 0 for statements that return nothing, such as DDL.
	 */
	public long runSQL(String updateClause) throws GDAOException {
		long rowsAffected = 0;
		log.info("Executing statement:"
				+ FormatUtil.getBanneredText(updateClause));

		PreparedStatement pstmt = getPreparedStatement(updateClause);
		try {
			try {
				Stopwatch stopwatch = new Stopwatch();
				stopwatch.start();
				rowsAffected = pstmt.executeUpdate();
				stopwatch.stop();
				log.info("Rows Affected   : " + rowsAffected);
				log.debug("SQL executed in : " + stopwatch);
				
			} catch (SQLException e) {
				throw new GDAOException(e);
			}
		} finally {
			try {
				pstmt.close();
			} catch (SQLException e) {
				// A throw from this finally block discards any GDAOException already propagating
				// from the execute step.
				throw new GDAOException(e);
			}
		}
		
		return rowsAffected;
	}

	/**
	 * A call with a single int or Integer argument, such as runSQL(sql, 42), resolves to this
	 * overload and not the varargs one, because Java prefers non-varargs matches.
	 */
	public long runSQL(String updateClause, int ignoreErrorCode)
			throws GDAOException {
		long rowsAffected = 0;
		log.info("Executing statement:"
				+ FormatUtil.getBanneredText(updateClause));

		PreparedStatement pstmt = getPreparedStatement(updateClause);
		try {
			try {
				Stopwatch stopwatch = new Stopwatch();
				stopwatch.start();
				rowsAffected = pstmt.executeUpdate();
				stopwatch.stop();
				log.info("Rows Affected: " + rowsAffected);
				log.debug("SQL executed in : " + stopwatch);
			} catch (SQLException e) {
				// When the vendor code matches, the error is only logged and 0 is returned, since
				// rowsAffected keeps its initial value; passing 1234 tolerates only errors whose
				// getErrorCode is 1234.
				if (ignoreErrorCode == e.getErrorCode()) {
					log.error("DB error " + e.getErrorCode() + " is ignored");
				} else {
					throw new GDAOException(e);
				}
			}
		} finally {
			try {
				pstmt.close();
			} catch (SQLException e) {
				throw new GDAOException(e);
			}
		}
		return rowsAffected;
	}


    public long runSQL(String updateClause, Object... valueObjects) throws GDAOException {
    	long rowsAffected = 0;
		log.debug("Executing statement:"
				+ FormatUtil.getBanneredText(updateClause));
	
		PreparedStatement preparedStatement = getPreparedStatement(updateClause);
		
		
        try {
            // JDBC parameter indexes start at 1, so the first value fills the first placeholder,
            // the second value the second, and so on.
            int parmIndex = 1;
            log.debug(updateClause);
            Stopwatch stopwatch = new Stopwatch();
            stopwatch.start();
            // A null array, as in runSQL(sql, (Object[]) null), binds nothing and runs the
            // statement as written.
            if (valueObjects != null) {
                for (Object value : valueObjects) {

                    // A GDAOException from an unsupported type is not caught as an SQLException,
                    // but the finally block still closes the statement.
                    bindParameter(parmIndex++, value, preparedStatement);
                }
            }

            rowsAffected = preparedStatement.executeUpdate();
            stopwatch.stop();
            log.info("Rows Affected: " + rowsAffected);
    		log.debug("SQL executed in : " + stopwatch);
        } catch (SQLException e) {
            throw new GDAOException(e);
        } finally {
            try {
                preparedStatement.close();
            } catch (SQLException e) {
                throw new GDAOException(e);
            }
        }
		return rowsAffected;
    }


    /**
     * Chooses the setter from the runtime type, and the first matching branch wins; null is bound
     * with Types.NULL, and types such as Double, Boolean or java.util.Date fall through to the
     * GDAOException.
     */
    private void bindParameter(int column, Object valueObject, PreparedStatement preparedStatement) throws GDAOException {
        try {
            if (valueObject == null) {
                preparedStatement.setNull(column, Types.NULL);
            } else if (valueObject instanceof Date) {
                preparedStatement.setDate(column, (Date) valueObject);
            } else if (valueObject instanceof Date) {
                preparedStatement.setDate(column, (Date) valueObject);
            } else if (valueObject instanceof BigDecimal) {
                preparedStatement.setBigDecimal(column, (BigDecimal) valueObject);
            } else if (valueObject instanceof Long) {
                preparedStatement.setLong(column, (Long) valueObject);
            } else if (valueObject instanceof Short) {
                preparedStatement.setShort(column, (Short) valueObject);
            } else if (valueObject instanceof String) {
                preparedStatement.setString(column, (String) valueObject);
            } else if (valueObject instanceof Time) {
                preparedStatement.setTime(column, (Time) valueObject);
            } else if (valueObject instanceof Timestamp) {
                preparedStatement.setTimestamp(column, (Timestamp) valueObject);
            } else if (valueObject instanceof Integer) {
                preparedStatement.setInt(column, (Integer) valueObject);
            } else {
                throw new GDAOException("Unknown bound parameter type: " + valueObject.getClass().getName());
            }
        } catch (SQLException e) {
            throw new GDAOException(e);
        }
    }
	
    
	/**
	 * The caller owns the returned statement and must close it.
	 */
	private PreparedStatement getPreparedStatement(String sqlText)
	throws GDAOException {
		PreparedStatement pstmt = null;
		try {
			pstmt = connection.prepareStatement(sqlText);
		} catch (SQLException ex) {
			throw new GDAOException(ex);
		}
		return pstmt;
	}

	/**
	 * Get the next value of a named sequence.
	 * @param sequenceName
	 * @return
	 * @throws GDAOException
	 */
	public BigDecimal getNextval(String sequenceName) throws GDAOException {
		OracleSequence oracleSequence = new OracleSequence(connection, sequenceName);
		Long nextValue = oracleSequence.getNextval();
		log.debug("Obtained next " + sequenceName + " sequence value:"
				+ nextValue);
		return new BigDecimal(nextValue);
	}

	/**
	 * Get the current value of a named sequence. This call assumes
	 * that a sequence has already been generated for the sequence name. 
	 * @param sequenceName
	 * @return
	 * @throws GDAOException
	 */
	public BigDecimal getCurrval(String sequenceName) throws GDAOException {
		OracleSequence oracleSequence = new OracleSequence(connection, sequenceName);
		Long currValue = oracleSequence.getCurrval();
		log.debug("Obtained current " + sequenceName
				+ " sequence value:" + currValue);
		return new BigDecimal(currValue);
	}

}
