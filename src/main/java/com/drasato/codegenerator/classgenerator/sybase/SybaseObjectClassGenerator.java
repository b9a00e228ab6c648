/*
 * Builds Java source files for one database table by loading a text template, replacing its
 * angle-bracket placeholders with generated text, and saving the result under an output directory.
 * The constructor reads the session settings singleton and fills a type map for the vendor.
 * createClasses is the entry point: it checks the session flags and calls the creator for each
 * kind of class that is enabled. Each creator first fills the placeholders specific to its
 * template, then calls the shared replacement routine, then writes the file. Failures are printed
 * and the next class kind is still tried.
 */
package com.drasato.codegenerator.classgenerator.sybase;

import com.drasato.codegenerator.mapping.DataTypeMapSybase1250;
import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.file.FileTextReplace;
import com.drasato.shared.util.file.FileUtilities;
import com.drasato.shared.util.time.TimestampUtility;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Class Generator for Sybase tables - Creates Base Objects, Transfer Objects, Working Objects
 * and Sample Objects from templates.
 */
public class SybaseObjectClassGenerator 
{
	static final Logger log =Logger.getLogger(SybaseObjectClassGenerator.class);
	
	/**
	 * Filled by loadMapping in the constructor. It stays empty when the vendor name matches
	 * neither Sybase value that loadMapping tests.
	 */
	private HashMap<String, String> dataTypesMapping = new HashMap<String, String>();
	
	/**
	 * Session-wide settings taken from the singleton. They supply the create flags, the output
	 * directories and the inputs used to build package names.
	 */
	SessionParameters parameters = null;
	
	/**
	 * The single table that every template in this instance is filled from, so one generator is
	 * needed per table.
	 */
	Table table = null;
	
	public static void main(String[] args)
	{

	}

	/**
	 * Fetches the settings before loadMapping, because loadMapping reads db_vendor_name from them.
	 * A null vendor name would fail inside loadMapping's equalsIgnoreCase call.
	 */
	public SybaseObjectClassGenerator(Table table)
	{
		parameters = SessionParameters.getInstance();
		this.table = table;
		loadMapping(parameters.db_vendor_name);
		log.debug("Finished with SybaseObjectClassGenerator(Table table) constructor...");
		
	}
	
	/**
	 * Runs the creators in this order: base, transfer object, working, sample. Each creator
	 * catches its own exceptions, so a failure in one does not stop the ones after it.
	 */
	public void createClasses()
	{
		log.debug("Starting \"createClasses\"...");
		if (parameters.create_subclasses)
			createBaseClasses();
		
		if (parameters.create_toclasses)
			createToClasses();
		
		if (parameters.create_working_classes)
			createWorkingClasses();
		
		// Sample classes are always created.
		createSampleClasses();
		
		log.debug("Starting \"createClasses\"...");
	}
	
	
	/**
	 * Fills the placeholders that every template can contain: template metadata, package and class
	 * names derived from the table, transfer-object getters and setters, and fixed framework
	 * names. A placeholder that a template lacks presumably has nothing to replace. The method
	 * must run before saveFileContent, or the literal placeholders stay in the output.
	 */
	private void commonTemplateOperations(FileTextReplace fileTextReplace, String templatePath) throws GenericException
	{
		fileTextReplace.replaceText("<TEMPLATE_VERSION>","1.0.0.");			
		// Stamps the template file's last-modified time, read from templatePath, rather than the
		// current time. The generation time is set on the next line.
		fileTextReplace.replaceText("<TEMPLATE_DATE>", TimestampUtility.getFormattedTimestamp (FileUtilities.getLastModifiedTstamp(templatePath),"yyyy-MMMM-dd hh:mm:ss a z"));
		fileTextReplace.replaceText("<TEMPLATE_PATH>", templatePath);
		fileTextReplace.replaceText("<CODE_GENERATED_DATETIME>", TimestampUtility.getCurrentFormattedTimestamp("yyyy-MMMM-dd hh:mm:ss a z") );
		
		fileTextReplace.replaceText("<DATABASE_SYBASE>", "Sybase");

		fileTextReplace.replaceText("<SUPERCLASS_PACKAGE_NAME>", SybaseCodeGeneratorUtil.getSuperclassPackage(parameters) );
		fileTextReplace.replaceText("<WORKING_CLASS_PACKAGE_NAME>", SybaseCodeGeneratorUtil.getWorkingClassPackage(parameters) );
		fileTextReplace.replaceText("<WORKING_CODE_PACKAGE>", SybaseCodeGeneratorUtil.getWorkingClassPackage(parameters) );
		fileTextReplace.replaceText("<WORKING_CLASS_INSTANCE_NAME>", SybaseCodeGeneratorUtil.getWorkingClassInstanceName(table.getName()) );
		fileTextReplace.replaceText("<WORKING_CLASS_NAME>",SybaseCodeGeneratorUtil.getWorkingClassName(table.getName()) );
		
		fileTextReplace.replaceText("<BASE_CODE_PACKAGE>", SybaseCodeGeneratorUtil.getBaseObjectPackage(parameters) );
		fileTextReplace.replaceText("<BASE_CLASS_NAME>", SybaseCodeGeneratorUtil.getBaseClassName(table) );
		
		fileTextReplace.replaceText("<ENTITY_NAME>", table.getName() );
		fileTextReplace.replaceText("<ENTITY_TYPE>", table.getTableType() );
		
		fileTextReplace.replaceText("<TO_CLASS_PACKAGE_NAME>",SybaseCodeGeneratorUtil.getTransferObjectPackage(parameters));
		fileTextReplace.replaceText("<TO_CODE_PACKAGE>", SybaseCodeGeneratorUtil.getTransferObjectPackage(parameters));
		fileTextReplace.replaceText("<TO_CLASS_NAME>",  SybaseCodeGeneratorUtil.getTransferObjectClassName(table.getName()) );
		fileTextReplace.replaceText("<TO_CLASS_INSTANCE_NAME>",SybaseCodeGeneratorUtil.getTransferObjectInstanceName(table.getName()) );
		fileTextReplace.replaceText("<TO_SETTERS>", SybaseCodeGeneratorUtil.getToSetters(table));
		fileTextReplace.replaceText("<TO_GETTERS>", SybaseCodeGeneratorUtil.getToGetters(table));

		// A fixed relative path written into the generated code as text. It is not resolved or
		// checked here.
		fileTextReplace.replaceText("<DB_CONNECTIONS_FILE>", "conf/dbconnections/dbconnections.txt");

		fileTextReplace.replaceText("<BASE_DB_ENTITY_CLASS>", "BaseSybaseDbEntityClass");
		fileTextReplace.replaceText("<BASE_TO_CLASS>", "BaseSybaseToClass");
		
		fileTextReplace.replaceText("<GDAO_CODE_GEN_EXCEPTIONS_PACKAGE>", "com.drasato.codegenerator.exceptions");
		fileTextReplace.replaceText("<GDAO_EXCEPTION_CLASS>", "GDAOException");
		
		fileTextReplace.replaceText("<AUTHOR>", "Alex Sample");
		
	}
	
	/**
	 * The output file is named after the raw table name with no helper applied. For example, table
	 * ORDERS with base_classes_location out/base is written to out/base/ORDERS.java.
	 */
	private void createBaseClasses()
	{
		String templatePath = "/templates/Sybase/BaseSybaseTemplate.txt";
		String baseClassJavaFileName = table.getName()+ ".java";
		String baseClassJavaFullFileName = parameters.base_classes_location + "/" + baseClassJavaFileName;
		
		log.debug("Creating Base Class: " + baseClassJavaFileName);

		FileTextReplace fileTextReplace=null;
		
		try 
		{
			fileTextReplace = new FileTextReplace(templatePath);
			// The table-specific placeholders are replaced before the shared ones. This is the
			// only creator that also catches DBAException, thrown by some of these helper calls.
			fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>", SybaseCodeGeneratorUtil.getBaseVariablesDeclarations(table));
			fileTextReplace.replaceText("<PRINT_CLASS_ELEMENTS>", SybaseCodeGeneratorUtil.getPrintElementsStatements(table));
			fileTextReplace.replaceText("<COMA_DELIMITED_COLUMN_LIST>", SybaseCodeGeneratorUtil.getColumnComaDelimitedList(table));
			fileTextReplace.replaceText("<COLUMNS_INIT_SECTION>", SybaseCodeGeneratorUtil.getColumnInitSection(table));
			fileTextReplace.replaceText("<DATABASE_COLUMN_SETTERS>", SybaseCodeGeneratorUtil.getDatabaseColumnSetters(table));
			fileTextReplace.replaceText("<DB_COLUMNS_RETRIEVE>", SybaseCodeGeneratorUtil.getColumnsRetrieveList(table));
			fileTextReplace.replaceText("<SET_THIS_FROM_TO>", SybaseCodeGeneratorUtil.getSetThisFromTo(table));
			fileTextReplace.replaceText("<COPY_DATA_2_TO>", SybaseCodeGeneratorUtil.getCopyData2To(table));
			fileTextReplace.replaceText("<PK_GETTERS_LIST>", SybaseCodeGeneratorUtil.getPKGettersList(table));
			fileTextReplace.replaceText("<PRINT_BASE_DATA>", SybaseCodeGeneratorUtil.getPrintBaseData(table));
			fileTextReplace.replaceText("<PRINT_TO_DATA>", SybaseCodeGeneratorUtil.getPrintToData(table));
			
			commonTemplateOperations(fileTextReplace, templatePath);
			
			// Writing happens only after every replacement succeeds. An exception in any step
			// above skips the save, so no partial file is written.
			fileTextReplace.saveFileContent(baseClassJavaFullFileName);
			log.info("Base Class Created in: [" + baseClassJavaFullFileName + "]" );
		}
		catch (GenericException e)
		{
			// The exception is printed and swallowed, and createClasses goes on to the next class
			// kind.
			e.printStackTrace();
		}
		catch (DBAException e)
		{
			e.printStackTrace();
		}

	}


	private void createToClasses()
	{
		String templatePath = "/templates/Sybase/ToSybaseTemplate.txt";
		// Unlike the base class, the file name comes from the transfer-object class name helper.
		// That keeps the file name matching the class name that the shared step puts into
		// <TO_CLASS_NAME>.
		String toClassJavaFileName = SybaseCodeGeneratorUtil.getTransferObjectClassName(table.getName())+ ".java";
		String toClassJavaFullFileName = parameters.to_classes_location + "/" + toClassJavaFileName;
		
		log.debug("Creating Transfer Object Class: " + toClassJavaFileName);

		FileTextReplace fileTextReplace=null;
		
		try 
		{
			fileTextReplace = new FileTextReplace(templatePath);
			fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>", SybaseCodeGeneratorUtil.getBaseVariablesDeclarations(table));
			fileTextReplace.replaceText("<PRINT_CLASS_ELEMENTS>", SybaseCodeGeneratorUtil.getPrintElementsStatements(table));

			commonTemplateOperations(fileTextReplace, templatePath);
			fileTextReplace.saveFileContent(toClassJavaFullFileName);
			log.info("TO Class Created in: [" + toClassJavaFullFileName  + "]" );
		}
		catch (GenericException e)
		{
			e.printStackTrace();
		}
	}

	private void createWorkingClasses()
	{
		// The working template needs only the shared placeholders, so nothing table-specific is
		// replaced before the shared step.
		String templatePath = "/templates/Sybase/WorkingSybaseTemplate.txt";

		String workingClassJavaFileName = SybaseCodeGeneratorUtil.getWorkingClassName(table.getName())+ ".java";
		String workingClassJavaFullFileName = parameters.working_clasess_location + "/" + workingClassJavaFileName;

		log.debug("Creating Working Class: " + workingClassJavaFileName);

		FileTextReplace fileTextReplace=null;

		try
		{
			fileTextReplace = new FileTextReplace(templatePath);
			
			commonTemplateOperations(fileTextReplace, templatePath);
			fileTextReplace.saveFileContent(workingClassJavaFullFileName);
			log.info("Working Class Created in: [" + workingClassJavaFullFileName  + "]" );
		}
		catch (GenericException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs whatever the create flags are. It fills both the sample placeholders and the shared
	 * ones before saving into sample_classes_location.
	 */
	private void createSampleClasses()
	{
		String templatePath = "/templates/Sybase/SampleSybaseTemplate.txt";

		// The table is passed to this helper, while the working and transfer-object helpers take
		// only table.getName().
		String sampleClassJavaFileName = SybaseCodeGeneratorUtil.getSampleClassName(table)+ ".java";
		String sampleClassJavaFullFileName = parameters.sample_classes_location + "/" + sampleClassJavaFileName;

		log.debug("Creating Sample Class: " + sampleClassJavaFileName);

		FileTextReplace fileTextReplace=null;

		try
		{
			fileTextReplace = new FileTextReplace(templatePath);
			
			// The shared replacements run here, before the sample-specific ones, and run again
			// after them.
			commonTemplateOperations(fileTextReplace, templatePath);
			
			fileTextReplace.replaceText("<SAMPLE_CODE_PACKAGE>", SybaseCodeGeneratorUtil.getSampleClassPackage(parameters));
			fileTextReplace.replaceText("<SAMPLE_CLASS_NAME>", SybaseCodeGeneratorUtil.getSampleClassName(table));
			
			fileTextReplace.replaceText("<CLASS_INSTANCE_NAME>", SybaseCodeGeneratorUtil.getSampleClassInstanceName(table));
			
			fileTextReplace.replaceText("<SET_NEW_VALUES>", SybaseCodeGeneratorUtil.getTableAssignments(table));
			fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>", SybaseCodeGeneratorUtil.getLocalVariablesDeclarations(table));
			fileTextReplace.replaceText("<GET_INTO_VARIABLES>", SybaseCodeGeneratorUtil.getLocalVariablesAssignments(table));
			fileTextReplace.replaceText("<LOG_VARIABLES>", SybaseCodeGeneratorUtil.getLogVariables(table));
			fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>", SybaseCodeGeneratorUtil.getLocalVariablesNewValues(table));
			fileTextReplace.replaceText("<FIRST_STRING_COLUMN>", SybaseCodeGeneratorUtil.getFirstStringColumnName(table));
			
			fileTextReplace.replaceText("<TO_ARRAY_NAME>", SybaseCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));

			// The two transaction thresholds are written into the sample code as fixed literals:
			// 1000 and 100000.
			fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>", "1000");
			fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>", "100000");
			
			fileTextReplace.replaceText("<EXCEL_CELL_SETTERS>", SybaseCodeGeneratorUtil.getExcellCellSetters(table));

			// Backup table name is shortened for names longer than 26 characters
			fileTextReplace.replaceText("<ENTITY_NAME_BACKUP>", (table.getName().length() > 26)? table.getName().substring(0,26)+"_BKP" : table.getName() +"_BKP" );
			
			// A second pass of the shared replacements, made after all sample-specific text has
			// been inserted.
			commonTemplateOperations(fileTextReplace, templatePath);
			
			fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
			log.info("Sample Class Created in: [" + sampleClassJavaFullFileName  + "]" );
		}
		catch (GenericException e)
		{
			e.printStackTrace();
		}
	}

	
	
	/**
	 * The vendor name is compared without regard to case, so sybase1251 matches the same branch as
	 * SYBASE1251. Any other name leaves the map empty and logs no warning.
	 */
	private void  loadMapping(String RDBMS)
	{
		log.debug("Loading maps for "+RDBMS );
		
		if ( RDBMS.equalsIgnoreCase("SYBASE1250") )
		{
			dataTypesMapping.putAll(new DataTypeMapSybase1250());
		}
		else if ( RDBMS.equalsIgnoreCase("SYBASE1251") )
		{
			// The 1251 setting loads the same map class as the 1250 setting.
			dataTypesMapping.putAll(new DataTypeMapSybase1250());
		}
	
		
		log.debug("Done - Loading maps for "+RDBMS );
	}
	
}
