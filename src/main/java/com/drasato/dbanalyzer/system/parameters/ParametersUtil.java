/*
 * Writes a SessionParameters object to a file with Java object serialization and reads it back.
 * Saving reports failures as DBAException, while loading only logs them and returns null, so
 * callers of deserialize must check for null, for example when no file has been saved yet.
 */
package com.drasato.dbanalyzer.system.parameters;

import com.drasato.dbanalyzer.exceptions.DBAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.log4j.Logger;

public class ParametersUtil
{
	static final Logger log	= Logger.getLogger(ParametersUtil.class.getName());

	/**
	 * The whole object graph reachable from parameters is written, so any referenced object that
	 * is not serializable makes writeObject throw an IOException, which reaches the caller as a
	 * DBAException.
	 */
	public static void serialize(SessionParameters parameters, String fileName) throws DBAException
	{
		log.info("Saving session parameters in " + fileName);
		try (FileOutputStream out = new FileOutputStream(fileName))
		{
            ObjectOutputStream objectOut = new ObjectOutputStream(out);

            objectOut.writeObject(parameters);
            objectOut.flush();
            objectOut.close();
			
		} catch (FileNotFoundException e)
		{
			log.error("Could not find file " + fileName);
			throw new DBAException("Could not find file " + fileName, e);
		} 
		catch (IOException e)
		{
			log.error("IO problem while saving file " + fileName, e);
			throw new DBAException("IO problem while saving file " + fileName, e);
		} 
	}

	public static SessionParameters deserialize(String fileName)
	{
		SessionParameters parameters = null;
		
		log.info("Loading session parameters from " + fileName);
		try (FileInputStream in = new FileInputStream(fileName))
		{
	        ObjectInputStream objectIn = new ObjectInputStream(in);
	        
	        // The cast fails with a ClassCastException, which none of the catch blocks handle, if
	        // the file holds an object of another type.
	        parameters = (SessionParameters) objectIn.readObject();
	        
	        objectIn.close();
		} 
		catch (FileNotFoundException e)
		{
			log.info("Could not find file " + fileName);
		} 
		catch (IOException e)
		{
			log.info("IO problem while loading file " + fileName + ". File may be corrupted.");
		} 
		catch (ClassNotFoundException e)
		{
			log.info("Class not found problem while saving file " + fileName, e);
		}
		
		return parameters;
	}
}
