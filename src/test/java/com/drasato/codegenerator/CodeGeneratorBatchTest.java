/*
 * Integration tests of the code generator against the local PostgreSQL server. The class setup
 * builds the dba_gen schema, writes a profile for it and runs the analyzer in its own JVM, leaving
 * dba_gen.dba in the temporary folder for the tests to read. The first test runs the batch
 * generator, compiles every generated source and drives the generated Tab classes by reflection
 * through insert, read, update, delete and truncate, checking each step with a direct count query.
 * The other tests check the retrieve lists, generation from the window, and the naming and type
 * mapping rules.
 */
package com.drasato.codegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drasato.SwtTestSupport;
import com.drasato.TestDatabase;
import com.drasato.codegenerator.classgenerator.common.SharedCodeGeneratorUtil;
import com.drasato.codegenerator.classgenerator.oracle.OracleCodeGeneratorUtil;
import com.drasato.codegenerator.classgenerator.sybase.SybaseCodeGeneratorUtil;
import com.drasato.codegenerator.superclasses.BaseDbEntityClass;
import com.drasato.codegenerator.superclasses.BaseSystemTab;
import com.drasato.dbanalyzer.DatabaseAnalyzer;
import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.gui.GuiUtil;
import com.drasato.dbanalyzer.metadata.Column;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.vendor.microsoft.MsSqlServer;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeGeneratorBatchTest {

	/**
	 * A class rule, so one folder holds the profile, the analysis file and the outputs of every
	 * test in the class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static File profile;

	@BeforeClass
	public static void analyseSchema() throws Exception {
		// createSchema drops the schema with cascade first, so each run starts from three
		// customers, three orders and five items.
		TestDatabase.createSchema("dba_gen");
		// on the stand-in, the failing distinct count of the volumetrics would skip the primary keys
		profile = TestDatabase.writeProfile(folder.getRoot(), "dba_gen", "initializeTableVolumetricData", "false");
		// An analyzer exit code other than 0 fails the setup and so every test; its output goes to
		// analysis.log.
		assertEquals(0, TestDatabase.runProgram(folder.newFile("analysis.log"), DatabaseAnalyzer.class.getName(), profile.getPath()));
	}

	/**
	 * The first public method wins whose name and parameter count match and whose first parameter
	 * type accepts the first argument. For example, setCustomer_id with a BigDecimal matches on
	 * that type. A null first argument matches nothing, since isInstance(null) is false, so the
	 * call throws NoSuchMethodException.
	 */
	static Object call(Object target, String method, Object... arguments) throws Exception {
		for (java.lang.reflect.Method candidate : target.getClass().getMethods()) {
			if (candidate.getName().equals(method) && candidate.getParameterCount() == arguments.length
					&& (arguments.length == 0 || candidate.getParameterTypes()[0].isInstance(arguments[0]))) {
				return candidate.invoke(target, arguments);
			}
		}
		throw new NoSuchMethodException(method);
	}

	/**
	 * Counts customers over a fresh connection, apart from the one the generated class uses; the
	 * where text is pasted into the SQL as is.
	 */
	static int countRows(String where) throws Exception {
		try (Connection connection = TestDatabase.connect(); Statement statement = connection.createStatement();
				ResultSet rows = statement.executeQuery("select count(*) from dba_gen.customers where " + where)) {
			rows.next();
			return rows.getInt(1);
		}
	}

	@Test
	public void generatedClassesCompileAndTheirTabClassReadsAndWritesRows() throws Throwable {
		File log = folder.newFile("generate.log");
		assertEquals(0, TestDatabase.runProgram(log, CodeGeneratorBatch.class.getName(), profile.getPath()));

		File root = new File(folder.getRoot(), "gdao");
		List<String> sources = Files.walk(root.toPath()).filter(path -> path.toString().endsWith(".java"))
				.map(Object::toString).collect(Collectors.toList());
		// Each name is a path below the com/drasato/gdao package folder, and a missing file fails
		// with that name as the message.
		for (String name : new String[] { "base/CustomersBase", "to/CustomersTo", "working/CustomersTab", "working/OrderItemsTab",
				"samples/oltp/CustomersSample", "samples/etl/CustomersSample", "samples/excel/CustomersExcelSample",
				"samples/flatfile/CustomersFlatFileSample", "samples/dbadmin/CustomersDBAdminSample" }) {
			assertTrue(name, sources.contains(root + "/com/drasato/gdao/" + name + ".java"));
		}

		File classes = folder.newFolder("classes");
		// The sources compile against the test class path, which must hold the superclasses they
		// extend.
		List<String> arguments = new ArrayList<String>(List.of("-nowarn", "-d", classes.getPath(), "-cp", System.getProperty("java.class.path")));
		arguments.addAll(sources);
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		assertEquals(0, compiler.run(null, null, null, arguments.toArray(new String[0])));

		// The loader's parent is the test's loader, so the loaded Tab class shares
		// BaseDbEntityClass with the test and the casts below work. currentSchema lets unqualified
		// table names resolve to dba_gen.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
				Connection connection = DriverManager.getConnection(TestDatabase.URL + "?currentSchema=dba_gen", "postgres", "")) {
			Object tab = loader.loadClass("com.drasato.gdao.working.CustomersTab").getConstructor(Connection.class).newInstance(connection);
			Object to = loader.loadClass("com.drasato.gdao.to.CustomersTo").getConstructor().newInstance();
			call(to, "setCustomer_id", new BigDecimal(9));
			call(to, "setName", "Ines");
			call(to, "setCity", "Lisbon");

			call(tab, "insert", to);
			assertEquals(1, countRows("customer_id = 9 and name = 'Ines'"));

			call(tab, "getAllRecordsRs");
			int records = 0;
			while ((Boolean) call(tab, "next")) {
				records++;
			}
			// Three customers from createSchema plus customer 9 give 4.
			assertEquals(4, records);

			// The bound values go as a single Object[] argument, so call picks a two-parameter
			// getFirstRecord whose first parameter takes the String.
			assertTrue((Boolean) call(tab, "getFirstRecord", "where customer_id = ?", new Object[] { new BigDecimal(9) }));
			assertEquals("Lisbon", call(tab, "getCity"));

			call(to, "setCity", "Porto");
			// The same transfer object, now with city Porto, goes to update and then to delete,
			// each checked by a count on customer_id 9.
			call(tab, "update", to);
			assertEquals(1, countRows("customer_id = 9 and city = 'Porto'"));

			call(tab, "delete", to);
			assertEquals(0, countRows("customer_id = 9"));

			// with forceChange the statements list every column: a column that was not set is bound too
			BaseDbEntityClass<?> record = (BaseDbEntityClass<?>) tab.getClass().getConstructor(Connection.class).newInstance(connection);
			call(record, "setCustomer_id", new BigDecimal(8));
			call(record, "setName", "Joao");
			record.setForceChange(true);
			record.insertThisRecord();
			assertEquals(1, countRows("customer_id = 8 and city is null"));
			record = (BaseDbEntityClass<?>) tab.getClass().getConstructor(Connection.class).newInstance(connection);
			call(record, "setCustomer_id", new BigDecimal(8));
			call(record, "setName", "Joana");
			record.setForceChange(true);
			// updateThisRecord returns the number of changed rows: 1, for customer 8.
			assertEquals(1, record.updateThisRecord());
			assertEquals(1, countRows("customer_id = 8 and name = 'Joana'"));

			// the row count follows the newest result set
			record.getAllRecordsRs();
			// 4 rows: customers 1, 2, 3 and 8, since customer 9 was deleted above.
			assertEquals(4L, record.getResultSetRowCount());
			record.getResultSet("where customer_id = ?", new BigDecimal(8));
			assertEquals(1L, record.getResultSetRowCount());

			// bound values of any type, null among them
			new BaseSystemTab(connection).runSQL("update customers set city = ?, name = ? where customer_id = ?", null, "Jo", 8);
			assertEquals(1, countRows("customer_id = 8 and city is null and name = 'Jo'"));
			// Removes customer 8, so customers holds its three original rows again.
			record.deleteRecords("where customer_id = ?", new BigDecimal(8));

			// truncate binds nothing, whatever was set before
			BaseDbEntityClass<?> items = (BaseDbEntityClass<?>) loader.loadClass("com.drasato.gdao.working.OrderItemsTab")
					.getConstructor(Connection.class).newInstance(connection);
			call(items, "setQuantity", new BigDecimal(1));
			items.truncate();
			try (Statement statement = connection.createStatement();
					ResultSet rows = statement.executeQuery("select count(*) from order_items")) {
				rows.next();
				// All five order_items rows are gone.
				assertEquals(0, rows.getInt(1));
			}
		}
	}

	@Test
	public void retrieveListsReadTheResultSetFromColumnOne() throws Exception {
		// Reloads the session parameters from the profile before the utilities run.
		SessionParameters.recreateInstance(profile.getPath());
		Table customers = TestDatabase.findTable(new File(folder.getRoot(), "dba_gen.dba"), "dba_gen", "customers");
		// Both generators must read columns by position from 1: in the order customer_id, name,
		// city, customer_id is column 1 and city column 3.
		for (String list : new String[] { SharedCodeGeneratorUtil.getColumnsRetrieveList(customers),
				SybaseCodeGeneratorUtil.getColumnsRetrieveList(customers) }) {
			assertTrue(list, list.contains("this.customer_id = this.resultSet.getBigDecimal(1);"));
			assertTrue(list, list.contains("this.city = this.resultSet.getString(3);"));
		}
	}

	@Test
	public void runGenerateCodeOfTheWindowWritesTheClassesOfTheProfile() throws Exception {
		// Moves the output root to a new gui folder, and derivePackageDirectories recomputes the
		// package folders from it, so the files checked below come from this run.
		SessionParameters p = SessionParameters.recreateInstance(profile.getPath());
		p.application_root_dir = folder.newFolder("gui").getPath();
		p.derivePackageDirectories();
		Shell shell = new Shell(Display.getDefault());
		shell.open();
		// Enter is pressed every half second to answer the message boxes of the generation; stop
		// and dispose run in finally even when it throws.
		Runnable stop = SwtTestSupport.pressEnterRepeatedly(shell.getDisplay());
		try {
			GuiUtil.runGenerateCodeNew(shell);
		} finally {
			stop.run();
			shell.dispose();
		}
		// OrdersTab and OrderItemsTo show that classes were written for the other tables of the
		// schema too.
		assertTrue(new File(p.working_clasess_location, "OrdersTab.java").exists());
		assertTrue(new File(p.to_classes_location, "OrderItemsTo.java").exists());
	}

	@Test
	public void classNamesComeFromTheTableNameAndUnmappedTypesAreRefused() throws Exception {
		// A doubled underscore gives the same root as a single one: order__items becomes
		// OrderItems.
		assertEquals("OrderItems", OracleCodeGeneratorUtil.getClassNameRoot("order__items"));
		// Upper case names with underscores become camel case, with a Tab or To suffix, and a
		// lower case first letter for instance and variable names.
		assertEquals("SupplierLevelCodeTab", OracleCodeGeneratorUtil.getWorkingClassName("SUPPLIER_LEVEL_CODE"));
		assertEquals("supplierLevelCodeTo", OracleCodeGeneratorUtil.getTransferObjectInstanceName("SUPPLIER_LEVEL_CODE"));
		assertEquals("orderDate", OracleCodeGeneratorUtil.getColumnVariableName("ORDER_DATE"));

		Column column = new Column("customers", "customer_id");
		// int4 is missing from the MS SQL Server map, so getJavaDataType throws a DBAException
		// with exactly this message.
		column.setColumnDataType("int4");
		try {
			MsSqlServer.getInstance().getJavaDataType(column);
			fail("int4 has no Java type in the MS SQL SERVER map");
		} catch (DBAException e) {
			assertEquals("int4 is not mapped to the Java data type.", e.getMessage());
		}
		column.setColumnDataType("numeric");
		assertEquals("java.math.BigDecimal", MsSqlServer.getInstance().getJavaDataType(column));
		// The setter name must not be the raw column name with set put before it.
		assertFalse(OracleCodeGeneratorUtil.getToSetterName(column).equals("setcustomer_id"));

		SessionParameters p = SessionParameters.recreateInstance(profile.getPath());
		// An empty package falls back to the built-in oracle superclasses package, and a non-empty
		// one is used as it is.
		p.supeclasses_package = "";
		assertEquals("com.drasato.codegenerator.superclasses.oracle", OracleCodeGeneratorUtil.getSuperclassPackage(p));
		p.supeclasses_package = "com.example.superclasses";
		assertEquals("com.example.superclasses", OracleCodeGeneratorUtil.getSuperclassPackage(p));
	}
}
