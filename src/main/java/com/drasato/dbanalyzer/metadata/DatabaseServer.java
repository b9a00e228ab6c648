package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.util.time.TimestampUtility;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class holds instance data for all the metadata extracted from the <code>DatabaseMetaData</code> class.
 */
public class DatabaseServer extends BaseDbObject<Database> {

	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Copied from the session parameters when a new instance is constructed. An instance loaded
	 * from the serialized file keeps the description stored in that file.
	 */
	public String connectionDescription;

	/**
	 * Date and time of analysis.
	 */
	public Timestamp analysisDatetime;

	/**
	 * DBAnalyzer version
	 */
	public String databaseAnalyzerVersion;

	/**
	 * Is this a DBAnalyzer demo version?
	 */
	public boolean databaseAnalyzerDemoVersion;

	/*
	 * Database Server Metadata.
	 */

	/**
	 * Database vendor name.
	 */
	public String vendorName = "";

	/**
	 * String used to quote SQL identifiers. This returns a space " " if identifier quoting is not supported.
	 */
	public String identifierQuoteString = "";

	/**
	 * Escape characters for the database in regards to using wildcards in query strings.
	 */
	public String searchStringEscape = "";

	/**
	 * database vendor's preferred term for "schema"
	 */
	public String schemaTerm = "";

	/**
	 * database vendor's preferred term for "catalog"
	 */
	public String catalogTerm = "";

	/**
	 * product name for this database
	 */
	public String databaseServerProductName = "";

	/**
	 * major version number of this database
	 */
	public String databaseMajorVersion = "";

	/**
	 * minor version number of this database
	 */
	public String databaseMinorVersion = "";

	/**
	 * version number of this database
	 */
	public String databaseProductVersion = "";

	/**
	 * major JDBC API version
	 */
	public String driverMajorVersion = "";

	/**
	 * driver name
	 */
	public String driverName = "";

	/**
	 * driver version
	 */
	public String driverVersion = "";

	/**
	 * all the "extra" characters that can be used in unquoted identifier names (those beyond a-z, A-Z, 0-9 and _)
	 */
	public String extraNameCharacters = "";

	/**
	 * comma delimited list of math functions
	 */
	public String numericFunctions = "";

	/**
	 * comma delimited list of string functions
	 */
	public String stringFunctions = "";

	/**
	 * database URL
	 */
	public String databaseUrl = "";

	/**
	 * username for this database connection.
	 */
	public String userName = "";

	/**
	 * returns true if we can only read.
	 */
	public boolean readOnly = false;

	/**
	 * can a data definition statement within transaction force transaction commit
	 */
	public String dataDefinitionCausesTransactionCommit = "";

	/**
	 * can DDL be ignored in a transaction (boolean)?
	 */
	public String dataDefinitionIgnoredInTransactions = "";

	/**
	 * maximum name length for a table
	 */
	public int maxTableNameLength = 0;

	/**
	 * maximum length for a user name
	 */
	public int maxUserNameLength = 0;

	/**
	 * maximum tables in a SELECT statement
	 */
	public int maxTablesInSelect = 0;

	/**
	 * maximum row size in bytes
	 */
	public int maxRowSize = 0;

	/**
	 * will the max row size include the space that might be needed to store a BLOB?
	 */
	public String maxRowSizeIncludeBlobs = ""; // boolean

	/**
	 * maximum number of hex characters in a binary literal
	 */
	public int maxBinaryLiteralLength = 0;

	/**
	 * maximum catalog name length in bytes
	 */
	public int maxCatalogNameLength = 0;

	/**
	 * maximum number of characters in a literal
	 */
	public int maxCharLiteralLength = 0;

	/**
	 * maximum name length for a column
	 */
	public int maxColumnNameLength = 0;

	/**
	 * maximum number of columns in a "GROUP BY" clause
	 */
	public int maxColumnsInGroupBy = 0;

	/**
	 * maximum number of columns in an index
	 */
	public int maxColumnsInIndex = 0;

	/**
	 * maximum number of columns in "ORDER BY" clause
	 */
	public int maxColumnsInOrderBy = 0;

	/**
	 * maximum number of columns in a SELECT list
	 */
	public int maxColumnsInSelect = 0;

	/**
	 * maximum number of columns in a table
	 */
	public int maxColumnsInTable = 0;

	/**
	 * maximum number of concurrent connections allowed
	 */
	public int maxConnections = 0;

	/**
	 * maximum cursor name length in bytes
	 */
	public int maxCursorNameLength = 0;

	/**
	 * maximum number of bytes allowed for an index
	 */
	public int maxIndexLength = 0;

	/**
	 * maximum stored procedure name length in bytes
	 */
	public int maxProcedureNameLength = 0;

	/**
	 * maximum name length for a schema
	 */
	public int maxSchemaNameLength = 0;

	/**
	 * maximum number of characters in a SQL statement
	 */
	public int maxStatementLength = 0;

	/**
	 * maximum number of concurrent statements allowed
	 */
	public int maxStatements = 0;

	/**
	 * can we support mixed case unquoted SQL identifiers?
	 */
	public String supportsMixedCaseIdentifiers = ""; // boolean

	/**
	 * can we support mixed case quoted (e.g., with an escape character) SQL identifiers?
	 */
	public String supportsMixedCaseQuotedIdentifiers = ""; // boolean

	/**
	 * does the database support "ALTER TABLE" with add column?
	 */
	public String supportsAlterTableWithAddColumn = ""; // boolean

	/**
	 * support "ALTER TABLE" with "DROP COLUMN"
	 */
	public String supportsAlterTableWithDropColumn = ""; // boolean

	/**
	 * support "AS" in column alias
	 */
	public String supportsColumnAliasing = ""; // boolean

	/**
	 * support for "CONVERT"
	 */
	public String supportsConvert = ""; // boolean

	/**
	 * support for table correlation names
	 */
	public String supportsTableCorrelationNames = ""; // boolean

	/**
	 * can we correlate a table name (like an alias) with a different real table name?
	 */
	public String supportsDifferentTableCorrelationNames = ""; // boolean

	/**
	 * support expressions in an "ORDER BY"?
	 */
	public String supportsExpressionsInOrderBy = ""; // boolean

	/**
	 * supports "ORDER BY" on an unrelated column?
	 */
	public String supportsOrderByUnrelated = ""; // boolean

	/**
	 * support "GROUP BY" on a column?
	 */
	public String supportsGroupBy = ""; // boolean

	/**
	 * support "GROUP BY" on an un-related column?
	 */
	public String supportsGroupByUnrelated = ""; // boolean

	/**
	 * support "GROUP BY" beyond the "SELECT" list?
	 */
	public String supportsGroupByBeyondSelect = ""; // boolean

	/**
	 * support for "LIKE"?
	 */
	public String supportsLikeEscapeClause = ""; // boolean

	/**
	 * multiple result sets from one execute of an SQL statement?
	 */
	public String supportsMultipleResultSets = ""; // boolean

	/**
	 * multiple open transactions at once?
	 */
	public String supportsMultipleTransactions = ""; // boolean

	/**
	 * support NOT NULL columns?
	 */
	public String supportsNonNullableColumns = ""; // boolean

	/**
	 * support minimum SQL grammar?
	 */
	public String supportsMinimumSQLGrammar = ""; // boolean

	/**
	 * support core SQL grammar?
	 */
	public String supportsCoreSQLGrammar = ""; // boolean

	/**
	 * support extended SQL grammar?
	 */
	public String supportsExtendedSQLGrammar = ""; // boolean

	/**
	 * support ANSI92 entry level SQL grammar?
	 */
	public String supportsANSI92EntryLevelSQL = ""; // boolean

	/**
	 * support ANSI92 intermediate SQL grammar?
	 */
	public String supportsANSI92IntermediateSQL = ""; // boolean

	/**
	 * support ANSI92 full SQL grammar?
	 */
	public String supportsANSI92FullSQL = ""; // boolean

	/**
	 * is the ANSI92 standard Integrity Enhancement Facility supported?
	 */
	public String supportsIntegrityEnhancementFacility = ""; // boolean

	/**
	 * is some form of outer join supported?
	 */
	public String supportsOuterJoins = ""; // boolean

	/**
	 * are full nested outer joins supported?
	 */
	public String supportsFullOuterJoins = ""; // boolean

	/**
	 * is there limited support for outer joins?
	 */
	public String supportsLimitedOuterJoins = ""; // boolean

	/**
	 * is there schema support for data manipulation language (DML) statements?
	 */
	public String supportsSchemasInDataManipulation = ""; // boolean

	/**
	 * is there schema support for stored procedure calls?
	 */
	public String supportsSchemasInProcedureCalls = ""; // boolean

	/**
	 * is there schema support for table definition statements?
	 */
	public String supportsSchemasInTableDefinitions = ""; // boolean

	/**
	 * is there schema support for index definition statements?
	 */
	public String supportsSchemasInIndexDefinitions = ""; // boolean

	/**
	 * is there schema support for privilege definition statements?
	 */
	public String supportsSchemasInPrivilegeDefinitions = ""; // boolean

	/**
	 * is there catalog support for data manipulation language (DML) statements?
	 */
	public String supportsCatalogsInDataManipulation = ""; // boolean

	/**
	 * is there catalog support for stored procedure calls?
	 */
	public String supportsCatalogsInProcedureCalls = ""; // boolean

	/**
	 * is there catalog support for table definition statements?
	 */
	public String supportsCatalogsInTableDefinitions = ""; // boolean

	/**
	 * is there catalog support for index definition statements?
	 */
	public String supportsCatalogsInIndexDefinitions = ""; // boolean

	/**
	 * is there catalog support for privilege definition statements?
	 */
	public String supportsCatalogsInPrivilegeDefinitions = ""; // boolean

	/**
	 * support for positioned DELETE?
	 */
	public String supportsPositionedDelete = ""; // boolean

	/**
	 * support for positioned UPDATE?
	 */
	public String supportsPositionedUpdate = ""; // boolean

	/**
	 * support for SELECT FOR UPDATE?
	 */
	public String supportsSelectForUpdate = ""; // boolean

	/**
	 * support for stored procedures?
	 */
	public String supportsStoredProcedures = ""; // boolean

	/**
	 * support subqueries in comparison expressions?
	 */
	public String supportsSubqueriesInComparisons = ""; // boolean

	/**
	 * support for subqueries in "EXISTS" expressions?
	 */
	public String supportsSubqueriesInExists = ""; // boolean

	/**
	 * support for subqueries in "IN" statements?
	 */
	public String supportsSubqueriesInIns = ""; // boolean

	/**
	 * support for subqueries in quantified expressions?
	 */
	public String supportsSubqueriesInQuantifieds = ""; // boolean

	/**
	 * support for correlated subqueries?
	 */
	public String supportsCorrelatedSubqueries = ""; // boolean

	/**
	 * support for SQL UNION?
	 */
	public String supportsUnion = ""; // boolean

	/**
	 * support for SQL UNION ALL?
	 */
	public String supportsUnionAll = ""; // boolean

	/**
	 * can cursors remain open across commits?
	 */
	public String supportsOpenCursorsAcrossCommit = ""; // boolean

	/**
	 * can cursors remain open across rollbacks?
	 */
	public String supportsOpenCursorsAcrossRollback = ""; // boolean

	/**
	 * can statements remain open across commits?
	 */
	public String supportsOpenStatementsAcrossCommit = ""; // boolean

	/**
	 * can statements remain open across rollbacks?
	 */
	public String supportsOpenStatementsAcrossRollback = ""; // boolean

	/**
	 * support for transactions?
	 */
	public String supportsTransactions = ""; // boolean

	/**
	 * support transactionIsolationLevel?
	 */
	public String supportsTransactionIsolationLevel = ""; // boolean

	/**
	 * support data definition (DDL) and data manipulation (DML) statements within a transaction?
	 */
	public String supportsDataDefinitionAndDataManipulationTransactions = ""; // boolean

	/**
	 * support only data manipulation statements within a transaction?
	 */
	public String supportsDataManipulationTransactionsOnly = ""; // boolean

	/**
	 * support result sets of type "FORWARD ONLY"?
	 */
	public String supportsResultSetTypeForwardOnly = ""; // boolean

	/**
	 * does database support result sets of type scroll insensitive?
	 */
	public String supportsResultSetTypeScrollInsensitive = ""; // boolean

	/**
	 * does database support result sets of type scroll sensitive?
	 */
	public String supportsResultSetTypeScrollSensitive = ""; // boolean

	/**
	 * does database support result sets of type forward only for READ ONLY?
	 */
	public String supportsResultSetTypeForwardOnlyReadOnly = ""; // boolean

	/**
	 * does database support result sets of type forward only for UPDATEABLE?
	 */
	public String supportsResultSetTypeForwardOnlyUpdateable = ""; // boolean

	/**
	 * does database support result sets of type scroll insensitive for READ ONLY?
	 */
	public String supportsResultSetTypeScrollInsensitiveReadOnly = ""; // boolean

	/**
	 * does database support result sets of type scroll insensitive for UPDATEABLE?
	 */
	public String supportsResultSetTypeScrollInsensitiveUpdateable = ""; // boolean

	/**
	 * does database support result sets of type scroll sensitive for READ ONLY?
	 */
	public String supportsResultSetConcurrencyScrollSensitiveReadOnly = ""; // boolean

	/**
	 * does database support result sets of type scroll sensitive for UPDATEABLE?
	 */
	public String supportsResultSetConcurrencyScrollSensitiveUpdateable = ""; // boolean

	/**
	 * does database support BATCH UPDATE of statements?
	 */
	public String supportsBatchUpdates = ""; // boolean

	/**
	 * does database support savepoints?
	 */
	public String supportsSavepoints = ""; // boolean

	/**
	 * does database support named parameters?
	 */
	public String supportsNamedParameters = ""; // boolean

	/**
	 * does database support having multiple open result sets?
	 */
	public String supportsMultipleOpenResults = ""; // boolean

	/**
	 * does database support returning generated keys?
	 */
	public String supportsGetGeneratedKeys = ""; // boolean

	/**
	 * does database support cursors staying open after "COMMIT"?
	 */
	public String supportsResultSetHoldabilityHoldCursosOverCommit = ""; // boolean

	/**
	 * does database support cursors closing after "COMMIT"?
	 */
	public String supportsResultSetHoldabilityCloseCursorsAtCommit = ""; // boolean

	/**
	 * is statement pooling supported?
	 */
	public String supportsStatementPooling = ""; // boolean

	/**
	 * Singleton instance of the database server for this run.
	 */
	public static DatabaseServer databaseServerInstance = null;

	/**
	 * This is an alias for the inherited childIndexes map, taken when field initializers run,
	 * which is after the superclass constructor. It stays the same object only while childIndexes
	 * is not reassigned; a reassignment leaves this pointing at the old map.
	 */
	protected Hashtable<String, Integer> databaseIndexes = childIndexes;

	/**
	 * This is an alias for the inherited childObjectList under the same rule as databaseIndexes.
	 * Both names refer to one list, so an addition through either is seen through the other.
	 */
	protected ArrayList<Database> databases = childObjectList;

	/*
	 * Database Server Constructor
	 */
	private DatabaseServer(SessionParameters sessionParameters) {
		// Only getInstance() reaches this constructor. The timestamp marks when this instance was
		// created, not when the analysis finished.
		analysisDatetime = TimestampUtility.getCurrentTimestamp();
		connectionDescription = sessionParameters.dbanalyzer_connection_description;
		// Records the version of the running software. A loaded instance skips this constructor
		// and carries the version and timestamp that were written to the file.
		databaseAnalyzerVersion = DBAnalyzerConstants.SOFTWARE_VERSION;
		// Always false for instances built by this constructor.
		databaseAnalyzerDemoVersion = false;
	}

	/**
	 * Return singleton instance of <code>DatabaseServer</code> if it already exists....else it will create an instance,
	 * or load it from the serialized file when that file is to be re-used.
	 */
	public static DatabaseServer getInstance() {
		// Session parameters are read only while no instance exists. Changing reuseSerializedFile
		// or serializedFile1 afterwards has no effect until resetInstance() is called.
		if (databaseServerInstance == null) {
			SessionParameters sp = SessionParameters.getInstance();
			if (!sp.reuseSerializedFile) {
				databaseServerInstance = new DatabaseServer(sp);
			} else {
				Loggerx.log("Re-using DB Analyzer file " + sp.serializedFile1);

				// Deserialization bypasses the constructor, so every field comes from the file.
				// The cast throws ClassCastException if the file holds another type. If load
				// returns null, null is registered and returned, and the next call loads again.
				databaseServerInstance = (DatabaseServer) DatabaseServerUtil.load(sp.serializedFile1);
			}
			// Runs for both the new and the loaded instance, so whichever object this run uses is
			// the one handed over for serializing.
			sp.setObjectToSerialize(databaseServerInstance);
		}
		return databaseServerInstance;
	}

	/**
	 * Discards the singleton instance so the next call to <code>getInstance()</code> creates a new one.
	 */
	public static void resetInstance() {
		// Only the static reference is cleared. The object already passed to setObjectToSerialize
		// and any references callers still hold are left as they are.
		databaseServerInstance = null;
	}

	/**
	 * Retrieve the name of the Database Server.
	 */
	@Override
	public String getName() {
		// name is the inherited field; both accessors read and write it directly.
		return name;
	};

	/**
	 * Setter method the DatabaseServer name.
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the DatabaseServer Product name associated with this object. It is the "database product name" result from <code>DatabaseMetaData.getDatabaseProductName()</code>
	 * method.
	 * 
	 * @return the databaseServerProductName
	 */
	public String getDatabaseServerProductName() {
		// DatabaseUtil.createAllSchemas calls equalsIgnoreCase on this value, so it must not be
		// null. The default empty string matches no vendor and takes the non-Access path.
		return databaseServerProductName;
	}

	/**
	 * Sets the DatabaseServer Product name associated with this object. It is the "database product name" result from <code>DatabaseMetaData.getDatabaseProductName()</code>
	 * method.
	 * 
	 * @param databaseServerProductName
	 *        the databaseServerProductName to set
	 */
	public void setDatabaseServerProductName(String databaseServerProductName) {
		this.databaseServerProductName = databaseServerProductName;
	}

	/**
	 * The escape characters for using wildcards in a query string. Typically a "%" character or something similar such as "*" or "!".
	 * 
	 * @return the searchStringEscape
	 */
	public String getSearchStringEscape() {
		// Empty until it is set, so an unset value cannot be told apart from a driver that
		// reported an empty escape string.
		return searchStringEscape;
	}

	/**
	 * The escape characters for using wildcards in a query string. Typically a "%" character or something similar such as "*" or "!".
	 * 
	 * @param searchStringEscape
	 *        the searchStringEscape to set
	 */
	public void setSearchStringEscape(String searchStringEscape) {
		this.searchStringEscape = searchStringEscape;
	}

	/**
	 * @return the identifierQuoteString
	 */
	public String getIdentifierQuoteString() {
		// An empty string is the unset default, while a single space means quoting is not
		// supported, so the two must not be treated alike.
		return identifierQuoteString;
	}

	/**
	 * @param identifierQuoteString
	 *        the identifierQuoteString to set
	 */
	public void setIdentifierQuoteString(String identifierQuoteString) {
		this.identifierQuoteString = identifierQuoteString;
	}

	/**
	 * Empty until it is set; no default term is supplied.
	 */
	public String getSchemaTerm() {
		return schemaTerm;
	}

	public void setSchemaTerm(String schemaTerm) {
		this.schemaTerm = schemaTerm;
	}

}
