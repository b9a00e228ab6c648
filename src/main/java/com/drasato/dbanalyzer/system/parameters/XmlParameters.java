/*
 * Parses an XML configuration file into a DOM Document kept in xmlDoc and can write that document
 * back out to another file. The constructor checks that the file exists and parses it straight
 * away, so every instance that is built holds a parsed document. A missing or unparsable file
 * surfaces as DBAException, while saving reports failures only as printed stack traces.
 */
package com.drasato.dbanalyzer.system.parameters;

import com.drasato.dbanalyzer.exceptions.DBAException;
import com.drasato.dbanalyzer.system.logging.Loggerx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

public class XmlParameters
{
    private Document xmlDoc = null;    
    private static final String XML_VERSION = "1.0";
    private static final String XML_ENCODING = "UTF-8";

    public XmlParameters(String xmlFileName) throws DBAException
    {
        File inputFile = new File(xmlFileName);
        
        if (inputFile != null && inputFile.exists())
        {
            loadXmlFile(inputFile);         
        }
        else
        {
            Loggerx.log("File " + inputFile + " could not be found.");
            // A missing file throws here before any parse is attempted, and the message carries
            // the file's path.
            throw new DBAException("File " + inputFile + " could not be found.");
        }
    }

    public void loadXmlFile(File inputFile) throws DBAException
    {
        try
        {   
            DocumentBuilderFactory dbFactory = DocumentBuilderFactoryImpl.newInstance();
            // do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Parameter entities are switched off as well. With expansion disabled, entity
            // references stay as reference nodes in the DOM instead of being replaced by their
            // content.
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();            
            xmlDoc = docBuilder.parse(inputFile);
        }
        catch(Exception e)
        {   
        	// Any failure in factory setup, in the feature flags or in parsing, I/O errors
        	// included, is wrapped together with the file name. In that case xmlDoc keeps its
        	// earlier value, because it is assigned only after a successful parse.
        	Loggerx.log("Problem during the parsing of XML file. ", e);
        	throw new DBAException("Problem during the parsing of XML file " + inputFile, e);
        }
    }

    public void saveConfigurationFile(File configurationFile)
    {   
        try
        {   
            OutputFormat format = new OutputFormat(xmlDoc);

            // The document is serialized into memory first, so the target file is opened and
            // truncated only after serialization has succeeded.
            StringWriter stringOut = new StringWriter();
            XMLSerializer serial = new XMLSerializer( stringOut, format );
            serial.asDOMSerializer();
            serial.serialize(xmlDoc.getDocumentElement());

            PrintWriter printWriter = new PrintWriter(new FileOutputStream(configurationFile));
            printWriter.print(stringOut.toString());
    
            printWriter.close();
        }   
        catch (FileNotFoundException e)
        {   
            e.printStackTrace();
        }                           
        catch (IOException e)
        {   
            e.printStackTrace();
        }
    }
    
    /**
     * Does a one-off round trip: it loads one fixed XML file, writes it to another fixed path, and
     * then exits the JVM with status 0 even if loading failed.
     */
    public static void main(String[] args)
    {
        XmlParameters xmlParameters;
       
		try
		{
			xmlParameters = new XmlParameters("F:/Zdell/Projects/Dbalanlyzer/DatabaseAnalyzer/code/dbacfg.xml");        
	        xmlParameters.saveConfigurationFile(new File("c:/temp2/dbacfg.xml"));
		} catch (DBAException e)
		{
			e.printStackTrace();
		}
        
        System.out.println("Finished!");
        System.exit(0);
    }

}
