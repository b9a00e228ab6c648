/*
 * Maps one database table or view onto a subclass's getters and fields, and builds and runs the
 * SQL for it. Subclasses register column descriptors in dbColumns, keyed by column name in
 * insertion order, and supply transfer-object conversion and cursor movement. From those
 * descriptors this class builds SELECT, INSERT, UPDATE and DELETE text, picking columns by each
 * descriptor's changed flag or by forceChange and putting primary-key columns in the WHERE part.
 * Values are bound by reflection: a getter named "get" plus the capitalized column name is called,
 * and the JDBC setter is chosen from the declared type of the same-named field in the direct
 * superclass. Query results live in the shared resultSet and preparedStatement fields, so paging
 * and release calls act on whatever was opened last. Generators and binders walk dbColumns in the
 * same order, so placeholders and bound positions line up only while the map and the flags stay
 * the same between generating a statement and binding it.
 */
package com.drasato.codegenerator.superclasses;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.shared.util.gui.SwtUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * T is the transfer-object type. getTo returns one for the current row. setThisFromTo and
 * setPkValuesFromTo take one as the source of values before statements are generated and bound.
 */
public abstract class BaseDbEntityClass<T extends BaseToClass> {

	enum FETCH_WHAT {
		NEXT, PREVIOUS, FIRST, LAST, ALL_CURRRENT, ALL
	};

	protected static final Logger log = Logger.getLogger(BaseDbEntityClass.class);
	protected String dbEntityName = null; // the database table name
	private String dbEntityType = null; // View? Table?
	protected static final boolean LOG = true;
	/**
	 * Holds the SELECT text without any condition. getResultSet and getRecord append their WHERE
	 * text right after it, so it must end after the table name.
	 */
	protected String selectAllSql = null;
	/**
	 * setSelectAllSQL reads this, so it must be assigned before setDbEntityName is called.
	 */
	protected String columnsCommaDelimitedList = null;
	/**
	 * Cache for getResultSetRowCount. Null means not computed yet. getResultSet and getRecord
	 * reset it to null each time they open a new result set.
	 */
	private Long resultSetRowCount = null; // number of rows in the resultSet.

	/**
	 * Gates updateThisRecordInResultSet and deleteThisRowFromResultSet. getResultSetForUpdate
	 * turns it on, and setResultSetConcurrency turns it off for read-only concurrency.
	 */
	private boolean selectForUpdate = false;
	// default the result set type is a cursor and supports re-positioning with
	// absolute()
	private int resultSetType = ResultSet.TYPE_SCROLL_SENSITIVE;
	// default updatable. Use updateResultSetElement(column) to update current
	// row of the result set.
	private int resultSetConcurrency = ResultSet.CONCUR_UPDATABLE;
	// default currsor hold ability is leave open.
	private int resultSetHoldability = ResultSet.HOLD_CURSORS_OVER_COMMIT;

	/**
	 * These short codes select a branch in getToArray(int, short). The two String constants below
	 * are the values getToArray(String) accepts.
	 */
	public static final short FETCH_NEXT = 100;
	public static final short FETCH_PREVIOUS = 101;
	public static final short FETCH_FIRST = 102;
	public static final short FETCH_LAST = 103;
	public static final String FETCH_ALL_CURRENT = "ALL_CURRENT";
	public static final String FETCH_ALL = "ALL";

	/**
	 * getToArray calls this once per row, after next(), to collect the rows it reads.
	 */
	abstract public T getTo();

	/**
	 * update, delete and seek(T) call this before getRecord, which binds these key values into its
	 * WHERE clause.
	 */
	abstract public void setPkValuesFromTo(T transferObject) throws GDAOException;

	/**
	 * insert, update, delete and the batch helpers call this before the statement values are
	 * bound.
	 */
	abstract public void setThisFromTo(T transferObject) throws GDAOException;

	abstract public void print(String delimiter);

	abstract public boolean previous() throws GDAOException;

	abstract public void current() throws GDAOException;

	/**
	 * getRecord stores the boolean result in recordFound. getToArray calls it to step the cursor
	 * forward and ignores the result.
	 */
	abstract public boolean next() throws GDAOException;

	// names of the table columns that changed.
	protected LinkedHashMap<String, String> changedColumns = new LinkedHashMap<String, String>();

	/**
	 * The cursor opened most recently, by getResultSet or by getRecord. Paging, counting and
	 * list-building methods all read this one field.
	 */
	protected ResultSet resultSet = null;

	/**
	 * Statement used by getResultSet, deleteRecords and deleteRecordsUsingPKs. releaseStatement
	 * closes it. getRecord's statement is local and is not kept here.
	 */
	protected PreparedStatement preparedStatement = null;

	/**
	 * Must be set before any method that prepares a statement or reads metadata.
	 */
	protected Connection connection = null;

	public void setConnection(Connection conn) {
		connection = conn;
	}

	public Connection getConnection() {
		return (connection);
	}

	/**
	 * Keyed by column name. Iteration order sets the order of placeholders in every generated
	 * statement and the order of binding.
	 */
	protected LinkedHashMap<String, DbColumn> dbColumns = new LinkedHashMap<String, DbColumn>();
	/**
	 * These hold the last text built by the generate methods. Each call overwrites them.
	 */
	protected String updateSqlClause = null;
	protected String insertSqlClause = null;
	protected String deleteSqlClause = null;

	/**
	 * Flag showing whether the last lookup found a record
	 */
	protected boolean recordFound = false;

	// indicates if the clauses to be create regardless of the value changed
	// status
	private boolean forceChange = false;

	/**
	 * Registering the same column name again replaces its descriptor but keeps its original
	 * position in the iteration order.
	 */
	protected void addDbColumn(DbColumn dbColumn) {

		dbColumns.put(dbColumn.getCOLUMN_NAME(), dbColumn);

	}

	protected DbColumn getDbColumn(String columnName) {
		return (dbColumns.get(columnName));
	}

	/**
	 * An unknown name makes dbColumn null, so setChangedFlag throws NullPointerException. Removing
	 * and re-adding moves the column to the end of the iteration order, which changes later
	 * placeholder order.
	 */
	public void setDbColumnChangedFlag(String columnName, boolean flag) {
		DbColumn dbColumn = dbColumns.get(columnName);
		dbColumn.setChangedFlag(flag);
		dbColumns.remove(columnName);
		dbColumns.put(columnName, dbColumn);

	}

	protected void clearAllDbColumnChangedFlags() {

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			setDbColumnChangedFlag(columnName, false);
		}
	}

	// replaces the select statement used to read all records
	public void setNewSelectAll(String newSelectAllSql) {
		// Text set here is discarded by a later setDbEntityName, which rebuilds it with
		// setSelectAllSQL.
		selectAllSql = newSelectAllSql;
	}

	// removes the column named passed as a parameter from sql statement
	public void removeDbColumnFromSelectAll(String columnName) {

		// The name may be wrapped in non-alphanumeric characters such as quotes. The name is
		// pasted into the pattern raw, so regex characters in it act as regex.
		String pureColumName = "[^a-zA-Z0-9]*" + columnName + "[^a-zA-Z0-9]*";
		// Three passes handle a column in the middle, at the start and at the end of the list.
		// Example: " select a, b, c from t" without b matches ", b," and becomes " select a, c
		// from t".
		String regex = ",\\s*" + pureColumName + "\\s*,";
		selectAllSql = selectAllSql.replaceFirst(regex, ",");
		// Handles the first column, where a space sits before the name instead of a comma.
		// Removing a gives " select  b, c from t".
		regex = "\\s+" + pureColumName + "\\s*,";
		selectAllSql = selectAllSql.replaceFirst(regex, " ");
		// Handles the last column, followed by whitespace before FROM. Removing c gives " select
		// a, b from t".
		regex = ",\\s*" + pureColumName + "\\s";
		selectAllSql = selectAllSql.replaceFirst(regex, " ");

		log.debug("new selectAllSql = " + selectAllSql);
	}

	/**
	 * Opens the shared scrollable resultSet over every row with no bound values.
	 */
	public void getAllRecordsRs() throws GDAOException {

		getResultSet(null, null);

	}

	public void getAllRecordsRs(String whereStatement) throws GDAOException {

		getResultSet(whereStatement, null);

	}

	/**
	 * Turns off auto-commit and appends FOR UPDATE through getResultSetForUpdate, which also sets
	 * selectForUpdate.
	 */
	public void getAllRecordsRsForUpdate() throws GDAOException {

		getResultSetForUpdate(null, null);

	}

	/**
	 * Always ends by throwing a GDAOException that carries only the message text, so callers never
	 * continue past it.
	 */
	private void handleSQLException(SQLException e) throws GDAOException {
		e.printStackTrace(System.err);
		log.error("Handling GDAO/SQL exception...");
		this.printSQLException(e);
		throw new GDAOException(e.getMessage());
	}

	public void printSQLException(SQLException ex) {
		// SQLException is Iterable over its chained exceptions and their causes. Each SQLException
		// in that chain has its state, code and message printed.
		for (Throwable e : ex) {
			if (e instanceof SQLException) {
				e.printStackTrace(System.err);
				System.err.println("SQLState: " + ((SQLException) e).getSQLState());
				System.err.println("Error Code: " + ((SQLException) e).getErrorCode());
				System.err.println("Message: " + e.getMessage());
				Throwable t = ex.getCause();
				while (t != null) {
					System.out.println("Cause: " + t);
					t = t.getCause();
				}
			}
		}
	}

	/**
	 * updateRow writes any pending column changes on the current row, such as those from
	 * updateResultSetElement. dbEntityType must be set, because both branches lower-case it.
	 */
	public void updateThisRecordInResultSet() throws GDAOException {

		if (isSelectForUpdate()) {
			try {
				log.debug("Updating record in resultSet for " + dbEntityType.toLowerCase() + " " + this.getDbEntityName());
				resultSet.updateRow();
				log.debug("Record updated.");
			} catch (SQLException e) {
				handleSQLException(e);
			}
		} else {
			// When the flag is off, the refusal is only logged and the method returns normally.
			log.error("DAO object for " + dbEntityType.toLowerCase() + " " + this.getDbEntityName() + " is not flagged as 'SelectForUpdate'");
		}
	}

	/**
	 * Needs the updatable cursor from getResultSetForUpdate. Unlike deleteThisRecordFromResultSet,
	 * it refuses and only logs when selectForUpdate is off.
	 */
	public void deleteThisRowFromResultSet() throws GDAOException {

		if (isSelectForUpdate()) {
			try {
				log.info("Deleting record from " + this.getDbEntityName());
				resultSet.deleteRow();
			} catch (SQLException e) {
				handleSQLException(e);
			}
		} else {
			log.error("DAO object for " + this.getDbEntityName() + " is not flagged as 'SelectForUpdate'");
		}
	}

	/**
	 * Updates the record identified by the primary key values of this object.
	 * Only changed columns are set, unless forceChange is on, in which case all
	 * non primary key columns are set.
	 * 
	 * @return int updateResult - 0 if nothing was changed, 1 if updated one row
	 */
	public int updateThisRecord() throws GDAOException {
		int recordsUpdated = 0;
		PreparedStatement preparedStatementForUpdate = null;
		// Returns null when no non-key column is selected or the table has no key column. Either
		// way nothing runs and 0 is returned.
		String updateClause = generateUpdateClause();

		log.debug("Update statement: " + updateClause);

		if (updateClause == null) {

			log.warn("No value has been changed and update will not be executed.");
			return (0);
		}

		try {

			preparedStatementForUpdate = connection.prepareStatement(updateClause);

			// SET values take positions 1..n in dbColumns order, and key values continue from n+1,
			// matching the text built by generateUpdateClause.
			bindUpdateParameters(preparedStatementForUpdate); // bind set and where parameters

			recordsUpdated = preparedStatementForUpdate.executeUpdate();
			log.debug("Updated " + recordsUpdated + " records in table " + this.getDbEntityName());
			// A GDAOException thrown here is not caught by the SQLException handler. It propagates
			// after the finally block closes the statement.
			if (recordsUpdated != 1) {
				log.debug("Expecting to update one record but updated " + recordsUpdated + " records in table " + this.getDbEntityName());
				throw new GDAOException("Expecting to update one record but updated " + recordsUpdated + " records in table "
								+ this.getDbEntityName());
			}
		} catch (SQLException e) {
			handleSQLException(e);
		} finally {
			try {
				if (preparedStatementForUpdate != null) {
					preparedStatementForUpdate.close();
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		return (recordsUpdated);
	}

	/**
	 * Inserts a record using the values of the changed (or, with forceChange,
	 * all) columns.
	 */
	public void insertThisRecord() throws GDAOException {

		// The text and bindInsertSetParameters use the same test, forceChange or the changed flag,
		// so column list and bound values match in count and order.
		String insertClause = generateInsertClause();
		PreparedStatement preparedStatementTmp = null;

		try {

			preparedStatementTmp = connection.prepareStatement(insertClause);

			bindInsertSetParameters(preparedStatementTmp);

			preparedStatementTmp.executeUpdate();

			log.debug("Inserted record in table " + this.getDbEntityName());
		} catch (SQLException e) {
			handleSQLException(e);
		} finally {
			try {
				// The statement is prepared for this one insert and always closed here.
				preparedStatementTmp.close();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GDAOException(e);
			}
		}
	}

	/**
	 * forceChange stays on after return, so every later generated statement uses all columns until
	 * it is turned off. The returned statement is not kept in a field, so the caller owns and
	 * closes it.
	 */
	public PreparedStatement getInsertPreparedStatement() throws GDAOException {
		PreparedStatement preparedStatementTmp = null;
		// With forceChange on, the insert lists every registered column, which addInsertBatch
		// relies on when it binds each row.
		this.setForceChange(true);
		try {

			String insertClause = generateInsertClause();

			preparedStatementTmp = connection.prepareStatement(insertClause);

		} catch (SQLException e) {
			handleSQLException(e);
		}
		return (preparedStatementTmp);
	}

	/**
	 * The delete text depends only on key columns. forceChange is still left on for later calls.
	 */
	public PreparedStatement getDeleteByPkPreparedStatement() throws GDAOException {
		PreparedStatement preparedStatementForBatchDelete = null;
		this.setForceChange(true);
		try {

			String deleteClause = generateDeleteClause();

			preparedStatementForBatchDelete = connection.prepareStatement(deleteClause);

		} catch (SQLException e) {
			handleSQLException(e);
		}
		return (preparedStatementForBatchDelete);
	}

	/**
	 * With forceChange on, the SET part lists every non-key column, matching what
	 * updateByToAddToBach binds for each row.
	 */
	public PreparedStatement getUpdateByPkPreparedStatement() throws GDAOException {
		PreparedStatement preparedStatementForBatchUpdate = null;
		this.setForceChange(true);
		try {

			String updateClause = generateUpdateClause();

			log.info("Update statement: " + updateClause);

			// Null comes back when there are no non-key or no key columns, so callers must check
			// before adding rows to a batch.
			if (updateClause == null) {

				return (null);
			}

			preparedStatementForBatchUpdate = connection.prepareStatement(updateClause);

		} catch (SQLException e) {
			handleSQLException(e);
		}
		return (preparedStatementForBatchUpdate);
	}

	/**
	 * Removes all rows from the table.
	 */
	public void truncate() throws GDAOException {

		// The table name is used as is, with no schema prefix added.
		String truncateClause = "TRUNCATE TABLE " + dbEntityName;

		PreparedStatement preparedStatementTmp = null;

		try {

			preparedStatementTmp = connection.prepareStatement(truncateClause);

			preparedStatementTmp.executeUpdate();

			log.debug("Truncated table " + this.getDbEntityName());
		} catch (SQLException e) {

			log.debug(truncateClause);
			handleSQLException(e);
		} finally {
			try {
				preparedStatementTmp.close();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new GDAOException(e);
			}
		}
	}

	public boolean getRecord() throws GDAOException {

		String selectStatement = null;

		// Appends " WHERE " and the key conditions to selectAllSql. Example: " select ID, NAME
		// from T WHERE  ID = ? ".
		selectStatement = selectAllSql + generateWhereWithPkColumns();

		try {
			// Prepared with the driver's default forward-only, read-only type, unlike
			// getResultSet. The statement is local, so update and delete close it through
			// resultSet.getStatement().
			PreparedStatement pstmt = connection.prepareStatement(selectStatement);
			// Key values are bound starting at position 1. A table with no key column ends in a
			// GDAOException here.
			bindWherePkParameters(pstmt, 0);
			resultSet = pstmt.executeQuery();
			// Resets the row count cache, because the cached count belonged to the previous
			// cursor.
			resultSetRowCount = null;

			// next() moves onto the first matching row. Its result tells the caller whether the
			// key matched.
			recordFound = next();

		} catch (SQLException e) {

			log.warn("Did not find record in table " + this.getDbEntityName());
			e.printStackTrace();
			throw new GDAOException(e);
		}

		return (recordFound);
	}

	public boolean getFirstRecord(String whereClause, Object... valueObjects) throws GDAOException {

		// This local shadows the field, so isRecordFound is not updated by this method.
		boolean recordFound = false;

		try {
			this.getResultSet(whereClause, valueObjects);
			recordFound = next();
			log.debug((recordFound ? "Found" : "Did not find") + " first record in table " + this.getDbEntityName());
		} finally {
			// Runs whether or not a row was found, closing the shared statement and result set.
			// Only what next() left in this object remains usable.
			this.releaseStatement();
		}

		return (recordFound);
	}

	public boolean exists() throws GDAOException {

		boolean tableExists = false;
		java.sql.ResultSet rs = null;

		try {
			DatabaseMetaData dbm = connection.getMetaData();
			// check if the table is there
			rs = dbm.getTables(null, null, dbEntityName, null);
			if (rs.next()) {
				// table exists
				tableExists = true;
			}

			log.debug(this.getDbEntityType() + " " + getDbEntityName() + " " + (tableExists ? " exists." : "does not exist."));

		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		} finally {
			try {
				rs.close();

			} catch (SQLException e) {
				e.printStackTrace();
				throw new GDAOException(e);
			}
		}

		return (tableExists);

	}

	public long getRowCount(String whereClause, Object... valueObjects) throws GDAOException {
		long recordCount = 0;
		java.sql.ResultSet rs = null;
		java.sql.PreparedStatement ps = null;
		try {

			int parmIndex = 1;

			// whereClause is appended verbatim and must carry its own WHERE keyword. Example:
			// getRowCount("WHERE STATUS = ?", "A") runs "SELECT COUNT(1) FROM T WHERE STATUS = ?".
			String selectStatement = "SELECT COUNT(1)" + " FROM " + dbEntityName + " " + (whereClause == null ? " " : whereClause);

			log.debug(selectStatement);

			ps = connection.prepareStatement(selectStatement);

			String text = null;

			// Values are bound only when both a where clause and values are given. Positions start
			// at 1 in argument order.
			if (whereClause != null && valueObjects != null) {
				for (Object value : valueObjects) {
					bindParameter(parmIndex++, value, ps);
				}
				text = "Number of rows in " + getDbEntityType() + " " + dbEntityName + " that meet given criteria : ";
			} else {
				text = "Total number of rows in " + getDbEntityType() + " " + dbEntityName + " : ";
			}

			rs = ps.executeQuery();

			// COUNT without GROUP BY returns one row, so this normally sets recordFound to true
			// even when the count is 0.
			recordFound = rs.next();

			recordCount = rs.getLong(1);

			log.info(text + recordCount);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		} finally {
			try {
				rs.close();
				ps.close();
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}

		return (recordCount);
	}

	public long getRowCount() throws GDAOException {

		// The second null reaches the varargs parameter as a null array, so nothing is bound and
		// the whole table is counted.
		return (getRowCount(null, null));
	}

	public long deleteRecords(String whereClause, Object... valueObjects) throws GDAOException {

		long recordsDeleted = 0;

		// A null whereClause deletes every row. A non-null one must begin with WHERE, since it is
		// appended directly after the table name.
		String deleteRecordsClause = "DELETE FROM " + dbEntityName + " " + (whereClause == null ? " " : whereClause);

		try {

			int parmIndex = 1;

			log.debug(deleteRecordsClause);

			preparedStatement = connection.prepareStatement(deleteRecordsClause);

			if (valueObjects != null) {
				for (Object value : valueObjects) {

					log.debug("Binding:" + value);
					// parmIndex starts at 1 and follows argument order, so the values must follow
					// the order of the ? marks in whereClause.
					bindParameter(parmIndex, value, preparedStatement);
					parmIndex++;
				}
			}

			recordsDeleted = preparedStatement.executeUpdate();

			log.debug("Deleted " + recordsDeleted + " from " + this.getDbEntityType() + " " + this.getDbEntityName());

		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		} finally {
			// Uses the shared statement field, so this also closes any result set opened earlier
			// by getResultSet.
			this.releaseStatement();

		}

		return (recordsDeleted);
	}

	public long deleteRecordsUsingPKs(String deleteClause, Object... valueObjects) throws GDAOException {

		long recordsDeleted = 0;

		// Takes a complete statement, such as the text from getDeleteByPKSQL. The values must then
		// follow dbColumns key order.
		String deleteRecordsClause = deleteClause;

		try {

			int parmIndex = 1;

			log.debug(deleteRecordsClause);

			preparedStatement = connection.prepareStatement(deleteRecordsClause);

			if (valueObjects != null) {
				for (Object value : valueObjects) {

					log.debug("Binding:" + value);
					bindParameter(parmIndex, value, preparedStatement);
					parmIndex++;
				}
			}

			recordsDeleted = preparedStatement.executeUpdate();

			log.debug("Deleted " + recordsDeleted + " from " + this.getDbEntityType() + " " + this.getDbEntityName());

		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		} finally {
			// Releases the shared statement and result set, just as deleteRecords does.
			this.releaseStatement();

		}

		return (recordsDeleted);
	}

	/**
	 * Deletes records using fully populated object (PK and all other values)
	 * 
	 * @param tranferObject
	 * @return
	 * @throws GDAOException
	 */
	public int deleteRecordUsingTo(T tranferObject) throws GDAOException {

		int recordsDeleted = 0;
		try {

			// Every field, key included, is copied first, because deleteThisRecord binds the key
			// values from this object.
			setThisFromTo(tranferObject);

			recordsDeleted = deleteThisRecord();

		} catch (GDAOException e) {

			e.printStackTrace();
			// Only the message is carried into the new exception.
			throw new GDAOException(e.getMessage());
		}

		return (recordsDeleted);
	}

	/**
	 * Updates record using fully populated object (PK and all other values)
	 * 
	 * @param tranferObject
	 * @return
	 * @throws GDAOException
	 */
	public int updateRecordUsingTo(T tranferObject) throws GDAOException {

		int recordsUpdated = 0;
		// Turns on forceChange so every non-key column goes into SET whatever its changed flag. It
		// stays on after return.
		this.setForceChange(true);

		try {

			setThisFromTo(tranferObject);

			recordsUpdated = updateThisRecord();

		} catch (GDAOException e) {

			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		}

		return (recordsUpdated);
	}

	public void deleteByToAddToBach(PreparedStatement deleteByPKPreparedStatement, T tranferObject) throws GDAOException {

		try {

			setThisFromTo(tranferObject);

			// The statement should come from getDeleteByPkPreparedStatement, whose only
			// placeholders are the key columns in dbColumns order.
			deleteThisRecordAddToBatch(deleteByPKPreparedStatement);

		} catch (GDAOException e) {

			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		}

		return;
	}

	public void updateByToAddToBach(PreparedStatement updateByPKPreparedStatement, T tranferObject) throws GDAOException {

		// Turning on forceChange makes the bound SET columns match the text prepared by
		// getUpdateByPkPreparedStatement, which also used forceChange.
		this.setForceChange(true);
		try {

			setThisFromTo(tranferObject);

			updateThisRecordAddToBatch(updateByPKPreparedStatement);

		} catch (GDAOException e) {

			e.printStackTrace();
			throw new GDAOException(e.getMessage());
		}

		return;

	}

	public String getDeleteByPKSQL() throws GDAOException {

		// Example: key columns ID and SEQ on table T give "DELETE FROM T WHERE ID = ?  AND SEQ = ?
		// ".
		String SQL = "DELETE FROM " + this.dbEntityName + " WHERE ";
		DbColumn dbColumn = null;
		boolean firstTime = true;

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			if (dbColumn.isPrimaryKey()) {
				SQL += (firstTime ? "" : " AND ") + dbColumn.getCOLUMN_NAME() + " = ? ";
				firstTime = false;
			}
		}
		log.debug("Delete statement: " + SQL);
		// firstTime is still true only when no key column was found.
		if (firstTime) {
			// then there is no PK column in the collection.
			throw new GDAOException("Table " + this.getDbEntityName() + " does not have a prmary key so deletion by PK is not permitted.");
		}
		return (SQL);
	}

	/**
	 * Always returns null.
	 * 
	 * @param transferObject
	 * @return null
	 * @throws GDAOException
	 */
	public Object[] getPkColumns(T transferObject) throws GDAOException {
		Object[] toPKColumnsObjects = null;

		return (toPKColumnsObjects);
	}

	/**
	 * 
	 * @throws GDAOException
	 */
	public long deleteAllRecords() throws GDAOException {
		// Runs "DELETE FROM T" with no condition and closes the shared statement and result set.
		return (deleteRecords(null, null));
	}

	/**
	 * Binds the values of all changed (or, with forceChange, all) non primary
	 * key columns to the SET part of the update statement.
	 * 
	 * @param pstmt
	 * @return position of the last bound parameter
	 */
	private int bindUpdateSetParameters(PreparedStatement pstmt) throws GDAOException {

		DbColumn dbColumn = null;
		int lastBoundPosition = 0;

		// now get all changed fields

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);

			// primary key columns are not updated
			if ((isForceChange() || dbColumn.isChangedFlag()) && !dbColumn.isPrimaryKey()) {

				// The position is raised before binding, so positions start at 1. The return value
				// is the count of SET placeholders. Example: ID as key and NAME changed binds NAME
				// at 1 and returns 1, and the key is then bound at 2.
				lastBoundPosition++;
				bind(dbColumn, lastBoundPosition, pstmt);
			}
		}

		return (lastBoundPosition);
	}

	/**
	 * Binds the values of all changed (or, with forceChange, all) columns to
	 * the insert statement.
	 * 
	 * @param pstmt
	 * @throws GDAOException
	 */
	private void bindInsertSetParameters(PreparedStatement pstmt) throws GDAOException {

		DbColumn dbColumn = null;
		int lastBoundPosition = 0;

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			if (forceChange || dbColumn.isChangedFlag()) {
				log.debug("Binding column:" + dbColumn.getCOLUMN_NAME());
				lastBoundPosition++;
				bind(dbColumn, lastBoundPosition, pstmt);
			}
		}

	}

	/**
	 * Binds the values of the primary key columns to the preparedStatement,
	 * starting after the given position.
	 * 
	 * @param pstmt
	 * @param lastBoundPositionParam
	 * @return position of the last bound parameter
	 * @throws GDAOException
	 */
	private int bindWherePkParameters(PreparedStatement pstmt, int lastBoundPositionParam) throws GDAOException {

		DbColumn dbColumn = null;
		int lastBoundPosition = lastBoundPositionParam;
		boolean hasPKValues = false;

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			if (dbColumn.isPrimaryKey()) {
				lastBoundPosition++;
				bind(dbColumn, lastBoundPosition, pstmt);
				hasPKValues = true;
			}

		}

		// Thrown after the loop only when the table has no key column, before anything is
		// executed.
		if (!hasPKValues) {
			throw new GDAOException("Could not find PK values to bind to the statement.");
		}
		return (lastBoundPosition);

	}

	/**
	 * Returns the value of the public class field related to the supplied
	 * column. Only String fields are supported.
	 * 
	 * @param dbColumn
	 * @return String
	 * @throws GDAOException
	 */
	protected String getColumnValue(DbColumn dbColumn) throws GDAOException {

		String value = null;
		String fieldName = null;
		String fieldType = null;
		int i;

		Class<? extends BaseDbEntityClass> c = this.getClass();

		// getFields returns the public fields, including inherited ones.
		Field[] allClassFields = c.getFields();

		// find related field to the desired column.
		for (i = 0; i < allClassFields.length; i++) {
			fieldName = allClassFields[i].getName();
			log.debug("Class field: " + fieldName);
			// Matching ignores case, so a field PERSON_ID matches the column person_id.
			if (fieldName.equalsIgnoreCase(dbColumn.getCOLUMN_NAME())) {
				log.debug("Found column " + fieldName);
				break;
			}
		}

		try {

			Class<?> typeClass = allClassFields[i].getType();

			fieldType = typeClass.getName();

			log.debug("Collumn Type name = " + dbColumn.getTYPE_NAME());
			log.debug("Field Type name = " + fieldType);

			// Only String fields are read. A matching field of any other type leaves the result
			// null.
			if (fieldType.equals("java.lang.String")) {

				value = (String) allClassFields[i].get(this);
			}
			// TODO: add other field/column types here

		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		}

		return (value);
	}

	/**
	 * Updates element of the resultSet using class variable value. Class
	 * variable is indicated by Column name.
	 * 
	 * @param dbColumn
	 *            - object describing the column where data is updated
	 * @throws GDAOException
	 */
	protected void updateResultSetElement(DbColumn dbColumn) throws GDAOException {

		String fieldName = null;
		int i;

		// find related field to the desired column.
		Class<? extends BaseDbEntityClass> c = this.getClass();

		// Unlike getColumnValue, the match below is case-sensitive.
		Field[] allClassFields = c.getFields();
		log.debug("Supplied column on ordinal position: " + dbColumn.getORDINAL_POSITION());
		log.debug("Supplied column with name : " + dbColumn.getCOLUMN_NAME());

		for (i = 0; i < allClassFields.length; i++) {
			fieldName = allClassFields[i].getName();
			log.debug("Filed name = " + fieldName);
			if (fieldName.equals(dbColumn.getCOLUMN_NAME())) {
				break;
			}
		}

		log.debug("Updating column on ordinal position: " + dbColumn.getORDINAL_POSITION());
		log.debug("Updating column on ordinal position: " + i);
		log.debug("Updating column with name: " + dbColumn.getCOLUMN_NAME());

		try {
			// Only descriptors whose TYPE_NAME is exactly "String" are written. ORDINAL_POSITION
			// is used as the result-set column index, so it finds the right column only when the
			// select lists columns in ordinal order.
			if (dbColumn.getTYPE_NAME().equals("String")) {
				// The change stays pending on the current row until updateThisRecordInResultSet
				// calls updateRow.
				resultSet.updateString(dbColumn.getORDINAL_POSITION(), (String) allClassFields[i].get(this));
			}

			// TODO add other field/column types here

		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		}

		return;
	}

	/**
	 * Insert record in the relational database using values passed as as a
	 * transferObject
	 * 
	 * @param transferObject
	 * @throws GDAOException
	 */
	public void insert(T transferObject) throws GDAOException {

		// With forceChange on, every column, key included, is inserted. Turning it off afterwards
		// also clears any forceChange left on by earlier calls.
		this.setForceChange(true);
		this.setThisFromTo(transferObject);
		insertThisRecord();
		this.setForceChange(false);

	}

	/**
	 * Insert several to.
	 * 
	 * 
	 * @param transferObjectList
	 * @throws GDAOException
	 */
	public void insert(ArrayList<T> transferObjectList) throws GDAOException {

		// Each object gets its own prepared, executed and closed statement. For batching, use
		// getInsertPreparedStatement with addInsertBatch.
		for (Iterator<T> toIterator = transferObjectList.iterator(); toIterator.hasNext();) {

			T transferObject = toIterator.next();

			this.insert(transferObject);
		}
	}

	/**
	 * Binds the to values to the insert statement and adds it to the batch
	 * 
	 * @param transferObject
	 *            to be added to the batch
	 * @throws GDAOException
	 */
	public void addInsertBatch(PreparedStatement ps, T transferObject) throws GDAOException {

		// ps must have been prepared by getInsertPreparedStatement, which listed every column.
		// Binding all columns here keeps the positions aligned.
		this.setForceChange(true);
		this.setThisFromTo(transferObject);

		bindInsertSetParameters(ps);

		try {
			// Queues this row. The caller runs executeBatch on ps after adding every row.
			ps.addBatch();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		}
		this.setForceChange(false);

	}

	public void update(T transferObject) throws GDAOException {

		this.setPkValuesFromTo(transferObject);
		// seek runs getRecord with the key just copied. getRecord's statement is not kept in a
		// field, so it is closed through the result set below.
		boolean recordFound = this.seek();
		try {
			resultSet.getStatement().close();
		} catch (SQLException ex) {
			throw new GDAOException(ex);
		}
		if (recordFound) {
			// then honestly there is something to update
			this.setThisFromTo(transferObject);
			this.updateThisRecord();
		} else {
			log.error("Record is not found in table " + this.getDbEntityName());
			throw new GDAOException("Record is not found in table " + this.getDbEntityName());
		}
	}

	/**
	 * Delete the to from a database
	 * 
	 * @param transferObject
	 *            to be deleted
	 * @throws GDAOException
	 */
	public void delete(T transferObject) throws GDAOException {

		this.setPkValuesFromTo(transferObject);
		// As in update, the lookup statement is closed before deleting, and deleteThisRecord binds
		// the key values copied above.
		boolean recordFound = this.seek();
		try {
			resultSet.getStatement().close();
		} catch (SQLException ex) {
			throw new GDAOException(ex);
		}
		if (recordFound) {
			// then honestly there is something to delete
			this.deleteThisRecord();
		} else {
			log.error("Record is not found.");
			throw new GDAOException("Record is not found");
		}
	}

	public String getDbEntityName() {
		return dbEntityName;
	}

	public void setDbEntityName(String string) {

		dbEntityName = string;
		// Rebuilds selectAllSql, discarding text set by setNewSelectAll or trimmed by
		// removeDbColumnFromSelectAll.
		this.setSelectAllSQL();
	}

	public boolean isRecordFound() {
		return recordFound;
	}

	public void setRecordFound(boolean b) {
		recordFound = b;
	}

	public ArrayList<T> getToArray(int arraySize, short resultSetsectionIndicator) throws GDAOException {

		ArrayList<T> transferObjectsArrayList = null;

		try {
			switch (resultSetsectionIndicator) {
			case FETCH_NEXT:
				transferObjectsArrayList = getToArray(arraySize);
				break;

			case FETCH_PREVIOUS:

				int tmpArraySize;
				// getRow is the current row number. Example: at row 25 with size 10, the cursor
				// moves to row 15 and rows 16 to 25 are read.
				if (resultSet.getRow() < arraySize) {

					// Near the start the window shrinks. Example: at row 4 with size 10, the size
					// becomes 6, relative(-6) goes before the first row, and rows 1 to 6 are read.
					tmpArraySize = arraySize - resultSet.getRow();
				} else {

					tmpArraySize = arraySize;
				}
				resultSet.relative(-1 * (tmpArraySize));
				transferObjectsArrayList = getToArray(tmpArraySize);
				break;

			case FETCH_FIRST:
				resultSet.beforeFirst();
				transferObjectsArrayList = getToArray(arraySize);
				break;

			case FETCH_LAST:
				// When there are fewer rows than the page size, all rows are read from the start.
				if (getResultSetRowCount() < arraySize) {
					resultSet.beforeFirst();
					transferObjectsArrayList = getToArray((int) getResultSetRowCount());
				} else {
					resultSet.last();
					// Example: 95 rows with size 10: last() reaches row 95, relative(-10) reaches
					// row 85, and rows 86 to 95 are read.
					resultSet.relative(-1 * (arraySize));
					transferObjectsArrayList = getToArray(arraySize);
				}
				break;

			default:
				// An unknown code is only logged and the method returns null.
				log.debug("ERROR: Invalid section of the result set: " + resultSetsectionIndicator);
				break;
			}
		} catch (SQLException ex) {
			handleSQLException(ex);
		}
		return (transferObjectsArrayList);
	}

	/**
	 * collects up to arraySize records from the resultSet and creates array list
	 * of transferObjects, used to display information on large tables
	 * 
	 * @param arraySize
	 * 
	 */
	public ArrayList<T> getToArray(int arraySize) throws GDAOException {

		T genericTo;
		int i = 0;

		ArrayList<T> toArray = new ArrayList<T>();

		try {
			// An arraySize of 0 means no limit. The isLast test comes before next(), so reading
			// stops right after the last row. Example: three rows from before the first give three
			// objects.
			while ((arraySize == 0 || i < arraySize) && (!resultSet.isLast() && !resultSet.isAfterLast() && getResultSetRowCount() > 0)) {
				// The return value is ignored, because the loop test already ensures a row
				// follows.
				next();
				genericTo = getTo();
				toArray.add(genericTo);
				i++;
			}
		} catch (SQLException ex) {
			handleSQLException(ex);
		}

		return (toArray);
	}

	/**
	 * collects all records, or all records after the current one, from the
	 * resultSet and creates array list of transferObjects
	 * 
	 * @param what
	 *            FETCH_ALL or FETCH_ALL_CURRENT
	 * 
	 */
	public ArrayList<T> getToArray(String what) throws GDAOException {

		ArrayList<T> toArray = new ArrayList<T>();

		try {
			if (what.equals(FETCH_ALL)) {
				resultSet.beforeFirst();
				// Rewinds, then reads as many rows as the cached count, which is every row.
				toArray = getToArray((int) getResultSetRowCount());
			} else if (what.equals(FETCH_ALL_CURRENT)) {
				// Reads the rows after the current one. Example: 50 rows at row 20 gives 30 rows,
				// 21 to 50. On the last row the size is 0, but the isLast test returns an empty
				// list.
				toArray = getToArray((int) getResultSetRowCount() - resultSet.getRow());
			} else {
				// Any other value is only logged, and an empty list is returned.
				log.debug("Invalid parameter: " + what);
			}
		} catch (SQLException ex) {
			handleSQLException(ex);
		} catch (GDAOException ex) {
			throw new GDAOException(ex);
		}

		return (toArray);
	}

	/**
	 * Returns resultSet type Object[] ( Object[numberOfColumns]) as a
	 * LinkedList.
	 * 
	 * @return the result set contained into a list
	 * @throws GDAOException
	 */
	public List<Object[]> getAsList() throws GDAOException {

		int c;

		List<Object[]> rows = new LinkedList<Object[]>();

		try {
			ResultSetMetaData resultSetMetaData = resultSet.getMetaData();

			// Rewinds the cursor, so it must be scrollable. The raw cursor is read without next(),
			// so this object's fields are not changed, and the cursor ends after the last row.
			resultSet.beforeFirst();

			while (resultSet.next()) {
				Object[] row = new Object[resultSetMetaData.getColumnCount()];

				for (c = 0; c < resultSetMetaData.getColumnCount(); c++) {
					// JDBC columns are 1-based, while the array is 0-based.
					row[c] = resultSet.getObject(c + 1);
				}
				rows.add(row);
			}

		} catch (SQLException ex) {
			throw new GDAOException(ex);

		}

		return rows;
	}

	/**
	 * Builds a list from the result set to a specific limit
	 * 
	 * @param limit
	 *            number of rows from the result set to add to the list
	 * @return resultSet rows up to the limit returned in a list.
	 * @throws GDAOException
	 */
	public List<Object[]> getAsList(long limit) throws GDAOException {

		List<Object[]> rows = new LinkedList<Object[]>();

		try {
			ResultSetMetaData md = resultSet.getMetaData();

			resultSet.beforeFirst();
			long count = 0;

			while (resultSet.next()) {
				Object[] row = new Object[md.getColumnCount()];
				for (int c = 0; c < md.getColumnCount(); c++) {
					row[c] = resultSet.getObject(c + 1);
				}
				rows.add(row);
				// The test follows the add, so a limit of 0 or less still returns the first row.
				if (++count >= limit) {
					break;
				}
			}
		} catch (SQLException ex) {
			handleSQLException(ex);
		}

		return (rows);
	}

	/**
	 * Moves result set to the last record and get record number. Resets result
	 * set pointer to the previous position. The count is computed only once
	 * for each result set.
	 * 
	 * @return number of records in the result set
	 */
	public long getResultSetRowCount() throws GDAOException {
		try {
			if (resultSetRowCount == null) {
				// Needs a scrollable cursor, because last() and absolute() are used. On a
				// forward-only cursor the SQLException becomes a GDAOException.
				int currentRow = resultSet.getRow();
				resultSet.last();
				resultSetRowCount = new Long(resultSet.getRow());
				// getRow returns 0 both before the first and after the last row. Both cases are
				// restored to before the first row.
				if (currentRow == 0) {
					resultSet.beforeFirst();
				} else {
					resultSet.absolute(currentRow);
				}
			}
		} catch (SQLException e) {
			log.error("Cannot obtain Result Set Row Count.");
			e.printStackTrace();
			throw new GDAOException(e);
		}
		return (resultSetRowCount);
	}

	public void releaseStatement() throws GDAOException {

		try {
			if (resultSet != null) {
				// The references are not cleared, so later use of resultSet or preparedStatement
				// reaches closed objects until a new query is opened.
				resultSet.close();
			}
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	public void getResultSet(String whereClause, Object... valueObjects) throws GDAOException {

		try {

			int parmIndex = 1;
			// whereClause is appended after a space and may hold any trailing text, such as WHERE,
			// ORDER BY or FOR UPDATE, with its own keywords.
			String selectStatement = selectAllSql + " " + (whereClause == null ? " " : whereClause);

			log.debug(selectStatement);

			// The type and concurrency set through the setters apply only to statements opened
			// after they change. The defaults give a scrollable, updatable cursor.
			preparedStatement = connection.prepareStatement(selectStatement, resultSetType, resultSetConcurrency);
			if (valueObjects != null) {
				for (Object value : valueObjects) {
					// Values are bound in argument order starting at position 1, so they must
					// match the ? marks in whereClause.
					bindParameter(parmIndex++, value, preparedStatement);
				}
			}
			resultSet = preparedStatement.executeQuery();
			resultSetRowCount = null;

		} catch (SQLException e) {
			handleSQLException(e);

		}
	}

	public void getResultSetForUpdate(String whereClause, Object... valueObjects) throws GDAOException {

		try {

			// With auto-commit off, the locks taken by FOR UPDATE stay until the caller commits or
			// rolls back. A failure here is only printed, and the query still runs.
			connection.setAutoCommit(false);

		} catch (SQLException e) {

			e.printStackTrace();
		}

		// Example: "WHERE ID = ?" becomes "WHERE ID = ? FOR UPDATE". A null clause appends just
		// the FOR UPDATE text.
		whereClause = (whereClause == null ? " FOR UPDATE" : whereClause + " FOR UPDATE");

		this.setSelectForUpdate(true);

		this.getResultSet(whereClause, valueObjects);
	}

	/**
	 * Checks whether the result set has any record and moves the cursor back
	 * before the first record.
	 * 
	 * @return
	 * @throws GDAOException
	 */
	public boolean gotRecords() throws GDAOException {

		try {
			// Tests by stepping onto the first row. With no rows, false is returned and the cursor
			// is left where next() put it.
			if (!resultSet.next()) {
				return (false);
			}
			// Rewinds so that later reads start at the first row. This needs a scrollable cursor.
			resultSet.beforeFirst();
		} catch (SQLException ex) {
			handleSQLException(ex);
			return (false);
		}
		return (true);
	}

	/**
	 * Delete records from relational database using fields documented as primary
	 * key columns. This method performs exact match to delete the row.
	 * 
	 * @return int deletionResult - 0 if did not delete, 1 if deleted one row
	 */
	public int deleteThisRecord() throws GDAOException {

		int recordsDeleted = 0;
		PreparedStatement preparedStatementForDelete = null;
		// The DELETE text has key placeholders only, which bindDeleteParameters fills from
		// position 1.
		String deleteClause = generateDeleteClause();

		log.debug("Delete statement: " + deleteClause);

		try {

			preparedStatementForDelete = connection.prepareStatement(deleteClause);

			bindDeleteParameters(preparedStatementForDelete);

			recordsDeleted = preparedStatementForDelete.executeUpdate();
			// A key that matched several rows is reported as an error after they were deleted.
			// Zero rows only logs a warning below.
			if (recordsDeleted > 1) {
				throw new GDAOException("Deleted " + recordsDeleted + " records from table " + this.dbEntityName + ". Expecting to delete ONE or NONE.");
			}

		} catch (SQLException e) {
			handleSQLException(e);
		} finally {
			try {
				if (preparedStatementForDelete != null) {
					preparedStatementForDelete.close();
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}

		}
		if (recordsDeleted == 0) {
			log.warn("No records are deleted from table " + dbEntityName);
		} else {
			log.debug("Deleted " + recordsDeleted + " record from table " + this.dbEntityName + " using PK values.");
		}
		return (recordsDeleted);
	}

	public void deleteThisRecordAddToBatch(PreparedStatement batchDeletePreparedStatement) throws GDAOException {

		try {

			// Binds this object's current key values into a statement from
			// getDeleteByPkPreparedStatement, then queues it.
			bindDeleteParameters(batchDeletePreparedStatement);

			batchDeletePreparedStatement.addBatch();

		} catch (SQLException e) {
			handleSQLException(e);
		}

	}

	public void updateThisRecordAddToBatch(PreparedStatement batchUpdatePreparedStatement) throws GDAOException {

		try {

			// Binding follows the current forceChange and flags, so they must match the settings
			// used when the statement was prepared. Both batch entry points therefore turn
			// forceChange on.
			bindUpdateParameters(batchUpdatePreparedStatement);

			batchUpdatePreparedStatement.addBatch();

		} catch (SQLException e) {
			handleSQLException(e);
		}

	}

	/**
	 * Delete current result set record
	 * 
	 * @throws GDAOException
	 */
	public void deleteThisRecordFromResultSet() throws GDAOException {

		try {
			// There is no selectForUpdate check here. The cursor only has to be updatable and on a
			// row.
			resultSet.deleteRow();
			log.debug("Record deleted from Result Set.");
		} catch (SQLException e) {
			handleSQLException(e);
		}

	}

	/**
	 * Sets primary key values using the transferObject and runs seek to find
	 * the row.
	 * 
	 * @param transferObject
	 * @return true if the row is found
	 * @throws GDAOException
	 */
	public boolean seek(T transferObject) throws GDAOException {

		// The key values copied here are what seek binds into its WHERE clause.
		this.setPkValuesFromTo(transferObject);

		return (seek());
	}

	/**
	 * Runs select with all PK fields in where clause using the values previously
	 * set. If row is found variable recordFound is set to true and row is
	 * returned in resultSet.
	 * 
	 * @return true if the row is found
	 */
	public boolean seek() throws GDAOException {

		// getRecord replaces the shared resultSet with a forward-only cursor positioned on the
		// found row.
		getRecord();

		return (recordFound);
	}

	protected String generateDeleteClause() {

		String deleteClause = generateDeleteClauseWithoutWhere();
		// Example: key ID on table T gives "DELETE FROM T WHERE  ID = ? ".
		deleteClause += generateWhereWithPkColumns();

		return (deleteClause);
	}

	protected String generateDeleteClauseWithoutWhere() {

		// Also stored in deleteSqlClause, which is overwritten on each call.
		deleteSqlClause = "DELETE FROM " + this.getDbEntityName();

		return (deleteSqlClause);
	}

	private void createPreparedStatement(String sqlText) throws GDAOException {

		try {
			// Stores the new statement in the shared field, replacing any statement held there,
			// using the driver's default cursor type.
			preparedStatement = connection.prepareStatement(sqlText);
		} catch (SQLException ex) {
			throw new GDAOException(ex);
		}

	}

	/**
	 * Binds the primary key values of the delete statement.
	 * 
	 * @param stmt
	 * @throws GDAOException
	 */
	protected void bindDeleteParameters(PreparedStatement stmt) throws GDAOException {

		// The delete text contains only key placeholders, so binding starts at position 1.
		bindWherePkParameters(stmt, 0);

		return;
	}

	public String getDbEntityType() {
		return (dbEntityType);
	}

	public void setDbEntityType(String dbEntityType) {
		this.dbEntityType = dbEntityType;
	}

	/**
	 * Binds the set and where parameters of the update statement.
	 * 
	 * @param pstmt
	 * @throws GDAOException
	 */
	private void bindUpdateParameters(PreparedStatement pstmt) throws GDAOException {

		// The SET count returned here becomes the offset, so key values follow the SET values in
		// the same statement.
		int i = bindUpdateSetParameters(pstmt);
		bindWherePkParameters(pstmt, i);

		return;
	}

	/**
	 * @param column
	 *            - ordinal position of the parameter
	 * @param valueObject
	 *            - value to set
	 * @param preparedStatement
	 *            - statement to bind the value to
	 * @throws GDAOException
	 */
	private void bindParameter(int column, Object valueObject, PreparedStatement preparedStatement) throws GDAOException {

		try {
			if (valueObject == null) {
				// A null value is bound as SQL NULL with the generic NULL type, whatever the
				// column type.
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
			}

			else {
				log.error("Unknown bind parameter type: " + valueObject.getClass().getName());
				throw new GDAOException("Unknown bind parameter type: " + valueObject.getClass().getName());
			}

		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	private void bind(DbColumn dbColumn, int i, PreparedStatement pstmt) throws GDAOException {

		try {
			// The field type decides the setter, and the field must be declared in the direct
			// superclass under the exact column name.
			String classFieldType = getClassFieldType(getClassField(dbColumn.getCOLUMN_NAME()));

			// capitalize upper-cases only the first character, so column "name" needs getName and
			// column "NAME" needs getNAME.
			Method method = getMethod("get" + StringUtils.capitalize(dbColumn.getCOLUMN_NAME()));
			log.debug("Binding parameter #: " + i);
			log.debug("Class field is \"" + getClassField(dbColumn.getCOLUMN_NAME()).getName() + "\"");
			// Array return types are treated as byte[] whatever the field type. For an array
			// field, Class.getName would give a name like "[B" rather than "byte[]".
			if (method.getReturnType().isArray()) {
				log.debug("Method returns type byte[]");
				classFieldType = "byte[]";
			} else {
				log.debug("Method returns: \"" + method.getReturnType().getName() + "\"");
			}

			log.debug("Method name is \"" + method.getName() + "\"");
			log.debug("Cass Field type is \"" + classFieldType + "\"");

			String valueText = "Field Value: ";
			if (classFieldType.equals("java.sql.Timestamp")) {
				Timestamp valueObject = (Timestamp) method.invoke(this, (Object[]) null);
				pstmt.setTimestamp(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.lang.String")) {
				String valueObject = (String) method.invoke(this, (Object[]) null);
				pstmt.setString(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.lang.Integer")) {
				Integer valueObject = (Integer) method.invoke(this, (Object[]) null);
				pstmt.setObject(i, valueObject, Types.INTEGER);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.lang.Long")) {
				Long valueObject = (Long) method.invoke(this, (Object[]) null);
				pstmt.setObject(i, valueObject, Types.BIGINT);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.math.BigDecimal")) {
				BigDecimal valueObject = (BigDecimal) method.invoke(this, (Object[]) null);
				pstmt.setBigDecimal(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("double")) {
				// The primitive branches go through toString and parse the text back, so the
				// getter result must not be null.
				double valueObject = Double.parseDouble(method.invoke(this, (Object[]) null).toString());
				pstmt.setDouble(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("int")) {
				int valueObject = Integer.parseInt(method.invoke(this, (Object[]) null).toString());
				pstmt.setInt(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("long")) {
				long valueObject = Long.parseLong(method.invoke(this, (Object[]) null).toString());
				pstmt.setLong(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("byte[]")) {
				byte[] valueObject = (byte[]) method.invoke(this, (Object[]) null);
				log.debug("setting byte[] valueObject, position=" + i + " lenght=" + (valueObject == null ? 0 : valueObject.length) + " bytes.");
				pstmt.setBytes(i, valueObject);
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.io.File")) {
				File valueObject = (File) method.invoke(this, (Object[]) null);
				// The file length is cast to int and the file's bytes are streamed in as the
				// value.
				pstmt.setBinaryStream(i, new FileInputStream(valueObject), (int) valueObject.length());
				log.debug(valueText + valueObject);
			} else if (classFieldType.equals("java.sql.Blob")) {
				// For a Blob field, the getter result is cast to String and bound as text.
				String valueObject = (String) method.invoke(this, (Object[]) null);
				pstmt.setString(i, valueObject);
				log.debug(valueText + valueObject);
			} else {
				// An unsupported type is reported through SwtUtil, and nothing is bound at this
				// position.
				SwtUtil.showErrorMessageAndReturn("Error - unsupported type: " + classFieldType);
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (SQLException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			throw new GDAOException(e1);
		} catch (GDAOException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		}
	}

	private Method getMethod(String methodName) throws GDAOException {

		Method method = null;
		Class<?> c = this.getClass();

		try {
			// Looks up only public methods with no parameters, including inherited ones.
			method = c.getMethod(methodName);
		} catch (SecurityException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		}

		return (method);

	}

	private Field getClassField(String fieldName) throws GDAOException {

		Field field = null;
		// Searches only the fields declared by the direct superclass, not this class and not
		// public fields further up.
		Class<?> c = this.getClass().getSuperclass();

		try {
			field = c.getDeclaredField(fieldName);
			log.debug("Class is " + c.getCanonicalName());
		} catch (SecurityException e) {
			e.printStackTrace();
			throw new GDAOException(e);
		} catch (NoSuchFieldException e) {

			e.printStackTrace();
			throw new GDAOException(e);
		}

		return (field);
	}

	private String getClassFieldType(Field field) {

		Class<?> typeClass = field.getType();
		// Class.getName gives "int" for primitives and fully qualified names such as
		// "java.lang.String" for classes, which are the strings bind compares against.
		return (typeClass.getName());
	}

	protected void reset() {
		// Clears only the found flag. Column flags, forceChange and the open cursor are kept.
		this.setRecordFound(false);
	}

	protected String generateUpdateClauseWithoutWhere() {

		boolean hasChangedValues = false;
		DbColumn dbColumn;
		String coma = " ";
		updateSqlClause = null;

		String updateSQLClausePartOne = "UPDATE " + this.getDbEntityName() + " SET ";
		String updateSQLClausePartTwo = " ";

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			log.debug("Column name: " + columnName);
			// Key columns never enter SET, even with forceChange on.
			if (isForceChange() || dbColumn.isChangedFlag()) {
				if (!dbColumn.isPrimaryKey()) {
					updateSQLClausePartTwo += coma + dbColumn.getCOLUMN_NAME() + " = ?";
					coma = ",";
					hasChangedValues = true;
					log.debug("Column is changed: " + columnName);
				}
			}
		}

		// With no selected non-key column, null is returned, so the stored clause is null as well.
		if (hasChangedValues) {
			updateSqlClause = updateSQLClausePartOne + updateSQLClausePartTwo;
		}

		log.debug("UpdateSqlClause=" + updateSqlClause);
		return (updateSqlClause);
	}

	public String generateInsertClause() {

		boolean firstTime = true;
		String coma = " ";
		DbColumn dbColumn = null;
		int numberOfValues = 0;

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			// The column list and the placeholder count come from one pass. Example: with
			// forceChange and columns ID and NAME on T, the result is "INSERT INTO T ( ID, NAME )
			// VALUES ( ?, ? )".
			if (forceChange || dbColumn.isChangedFlag()) {

				if (firstTime) {

					insertSqlClause = "INSERT INTO " + this.getDbEntityName() + " (";
					firstTime = false;
				}
				insertSqlClause += coma + dbColumn.getCOLUMN_NAME();
				numberOfValues++;
				coma = ", ";

			}
		}

		coma = " ";
		insertSqlClause += " ) VALUES (";

		for (int i = 1; i <= numberOfValues; i++) {
			insertSqlClause += coma + "?";
			coma = ", ";
		}

		insertSqlClause += " )";

		log.debug("INSERT STATEMENT: " + insertSqlClause);
		return (insertSqlClause);
	}

	/**
	 * Generates update statement for the changed columns with the primary key
	 * columns in the where clause
	 * 
	 * @return UPDATE statement, or null if nothing is to be updated
	 */
	protected String generateUpdateClause() {
		String updateClause = generateUpdateClauseWithoutWhere();
		String whereClause = generateWhereWithPkColumns();
		// A null WHERE part means the table has no key column. The update is then refused instead
		// of touching every row.
		if (updateClause == null || whereClause == null) {
			return (null);
		}

		return (updateClause + whereClause);
	}

	/**
	 * Generates where clause with parameters for the primary key columns
	 * 
	 * @returns String, or null if there is no primary key column
	 */
	private String generateWhereWithPkColumns() {
		DbColumn dbColumn = null;
		String whereWithPkColumns = null;
		String and = " ";
		boolean firstTime = true;

		Iterator<String> iterator = dbColumns.keySet().iterator();
		while (iterator.hasNext()) {
			String columnName = iterator.next();
			dbColumn = dbColumns.get(columnName);
			if (dbColumn.isPrimaryKey()) {
				if (firstTime) {
					whereWithPkColumns = " WHERE ";
					firstTime = false;
				}
				// Example: keys ID and SEQ give " WHERE  ID = ?  AND SEQ = ? ". Conditions follow
				// dbColumns order, which the key binding also follows.
				whereWithPkColumns += and + dbColumn.getCOLUMN_NAME() + " = ? ";
				and = " AND ";
			}
		}

		return (whereWithPkColumns);
	}

	public boolean isSelectForUpdate() {
		return selectForUpdate;
	}

	public void setSelectForUpdate(boolean selectForUpdate) {
		this.selectForUpdate = selectForUpdate;
	}

	/**
	 * @param resultSetType
	 *            the resultSetType to set
	 */
	public void setResultSetType(int resultSetType) {

		// Paging, row counting, gotRecords and getAsList move the cursor backwards, so they need a
		// scrollable type. This affects only statements opened afterwards by getResultSet.
		this.resultSetType = resultSetType;
	}

	/**
	 * @param resultSetConcurrency
	 *            the resultSetConcurrency to set
	 */
	public void setResultSetConcurrency(int resultSetConcurrency) {

		// A read-only cursor cannot take updateRow or deleteRow, so the flag is cleared to make
		// those methods refuse.
		if (resultSetConcurrency == ResultSet.CONCUR_READ_ONLY) {
			this.selectForUpdate = false;
		}
		this.resultSetConcurrency = resultSetConcurrency;
	}

	/**
	 * @param resultSetHoldability
	 *            the resultSetHoldability to set
	 */
	public void setResultSetHoldability(int resultSetHoldability) {

		this.resultSetHoldability = resultSetHoldability;
	}

	public void setSelectAllSQL() {

		// Example: list "ID, NAME" on table T gives " select ID, NAME from T", with a leading
		// space.
		selectAllSql = " select " + columnsCommaDelimitedList + " from " + this.getDbEntityName();

	}

	public String getSelectAllSQL() {

		return selectAllSql;

	}

	/**
	 * Returns false if the result set points after the last record.
	 * 
	 * @return
	 * @throws SQLException
	 */
	public boolean hasNext() throws SQLException {

		// Returns true before the first row and on every row, including the last. Only after the
		// last row does it return false.
		return (!resultSet.isAfterLast());

	}

	public void printResultSetColumnNames(String delimiter) throws SQLException {
		ResultSetMetaData rsmd = resultSet.getMetaData();

		for (int i = 1; i <= rsmd.getColumnCount(); i++) {
			// Every name is followed by the delimiter, the last one too, and no line break is
			// printed.
			System.out.print(rsmd.getColumnName(i) + delimiter);
		}

	}

	/**
	 * @return the forceChange
	 */
	public boolean isForceChange() {
		// The flag stays set across calls. insert and addInsertBatch turn it off at the end, while
		// the batch-statement getters and the update paths leave it on.
		return forceChange;
	}

	/**
	 * @param forceChange
	 *            the forceChange to set
	 */
	public void setForceChange(boolean forceChange) {
		this.forceChange = forceChange;
	}

}
