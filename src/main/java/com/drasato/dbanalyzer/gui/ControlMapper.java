/*
 * Keeps a registry of IUpdateable controls for one parent shell so they can be refreshed together.
 * getInstance takes the mapper for a shell hash code from ControlMappersTable and stores that
 * code, which disposeMapping later uses to drop it. refresh calls refresh on every stored control.
 */
package com.drasato.dbanalyzer.gui;

import com.drasato.dbanalyzer.gui.interfaces.IUpdateable;

import java.util.Enumeration;
import java.util.Hashtable;

public class ControlMapper {

	private Hashtable<String,IUpdateable> ht = null;
	private int objectId = 0;
	private int parentShellHashCode = 0;
	
	public static ControlMapper getInstance(int parentShellHashCode){
		ControlMapper cm = ControlMappersTable.getInstance().getControlMapper(parentShellHashCode);
		cm.parentShellHashCode = parentShellHashCode;
		return cm;
	}
	
	public void disposeMapping(){
		ControlMappersTable.getInstance().disposeControlMapper(parentShellHashCode);
	}
	
	public ControlMapper(){
		ht = new Hashtable<String,IUpdateable>();
	}
	
	public void addControl(IUpdateable control){
		// Keys are "0", "1", "2"… in the order controls are added, so getControl only finds a
		// control by that counter string.
		ht.put(String.valueOf(objectId++), control);
	}
	
	public IUpdateable getControl(String controlName){
		return ht.get(controlName);
	}
	
	public void refresh(){
		// Hashtable enumeration order is not insertion order, so controls refresh in no guaranteed
		// order.
		Enumeration e = ht.elements();
		while(e.hasMoreElements()){
			IUpdateable control = (IUpdateable)e.nextElement();
			control.refresh();
		}
	}
	
}
