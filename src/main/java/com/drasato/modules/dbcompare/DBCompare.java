/*
 * Compares two database schemas reached through two JDBC connections and writes a text report to a
 * file. compareSchemaTablesRowCount walks schema 1's tables from conn1's metadata and counts rows
 * of the same-named table in both schemas through getRowCount. It writes one line per table
 * through saveResults, which formats each count with getFormattedRowCount.
 * compareSchemaTablesCount appends the number of tables in each schema, and compareIndexes only
 * logs the index names of one table. Tables whose names start with BIN are left out, and each
 * public method ends by closing both connections.
 */
package com.drasato.modules.dbcompare;

import com.drasato.dbanalyzer.metadata.DatabaseIndex;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.db.DatabaseUtilities;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;

public class DBCompare {
	/**
	 * Negative sentinels that getRowCount returns in place of a row count and getFormattedRowCount
	 * turns into text; COUNT(*) is never negative, so they cannot collide with a real count.
	 */
	private static final int DB_ERROR_NOT_FOUND = -1;
	private static final int DB_ERROR_CANNOT_CLOSE_PS = -2;
	private static final int DB_ERROR_CANNOT_CLOSE_RS = -3;
	
    static final Logger log = Logger.getLogger(DBCompare.class.getName());

    
	
	public void compareIndexes(Connection conn1, 
	                           String      schemaName1,
	                           Connection  conn2, 
	                           String      schemaName2,
	                           String      tableName,
	                           String      filename) {
		ResultSet rs = null;
		PrintWriter out = null;
		DatabaseMetaData dbmd = null;
		int count = 0;

		// Schema 1 metadata comes through DatabaseManager, so conn1 must be registered there
		// before getDatabaseMetaData is called.
		DatabaseManager.setConnection(conn1);
		
		log.info("Starting Index Comparison...");
		
		try {
			out = new PrintWriter(new FileOutputStream(filename));
			dbmd = DatabaseManager.getDatabaseMetaData();
			
			log.info("Retrieving Index Information for table "+ tableName );
			
			// unique=false asks for all indexes, not only unique ones, and approximate=false asks
			// for exact statistics; in each row, column 6 is INDEX_NAME and column 1 the catalog.
			rs = dbmd.getIndexInfo(null, schemaName1, tableName, false, false);
			
			while(rs.next()) {
				DatabaseIndex index = new DatabaseIndex();

		        index.setCatalogName(rs.getString(1));
		        String indexName = rs.getString(6);
		        log.info("Index Info: " + indexName);
				
				if(tableName.startsWith("BIN")) {
					log.info("Skupping table " + tableName);
					continue;
				}
				// The limit is checked after logging and before the increment, so at most 22 index
				// names are logged: after 21 rows count is 21, and the 22nd row breaks. Because
				// the BIN test above uses the table name argument, a BIN table skips every row
				// before it is counted, and the limit never applies.
				if (count > 20) {
		           break;
		        }
		        ++count;		
			}
			
			log.info("Finished Index Compare.");
			
		} catch (SQLException e) {
			log.error(e.getMessage());
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			DatabaseUtilities.closeResultSet(rs);
			
			try {
				conn1.close();
				conn2.close();

				out.flush();
				out.close();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		}
		
		
	}
	
	
	
	public void compareSchemaTablesRowCount(Connection conn1, 
                                            String      schemaName1,
                                            Connection  conn2, 
                                            String      schemaName2,
                                            String      filename) {
		
		ResultSet rs = null;
		PrintWriter out = null;
		DatabaseMetaData dbmd = null;
		int count = 0;

		DatabaseManager.setConnection(conn1);
		
		log.info("Starting comparison...");
		
		try {
			out = new PrintWriter(new FileOutputStream(filename));
			dbmd = DatabaseManager.getDatabaseMetaData();
			
			rs = dbmd.getTables(null, schemaName1, null, null);
			
			//      1 TABLE_CAT
			//      2 TABLE_SCHEM
			//      3 TABLE_NAME
			//      4 TABLE_TYPE
			//      5 REMARKS

			log.debug("here");
						
			while(rs.next()) {
			
				String table_name   = rs.getString(3);
				String table_type   = rs.getString(4);
				
				log.info("table name: " + table_name);
				
				// Names starting with BIN are skipped before numbering, so the numbers in the
				// output stay consecutive.
				if(table_name.startsWith("BIN")) {
					continue;
				}
				
				
		        ++count;				

				// The table name found in schema 1 is looked up in schema 2 as well; if it is
				// missing there, getRowCount returns DB_ERROR_NOT_FOUND and the line shows NOT
				// FOUND and NO MATCH!.
				long countTable1 = getRowCount(conn1, schemaName1, table_name);
				long countTable2 = getRowCount(conn2, schemaName2, table_name);
				
				saveResults(out, count, table_type, table_name, countTable1, countTable2);
				
			}
			
			log.info("Finished Database Compare.");
			
		} catch (SQLException e) {
			log.error(e.getMessage());
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			DatabaseUtilities.closeResultSet(rs);
			
			try {
				conn1.close();
				conn2.close();

				out.flush();
				out.close();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				log.error(e.getMessage());
			}
		}
		
	}

	
	public void compareSchemaTablesCount(Connection conn1, 
            String      schemaName1,
            Connection  conn2, 
            String      schemaName2,
            String      filename) {

ResultSet rs = null;
PrintWriter out = null;
DatabaseMetaData dbmd = null;
int count = 0;

DatabaseManager.setConnection(conn1);

try {
	// Opened in append mode with a blank-line separator, so these totals can follow the output of
	// compareSchemaTablesRowCount in the same file.
	out = new PrintWriter(new FileOutputStream(filename, true));
	out.print("\n\n");
	
	dbmd = DatabaseManager.getDatabaseMetaData();
	
	rs = dbmd.getTables(null, schemaName1, null, null);
	
	//      1 TABLE_CAT
	//      2 TABLE_SCHEM
	//      3 TABLE_NAME
	//      4 TABLE_TYPE
	//      5 REMARKS

	while(rs.next()) {
		String table_name   = rs.getString(3);
		
		if(table_name.startsWith("BIN")) continue;
		
		++count;
	}
	
	out.printf("Schema 1,# of tables,%d\n", count);
	count = 0;
	DatabaseUtilities.closeResultSet(rs);
	
	// Schema 2 metadata is read straight from conn2, since DatabaseManager was given conn1.
	rs = conn2.getMetaData().getTables(null, schemaName2, null, null);
	
	while(rs.next()) {
		String table_name   = rs.getString(3);
		
		if(table_name.startsWith("BIN")) continue;

		++count;
	}

	out.printf("Schema 2,# of tables,%d\n", count);
	out.flush();
	out.close();
	
	log.info("Finished Database Compare.");
	
		
} catch (SQLException e) {
	log.error(e.getMessage());
} catch (Exception e) {
	log.error(e.getMessage());
} finally {
	DatabaseUtilities.closeResultSet(rs);
	
	try {
		conn1.close();
		conn2.close();
	} catch (SQLException e) {
		e.printStackTrace();
	}
}

}

	

	
	private long getRowCount(Connection conn, String schemaName, String tableName) {
		long count = 0;
	
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		String sql = "SELECT COUNT(*) FROM " + schemaName + "." + tableName;
		try {
			ps = conn.prepareStatement(sql);

			rs = ps.executeQuery();
			rs.next();
		
			count = rs.getLong(1);
			
			ps.close();
			rs.close();
			
		} catch (SQLException e) {
			// Any query failure, such as a table absent from this schema, yields
			// DB_ERROR_NOT_FOUND; a failed close in the finally block then overwrites whatever
			// result is held with its own code.
			count = DB_ERROR_NOT_FOUND;
		} finally {
			if(ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
					count = DB_ERROR_CANNOT_CLOSE_PS;
				}
			}
			
			if(rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					count = DB_ERROR_CANNOT_CLOSE_RS;
				}
			}
		}
		
		return count;
	}
	
	
	private void saveResults(PrintWriter out, 
	                         int          count, 
	                         String       table_type, 
	                         String       tableName, 
	                         long       countTable1, 
	                         long       countTable2) {
		
		
		// Counts 1234 and -1 for table EMP at position 3 produce a line numbered "   3." with
		// 1,234 right-aligned in 12 columns, NOT FOUND left-aligned, and NO MATCH!, since only
		// equal counts print OK.
		String str = String.format("%4d. %-5s %-30s-> %12s:%-12s %-10s",
		                           count,
		                           table_type,
		                           tableName,
		                           getFormattedRowCount(countTable1),
		                           getFormattedRowCount(countTable2),
		                           (countTable1 == countTable2) ? "OK" : "NO MATCH!");
		                           

		log.info(str);
		
		out.printf("%s\n",str);
		out.flush();
	}
	
	
	private String getFormattedRowCount(long count) {
		String str = null;
		// The switch needs an int, so the count is narrowed. Sentinels map to text and any other
		// value is grouped by thousands, e.g. 1234567 becomes 1,234,567.
		switch((int)count) {
		case DB_ERROR_NOT_FOUND: str = "NOT FOUND"; break;
		case DB_ERROR_CANNOT_CLOSE_PS: str = "ERROR"; break;
		case DB_ERROR_CANNOT_CLOSE_RS: str = "ERROR"; break;
		default:
			// Format the number to have comma separations for the thousands.
			NumberFormat formatter = new DecimalFormat("#,##0");
			str = formatter.format(count);
			break;
		}
		
        return str;
	}

}
