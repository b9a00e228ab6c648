/*
 * Builds a Sybase INSERT statement from the inherited column map, listing only columns whose
 * changed flag is set and adding one "?" placeholder for each, then stores it in the inherited
 * insertSqlClause and logs it.
 */
package com.drasato.codegenerator.superclasses.sybase;

import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.codegenerator.superclasses.BaseToClass;
import com.drasato.codegenerator.superclasses.DbColumn;

import java.util.Iterator;

import org.apache.log4j.Logger;

public abstract class SybaseBaseDbEntityClass<T extends BaseToClass> extends BaseDbEntityClass<T> {
	
	static final Logger log = Logger.getLogger(SybaseBaseDbEntityClass.class);

	/* (non-Javadoc)
	 * @see com.drasato.codegenerator.superclasses.BaseDbEntityClass#generateInsertClause()
	 */
	@Override
	public String generateInsertClause() {
		String coma = " ";
		boolean firstTime = true;
		int numberOfValues = 0;
		// Column order follows the key set's iteration order, so values must later be bound in
		// that same order.
		for (Iterator<String> iterator = dbColumns.keySet().iterator(); iterator.hasNext();) {
			String columnName = iterator.next();
		    DbColumn dbColumn = dbColumns.get(columnName);
		    if (dbColumn.isChangedFlag()) {
		        if (firstTime) {
		        	// Assigning instead of appending starts the clause afresh on each call.
		        	insertSqlClause = "INSERT INTO " + getDbEntityName() + " (";
		        	firstTime = false;
		        }
		        insertSqlClause += coma + dbColumn.getCOLUMN_NAME();
		        numberOfValues++;
		        // For example, changed columns A and B give "INSERT INTO T ( A, B".
		        coma = ", "; 
		    }
		}
		// Reset so the placeholder list also starts without a comma.
		coma = " ";
		insertSqlClause += " ) VALUES (";
		// one "?" placeholder per changed column
		for (int i=1; i<=numberOfValues;i++) {
			insertSqlClause += coma +"?";
			coma = ", ";
		}
		insertSqlClause += " )";
		
		log.info("INSERT clause="+insertSqlClause);
		
		return insertSqlClause;
	}
	
}
