package com.drasato.dbanalyzer.metadata;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This class holds the metadata for a schema. A schema is a named collection of objects within a particular catalog. An object includes such things as tables,
 * procedures, views, triggers, etc. Schema names and support are vendor specific. In databases that support Schemas, such as Oracle, the Schema name typically
 * corresponds to the User name of the creator of the objects.
 */
public class Schema extends BaseDbObject<Table> {

	private static final long serialVersionUID = 1L;

	String catalogName = "";
	Hashtable tableIndexes = childIndexes;
	ArrayList tables = childObjectList;

	public Schema(String catalogName, String schemaName) {
		this.catalogName = catalogName;
		this.name =  schemaName;
	}

	public String getFullSchemaName() {
		return this.catalogName + "." + this.name;
	}

	
	/**
	 * Return the Number of Tables in this schema.
	 */
	public int getTableCount() {
		return this.tableIndexes.size();
	}

	/**
	 * @return the catalogName
	 */
	public String getCatalogName() {
		return this.catalogName;
	}
	
	/* (non-Javadoc)
	 * @see com.drasato.dbanalyzer.metadata.BaseDbObject#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	
	public Hashtable getTableIndexes() {
		return tableIndexes;
	}

}
