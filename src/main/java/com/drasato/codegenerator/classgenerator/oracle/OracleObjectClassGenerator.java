/*
 * Generates Java source files for one database table by filling text templates with values derived
 * from that table and from the session parameters. createClasses decides which generators run: the
 * base, transfer-object and working classes depend on session flags, while the OLTP, Excel,
 * flat-file, DB admin and ETL samples are always produced, in that order. Each generator opens its
 * own FileTextReplace on a template path, replaces its own placeholders, runs
 * commonTemplateOperations for the shared ones, and saves the result under a location taken from
 * SessionParameters. The parameters and table fields are set once in the constructor and read by
 * every generator, so an instance serves exactly one table.
 */
package com.drasato.codegenerator.classgenerator.oracle;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.metadata.Table;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;
import com.drasato.dbanalyzer.vendor.oracle.Oracle;
import com.drasato.shared.exceptions.GenericException;
import com.drasato.shared.util.file.FileTextReplace;
import com.drasato.shared.util.file.FileUtilities;
import com.drasato.shared.util.time.TimestampUtility;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Serves a single Table; to generate code for several tables, build one instance per table and
 * call createClasses on each.
 */
public class OracleObjectClassGenerator {
    /**
     * One logger shared by all instances; generation steps are logged at debug level and each
     * saved file path at info level.
     */
    static final Logger log = Logger.getLogger(OracleObjectClassGenerator.class);

    /**
     * Holds the data type mapping copied from the Oracle vendor object by loadMapping; it stays
     * empty when the vendor name does not start with ORACLE.
     */
    private HashMap<String, String> dataTypesMapping = new HashMap<String, String>();
    /**
     * Taken from the SessionParameters singleton in the constructor; supplies the generation
     * flags, the output locations and the package names used by every generator.
     */
    SessionParameters parameters = null;
    /**
     * The table whose metadata (name, table type, columns, primary keys) feeds every placeholder;
     * set once in the constructor and never replaced.
     */
    Table table = null;

    public static void main(String[] args) {
    }
    
    /**
     * Captures the session parameters and the table, then loads the type mapping for the
     * configured vendor; no files are touched until createClasses is called.
     */
    public OracleObjectClassGenerator(Table table) {
        super();
        // parameters must be assigned before loadMapping runs, because the vendor name is read
        // from it on the next statement.
        parameters = SessionParameters.getInstance();
        this.table = table;
        // The vendor name is upper-cased inside loadMapping, so any capitalisation of "oracle" at
        // the start of the name selects the Oracle mapping.
        loadMapping(parameters.db_vendor_name);

        log.debug("Finished with OracleObjectClassGenerator(Table table) constructor...");
    }

    /**
     * Runs the generators one after another; each writes its own file, so a failure in one stops
     * the later ones while files already saved remain on disk.
     */
    public void createClasses() 
    throws GDAOException {
        log.debug("Starting \"createClasses\"...");
        
        try {
        
            // The three flags are independent: any combination of base, transfer-object and
            // working classes can be produced, including none.
            if (parameters.create_subclasses) {
                createBaseClasses();
            }
            
            if (parameters.create_toclasses) {
                createToClasses();
            }
        
            if (parameters.create_working_classes) {
                createWorkingClasses();
            }
            
            // The five sample generators run on every call regardless of the flags above, in the
            // order OLTP, Excel, flat files, DB admin, ETL.
            createSampleOLTPClasses();
            createSampleExcelClasses();
            createSampeFlatFilesClasses();
            createSampleDBAdminClasses();
            createSampleETLClasses();
            
        } catch (GDAOException e) {
            throw new GDAOException(e);
        }
        
        log.debug("Starting \"createClasses\"...");
    }

    /**
     * Fills the placeholders that every template may contain, working on the same FileTextReplace
     * the caller has already partly filled. Most generators call it after their own replacements
     * and just before saving; the DB admin generator calls it first. Values come from three
     * sources: fixed OracleConstants, package names computed from the session parameters, and
     * names or code fragments derived from the table.
     */
    private void commonTemplateOperations(FileTextReplace fileTextReplace, String templatePath)
    throws GenericException {
        fileTextReplace.replaceText("<COPYRIGHT>", OracleConstants.COPYRIGHT);
        fileTextReplace.replaceText("<TEMPLATE_VERSION>", OracleConstants.TEMPLATE_VERSION);
        
        // The template date is the last-modified time of the template file itself, while
        // <CODE_GENERATED_DATETIME> below is the current time; both use the same format pattern,
        // so a generated file records both how old its template was and when it was produced.
        fileTextReplace.replaceText("<TEMPLATE_DATE>", 
                                    TimestampUtility.getFormattedTimestamp(FileUtilities.getLastModifiedTstamp(templatePath),
                                    "yyyy-MMMM-dd hh:mm:ss a z"));
        // The raw template path is written into the output as given, whether relative or absolute.
        fileTextReplace.replaceText("<TEMPLATE_PATH>", templatePath);
        fileTextReplace.replaceText("<CODE_GENERATED_DATETIME>", 
                                    TimestampUtility.getCurrentFormattedTimestamp("yyyy-MMMM-dd hh:mm:ss a z"));
        fileTextReplace.replaceText("<DATABASE_ORACLE>", OracleConstants.DATABASE_ORACLE);
        
        // Package names are computed from the session parameters rather than from the table, so
        // they are identical for every table in a session.
        fileTextReplace.replaceText("<SUPERCLASS_PACKAGE_NAME>", 
                                    OracleCodeGeneratorUtil.getSuperclassPackage(parameters));
        // <WORKING_CLASS_PACKAGE_NAME> and <WORKING_CODE_PACKAGE> receive the same value, so
        // templates may use either spelling; the same holds for the two transfer-object package
        // placeholders further down.
        fileTextReplace.replaceText("<WORKING_CLASS_PACKAGE_NAME>",
                                    OracleCodeGeneratorUtil.getWorkingClassPackage(parameters));
        fileTextReplace.replaceText("<WORKING_CODE_PACKAGE>",
                                    OracleCodeGeneratorUtil.getWorkingClassPackage(parameters));
        // The working class instance name and class name are both derived from the table name; the
        // instance name typically differs in case so it can serve as a variable in the generated
        // code.
        fileTextReplace.replaceText("<WORKING_CLASS_INSTANCE_NAME>",
                                    OracleCodeGeneratorUtil.getWorkingClassInstanceName(table.getName()));
        fileTextReplace.replaceText("<WORKING_CLASS_NAME>",
                                    OracleCodeGeneratorUtil.getWorkingClassName(table.getName()));
        fileTextReplace.replaceText("<BASE_CODE_PACKAGE>",
                                    OracleCodeGeneratorUtil.getBaseObjectPackage(parameters));
        // Unlike most name helpers, the base class name is derived from the whole Table object
        // rather than from its name alone.
        fileTextReplace.replaceText("<BASE_CLASS_NAME>", OracleCodeGeneratorUtil.getBaseClassName(table));
        fileTextReplace.replaceText("<ENTITY_NAME>", table.getName());
        fileTextReplace.replaceText("<ENTITY_TYPE>", table.getTableType());
        // Transfer-object package, class name and instance name are filled here for every
        // template, so any generated file can refer to the transfer object of the same table.
        fileTextReplace.replaceText("<TO_CLASS_PACKAGE_NAME>",
                                    OracleCodeGeneratorUtil.getTransferObjectPackage(parameters));
        fileTextReplace.replaceText("<TO_CODE_PACKAGE>", 
                                    OracleCodeGeneratorUtil.getTransferObjectPackage(parameters));
        fileTextReplace.replaceText("<TO_CLASS_NAME>",
                                    OracleCodeGeneratorUtil.getTransferObjectClassName(table.getName()));
        fileTextReplace.replaceText("<TO_CLASS_INSTANCE_NAME>",
                                    OracleCodeGeneratorUtil.getTransferObjectInstanceName(table.getName()));
        // Setter and getter code for the transfer object is generated from the table's columns and
        // inserted as a block wherever the template asks for it.
        fileTextReplace.replaceText("<TO_SETTERS>", OracleCodeGeneratorUtil.getToSetters(table));
        fileTextReplace.replaceText("<TO_GETTERS>", OracleCodeGeneratorUtil.getToGetters(table));
        
        // The remaining class names, package names, author and schema name are fixed constants and
        // do not vary by table or session.
        fileTextReplace.replaceText("<DB_CONNECTIONS_FILE>", OracleConstants.DB_CONNECTIONS_FILE);
        fileTextReplace.replaceText("<BASE_DB_ENTITY_CLASS>", OracleConstants.BASE_DB_ENTITY_CLASS);
        fileTextReplace.replaceText("<BASE_TO_CLASS>", OracleConstants.BASE_TO_CLASS);
        fileTextReplace.replaceText("<DB_COLUMN_CLASS>", OracleConstants.DB_COLUMN_CLASS);
        fileTextReplace.replaceText("<GDAO_CODE_GEN_EXCEPTIONS_PACKAGE>", 
                                    OracleConstants.GDAO_CODE_GEN_EXCEPTIONS_PACKAGE);
        fileTextReplace.replaceText("<GDAO_EXCEPTION_CLASS>", OracleConstants.GDAO_EXCEPTION_CLASS);
        fileTextReplace.replaceText("<AUTHOR>", OracleConstants.AUTHOR);
        fileTextReplace.replaceText("<NEW_SCHEMA_NAME>", OracleConstants.NEW_SCHEMA_NAME);

        // The primary key values string is built from the table's key columns; it is the last
        // shared placeholder filled before the caller saves the file.
        fileTextReplace.replaceText("<PK_VALUES_STRING>", OracleCodeGeneratorUtil.getPKValuesString(table));
        
    }
    
    /**
     * Writes the base class for the table: fills the column-dependent sections of the base
     * template, then the common placeholders, then saves the file under the base classes location.
     */
    private void createBaseClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.BASE_ORACLE_TEMPLATE;
        
        String baseClassJavaFileName = OracleCodeGeneratorUtil.getBaseClassName(table) + ".java";
        // The destination is the configured base classes directory plus "/" plus the class name
        // with ".java"; for a base class name of EmpBase and a location of out/base the file is
        // out/base/EmpBase.java.
        String baseClassJavaFullFileName = parameters.base_classes_location + "/" + baseClassJavaFileName;
        
        log.debug("Creating Base Class: " + baseClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;

        try {
            // A fresh FileTextReplace is created from the template for every call, so replacements
            // made for one output file never leak into another.
            fileTextReplace = new FileTextReplace(templatePath);
    
            // Class Variables
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getBaseVariablesDeclarations(table));
            // Class print elements section
            fileTextReplace.replaceText("<PRINT_CLASS_ELEMENTS>",
                                        OracleCodeGeneratorUtil.getPrintElementsStatements(table));

            // The column list and the column init, setter, retrieve and copy sections that follow
            // are all built from the same table columns, so they stay consistent with one another
            // in the generated class.
            fileTextReplace.replaceText("<COMA_DELIMITED_COLUMN_LIST>",
                                        OracleCodeGeneratorUtil.getColumnComaDelimitedList(table));

            // Columns Init 
            fileTextReplace.replaceText("<COLUMNS_INIT_SECTION>",
                    OracleCodeGeneratorUtil.getColumnInitSection(table));
    
            // Column Setters
            fileTextReplace.replaceText("<DATABASE_COLUMN_SETTERS>",
                    OracleCodeGeneratorUtil.getDatabaseColumnSetters(table));
    
            // Columns retrieve list
            fileTextReplace.replaceText("<DB_COLUMNS_RETRIEVE>",
                    OracleCodeGeneratorUtil.getColumnsRetrieveList(table));

            // SetThisFromTo
            fileTextReplace.replaceText("<SET_THIS_FROM_TO>",
                    OracleCodeGeneratorUtil.getSetThisFromTo(table));

            // CopyData From This To TO
            fileTextReplace.replaceText("<COPY_DATA_2_TO>",
                    OracleCodeGeneratorUtil.getCopyData2To(table));

            // The primary key getters list and comparison list come from the table's key columns.
            fileTextReplace.replaceText("<PK_GETTERS_LIST>",
                OracleCodeGeneratorUtil.getPKGettersList(table));

            fileTextReplace.replaceText("<PK_COMPARISON_LIST>",
                OracleCodeGeneratorUtil.getPKComparisonList(table));

            fileTextReplace.replaceText("<PRINT_BASE_DATA>",
                    OracleCodeGeneratorUtil.getPrintBaseData(table));
            fileTextReplace.replaceText("<PRINT_TO_DATA>",
                    OracleCodeGeneratorUtil.getPrintToData(table));
            
            // Common placeholders are filled after the class-specific ones and immediately before
            // saving.
            commonTemplateOperations(fileTextReplace, templatePath);
            // The generated content is written to the computed full path.
            fileTextReplace.saveFileContent(baseClassJavaFullFileName);
            log.info("Base Class Created in: [" + baseClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        } catch (DBAException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the transfer-object class: the variable declarations and print elements come from the
     * same helpers the base class uses, but a different template and destination directory are
     * used.
     */
    private void createToClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.TO_ORACLE_TEMPLATE;
        
        String toClassJavaFileName = OracleCodeGeneratorUtil.getTransferObjectClassName(table.getName()) + ".java";
        // Built like the base path: the transfer-object location, a "/" separator, then the class
        // name with ".java".
        String toClassJavaFullFileName = parameters.to_classes_location + "/" + toClassJavaFileName;
        log.debug("Creating Transfer Object Class: " + toClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            // This method catches only GenericException; the calls it makes do not need the
            // DBAException handling the base class has.
            fileTextReplace	= new FileTextReplace(templatePath);
    
        // Class Variables
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getBaseVariablesDeclarations(table));
            
            // Class print elements section
            fileTextReplace.replaceText("<PRINT_CLASS_ELEMENTS>",
                                        OracleCodeGeneratorUtil.getPrintElementsStatements(table));
    
            // Common placeholders, including the transfer-object getters and setters, are filled
            // last, then the file is saved.
            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(toClassJavaFullFileName);
            log.info("TO Class Created in: [" + toClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the working class, whose template needs only the common placeholders; no
     * table-specific sections are filled beyond those in commonTemplateOperations.
     */
    private void createWorkingClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.WORKING_ORACLE_TEMPLATE;
        
        String workingClassJavaFileName = OracleCodeGeneratorUtil.getWorkingClassName(table.getName()) + ".java";
        // Built like the base path: the working classes location, a "/" separator, then the class
        // name with ".java".
        String workingClassJavaFullFileName = parameters.working_clasess_location + "/" + workingClassJavaFileName;
        log.debug("Creating Working Class: " + workingClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);

            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(workingClassJavaFullFileName);
            log.info("Working Class Created in: [" + workingClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the OLTP sample class: fills the sample-specific placeholders, including optional
     * BLOB and CLOB code, then the common ones, and saves under the sample classes location in the
     * OLTP subdirectory.
     */
    private void createSampleOLTPClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.SAMPLE_OLTP_ORACLE_TEMPLATE;
        
        String sampleClassJavaFileName  = OracleCodeGeneratorUtil.getSampleClassName(table) + ".java";
        // No separator is added here, unlike the base, TO and working paths, so the slashes must
        // already be in the location or in the DEST_DIR constant; the OLTP and ETL samples share
        // one file name and are kept apart only by their DEST_DIR values.
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
                                            + OracleConstants.SAMPLE_OLTP_ORACLE_DEST_DIR
                                            + sampleClassJavaFileName;
        log.debug("Creating Sample Class: " + sampleClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            // A new FileTextReplace is opened from the OLTP template for this file alone.
            fileTextReplace	= new FileTextReplace(templatePath);
    
            // The sample package, class name and instance name are derived from the session
            // parameters and the table, matching what the ETL sample uses apart from its package.
            fileTextReplace.replaceText("<SAMPLE_OLTP_CODE_PACKAGE>",
                                        OracleCodeGeneratorUtil.getOLTPSampleClassPackage(parameters));
            fileTextReplace.replaceText("<SAMPLE_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getSampleClassName(table));
            fileTextReplace.replaceText("<CLASS_INSTANCE_NAME>",
                    OracleCodeGeneratorUtil.getSampleClassInstanceName(table));
            
            // The new-value assignments, local declarations, reads into locals and new local
            // values are all generated from the table's columns, so the sample code works with
            // every column.
            fileTextReplace.replaceText("<SET_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getTableAssignments(table));
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getLocalVariablesDeclarations(table));
            fileTextReplace.replaceText("<GET_INTO_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesAssignments(table));
            // OLTP and ETL samples log through the formatted variant of the log-variable helper;
            // the Excel, flat-file and DB admin samples use the plain getLogVariables.
            fileTextReplace.replaceText("<LOG_VARIABLES>",
                                        OracleCodeGeneratorUtil.getFormattedLogVariables(table));
            fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesNewValues(table));
            fileTextReplace.replaceText("<FIRST_STRING_COLUMN>",
                    OracleCodeGeneratorUtil.getFirstStringColumnName(table));
            fileTextReplace.replaceText("<TO_ARRAY_NAME>",
                    OracleCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));
            // Both transaction thresholds are fixed literals inserted as text; the same two values
            // appear in every sample generator, so a change must be made in each one.
            fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>","1000");
            fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>","100000");
            // The same <PK_GETTERS_LIST> placeholder is filled from getPKColumnsList here, whereas
            // the base class fills it from getPKGettersList.
            fileTextReplace.replaceText("<PK_GETTERS_LIST>",
                    OracleCodeGeneratorUtil.getPKColumnsList(table));
    
            // Add import section and other Clob/BLOB related code if needed
            fileTextReplace.replaceText("<BLOB_IMPORTS>",
                    OracleCodeGeneratorUtil.getBlobImports(table));
            fileTextReplace.replaceText("<BLOB_VARIABLES>",
                    OracleCodeGeneratorUtil.getBlobVariables(table));
            fileTextReplace.replaceText("<BLOB_CATCH>",
                    OracleCodeGeneratorUtil.getBlobCatch(table));
            
            // Builds the backup table name: names longer than 26 characters are cut to their first
            // 26 and suffixed with "_BKP", so the result is at most 30 characters; EMP becomes
            // EMP_BKP, and a 30-character name keeps 26 characters plus the 4-character suffix for
            // 30 in total.
            fileTextReplace.replaceText("<ENTITY_NAME_BACKUP>",
                    (table.getName().length() > 26 ? 
                     table.getName().substring(0, 26) + "_BKP" 
                     : table.getName() + "_BKP"));

            // Common placeholders are filled after the sample-specific ones, then the file is
            // written to the OLTP destination.
            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the ETL sample class; the steps match the OLTP sample except for the template, the
     * package placeholder and the destination subdirectory.
     */
    private void createSampleETLClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.SAMPLE_ETL_ORACLE_TEMPLATE;
        
        String sampleClassJavaFileName  = OracleCodeGeneratorUtil.getSampleClassName(table) + ".java";
        // Same file name as the OLTP sample; only SAMPLE_ETL_ORACLE_DEST_DIR keeps the two outputs
        // from landing on the same path.
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
                                            + OracleConstants.SAMPLE_ETL_ORACLE_DEST_DIR
                                            + sampleClassJavaFileName;
        log.debug("Creating ETL Sample Class: " + sampleClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);
    
            // The ETL template uses its own package placeholder name, filled from the ETL package
            // helper.
            fileTextReplace.replaceText("<SAMPLE_ETL_CODE_PACKAGE>",
                                        OracleCodeGeneratorUtil.getETLSampleClassPackage(parameters));
            fileTextReplace.replaceText("<SAMPLE_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getSampleClassName(table));
            fileTextReplace.replaceText("<CLASS_INSTANCE_NAME>",
                    OracleCodeGeneratorUtil.getSampleClassInstanceName(table));
            
            fileTextReplace.replaceText("<SET_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getTableAssignments(table));
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getLocalVariablesDeclarations(table));
            fileTextReplace.replaceText("<GET_INTO_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesAssignments(table));
            // Uses the formatted log variables, as the OLTP sample does.
            fileTextReplace.replaceText("<LOG_VARIABLES>",
                                        OracleCodeGeneratorUtil.getFormattedLogVariables(table));
            fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesNewValues(table));
            fileTextReplace.replaceText("<FIRST_STRING_COLUMN>",
                    OracleCodeGeneratorUtil.getFirstStringColumnName(table));
            fileTextReplace.replaceText("<TO_ARRAY_NAME>",
                    OracleCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));
            fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>","1000");
            fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>","100000");
            fileTextReplace.replaceText("<PK_GETTERS_LIST>",
                    OracleCodeGeneratorUtil.getPKColumnsList(table));
    
            // Add import section and other Clob/BLOB related code if needed
            fileTextReplace.replaceText("<BLOB_IMPORTS>",
                    OracleCodeGeneratorUtil.getBlobImports(table));
            fileTextReplace.replaceText("<BLOB_VARIABLES>",
                    OracleCodeGeneratorUtil.getBlobVariables(table));
            fileTextReplace.replaceText("<BLOB_CATCH>",
                    OracleCodeGeneratorUtil.getBlobCatch(table));
            
            // Same truncation as in the OLTP sample: at most 26 characters of the table name
            // followed by "_BKP".
            fileTextReplace.replaceText("<ENTITY_NAME_BACKUP>",
                    (table.getName().length() > 26 ? 
                     table.getName().substring(0, 26) + "_BKP" 
                     : table.getName() + "_BKP"));

            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /** Creates the serialized objects sample class.
     * @throws GDAOException */
    private void createSerializedObjectClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.SAMPLE_SERIALIZED_OBJECTS_TEMPLATE;
        
        log.info("Using template file: [" + parameters.sample_classes_location + templatePath + "]");
        
        String sampleClassJavaFileName  = OracleCodeGeneratorUtil.getSampleClassName(table) + ".java";
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
        + OracleConstants.SERIALIZED_OBJECTS_DEST_DIR
        + sampleClassJavaFileName;
        log.debug("Creating serialized Objects Sample Class: " + sampleClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);
    
            fileTextReplace.replaceText("<SERIALIZED_CLASS_PACKAGE_NAME>",
                                        OracleCodeGeneratorUtil.getSerializedObjectsClassPackage(parameters));
            fileTextReplace.replaceText("<SERIALIZED_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getSerializedClassName(table));

            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the Excel sample class: the column-driven sample sections plus cell setters, cell
     * getters, a header row and column autosizing, all derived from the table.
     */
    private void createSampleExcelClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.SAMPLE_EXCEL_ORACLE_TEMPLATE;
        
        // The Excel sample has its own class name helper, so its file name can differ from the
        // OLTP and ETL sample names.
        String sampleClassJavaFileName  = OracleCodeGeneratorUtil.getExcelSampleClassName(table) + ".java";
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
                                            + OracleConstants.SAMPLE_EXCEL_ORACLE_DEST_DIR
                                            + sampleClassJavaFileName;
        log.debug("Creating Sample Class: " + sampleClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);
    
            fileTextReplace.replaceText("<SAMPLE_CODE_PACKAGE>",
                                        OracleCodeGeneratorUtil.getExcelSampleClassPackage(parameters));
            fileTextReplace.replaceText("<SAMPLE_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getExcelSampleClassName(table));
            fileTextReplace.replaceText("<CLASS_INSTANCE_NAME>",
                    OracleCodeGeneratorUtil.getExcelSampleClassInstanceName(table));
            
            fileTextReplace.replaceText("<SET_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getTableAssignments(table));
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getLocalVariablesDeclarations(table));
            fileTextReplace.replaceText("<GET_INTO_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesAssignments(table));
            // Uses the plain log variables rather than the formatted variant used by OLTP and ETL.
            fileTextReplace.replaceText("<LOG_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLogVariables(table));
            fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesNewValues(table));
            fileTextReplace.replaceText("<FIRST_STRING_COLUMN>",
                    OracleCodeGeneratorUtil.getFirstStringColumnName(table));
            fileTextReplace.replaceText("<TO_ARRAY_NAME>",
                    OracleCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));
            fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>","1000");
            fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>","100000");

            // Excell related sections
            fileTextReplace.replaceText("<EXCEL_CELL_SETTERS>", OracleCodeGeneratorUtil.getExcellCellSetters(table));
            // Cell getters, the header and the autosize statements are built from the same table
            // columns as the cell setters, keeping the spreadsheet layout in step with the table.
            fileTextReplace.replaceText("<EXCEL_CELL_GETTERS>", OracleCodeGeneratorUtil.getExcellCellGetters(table));
            fileTextReplace.replaceText("<EXCEL_HEADER>", OracleCodeGeneratorUtil.getExcelHeader(table));
            fileTextReplace.replaceText("<EXCEL_COLUMN_AUTOSIZE>", OracleCodeGeneratorUtil.getAutosizeSet(table));
            
            // Same backup name rule as the other samples: at most 26 characters of the table name
            // plus "_BKP".
            fileTextReplace.replaceText("<ENTITY_NAME_BACKUP>",
                    (table.getName().length() > 26 ? 
                     table.getName().substring(0, 26) + "_BKP" 
                     : table.getName() + "_BKP"));

            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the flat-file sample class; BLOB columns are left out of the generated assignments,
     * and a token-based assignment section is added.
     */
    private void createSampeFlatFilesClasses() 
    throws GDAOException {
        // Tell the code to skip BLOBs!
        boolean skipBlob = true;
        
        // Declared before the template is opened, the skipBlob flag is passed to three helpers
        // below: getTableAssignments, getLocalVariablesAssignments and getTableTokenAssignments.
        String templatePath	= OracleConstants.SAMPLE_FLAT_FILES_ORACLE_TEMPLATE;
        
        String sampleClassJavaFileName  = OracleCodeGeneratorUtil.getFlatFileSampleClassName(table) + ".java";
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
                                            + OracleConstants.SAMPLE_FLAT_FILES_ORACLE_DEST_DIR
                                            + sampleClassJavaFileName;
        log.debug("Creating Sample Class: " + sampleClassJavaFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);
    
            fileTextReplace.replaceText("<SAMPLE_CODE_PACKAGE>",
                                        OracleCodeGeneratorUtil.getFlatFileSampleClassPackage(parameters));
            fileTextReplace.replaceText("<SAMPLE_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getFlatFileSampleClassName(table));
            fileTextReplace.replaceText("<CLASS_INSTANCE_NAME>",
                    OracleCodeGeneratorUtil.getFlatFileSampleClassInstanceName(table));
            
            // The skipBlob overload is used here, while the declarations, log variables and new
            // values further down are built with the single-argument helpers.
            fileTextReplace.replaceText("<SET_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getTableAssignments(table, skipBlob));
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getLocalVariablesDeclarations(table));
            // Reads into local variables also skip BLOB columns through the same flag.
            fileTextReplace.replaceText("<GET_INTO_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesAssignments(table, skipBlob));
            // Uses the plain log variables, like the Excel and DB admin samples.
            fileTextReplace.replaceText("<LOG_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLogVariables(table));
            fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesNewValues(table));
            fileTextReplace.replaceText("<FIRST_STRING_COLUMN>",
                    OracleCodeGeneratorUtil.getFirstStringColumnName(table));
            fileTextReplace.replaceText("<TO_ARRAY_NAME>",
                    OracleCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));
            fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>","1000");
            fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>","100000");
            // The token assignments are specific to the flat-file template and also receive the
            // skipBlob flag.
            fileTextReplace.replaceText("<SET_NEW_VALUES_BY_TOKENS>",
                    OracleCodeGeneratorUtil.getTableTokenAssignments(table, skipBlob));

            commonTemplateOperations(fileTextReplace, templatePath);
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Writes the DB admin sample class under its own destination subdirectory, using the DB admin
     * name and package helpers.
     */
    private void createSampleDBAdminClasses() 
    throws GDAOException {
        String templatePath	= OracleConstants.SAMPLE_DBADMIN_ORACLE_TEMPLATE;
        
        String sampleDBAdminClassJavaFileName  
        = OracleCodeGeneratorUtil.getDBAdminSampleClassName(table) + ".java";
        
        String sampleClassJavaFullFileName = parameters.sample_classes_location 
                + OracleConstants.SAMPLE_DBADMIN_ORACLE_DEST_DIR
                + sampleDBAdminClassJavaFileName;
        log.debug("Creating Sample Class: " + sampleClassJavaFullFileName);
        
        FileTextReplace fileTextReplace = null;
        
        try {
            fileTextReplace	= new FileTextReplace(templatePath);
    
            // Here the common placeholders are filled before the sample-specific ones, the reverse
            // of the other generators, so text inserted by the replacements below is not passed
            // through commonTemplateOperations afterwards.
            commonTemplateOperations(fileTextReplace, templatePath);
            
            // The DB admin template uses its own package, class name and instance name
            // placeholders.
            fileTextReplace.replaceText("<SAMPLE_DBADMIN_CODE_PACKAGE>",
                                        OracleCodeGeneratorUtil.getDBAdminSampleClassPackage(parameters));
            
            fileTextReplace.replaceText("<SAMPLE_DBADMIN_CLASS_NAME>",
                                        OracleCodeGeneratorUtil.getDBAdminSampleClassName(table));
            
            fileTextReplace.replaceText("<DBADMIN_CLASS_INSTANCE_NAME>",
                    OracleCodeGeneratorUtil.getDBAdminSampleClassInstanceName(table));
            
            fileTextReplace.replaceText("<SET_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getTableAssignments(table));
            
            fileTextReplace.replaceText("<VARIABLES_DECLARATIONS>",
                                        OracleCodeGeneratorUtil.getLocalVariablesDeclarations(table));
            
            fileTextReplace.replaceText("<GET_INTO_VARIABLES>",
                                        OracleCodeGeneratorUtil.getLocalVariablesAssignments(table));
            
            fileTextReplace.replaceText("<LOG_VARIABLES>",
                        OracleCodeGeneratorUtil.getLogVariables(table));
            
            fileTextReplace.replaceText("<VARIABLES_NEW_VALUES>",
                    OracleCodeGeneratorUtil.getLocalVariablesNewValues(table));
            
            fileTextReplace.replaceText("<FIRST_STRING_COLUMN>",
                    OracleCodeGeneratorUtil.getFirstStringColumnName(table));
            
            fileTextReplace.replaceText("<TO_ARRAY_NAME>",
                    OracleCodeGeneratorUtil.getTransferObjectArrayName(table.getName()));
            
            fileTextReplace.replaceText("<TRANSACTION_#_TRESHOLD>","1000");
            
            fileTextReplace.replaceText("<TRANSACTION_#_STRATEGY_TRESHOLD>","100000");

            fileTextReplace.replaceText("<PK_GETTERS_LIST>",
                                        OracleCodeGeneratorUtil.getPKColumnsList(table));
            
            fileTextReplace.replaceText("<ENTITY_NAME_BACKUP>",
                    (table.getName().length() > 26 ? 
                     table.getName().substring(0, 26) + "_BKP" 
                     : table.getName() + "_BKP"));

            // Saved to the DB admin destination once every placeholder has been replaced.
            fileTextReplace.saveFileContent(sampleClassJavaFullFileName);
            log.info("Sample Class Created in: [" + sampleClassJavaFullFileName + "]");
        } catch (GenericException e) {
            throw new GDAOException(e);
        }
    }

    /**
     * Copies the vendor's data type mapping into dataTypesMapping; only vendor names starting with
     * ORACLE, in any case, load anything, and any other name leaves the map empty.
     */
    private void loadMapping(String RDBMS) {
        log.debug("Loading maps for " + RDBMS);

        // The check is a prefix match on the upper-cased name, so both "Oracle" and "oracle"
        // followed by any suffix qualify.
        if (RDBMS.toUpperCase().startsWith("ORACLE")) {
            // putAll adds the Oracle entries on top of whatever the map already holds; this runs
            // once per instance, from the constructor.
            dataTypesMapping.putAll(Oracle.getInstance().getDataTypeMapping());
        }

        log.debug("Done - Loading maps for " + RDBMS);
    }	
}
