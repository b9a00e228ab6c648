/*
 * Analyzes relationships among the tables of a loaded database structure in two ways.
 * getOrderedTableList repeatedly picks a table that no remaining table references through a
 * foreign key. This yields an order where referencing tables come before the tables they
 * reference, and getReverseOrderTableList flips that order. getRelationship instead queries live
 * data over a JDBC connection: row counts, outer-join counts of unmatched values on each side and
 * a duplicate check, all weighed against a tolerance fraction to name a suspected child column.
 * The query helpers need the connection that only the String constructor opens, while main loads a
 * serialized DatabaseServer and runs the table-ordering path.
 */
package com.drasato.dbanalyzer;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.ColumnUtil;
import com.drasato.dbanalyzer.metadata.Database;
import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.metadata.DatabaseServerUtil;
import com.drasato.dbanalyzer.metadata.DatabaseUtil;
import com.drasato.dbanalyzer.metadata.Schema;
import com.drasato.dbanalyzer.metadata.SchemaUtil;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.metadata.TableUtil;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.ParametersDefault;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.system.util.SystemUtil;
import com.drasato.dbanalyzer.util.DBAnalyzerConstants;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class RelationshipAnalyzer {
	private static String productName = "";
	private Connection connection = null;
	private PrintWriter destination = null;
	private SessionParameters parameters = null;
	private String timeStarted = "";
	private DatabaseServer databaseServer = null;

	long tableNumber = 1;
	long totalNumberOfColumns = 0;

	/**
	 * Used for table ordering; connection stays null here, so the query helpers that
	 * getRelationship calls need an instance from the String constructor instead.
	 */
	public RelationshipAnalyzer(DatabaseServer databaseServer) {
		this.databaseServer = databaseServer;
		parameters = SessionParameters.getInstance();
		timeStarted = TimestampUtility.getCurrentFormattedTimestamp(parameters.current_time_format);
	}

	public ArrayList<Table> getOrderedTableList() {
		ArrayList<Table> orderedTableList = new ArrayList<Table>();

		int i = 0;
		// The working set is keyed by table name, and entries are removed by table.getName(), so
		// keys must match names or the outer loop never shrinks the set.
		Hashtable listOfTables = DatabaseServerUtil.getInstance().getListOfInitializedTables(databaseServer);
		Loggerx.log("Total number of tables " + listOfTables.size());
		// Each pass removes exactly one table and rescans from a fresh iterator, so n tables take
		// n passes. Example: B has a foreign key to A. In pass one A has child B still in the set
		// and is skipped, while B has none and is picked. In pass two A is alone and is picked,
		// giving [B, A].
		while (listOfTables.size() > 0) {
			// put all tables without other tables referencing them in an
			// arrayList
			// and remove those tables from listOfTables; when all the remaining
			// tables reference each other (a cycle), the last one is taken

			Iterator<String> listOfTableKeysIter = listOfTables.keySet().iterator();
			while (listOfTableKeysIter.hasNext()) {
				String key = listOfTableKeysIter.next();
				Table table = (Table) listOfTables.get(key);
				boolean hasChildTable = false;

				Iterator<Column> columnsIterator = TableUtil.getInstance().getChildrenIterator(table);
				while (columnsIterator.hasNext()) {

					Column column = columnsIterator.next();
					if (column.getReferencingFkColumns().size() > 0) {
						Iterator<Column> fkColumnsIter = column.getReferencingFkColumns().iterator();
						while (fkColumnsIter.hasNext()) {
							Column fkColumn = fkColumnsIter.next();
							// Only referencing tables still in the working set count, and
							// self-references are ignored, so a table pointing at its own key does
							// not block itself; once a child is removed, its parent can be picked.
							if (listOfTables.containsKey(fkColumn.getTableName())
									&& table.getName().equals(fkColumn.getTableName()) == false) {
								hasChildTable = true;
								break;
							}
						}
						if (hasChildTable) {
							break;
						}
					}
				}
				if (hasChildTable == false || listOfTableKeysIter.hasNext() == false) {
					// Besides building the list, this numbers each pick and prints it to standard
					// output as a drop statement, in pick order.
					System.out.println(++i + ".   drop table " + table.getName() + ";");
					orderedTableList.add(table);
					listOfTables.remove(table.getName());
					// The break abandons the key-set iterator right after the removal; advancing
					// it further would trip Hashtable's fail-fast check and throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
		return orderedTableList;
	}

	/*
	 * tables need to be dropped in "reverse" order
	 */
	public ArrayList<Table> getReverseOrderTableList(ArrayList<Table> orderedTableList) {
		// Builds a new list and leaves the argument untouched; for [B, A] from the example above
		// it returns [A, B], with referenced tables before referencing ones.
		ArrayList<Table> reverseOrderTableList = new ArrayList<Table>();
		for (int i = orderedTableList.size() - 1; i >= 0; i--) {
			reverseOrderTableList.add(orderedTableList.get(i));
		}
		return reverseOrderTableList;
	}

	/**
	 * Opens the JDBC connection that every query helper uses, plus a writer for outputFile, which
	 * may be null if the file cannot be opened.
	 */
	public RelationshipAnalyzer(String outputFile) {
		parameters = SessionParameters.getInstance();
		timeStarted = TimestampUtility.getCurrentFormattedTimestamp(parameters.current_time_format);
		connection = DatabaseManager.getConnection();
		destination = getPrintWriter(outputFile);
	}

	/**
	 * Sets only parameters and the start time; connection stays null, so the query helpers cannot
	 * run on this instance.
	 */
	public RelationshipAnalyzer() {
		parameters = SessionParameters.getInstance();
		timeStarted = TimestampUtility.getCurrentFormattedTimestamp(parameters.current_time_format);
	}

	public PrintWriter getPrintWriter(String fileName) {
		PrintWriter printWriter = null;
		try {
			File htmlPage = new File(fileName);
			// On FileNotFoundException the stack trace is printed and null is returned, so callers
			// get null rather than an exception.
			printWriter = new PrintWriter(new FileOutputStream(htmlPage));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return printWriter;
	}

	private boolean isUnique(Column col) {
		boolean unique = false;
		ResultSet resultSetUnique = null;

		// Groups the table by the column and keeps only groups with more than one row, and the
		// outer count(count(*)) counts those groups. For example, values 1, 1, 2, 3 give one
		// duplicated group, so the result is 1 and the column is not unique.
		String sqlCheckTotalNumberOfRecords = "select count(count(*)) ";

		sqlCheckTotalNumberOfRecords += " from " + col.getTableName();
		sqlCheckTotalNumberOfRecords += " group by " + col.getName();
		sqlCheckTotalNumberOfRecords += " having count(*) > 1";

		try {
			PreparedStatement pstmtCheckTotalNumberOfRecords = connection
					.prepareStatement(sqlCheckTotalNumberOfRecords);
			resultSetUnique = pstmtCheckTotalNumberOfRecords.executeQuery();
			if (resultSetUnique.next()) {
				// no group with duplicate values means the column is unique
				unique = resultSetUnique.getInt(1) == 0 ? true : false;
			} else {
				// A missing row and an SQLException both leave unique false, the same answer as
				// finding duplicates.
				Loggerx.log("There are no records in result set for uniquenes for table: " + col.getTableName());
			}
		} catch (SQLException e) {
			Loggerx.log("could not get total number of records for uniquenes table/column: " + col.getTableName()
					+ ", Error message: " + e.getMessage());
		} finally {
			try {
				if (resultSetUnique != null) {
					resultSetUnique.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return unique;
	}

	private long getDistinctValuesCount(Column col) {
		long distinctCount = 0;
		ResultSet resultSetUnique = null;

		// Column and table names are concatenated into the SQL text rather than bound as
		// parameters, so they must already be valid identifiers.
		String sqlGetDistictCount = "select count(distinct " + col.getName() + ") ";

		sqlGetDistictCount += " from " + col.getTableName();

		try {
			PreparedStatement pstmtGetDistinctCount = connection.prepareStatement(sqlGetDistictCount);
			resultSetUnique = pstmtGetDistinctCount.executeQuery();
			if (resultSetUnique.next()) {
				// getInt reads the count as an int before it is widened to long; a failure or an
				// empty result leaves 0.
				distinctCount = resultSetUnique.getInt(1);
			} else {
				Loggerx.log("There are no records in result set for getDistinctValuesCount for table: "
						+ col.getTableName());
			}
		} catch (SQLException e) {
			Loggerx.log("could not get total number of records for getDistinctValuesCount table/column: "
					+ col.getTableName() + ", Error message: " + e.getMessage());
		} finally {
			try {
				if (resultSetUnique != null) {
					resultSetUnique.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return distinctCount;
	}

	private long getCol1NotInCol2Count(Column column1, Column column2) {
		long differenceCount = 0;
		ResultSet resultSetsqlGetCol1NotInCol2Count = null;

		// Counts rows of column1's table whose value has no match in column2's table. The *=
		// operator is the old-style left outer join, so unmatched A rows come back with B's column
		// NULL and the CASE adds 1 for each. For example, A values 1, 2, 3 against B values 2, 3
		// give 1.
		String sqlGetCol1NotInCol2Count = "SELECT SUM(CASE WHEN B." + column2.getName() + " IS NULL THEN 1 ELSE 0 END) ";

		// from
		sqlGetCol1NotInCol2Count += "FROM     " + column1.getTableName() + " A ";

		// join
		sqlGetCol1NotInCol2Count += " , " + column2.getTableName() + " B ";

		// where
		sqlGetCol1NotInCol2Count += "WHERE A." + column1.getName() + " *= B." + column2.getName();

		try {
			PreparedStatement pstmtCheckTotalNumberOfRecords = connection
					.prepareStatement(sqlGetCol1NotInCol2Count);
			resultSetsqlGetCol1NotInCol2Count = pstmtCheckTotalNumberOfRecords.executeQuery();
			if (resultSetsqlGetCol1NotInCol2Count.next()) {
				// A failure or a missing row leaves 0, which getRelationship treats as fully
				// within tolerance.
				differenceCount = resultSetsqlGetCol1NotInCol2Count.getInt(1);
			} else {
				Loggerx.log("There are no records in result set for record difference for table: "
						+ column1.getTableName());
			}
		} catch (SQLException e) {
			Loggerx.log("Could find row difference: " + column1.getTableName() + ", Error message: " + e.getMessage());
		} finally {
			try {
				if (resultSetsqlGetCol1NotInCol2Count != null) {
					resultSetsqlGetCol1NotInCol2Count.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return differenceCount;
	}

	private long getRowCount(Table table) {
		// The value -1 marks a failed query or a missing row; getRelationship only treats 0 as an
		// empty table.
		long totalNumberOfRecords = -1;
		ResultSet resultSetCountDataCardinality = null;

		String sqlCheckTotalNumberOfRecords = "SELECT count(*) FROM " + table.getName();

		try {
			PreparedStatement pstmtCheckTotalNumberOfRecords = connection
					.prepareStatement(sqlCheckTotalNumberOfRecords);
			resultSetCountDataCardinality = pstmtCheckTotalNumberOfRecords.executeQuery();
			if (resultSetCountDataCardinality.next()) {
				totalNumberOfRecords = resultSetCountDataCardinality.getInt(1);
			} else {
				Loggerx.log("There are no records in result set for cardinality for table: " + table.getName());
			}
		} catch (SQLException e) {
			Loggerx.log("could not get total number of records for table/column: " + table.getName()
					+ ", Error message: " + e.getMessage());
		} finally {
			try {
				if (resultSetCountDataCardinality != null) {
					resultSetCountDataCardinality.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return totalNumberOfRecords;
	}

	public String getRelationship(Column col1, Column col2, float tolerance) {
		String ret = "";
		// These Table objects exist only to carry the table name into getRowCount.
		long table1RowCount = getRowCount(new Table(col1.getDatabaseName(), col1.getSchemaName(), col1.getTableName(),
				DBAnalyzerConstants.TableTypes.TABLE));
		long table2RowCount = getRowCount(new Table(col2.getDatabaseName(), col2.getSchemaName(), col2.getTableName(),
				DBAnalyzerConstants.TableTypes.TABLE));
		// Called both ways round: col1NotInCol2Count counts col1 rows with no matching col2 value,
		// and col2NotInCol1Count counts the reverse.
		long col1NotInCol2Count = getCol1NotInCol2Count(col1, col2);
		long col2NotInCol1Count = getCol1NotInCol2Count(col2, col1);
		// Tolerance is a fraction of each table's own row count. For example, tolerance 0.05 with
		// 1000 rows in table 1 gives tolerance1 = 50, so up to 50 unmatched col1 rows still count
		// as contained.
		float tolerance1 = table1RowCount * tolerance;
		float tolerance2 = table2RowCount * tolerance;
		boolean unique1 = isUnique(col1);
		boolean unique2 = isUnique(col2);

		getDistinctValuesCount(col1);
		getDistinctValuesCount(col2);

		Loggerx.log("table1RowCount: " + table1RowCount);// Data Cardinality
		Loggerx.log("table2RowCount: " + table2RowCount);// Data Cardinality
		// outside join to find unique values in table 1 that do not exist in
		// table 2
		Loggerx.log("col1NotInCol2Count : " + col1NotInCol2Count);
		Loggerx.log("col2NotInCol1Count : " + col2NotInCol1Count);

		Loggerx.log("unique1 : " + unique1);// Unique Constraints
		Loggerx.log("unique2 : " + unique2);
		if (table1RowCount == 0 || table2RowCount == 0) {
			ret = "No data in tableIndexes, inconclusive";
		} else {
			// Example with tolerance1 = 50: 80 unmatched col1 rows and 0 unmatched col2 rows mean
			// col1 holds values col2 lacks, while col2 is covered by col1. Col2 is then reported
			// as the child, or as a one-to-one link if both columns are unique.
			if (col1NotInCol2Count > tolerance1) {
				// c1 is not in c2 beyond the tolerance
				if (col2NotInCol1Count > tolerance2) {
					// c2 is not in c1 beyond the tolerance
					ret = "There is no relationship";
				} else {
					if (unique1 && unique2) {
						ret = "There is one to one or zero relationship between " + col1.getTableName() + "."
								+ col1.getName() + " and " + col2.getTableName() + "." + col2.getName();
					} else {
						ret = "Column " + col2.getTableName() + "." + col2.getName() + " is the suspect child.";
					}
				}
			} else {
				// c1 is in c2 within the tolerance
				if (col2NotInCol1Count > tolerance2) {
					// c2 is not in c1 beyond the tolerance
					ret = "Column " + col1.getTableName() + "." + col1.getName() + " is the suspect child.";
				} else {
					if (col1NotInCol2Count > tolerance1) {
						ret = "Column " + col2.getTableName() + "." + col2.getName() + " is the suspect child.";
					} else {
						// Reached when both counts are within tolerance, so mutual containment
						// defaults to naming col1 as the child.
						ret = "Column " + col1.getTableName() + "." + col1.getName() + " is the suspect child.";
					}

				}
			}
		}

		return ret;
	}

	public static void main(String[] args) {
		// Initialize session parameters for the given config file
		ParametersDefault pd = ParametersDefault.getInstance(ParametersDefault.DEFAULT_CONFIGURATION_FILE_NAME);

		// The name comes from the default parameters. If no such file exists, the default profile
		// file is used and written back into pd before SessionParameters loads it.
		String configFileName = pd.getConfig_file_name();
		File testFile = new File(configFileName);
		if (!testFile.exists()) {
			Loggerx.log("Configuration file " + pd.getConfig_file_name() + " could not be found.");
			Loggerx.log("Using default configuration file " + ParametersDefault.DEFAULT_PROFILE_FILE_NAME);
			configFileName = ParametersDefault.DEFAULT_PROFILE_FILE_NAME;
			pd.setConfig_file_name(configFileName);
		}
		SessionParameters p = SessionParameters.getInstance(configFileName);

		// Tries the first serialized structure file, then the second; if both give null, the
		// program terminates.
		DatabaseServer databaseServer = (DatabaseServer) DatabaseServerUtil.load(p.serializedFile1);
		if (databaseServer == null) {
			databaseServer = (DatabaseServer) DatabaseServerUtil.load(p.serializedFile2);
		}
		if (databaseServer == null) {
			Loggerx.log("Cound not read datatbase structure from files " + p.serializedFile1 + " and "
					+ p.serializedFile2);
			Loggerx.log("Files are either corrupted, missing or produced with different and incompatible version of this software.");
			SystemUtil.terminate();
		}

		// Runs only the table-ordering path, which works on the deserialized structure rather than
		// on the connection-based queries.
		RelationshipAnalyzer ra = new RelationshipAnalyzer(databaseServer);
		// generate db table removal ordered list
		ra.testOrderedTableLists();
		Loggerx.log("Finished database relationships analysis.");
	}

	public void testOrderedTableLists() {
		// Logs the reversed order, after getOrderedTableList has already printed the forward order
		// as drop statements.
		ArrayList orderedTableList = getOrderedTableList();
		ArrayList reverseOrderList = getReverseOrderTableList(orderedTableList);
		Iterator iter = reverseOrderList.iterator();
		while (iter.hasNext()) {
			Loggerx.log("Reverese order list: " + ((Table) iter.next()).getName());
		}
	}

	/**
	 * Compares GLOBAL_ISSUE_ID in ISSUE2 against ISSUE with tolerance 0, so a single unmatched row
	 * on either side counts as beyond tolerance.
	 */
	public void testRelationshipAnalyzingData() {
		SessionParameters p = SessionParameters.getInstance();
		new Table("TESTDB", "dbo", "ISSUE2", DBAnalyzerConstants.TableTypes.TABLE);
		new Table("TESTDB", "dbo", "ISSUE", DBAnalyzerConstants.TableTypes.TABLE);
		Column col1 = new Column("TESTDB", "dbo", "ISSUE2", "GLOBAL_ISSUE_ID");
		Column col2 = new Column("TESTDB", "dbo", "ISSUE", "GLOBAL_ISSUE_ID");

		String result = "";

		Loggerx.log("Starting to analyze the relationships...");
		Loggerx.log("Output file: " + p.dbanalyzer_output_file);

		// A new instance is needed because only the String constructor opens the connection that
		// getRelationship queries through.
		RelationshipAnalyzer ra = new RelationshipAnalyzer(p.dbanalyzer_output_file);
		result = ra.getRelationship(col1, col2, 0);
		Loggerx.log("Conclusion is " + result);
	}

	/*
	 * Find Pks referenced by Fks and Fks referencing Pks in entire structure
	 */
	public void initializePkFkRelationships(DatabaseServer databaseServer) {
		DatabaseServerUtil databaseServerUtil = DatabaseServerUtil.getInstance();
		DatabaseUtil databaseUtil = DatabaseUtil.getInstance();
		SchemaUtil schemaUtil = SchemaUtil.getInstance();
		TableUtil tableUtil = TableUtil.getInstance();
		ColumnUtil.getInstance();
		// Walks from the server through databases and schemas down to tables, descending only into
		// levels whose structure data is initialized.
		Iterator dbIterator = databaseServerUtil.getChildrenIterator(databaseServer);
		while (dbIterator.hasNext()) {
			Database database = (Database) dbIterator.next();
			if (database.isStructureDataInitialized()) {
				Iterator schemaIterator = databaseUtil.getChildrenIterator(database);
				while (schemaIterator.hasNext()) {
					Schema schema = (Schema) schemaIterator.next();
					if (schema.isStructureDataInitialized()) {
						Iterator tableIterator = schemaUtil.getChildrenIterator(schema);
						while (tableIterator.hasNext()) {
							Table table = (Table) tableIterator.next();
							if (table.isStructureDataInitialized()) {
								// A DBAException is printed and the walk moves on to the next
								// table, so one table's failure does not stop the others.
								try {
									tableUtil.findPkReferencedByTableFks(table);
									tableUtil.findFkReferencedByTablePks(table);
								} catch (DBAException e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
		}
	}
}
