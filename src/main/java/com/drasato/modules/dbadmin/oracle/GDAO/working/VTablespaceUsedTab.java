/*
 * Supplies a custom select-all query to the tablespace-usage table class it extends. The query
 * reports, per tablespace, how many megabytes are allocated, used and free, and what share is
 * used. Both constructors hand the query string to the inherited setNewSelectAll; one first passes
 * an external JDBC connection to the superclass. The query is held in an instance field, so it
 * relies on Java's initialization order: superclass constructor, then field initializers, then the
 * constructor body.
 */
package com.drasato.modules.dbadmin.oracle.GDAO.working;

import com.drasato.modules.dbadmin.oracle.GDAO.root.V_TABLESPACE_USED;

import java.sql.Connection;

/**
 * The query unions two branches of the same shape. Permanent tablespaces come from DBA_DATA_FILES,
 * with used bytes from DBA_EXTENTS and free bytes from DBA_FREE_SPACE; temporary tablespaces come
 * from DBA_TEMP_FILES, with both figures from V$TEMP_SPACE_HEADER. Each inner query is grouped by
 * FILE_ID, so every file joins to at most one used row and one free row and the per-tablespace
 * sums do not double count. The (+) outer joins keep files with no extents or free space, and NVL
 * turns their missing sums into 0.
 */
public final class VTablespaceUsedTab extends V_TABLESPACE_USED 
{




    
    // DEFAULT CONSTRUCTOR
	
    public VTablespaceUsedTab( ) 
    {
        // The implicit super() and the field initializer for newSelectAllSql have both run before
        // this line, so the full query string is passed, not null.
        setNewSelectAll(newSelectAllSql);
        
    }
	

    public VTablespaceUsedTab( Connection ext_connection ) 
    {
        super( ext_connection );
    
        // USED_VISUAL draws a ten-step bar: a leading space, then ROUND(used*10/total) X
        // characters, right-padded with '-' to 11 characters; at 35% used, ROUND(3.5)=4 gives "
        // XXXX------". ORDER BY 6 sorts the combined rows by PCT_USED, lowest first.
        setNewSelectAll(newSelectAllSql);

    }


    // Space usage per tablespace, data files and temporary files together
    String newSelectAllSql =    
        "SELECT   DF.TABLESPACE_NAME                                     TSNAME "                                    +
        ",        SUM(DF.BYTES)/1024/1024                                TBS_SIZE_MB "                               +
        ",        ROUND(NVL(SUM(E.USED_BYTES)/1024/1024,0),2)            USED "                                      +
        ",        ROUND(NVL(SUM(F.FREE_BYTES)/1024/1024,0),2)            AVAIL "                                     +
        ",        RPAD(' '||RPAD('X',ROUND(SUM(E.USED_BYTES) *10/SUM(DF.BYTES),0), 'X'),11,'-')                     USED_VISUAL " +
        ",        ROUND(NVL((SUM(E.USED_BYTES)*100)/SUM(DF.BYTES),0), 2) PCT_USED "                                  +
        "FROM     DBA_DATA_FILES DF "                                                                                +
        ",        (SELECT   FILE_ID "                                                                                +
        ",        SUM(NVL(BYTES,0)) USED_BYTES "                                                                     +
        "FROM     DBA_EXTENTS "                                                                                      +
        "GROUP BY FILE_ID) E "                                                                                       +
        ",        (SELECT   SUM(NVL(BYTES, 0)) FREE_BYTES "                                                          +
        ",        FILE_ID "                                                                                          +
        "FROM     DBA_FREE_SPACE "                                                                                   +
        "GROUP BY FILE_ID) F "                                                                                       +
        "WHERE    E.FILE_ID(+) = DF.FILE_ID "                                                                        +
        "AND      DF.FILE_ID   = F.FILE_ID(+) "                                                                      +
        "GROUP BY DF.TABLESPACE_NAME "                                                                               +
        "UNION /* Include Temporary tablespace */ "                                                                  +
        "SELECT   DF.TABLESPACE_NAME                                     TSNAME "                                    +
        ",        SUM(DF.BYTES)/1024/1024                                TBS_SIZE_MB "                               +
        ",        ROUND(NVL(SUM(E.USED_BYTES)/1024/1024,0),2)            USED "                                      +
        ",        ROUND(NVL(SUM(F.FREE_BYTES)/1024/1024,0),2)            AVAIL "                                     +
        ",        RPAD(' '||RPAD('X',ROUND(SUM(E.USED_BYTES) *10/SUM(DF.BYTES),0), 'X'),11,'-')                     USED_VISUAL " +
        ",        ROUND(NVL((SUM(E.USED_BYTES)*100)/SUM(DF.BYTES),0), 2) PCT_USED "                                  +
        "FROM     DBA_TEMP_FILES DF "                                                                                +
        ",        (SELECT   FILE_ID "                                                                                +
        ",        SUM(NVL(BYTES_USED,0)) USED_BYTES "                                                                +
        "FROM     V$TEMP_SPACE_HEADER "                                                                              +
        "GROUP BY FILE_ID) E "                                                                                       +
        ",        (SELECT   SUM(NVL(BYTES_FREE, 0)) FREE_BYTES "                                                     +
        ",        FILE_ID "                                                                                          +
        "FROM     V$TEMP_SPACE_HEADER "                                                                              +
        "GROUP BY FILE_ID) F "                                                                                       +
        "WHERE    E.FILE_ID(+) = DF.FILE_ID "                                                                        +
        "AND      DF.FILE_ID   = F.FILE_ID(+) "                                                                      +
        "GROUP BY DF.TABLESPACE_NAME "                                                                               +
        "ORDER BY 6";
    
	
}
