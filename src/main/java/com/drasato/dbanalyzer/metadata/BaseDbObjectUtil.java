/*
 * Shared base for the per-level metadata helpers that fill a tree of BaseDbObject nodes. It stores
 * children of a parent in two parallel structures: a list ordered by index and a name-to-index
 * lookup. It also reads per-level initialization flags from SessionParameters, writes and reads
 * object graphs with Java serialization, resolves a vendor from a name prefix, and checks the
 * session stop flag so long runs can be interrupted. topObjectToSerialize is static and shared by
 * every subclass instance.
 */
package com.drasato.dbanalyzer.metadata;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.exceptions.DbAnalyzerThreadException;
import com.drasato.dbanalyzer.exceptions.ExitThreadException;
import com.drasato.dbanalyzer.gui.GuiConstants;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.vendor.Vendor;
import com.drasato.dbanalyzer.vendor.ibm.DB2;
import com.drasato.dbanalyzer.vendor.microsoft.Access;
import com.drasato.dbanalyzer.vendor.microsoft.MsSqlServer;
import com.drasato.dbanalyzer.vendor.oracle.Oracle;
import com.drasato.dbanalyzer.vendor.sybase.Sybase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public abstract class BaseDbObjectUtil<T extends BaseDbObject> {

	final static Logger log = Logger.getLogger(BaseDbObjectUtil.class.getName());
	
	/**
	 * Per-level switches that getInitializingParameters copies from SessionParameters; they start
	 * true and keep that value for any subclass it does not match.
	 */
	boolean initializeDbObjectStructureData = true;
	boolean initializeDbObjectVolumetricData = true;
	boolean initializeDbObjectConstraintData = true;
	
	/**
	 * Static, so one value is shared by all util instances; it is set when the DatabaseServerUtil
	 * level reads its parameters, or through setTopObjectToSerialize.
	 */
	private static DatabaseServer topObjectToSerialize = null; 
	
	/**
	 * Writes the object to fileName with Java serialization. Every object it reaches must be
	 * Serializable, or writeObject throws an IOException; that is logged and rethrown as
	 * DbAnalyzerThreadException, just like a missing path.
	 */
	public static <DbObject> void save(DbObject dbObject, String fileName) {
		try {
			log.info("Saving DB structure in " + fileName);
			FileOutputStream out = new FileOutputStream(fileName);
			ObjectOutputStream s = new ObjectOutputStream( out );
			s.writeObject(dbObject);
			// Flush pushes buffered bytes to the file before the streams are closed.
			s.flush();
			out.close();
			s.close();
		} catch (FileNotFoundException e) {
			log.error("Could not find path to file: " + fileName);
			throw new DbAnalyzerThreadException("Could not find file " + fileName);
		} catch (IOException e) {
			log.error("IO problem while saving file " + fileName, e);
			throw new DbAnalyzerThreadException("Could not write to file:\n" + fileName);
		}
	}
	
	/**
	 * Reads one serialized object back and casts it unchecked to the caller's type. On a missing
	 * file, an I/O error or an unknown class, it logs and returns null, so callers must check for
	 * null; a wrong type shows up only where the result is assigned.
	 */
	public static <DbObject> DbObject load(String fileName) {
		DbObject dbObject = null;
		try {
			log.info("Loading DB structure from\n " + fileName);
			FileInputStream in = new FileInputStream(fileName);
			ObjectInputStream s = new ObjectInputStream( in );
			dbObject = (DbObject) s.readObject();
			in.close();
			s.close();
		} catch (FileNotFoundException e) {
			log.error("Could not find file " + fileName);
		} catch (IOException e) {
			log.error("I/O problem while loading file " + fileName + ". File may be corrupted.");
		} catch (ClassNotFoundException e) {
			log.error("Class not found problem while saving file " + fileName, e);
		}
		return dbObject;
	}

	/**
	 * Finds the index stored under childName in childIndexes and returns that element of
	 * childObjectList. The name must already have been registered by storeChild, since intValue is
	 * called on the looked-up index.
	 */
	public <Child extends BaseDbObject, Parent extends BaseDbObject> Child getChildByName(Parent parent, String childName) {
		
		log.debug("Searching for child by name - Parent is: " + parent.name + " child name:" + childName);
		Child child = null;
		Integer childIndex = (Integer) parent.childIndexes.get(childName);
		child = (Child) parent.childObjectList.get(childIndex.intValue());
		log.debug("Found child name:" + child.name);
		
		return child;
	}

	public <Child extends BaseDbObject, Parent extends BaseDbObject> Child getChildByIndex(Parent parent, int index) {
		
		Child child = null;
		// Reads straight from the list, so an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		child = (Child) parent.childObjectList.get(index);
		
		return child;
	}

	/**
	 * Records the name under index and inserts the child there. Inserting before existing children
	 * shifts them right, but their recorded indexes stay the same. With three children, storing at
	 * 1 moves the old child 1 to position 2 while its name still maps to 1, so list and lookup
	 * only stay in step when index equals the current size.
	 */
	public <Child extends BaseDbObject, Parent extends BaseDbObject> void storeChild(Parent parent, Child child, int index) {
		parent.childIndexes.put(child.getName(), new Integer(index));
		parent.childObjectList.add(index, child);
	}

	public <Child extends BaseDbObject, Parent extends BaseDbObject> void storeChild(Parent parent, Child child) {
		// Appending at size keeps list and lookup in step: with three children, the new one gets
		// index 3 and is added as element 3.
		int index = parent.childObjectList.size();
		parent.childIndexes.put(child.getName(), new Integer(index));
		parent.childObjectList.add(index, child);
	}

	public int getChildrenCount(T dbObject) { 
		int count = dbObject.childObjectList.size();
		return count;
	}

	/**
	 * Returns the parent's live list, not a copy, so changes made by the caller land directly in
	 * the parent.
	 */
	public ArrayList getChildrenArrayList(T dbObject) { 
		return dbObject.childObjectList;
	}
	
	/**
	 * Logs children numbered from 1, and only once the parent's structure data has been
	 * initialized.
	 */
	public <Parent extends BaseDbObject, Child extends BaseDbObject> void listChildren(Parent parent)	{
		
		if (parent.structureDataInitialized) {
			Iterator iterator = parent.childObjectList.iterator();
			int i = 0;
			log.info(parent.getName()+ " clidren are:");
			while (iterator.hasNext()) {
				Child child = (Child) iterator.next();
				log.info(i+1 + ". " + child.getName());
				i++;
			}
		}	else {
			log.info("Structure data is not initialized yet. List of children cannot be displayed");
		}
		
	}

	public <Parent extends BaseDbObject> Iterator getChildrenIterator(Parent parent)	{

		Iterator iterator = parent.childObjectList.iterator();

		return iterator;
	}
	
	/**
	 * Hooks each level's subclass implements to load its structure, volumetric and constraint
	 * data.
	 */
	protected abstract void initializeColumnStructureData(T dbObject) throws DBAException;
	protected abstract void initializeColumnVolumetricData(T dbObject) throws DBAException;
	protected abstract void initializeConstraintData(T dbObject) throws DBAException;
	
	/**
	 * Picks the three flags that match the runtime subclass. The server level also records
	 * dbObject as the top object, which casts it to DatabaseServer.
	 */
	protected void getInitializingParameters(T dbObject) {
		log.debug("Getting initialization parameters...");
		SessionParameters parameters = SessionParameters.getInstance();
		
		if (this instanceof DatabaseServerUtil) {
			this.initializeDbObjectStructureData = parameters.initializeDatabaseServerStructureData;
			this.initializeDbObjectVolumetricData = parameters.initializeDatabaseServerVolumetricData;
			this.initializeDbObjectConstraintData = parameters.initializeDatabaseServerConstraintData;
			BaseDbObjectUtil.topObjectToSerialize = (DatabaseServer) dbObject; 
			log.info("This is instance of DatabaseServerUtil");
		} else if (this instanceof DatabaseUtil) {
			this.initializeDbObjectStructureData = parameters.initializeDatabaseStructureData;
			this.initializeDbObjectVolumetricData = parameters.initializeDatabaseVolumetricData;
			this.initializeDbObjectConstraintData = parameters.initializeDatabaseConstraintData;
		} else if (this instanceof SchemaUtil) {
			this.initializeDbObjectStructureData = parameters.initializeSchemaStructureData;
			this.initializeDbObjectVolumetricData = parameters.initializeSchemaVolumetricData;
			this.initializeDbObjectConstraintData = parameters.initializeSchemaConstraintData;
		} else if (this instanceof TableUtil) {
			this.initializeDbObjectStructureData = parameters.initializeTableStructureData;
			this.initializeDbObjectVolumetricData = parameters.initializeTableVolumetricData;
			this.initializeDbObjectConstraintData = parameters.initializeTableConstraintData;
		} else if (this instanceof ColumnUtil) {
			this.initializeDbObjectStructureData = parameters.initializeColumnStructureData;
			this.initializeDbObjectVolumetricData = parameters.initializeColumnVolumetricData;
			this.initializeDbObjectConstraintData = parameters.initializeColumnConstraintData;
		}
	}	

	public DatabaseServer getToObjectToSerialize() {
		return topObjectToSerialize;
	}

	public void setTopObjectToSerialize(DatabaseServer topObjectToSerialize) {
		BaseDbObjectUtil.topObjectToSerialize = topObjectToSerialize;
	}
	
	/**
	 * Writes the session's object to two separate files. The object comes from
	 * SessionParameters.getObjectToSerialize, not from topObjectToSerialize.
	 */
	public void serializeDbObject() {
		SessionParameters parameters = SessionParameters.getInstance();
		save(parameters.getObjectToSerialize(), parameters.serializedFile1);
		save(parameters.getObjectToSerialize(), parameters.serializedFile2);
	}
	
	/**
	 * When remarks are null or blank, the remark replaces them with each newline turned into <BR>.
	 * Otherwise it is appended after a <BR> separator with its newlines left as is: remarks "a"
	 * plus "x\ny" gives "a<BR>x\ny".
	 */
	public void appendToRemarks(T dbObject, String remark) {
		if ((dbObject.remarks == null) || (dbObject.remarks.trim().length() == 0)) {
			dbObject.remarks = remark.replaceAll("\n", "<BR>");
		} else {
			String remarks = dbObject.remarks;
			dbObject.remarks = remarks + "<BR>" + remark;
		}
	}
	
	/**
	 * Prefixes are tested in order and the first match wins. An unknown name logs an error and
	 * ends the JVM with status 1, so the method returns only with a vendor set.
	 */
	public Vendor getVendor(String vendorName) {
		Vendor vendor = null; 
		
		if (vendorName.startsWith(GuiConstants.VENDOR_ORACLE))					vendor = Oracle.getInstance();
		else if (vendorName.startsWith(GuiConstants.VENDOR_SYBASE))		vendor = Sybase.getInstance();
		else if (vendorName.startsWith(GuiConstants.VENDOR_MS_ACCESS))		vendor = Access.getInstance();
		else if (vendorName.startsWith(GuiConstants.VENDOR_IBM_DB2))	vendor = DB2.getInstance();
		else if (vendorName.startsWith("MS SQL"))		vendor = MsSqlServer.getInstance();
		else {
			log.error("Unsupported vendor: " + vendorName);
			System.exit(1);
		}
		
		return vendor;
	}

	/**
	 * Checks if the user is trying to stop DBanalyzer and if so, throws 
	 * ExitThreadException and exits the current thread.
	 */
	public void checkStopFlag() throws ExitThreadException {
		log.debug("checking stop flag...");
		if(SessionParameters.getInstance().isStopFlag())
			throw new ExitThreadException("Stopping thread (dbanalyzer).");
	}

}
