/*
 * Generic base for the analysis's database objects, where T is the type of an object's children.
 * Each object holds a name, remarks, an ordered child list and a table from child name to position
 * in that list, plus three flags recording whether structure, volumetric and constraint data have
 * been loaded. Nothing here keeps childIndexes and childObjectList in step, so code that adds a
 * child must update both.
 */
package com.drasato.dbanalyzer.metadata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Base of all the database objects of the analysis (server, database, schema, table, column).
 * Each object holds its children in childObjectList, and their indexes by name in childIndexes.
 */
public class BaseDbObject<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String name = "";
	protected String remarks = "";

	/**
	 * A lookup by name is childObjectList.get(childIndexes.get(name)); Hashtable rejects null keys
	 * and values, so a child needs a non-null name.
	 */
	protected Hashtable<String, Integer> childIndexes = new Hashtable<String, Integer>();
	protected ArrayList<T> childObjectList = new ArrayList<T>();

	/**
	 * All three flags start false; the setters only record state and load nothing.
	 */
	protected boolean structureDataInitialized = false;
	protected boolean volumetricDataInitialized = false;
	protected boolean constraintDataInitialized = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Hashtable<String, Integer> getChildIndexes() {
		return childIndexes;
	}

	public void setChildIndexes(Hashtable<String, Integer> childIndexes) {
		this.childIndexes = childIndexes;
	}

	/**
	 * Returns the list field itself, so changes made by the caller alter this object's children.
	 */
	public ArrayList<T> getChildObjectList() {
		return childObjectList;
	}

	public void setChildObjectList(ArrayList<T> childObjectList) {
		this.childObjectList = childObjectList;
	}

	public boolean isStructureDataInitialized() {
		return structureDataInitialized;
	}

	public void setStructureDataInitialized(boolean structureDataInitialized) {
		this.structureDataInitialized = structureDataInitialized;
	}

	public boolean isVolumetricDataInitialized() {
		return volumetricDataInitialized;
	}

	public void setVolumetricDataInitialized(boolean volumetricDataInitialized) {
		this.volumetricDataInitialized = volumetricDataInitialized;
	}

	public boolean isConstraintDataInitialized() {
		return constraintDataInitialized;
	}

	public void setConstraintDataInitialized(boolean constraintDataInitialized) {
		this.constraintDataInitialized = constraintDataInitialized;
	}
}
