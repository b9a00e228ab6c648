/*
 * Lazily created single registry that maps a container's hash code to its ControlMapper;
 * getControlMapper creates and stores a mapper on first lookup, and disposeControlMapper drops it.
 * Keys are the decimal string of the hash code.
 */
package com.drasato.dbanalyzer.gui;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class ControlMappersTable {

	static final Logger  log= Logger.getLogger(ControlMappersTable.class.getName());
	
	private static ControlMappersTable instance = null;
	
	Hashtable<String,ControlMapper> controlMappersTable = null;
	
	private ControlMappersTable(){
		controlMappersTable = new Hashtable<String,ControlMapper>();
	}

	public static ControlMappersTable getInstance(){
		if(instance == null){
			instance = new ControlMappersTable();
		}
		return instance;
	}
	
	public ControlMapper getControlMapper(int parentHashCode){
		ControlMapper cm = null;
		cm = controlMappersTable.get(Integer.toString(parentHashCode));
		// A miss creates and stores a new mapper, so the result is never null and repeat calls
		// with the same code share it.
		if(cm == null){
			log.debug("Control mapper does not exist for this swt container " +parentHashCode+" - creating a new one...");
			cm = new ControlMapper();
			controlMappersTable.put(Integer.toString(parentHashCode), cm);
		}
		return cm;
	}
	
	/**
	 * Removing a code that has no mapper does nothing.
	 */
	public void disposeControlMapper(int parentHashCode){
		controlMappersTable.remove(Integer.toString(parentHashCode));
	}
	
	public void showControlMaps(){
		log.debug("Active control mapper tables:");
		Enumeration<String> controlMaps = controlMappersTable.keys();
		while(controlMaps.hasMoreElements()){
			log.debug("Shell hash code = "+controlMaps.nextElement());
		}
	}
}
