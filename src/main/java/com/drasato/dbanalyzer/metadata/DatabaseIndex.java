package com.drasato.dbanalyzer.metadata;

/**
 * An index of a table, as DatabaseMetaData.getIndexInfo describes it.
 */
public class DatabaseIndex extends BaseDbObject<Column> {

	private static final long serialVersionUID = 1L;

	protected String catalogName = "";

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
}
