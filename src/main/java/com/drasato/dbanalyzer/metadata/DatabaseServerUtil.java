/*
 * Reads the JDBC metadata of the current connection and copies it into a DatabaseServer object,
 * then builds that server's Database children and drives their initialization. Most values are
 * stored as-is. Boolean capabilities become "Y", "N" or DATA_UNAVAILABLE_STRING, so a driver that
 * lacks or rejects a call still leaves a usable value. initialize runs the structure, volumetric
 * and constraint phases in that order, each at most once per object. It then descends only into
 * the database named in the session parameters and serializes the session's object. Static and
 * instance helpers list catalogs, call boolean metadata methods by reflection, and gather every
 * initialized table under the server.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;

import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Title: DatabaseServerUtil Description: This is a Utility
 * class for the class, DatabaseServer
 */
public class DatabaseServerUtil extends
        BaseDbObjectUtil< DatabaseServer > {
    /**
     * Shared log4j logger. The static getDatabaseList also uses it, and that method has no
     * instance to work with.
     */
    static final Logger log = Logger.getLogger(DatabaseServerUtil.class
            .getName());
    /**
     * Holds the single object that getInstance hands out. It stays null until the first
     * getInstance call.
     */
    private static DatabaseServerUtil instance = null;

    /**
     * Constructor for DatabaseServerUtil
     */
    private DatabaseServerUtil() {
    }

    /**
     * @return DatabaseServerUtil return DatabaseServerUtil object
     * 
     *         <b> Create DatabaseServerUtil object </b>
     */
    public static DatabaseServerUtil getInstance() {
        // The first call creates the object; every later call returns that same object. There is
        // no other way to get one because the constructor is private.
        if (instance == null) {
            instance = new DatabaseServerUtil();
        }
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drasato.dbanalyzer.metadata.BaseDbObjectUtil#initializeColumnStructureData
     * (com.drasato.dbanalyzer.metadata.DbObject)
     */
    @Override
    public void initializeColumnStructureData(DatabaseServer databaseServer) throws DBAException {
        // Copies limits, terms and capability flags from DatabaseMetaData into the server's
        // fields, logs a summary, and only then creates the child databases. Guarded calls fall
        // back to DATA_UNAVAILABLE_STRING and the method carries on. A SQLException from an
        // unguarded call jumps to the outer handler. The fields after that point and the child
        // databases are then left unset, and the exception is rethrown as DBAException.
        log.info("Initializing DatabaseServer structure data.");

        try {
            // The metadata comes from the connection held by DatabaseManager. createAllDatabases
            // fetches it again from the same place rather than taking it as an argument.
            DatabaseMetaData databaseMetaData = DatabaseManager
                    .getDatabaseMetaData();

            // The quote and escape strings are stored exactly as the driver returns them. Under
            // JDBC, a single space from getIdentifierQuoteString means identifier quoting is not
            // supported.
            databaseServer.identifierQuoteString = databaseMetaData
                    .getIdentifierQuoteString();

            databaseServer.searchStringEscape = databaseMetaData
                    .getSearchStringEscape();

            databaseServer.extraNameCharacters = databaseMetaData
                    .getExtraNameCharacters();

            // schemaTerm and catalogTerm hold the vendor's own words for these two naming levels.
            // They are only logged here and are not interpreted.
            databaseServer.schemaTerm = databaseMetaData.getSchemaTerm();

            databaseServer.catalogTerm = databaseMetaData.getCatalogTerm();

            databaseServer.databaseServerProductName = databaseMetaData
                    .getDatabaseProductName();

            // The version numbers are stored as strings so the same field can also hold
            // DATA_UNAVAILABLE_STRING. Three failures are absorbed here. AbstractMethodError is
            // thrown when the driver class lacks this interface method. The others are
            // UnsupportedOperationException and SQLException. Any of them leaves the field as the
            // marker and probing continues. Example: a major version of 12 is stored as "12".
            try {
                databaseServer.databaseMajorVersion = java.lang.Integer
                        .toString(databaseMetaData.getDatabaseMajorVersion());
            } catch (AbstractMethodError e) {
                databaseServer.databaseMajorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.databaseMajorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.sql.SQLException e) {
                databaseServer.databaseMajorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // Uses the same three-way fallback as the major version, so a driver that reports
            // neither number still lets every later probe run.
            try {
                databaseServer.databaseMinorVersion = java.lang.Integer
                        .toString(databaseMetaData.getDatabaseMinorVersion());
            } catch (AbstractMethodError e) {
                databaseServer.databaseMinorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.databaseMinorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.sql.SQLException e) {
                databaseServer.databaseMinorVersion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // The product version is free text. Unlike the two numbers above it has no guard, so a
            // SQLException here ends the whole method through the outer catch.
            databaseServer.databaseProductVersion = databaseMetaData
                    .getDatabaseProductVersion();

            // getDriverMajorVersion returns a plain int and declares no SQLException. It is turned
            // into a string to match the database version fields.
            databaseServer.driverMajorVersion = java.lang.Integer
                    .toString(databaseMetaData.getDriverMajorVersion());

            databaseServer.driverName = databaseMetaData.getDriverName();
            databaseServer.driverVersion = databaseMetaData.getDriverVersion();
            // The limits from here are stored as the ints JDBC returns. In JDBC, 0 means there is
            // no limit or the limit is unknown. None of these calls is guarded on its own.
            databaseServer.maxRowSize = databaseMetaData.getMaxRowSize();
            // Boolean capabilities are stored as "Y"/"N" strings rather than booleans. This lets
            // the same field hold DATA_UNAVAILABLE_STRING when the driver cannot answer.
            databaseServer.maxRowSizeIncludeBlobs = (databaseMetaData
                    .doesMaxRowSizeIncludeBlobs()) ? "Y" : "N";
            databaseServer.maxBinaryLiteralLength = databaseMetaData
                    .getMaxBinaryLiteralLength();
            databaseServer.maxCatalogNameLength = databaseMetaData
                    .getMaxCatalogNameLength();
            databaseServer.maxCharLiteralLength = databaseMetaData
                    .getMaxCharLiteralLength();
            databaseServer.maxColumnNameLength = databaseMetaData
                    .getMaxColumnNameLength();
            databaseServer.maxColumnsInGroupBy = databaseMetaData
                    .getMaxColumnsInGroupBy();
            databaseServer.maxColumnsInIndex = databaseMetaData
                    .getMaxColumnsInIndex();
            databaseServer.maxColumnsInOrderBy = databaseMetaData
                    .getMaxColumnsInOrderBy();
            databaseServer.maxColumnsInSelect = databaseMetaData
                    .getMaxColumnsInSelect();
            databaseServer.maxColumnsInTable = databaseMetaData
                    .getMaxColumnsInTable();
            databaseServer.maxConnections = databaseMetaData
                    .getMaxConnections();
            databaseServer.maxCursorNameLength = databaseMetaData
                    .getMaxCursorNameLength();
            databaseServer.maxIndexLength = databaseMetaData.getMaxIndexLength();
            databaseServer.maxProcedureNameLength = databaseMetaData
                    .getMaxProcedureNameLength();
            databaseServer.maxSchemaNameLength = databaseMetaData
                    .getMaxSchemaNameLength();
            databaseServer.maxStatementLength = databaseMetaData
                    .getMaxStatementLength();
            databaseServer.maxStatements = databaseMetaData.getMaxStatements();
            databaseServer.maxTableNameLength = databaseMetaData
                    .getMaxTableNameLength();
            // numericFunctions and stringFunctions are the comma-separated lists of function names
            // that JDBC reports, copied unchanged.
            databaseServer.numericFunctions = databaseMetaData
                    .getNumericFunctions();
            databaseServer.maxUserNameLength = databaseMetaData
                    .getMaxUserNameLength();
            databaseServer.maxTablesInSelect = databaseMetaData
                    .getMaxTablesInSelect();
            databaseServer.stringFunctions = databaseMetaData
                    .getStringFunctions();
            // The URL and user name are copied verbatim. JDBC allows getURL to return null when
            // the URL cannot be produced, and that null would then appear in the log below.
            databaseServer.databaseUrl = databaseMetaData.getURL();
            databaseServer.userName = databaseMetaData.getUserName();

            // readOnly keeps the raw boolean, unlike the Y/N capability fields that follow it.
            databaseServer.readOnly = databaseMetaData.isReadOnly();

            // These probes go through getYNfromBoolean, which calls the named method by
            // reflection. It returns DATA_UNAVAILABLE_STRING instead of throwing when the method
            // is missing or fails.
            databaseServer.dataDefinitionCausesTransactionCommit = getYNfromBoolean(databaseMetaData,
                    "dataDefinitionCausesTransactionCommit");

            databaseServer.dataDefinitionIgnoredInTransactions = getYNfromBoolean(databaseMetaData,
                    "dataDefinitionIgnoredInTransactions");

            try {
                // getYNfromBoolean already turns any failure into the marker. This field therefore
                // always ends as "Y", "N" or DATA_UNAVAILABLE_STRING.
                databaseServer.supportsSavepoints = getYNfromBoolean(databaseMetaData, "supportsSavepoints");
            } catch (AbstractMethodError e) {
                databaseServer.supportsSavepoints = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsSavepoints = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // From here each capability is called directly inside its own try. AbstractMethodError
            // and UnsupportedOperationException set only that field to the marker, and the
            // remaining probes still run. A SQLException is not caught at this level and aborts
            // the method through the outer handler.
            try {
                // This value is also logged at the end under the label "Database is case
                // sensitive".
                databaseServer.supportsMixedCaseIdentifiers = (databaseMetaData
                        .supportsMixedCaseIdentifiers()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsMixedCaseIdentifiers = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsMixedCaseIdentifiers = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsMixedCaseQuotedIdentifiers = (databaseMetaData
                        .supportsMixedCaseQuotedIdentifiers()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsMixedCaseQuotedIdentifiers = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsMixedCaseQuotedIdentifiers = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsAlterTableWithAddColumn = (databaseMetaData
                        .supportsAlterTableWithAddColumn()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsAlterTableWithAddColumn = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsAlterTableWithAddColumn = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsAlterTableWithDropColumn = (databaseMetaData
                        .supportsAlterTableWithDropColumn()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsAlterTableWithDropColumn = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsAlterTableWithDropColumn = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsColumnAliasing = (databaseMetaData
                        .supportsColumnAliasing()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsColumnAliasing = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsColumnAliasing = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsConvert = (databaseMetaData.supportsConvert()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsConvert = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsConvert = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsConvert = (databaseMetaData.supportsConvert()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsConvert = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsConvert = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTableCorrelationNames = (databaseMetaData
                        .supportsTableCorrelationNames()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTableCorrelationNames = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsTableCorrelationNames = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsDifferentTableCorrelationNames = (databaseMetaData
                        .supportsDifferentTableCorrelationNames()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsDifferentTableCorrelationNames = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsDifferentTableCorrelationNames = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsExpressionsInOrderBy = (databaseMetaData
                        .supportsExpressionsInOrderBy()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsExpressionsInOrderBy = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsExpressionsInOrderBy = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // This block catches only AbstractMethodError, and so do the blocks from
            // supportsSchemasInDataManipulation onward. An UnsupportedOperationException from
            // these calls is not handled anywhere in this method or in initialize, so it reaches
            // the caller.
            try {
                databaseServer.supportsOrderByUnrelated = (databaseMetaData
                        .supportsOrderByUnrelated()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsOrderByUnrelated = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsGroupBy = (databaseMetaData.supportsGroupBy()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsGroupBy = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsGroupBy = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsGroupByUnrelated = (databaseMetaData
                        .supportsGroupByUnrelated()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsGroupByUnrelated = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsGroupByUnrelated = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsGroupByBeyondSelect = (databaseMetaData
                        .supportsGroupByBeyondSelect()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsGroupByBeyondSelect = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsGroupByBeyondSelect = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsLikeEscapeClause = (databaseMetaData
                        .supportsLikeEscapeClause()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsLikeEscapeClause = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsLikeEscapeClause = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsMultipleResultSets = (databaseMetaData
                        .supportsMultipleResultSets()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsMultipleResultSets = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsMultipleResultSets = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsMultipleTransactions = (databaseMetaData
                        .supportsMultipleTransactions()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsMultipleTransactions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsMultipleTransactions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsNonNullableColumns = (databaseMetaData
                        .supportsNonNullableColumns()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsNonNullableColumns = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsNonNullableColumns = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // The three SQL grammar levels and the three ANSI-92 levels below are asked
            // separately. Each field reflects the driver's own answer, with no link between them.
            try {
                databaseServer.supportsMinimumSQLGrammar = (databaseMetaData
                        .supportsMinimumSQLGrammar()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsMinimumSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsMinimumSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCoreSQLGrammar = (databaseMetaData
                        .supportsCoreSQLGrammar()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCoreSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsCoreSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsExtendedSQLGrammar = (databaseMetaData
                        .supportsExtendedSQLGrammar()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsExtendedSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsExtendedSQLGrammar = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsANSI92EntryLevelSQL = (databaseMetaData
                        .supportsANSI92EntryLevelSQL()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsANSI92EntryLevelSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsANSI92EntryLevelSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsANSI92IntermediateSQL = (databaseMetaData
                        .supportsANSI92IntermediateSQL()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsANSI92IntermediateSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsANSI92IntermediateSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsANSI92FullSQL = (databaseMetaData
                        .supportsANSI92FullSQL()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsANSI92FullSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsANSI92FullSQL = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsIntegrityEnhancementFacility = (databaseMetaData
                        .supportsIntegrityEnhancementFacility()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsIntegrityEnhancementFacility = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsIntegrityEnhancementFacility = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsOuterJoins = (databaseMetaData.supportsOuterJoins()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsFullOuterJoins = (databaseMetaData
                        .supportsFullOuterJoins()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsFullOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsFullOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsLimitedOuterJoins = (databaseMetaData
                        .supportsLimitedOuterJoins()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsLimitedOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            } catch (java.lang.UnsupportedOperationException e) {
                databaseServer.supportsLimitedOuterJoins = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // The schema and catalog usage probes each fill one field, covering data manipulation,
            // procedure calls, table, index and privilege definitions.
            try {
                databaseServer.supportsSchemasInDataManipulation = (databaseMetaData
                        .supportsSchemasInDataManipulation()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSchemasInDataManipulation = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSchemasInProcedureCalls = (databaseMetaData
                        .supportsSchemasInProcedureCalls()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSchemasInProcedureCalls = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSchemasInTableDefinitions = (databaseMetaData
                        .supportsSchemasInTableDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSchemasInTableDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSchemasInIndexDefinitions = (databaseMetaData
                        .supportsSchemasInIndexDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSchemasInIndexDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSchemasInPrivilegeDefinitions = (databaseMetaData
                        .supportsSchemasInPrivilegeDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSchemasInPrivilegeDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCatalogsInDataManipulation = (databaseMetaData
                        .supportsCatalogsInDataManipulation()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCatalogsInDataManipulation = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCatalogsInProcedureCalls = (databaseMetaData
                        .supportsCatalogsInProcedureCalls()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCatalogsInProcedureCalls = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCatalogsInTableDefinitions = (databaseMetaData
                        .supportsCatalogsInTableDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCatalogsInTableDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCatalogsInIndexDefinitions = (databaseMetaData
                        .supportsCatalogsInIndexDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCatalogsInIndexDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCatalogsInPrivilegeDefinitions = (databaseMetaData
                        .supportsCatalogsInPrivilegeDefinitions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCatalogsInPrivilegeDefinitions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsPositionedDelete = (databaseMetaData
                        .supportsPositionedDelete()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsPositionedDelete = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsPositionedUpdate = (databaseMetaData
                        .supportsPositionedUpdate()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsPositionedUpdate = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSelectForUpdate = (databaseMetaData
                        .supportsSelectForUpdate()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSelectForUpdate = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsStoredProcedures = (databaseMetaData
                        .supportsStoredProcedures()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsStoredProcedures = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSubqueriesInComparisons = (databaseMetaData
                        .supportsSubqueriesInComparisons()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSubqueriesInComparisons = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSubqueriesInExists = (databaseMetaData
                        .supportsSubqueriesInExists()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSubqueriesInExists = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSubqueriesInIns = (databaseMetaData
                        .supportsSubqueriesInIns()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSubqueriesInIns = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsSubqueriesInQuantifieds = (databaseMetaData
                        .supportsSubqueriesInQuantifieds()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsSubqueriesInQuantifieds = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsCorrelatedSubqueries = (databaseMetaData
                        .supportsCorrelatedSubqueries()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsCorrelatedSubqueries = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsUnion = (databaseMetaData.supportsUnion()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsUnion = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsUnionAll = (databaseMetaData.supportsUnionAll()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsUnionAll = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsOpenCursorsAcrossCommit = (databaseMetaData
                        .supportsOpenCursorsAcrossCommit()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsOpenCursorsAcrossCommit = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsOpenCursorsAcrossRollback = (databaseMetaData
                        .supportsOpenCursorsAcrossRollback()) ? "Y"
                        : "N";
            } catch (AbstractMethodError er) {
                databaseServer.supportsOpenCursorsAcrossRollback = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsOpenStatementsAcrossCommit = (databaseMetaData
                        .supportsOpenStatementsAcrossCommit()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsOpenStatementsAcrossCommit = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsOpenStatementsAcrossRollback = (databaseMetaData
                        .supportsOpenStatementsAcrossRollback()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsOpenStatementsAcrossRollback = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTransactions = (databaseMetaData
                        .supportsTransactions()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTransactions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTransactionIsolationLevel = (databaseMetaData
                        .supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_READ_COMMITTED)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTransactionIsolationLevel = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTransactionIsolationLevel = (databaseMetaData
                        .supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTransactionIsolationLevel = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTransactionIsolationLevel = (databaseMetaData
                        .supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_REPEATABLE_READ)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTransactionIsolationLevel = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsTransactionIsolationLevel = (databaseMetaData
                        .supportsTransactionIsolationLevel(java.sql.Connection.TRANSACTION_SERIALIZABLE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsTransactionIsolationLevel = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsDataDefinitionAndDataManipulationTransactions = (databaseMetaData
                        .supportsDataDefinitionAndDataManipulationTransactions()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsDataDefinitionAndDataManipulationTransactions = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsDataManipulationTransactionsOnly = (databaseMetaData
                        .supportsDataManipulationTransactionsOnly()) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsDataManipulationTransactionsOnly = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // supportsResultSetType is asked once for each of the three JDBC result set types, and
            // each answer goes into its own field.
            try {
                databaseServer.supportsResultSetTypeForwardOnly = (databaseMetaData
                        .supportsResultSetType(java.sql.ResultSet.TYPE_FORWARD_ONLY)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeForwardOnly = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetTypeScrollInsensitive = (databaseMetaData
                        .supportsResultSetType(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeScrollInsensitive = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetTypeScrollSensitive = (databaseMetaData
                        .supportsResultSetType(java.sql.ResultSet.TYPE_SCROLL_SENSITIVE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeScrollSensitive = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            // supportsResultSetConcurrency is asked for every pairing of the three result set
            // types with read-only and updatable concurrency. That gives six fields in all.
            try {
                databaseServer.supportsResultSetTypeForwardOnlyReadOnly = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeForwardOnlyReadOnly = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetTypeForwardOnlyUpdateable = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_UPDATABLE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeForwardOnlyUpdateable = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetTypeScrollInsensitiveReadOnly = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeScrollInsensitiveReadOnly = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetTypeScrollInsensitiveUpdateable = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_UPDATABLE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetTypeScrollInsensitiveUpdateable = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetConcurrencyScrollSensitiveReadOnly = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_SCROLL_SENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetConcurrencyScrollSensitiveReadOnly = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsResultSetConcurrencyScrollSensitiveUpdateable = (databaseMetaData
                        .supportsResultSetConcurrency(java.sql.ResultSet.TYPE_SCROLL_SENSITIVE, java.sql.ResultSet.CONCUR_UPDATABLE)) ? "Y"
                        : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsResultSetConcurrencyScrollSensitiveUpdateable = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }

            try {
                databaseServer.supportsBatchUpdates = (databaseMetaData
                        .supportsBatchUpdates()) ? "Y" : "N";
            } catch (AbstractMethodError e) {
                databaseServer.supportsBatchUpdates = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
            }
            
            
            // These capabilities are called reflectively, so a driver class without the method
            // yields DATA_UNAVAILABLE_STRING rather than an error or an abort.
            databaseServer.supportsNamedParameters = getYNfromBoolean(databaseMetaData, "supportsNamedParameters");
            databaseServer.supportsMultipleOpenResults = getYNfromBoolean(databaseMetaData, "supportsMultipleOpenResults");
            databaseServer.supportsGetGeneratedKeys = getYNfromBoolean(databaseMetaData, "supportsGetGeneratedKeys");
            
            // The int overload wraps the constant in a one-element array. The reflective lookup
            // then finds supportsResultSetHoldability(int) and passes the constant to it. Example:
            // if the driver returns true for HOLD_CURSORS_OVER_COMMIT, the field becomes "Y".
            databaseServer.supportsResultSetHoldabilityHoldCursosOverCommit = getYNfromBoolean(databaseMetaData, "supportsResultSetHoldability", 
                        java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT);
            
            databaseServer.supportsResultSetHoldabilityCloseCursorsAtCommit = getYNfromBoolean(databaseMetaData, "supportsResultSetHoldability", 
                    java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT);

            // Of the two holdability results, only the hold-over-commit one is logged.
            log.info("Supports supportsResultSetHoldabilityHoldCursosOverCommit  -> " + databaseServer.supportsResultSetHoldabilityHoldCursosOverCommit);
            
            databaseServer.supportsStatementPooling = getYNfromBoolean(databaseMetaData, "supportsStatementPooling");

            /*
             * Print message about the database and its capability
             */
            log.info("Database product name: "
                    + databaseServer.databaseServerProductName);
            log.info("Catalog term: " + databaseServer.catalogTerm);
            log.info("Schema term: " + databaseServer.schemaTerm);
            log.info("Identifier Quote String: "
                    + databaseServer.identifierQuoteString);
            log.info("Search String Escape: "
                    + databaseServer.searchStringEscape);
            log.info("Database Major Version : "
                    + databaseServer.databaseMajorVersion);
            log.info("Database Minor Version : "
                    + databaseServer.databaseMinorVersion);
            log.info("Database Product Version : "
                    + databaseServer.databaseProductVersion);
            log.info("Driver Major Version : "
                    + databaseServer.driverMajorVersion);
            log.info("Driver Name : " + databaseServer.driverName);
            log.info("Driver Version : " + databaseServer.driverVersion);
            log.info("Max Row Size : " + databaseServer.maxRowSize);
            log.info("Max Table Name Length : "
                    + databaseServer.maxTableNameLength);
            log.info("Numeric Functions : "
                    + databaseServer.numericFunctions);
            log.info("Max User Name Length : "
                    + databaseServer.maxUserNameLength);
            log.info("Max Tables In Select : "
                    + databaseServer.maxTablesInSelect);
            log.info("String Functions : "
                    + databaseServer.stringFunctions);
            log.info("Database URL : " + databaseServer.databaseUrl);
            log.info("User name : " + databaseServer.userName);
            log.info("Database is read only : "
                    + databaseServer.readOnly);
            // The label reads "case sensitive", but the value shown is the
            // supportsMixedCaseIdentifiers field, which may be Y, N or DATA_UNAVAILABLE_STRING.
            log.info("Database is case sensitive : "
                    + databaseServer.supportsMixedCaseIdentifiers);

            // The child databases are created only after every field is set. A failure here
            // reaches the handler below, so initialize does not mark the structure phase as done.
            createAllDatabases(databaseServer);
        } catch (DBAException e) {
            // A DBAException passes through unchanged after its stack trace is printed.
            e.printStackTrace();
            throw e;
        } catch (SQLException e) {
            // A SQLException from any unguarded metadata call is wrapped with the server's name,
            // and the original is kept as the cause.
            log.info("SQL Exception occured");
            e.printStackTrace();
            throw new DBAException("Could not initialize structure data of database server " + databaseServer.getName(), e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drasato.dbanalyzer.metadata.BaseDbObjectUtil#initializeColumnVolumetricData
     * (com.drasato.dbanalyzer.metadata.DbObject)
     */
    @Override
    public void initializeColumnVolumetricData(DatabaseServer dbObject) {
        // The volumetric phase only logs. initialize still marks it done afterwards, so calling
        // initialize again does not repeat it.
        log.info("Initializing DatabaseServer volumetric data.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drasato.dbanalyzer.metadata.BaseDbObjectUtil#initializeConstraintData
     * (com.drasato.dbanalyzer.metadata.DbObject)
     */
    @Override
    public void initializeConstraintData(DatabaseServer dbObject) {
        // The constraint phase also only logs and is marked done by initialize after it returns.
        log.info("Initializing DatabaseServer constraint data.");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drasato.dbanalyzer.metadata.BaseDbObjectUtil#initializeChildren
     * (com.drasato.dbanalyzer.metadata.DbObject)
     */
    public void initializeChildren(DatabaseServer databaseServer)
            throws DBAException {
        // Child Database objects exist only after createAllDatabases has run inside the structure
        // phase, so this method does nothing until that flag is set. If the structure phase was
        // skipped or failed, no child is initialized.
        if (databaseServer.structureDataInitialized) {
            log.info("Initializing DatabaseServer children.");

            // include_database names the one database to descend into. For the three special
            // vendors, createAllDatabases sets it to the default catalog name.
            SessionParameters parameters = SessionParameters.getInstance();

            // This iterates over the Database objects that createAllDatabases stored through
            // storeChild, which is why the cast below holds.
            Iterator iterator = getChildrenIterator(databaseServer);

            DatabaseUtil databaseUtil = DatabaseUtil.getInstance();

            while (iterator.hasNext()) {
                Database database = (Database) iterator.next();

                // only the database selected in the session is initialized
                if (database.getName().equalsIgnoreCase(
                        parameters.include_database)) {
                    // The recursion continues through DatabaseUtil, which runs that database's own
                    // phases and descends further.
                    databaseUtil.initialize(database);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drasato.dbanalyzer.metadata.BaseDbObjectUtil#initialize(com.drasato
     * .dbanalyzer.metadata.DbObject)
     */
    public void initialize(DatabaseServer databaseServer) {
        // Runs the phases in a fixed order: structure (which also creates the child databases),
        // volumetric, constraint, then children, then serialization. A DBAException is reported
        // and swallowed here, so callers see no failure. An AbstractMethodError ends the process.
        log.info("Initializing data");

        try {
            // This call comes before the three flag checks. The initializeDbObject flags tested
            // below decide which phases run.
            getInitializingParameters(databaseServer);

            // The marker is set only after the phase returns without an exception. A failed phase
            // is therefore tried again on the next initialize call, and a completed one is never
            // repeated.
            if (initializeDbObjectStructureData
                    && !databaseServer.structureDataInitialized) {
                log.info("Calling initializeStructureData()");
                initializeColumnStructureData(databaseServer);
                databaseServer.setStructureDataInitialized(true);
            }

            if (initializeDbObjectVolumetricData
                    && !databaseServer.volumetricDataInitialized) {
                initializeColumnVolumetricData(databaseServer);
                databaseServer.setVolumetricDataInitialized(true);
            }

            if (initializeDbObjectConstraintData
                    && !databaseServer.constraintDataInitialized) {
                initializeConstraintData(databaseServer);
                databaseServer.setConstraintDataInitialized(true);
            }

            // This must follow the structure phase, because initializeChildren does nothing until
            // structureDataInitialized is true.
            initializeChildren(databaseServer);

            SessionParameters parameters = SessionParameters.getInstance();
            // Writes the object returned by getObjectToSerialize to serializedFile1. It is reached
            // only when no DBAException was thrown above.
            save(parameters.getObjectToSerialize(), parameters.serializedFile1);
        } catch (DBAException e) {
            // The error is logged and its stack trace printed, and then execution returns
            // normally. The save step above is skipped in this case.
            log.info("Error is " + e.getMessage());
            e.printStackTrace();
        } catch (AbstractMethodError e) {
            // An AbstractMethodError that reaches this point terminates the JVM with exit status
            // 1.
            log.info("Error is " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * @param parentDbObject
     *            Parent database object.
     * @throws DBAException
     *             If error occurs.
     * 
     *             <b>Create all databases for the database server.</b>
     */
    public void createAllDatabases(DatabaseServer parentDbObject)
            throws DBAException {
        // Declared outside the try so the finally block can close it whichever branch ran or
        // failed.
        ResultSet databasesResultSet = null;

        log.info("Creating list of databases.");

        try {
            DatabaseMetaData databaseMetaData = DatabaseManager
                    .getDatabaseMetaData();

            // The catalogs are requested before the vendor check. On the special-vendor branch
            // this result set is opened but never read, and it is still closed in finally.
            databasesResultSet = databaseMetaData.getCatalogs();

            // The vendor name is matched by prefix against VENDOR_ORACLE, VENDOR_MS_ACCESS and
            // VENDOR_IBM_DB2. For these, the catalog list is ignored and the server gets a single
            // Database named DEFAULT_CATALOG_NAME. db_vendor_name must be non-null for startsWith
            // to be called.
            if ((SessionParameters.getInstance().db_vendor_name
                    .startsWith(GuiConstants.VENDOR_ORACLE))
                    || SessionParameters.getInstance().db_vendor_name
                            .startsWith(GuiConstants.VENDOR_MS_ACCESS)
                    || SessionParameters.getInstance().db_vendor_name
                            .startsWith(GuiConstants.VENDOR_IBM_DB2)) {
                Database database = new Database(DBAnalyzerConstants.DEFAULT_CATALOG_NAME);
                storeChild(parentDbObject, database);

                SessionParameters parameters = SessionParameters
                        .getInstance();

                // This replaces whatever database the session had selected. For these vendors the
                // default catalog is the only child, so it is the only name initializeChildren
                // could match.
                parameters.include_database = DBAnalyzerConstants.DEFAULT_CATALOG_NAME;

            } else {
                // The counter only numbers the log lines. It starts at 1, so the first catalog is
                // logged as "1.name".
                int i = 1;

                while (databasesResultSet.next()) {
                    // Column 1 of a getCatalogs row is the catalog name.
                    String catalogName = databasesResultSet.getString(1);
                    // One Database is created per catalog row, in the order the driver returns the
                    // rows.
                    Database database = new Database(catalogName);

                    storeChild(parentDbObject, database);

                    log.info(i++ + "." + catalogName);
                }
            }

        } catch (SQLException e) {
            // A SQLException from getCatalogs or from stepping through the rows becomes a
            // DBAException naming the server.
            throw new DBAException("Could create databases for database "
                    + "server " + parentDbObject.getName(), e.getCause());
        } finally {
            // Runs on both branches and also after an exception, so the result set is released in
            // every case.
            DatabaseUtilities.closeResultSet(databasesResultSet);
        }

        log.info("Finished creating list of databases.");
    }

    /**
     * @return list of databases
     * @throws DBAException
     *             If error occurs.
     * 
     *             <b>Create list of databases.</b>
     */
    @SuppressWarnings("unchecked")
    public static ArrayList< String > getDatabaseList() throws DBAException {
        // Static variant that returns only the catalog names. It builds no Database objects and
        // skips the vendor-prefix check used by createAllDatabases.
        ArrayList< String > databaseList = new ArrayList();
        ResultSet databasesResultSet = null;

        log.info("Creating list of databases.");

        try {
            DatabaseMetaData databaseMetaData = DatabaseManager
                    .getDatabaseMetaData();

            databasesResultSet = databaseMetaData.getCatalogs();

            int i = 1;

            while (databasesResultSet.next()) {
                String catalogName = databasesResultSet.getString(1);

                databaseList.add(catalogName);

                log.info(i++ + "." + catalogName);
            }

            // i starts at 1 and grows by one per row, so it is still 1 only when no catalog came
            // back. In that case the vendor name is added as the single entry, so the list is
            // never empty. Example: two catalogs leave i at 3, and nothing is added.
            if (i == 1) {
                databaseList.add(SessionParameters.getInstance().db_vendor_name);
            }

        } catch (SQLException e) {
            // As in createAllDatabases, a SQLException during listing is rethrown as DBAException.
            throw new DBAException("Could create database list", e.getCause());
        } finally {
            DatabaseUtilities.closeResultSet(databasesResultSet);
        }

        log.info("Finished creating list of databases.");
        return databaseList;
    }

    /**
     * @param dbObject
     *            database server object
     * 
     *            <b>List all databases of database server.</b>
     */
    public void listAllDatabases(DatabaseServer dbObject) {
        // Delegates to the inherited listChildren for the server's Database children.
        listChildren(dbObject);
    }

    /**
     * @param databaseMetaData
     * @param methodName
     * @return "Y", "N" or "Information not available"
     * 
     * <b>Use java reflection to map java methods for non supported methods by different databases</b>
     */
    public String getYNfromBoolean(DatabaseMetaData databaseMetaData,String methodName){
        // Passing null as the parameter array selects the no-argument branch of the three-argument
        // form.
        return getYNfromBoolean(databaseMetaData,methodName,null);
    }
    
    /**
     * Boxes the int into a one-element Integer array, which makes the three-argument form look up
     * a method taking a single int.
     */
    public String getYNfromBoolean(DatabaseMetaData databaseMetaData,String methodName,int param){
        return getYNfromBoolean(databaseMetaData,methodName,new Integer[]{param});
    }

    public String getYNfromBoolean(DatabaseMetaData databaseMetaData,String methodName,Object[] parameters){
        // The marker is the default result. Only a call that completes and whose result can be
        // rendered replaces it with "Y" or "N".
        String ret = DBAnalyzerConstants.DATA_UNAVAILABLE_STRING;
        boolean tmp = false;
        try{
            Method method = null;
            if(parameters != null){
                // Whenever parameters is non-null, the lookup is fixed to one int parameter, so
                // only methods shaped like name(int) can be reached. The array is passed as the
                // call's arguments and must hold exactly one value that can be converted to int.
                method = databaseMetaData.getClass().getMethod(methodName, int.class);
                // The result is rendered with toString and then parsed. Boolean.TRUE gives "true",
                // which becomes "Y"; any other text parses as false and becomes "N". A null result
                // makes toString throw, which is caught below and leaves the marker.
                tmp = Boolean.parseBoolean(method.invoke(databaseMetaData,parameters).toString());
            }else{
                // getMethod searches the public methods of the driver's runtime class, including
                // inherited ones. A missing method throws NoSuchMethodException, which the catch
                // below absorbs.
                method = databaseMetaData.getClass().getMethod(methodName);
                // A null argument array makes invoke call the method with no arguments.
                tmp = Boolean.parseBoolean(method.invoke(databaseMetaData,null).toString());               
            }
            ret = (tmp)?"Y":"N";
        }catch (AbstractMethodError e) {
        }catch (Exception e1) {
        }
        // Any failure leaves ret as DATA_UNAVAILABLE_STRING. That covers a missing method, an
        // access error, an exception thrown inside the call (which invoke wraps), and
        // AbstractMethodError. No error reaches the caller.
        return ret;
    }
    
    /**
     * @param databaseServer
     * @return Hashtable containing list of all initialized tables. Keys are
     *         table names and values are Table objects
     */
    public Hashtable getListOfInitializedTables(DatabaseServer databaseServer) {
        // Keyed by table name. A later put replaces an earlier entry with the same name, so when
        // schemas or databases share a table name only the last one visited remains. Hashtable
        // also rejects a null key or value.
        Hashtable listOfTables = new Hashtable();

        Iterator dbIterator = getChildrenIterator(databaseServer);

        // Walks server, then databases, then schemas, then tables, descending only into nodes
        // whose structure data has been initialized.
        while (dbIterator.hasNext()) {
            Database database = (Database) dbIterator.next();
            // An uninitialized database is skipped along with all of its schemas, even if some of
            // them hold initialized tables.
            if (database.isStructureDataInitialized()) {
                Iterator schemaIterator = DatabaseUtil.getInstance()
                        .getChildrenIterator(database);

                while (schemaIterator.hasNext()) {
                    Schema schema = (Schema) schemaIterator.next();
                    // Schemas are filtered the same way, so only schemas whose structure is loaded
                    // are searched for tables.
                    if (schema.isStructureDataInitialized()) {

                        Iterator tableIterator = SchemaUtil.getInstance()
                                .getChildrenIterator(schema);
                        while (tableIterator.hasNext()) {
                            Table table = (Table) tableIterator.next();
                            // Only tables with structure data loaded are included. A table that
                            // was created but not yet initialized is left out of the result.
                            if (table.isStructureDataInitialized()) {
                                listOfTables.put(table.name, table);
                            }
                        }
                    }
                }
            }
        }
        // The Hashtable is newly built on each call, so changes made to it do not affect the
        // object tree.
        return listOfTables;
    }    
}
