/*
 * Represents a named database whose schemas are kept in child collections inherited from
 * BaseDbObject.
 */
package com.drasato.dbanalyzer.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class Database extends BaseDbObject	implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String catalogSeparator = "";
	
	/**
	 * Both fields are assigned after the superclass constructor runs, so they point to the
	 * inherited index map and child list.
	 */
	protected Hashtable<String, Integer>	schemaIndexes	= childIndexes;
	protected ArrayList<Schema>	schemas = childObjectList;
	
	public Database(String databaseName)	{
		this.name = databaseName;
	}
	
}
