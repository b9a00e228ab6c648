/*
 * Holds one shared, mutable set of database connection settings (vendor, credentials, driver, URL
 * parts, host and port), reached through getInstance and read or written with plain accessors. The
 * instance is created on the first getInstance call and then kept for the rest of the run. Values
 * set by one caller are therefore seen by every later caller.
 */
package com.drasato.shared.util.parameters;

import java.util.ArrayList;

public class DBConnectionParameters {
	
	//
	// Store last used database parameters and vendor driver
	//
	private static DBConnectionParameters	parameters		= null;
	private String							db_vendor_name	= "";
	private String							db_username		= "";
	private String							db_password		= "";
	private String							db_rdbms_ver	= "";
	private String							db_driver		= "";
	/**
	 * The getter returns this list itself, so a caller that adds to it changes the shared
	 * settings. The setter replaces the list with the caller's own list.
	 */
	private ArrayList<String>				db_driver_list	= new ArrayList<String>();
	private String							db_url_params	= "";
	private String							db_url			= "";
	/**
	 * Host and port keep these defaults until a caller sets them.
	 */
	private String							db_ip_address	= "127.0.0.1";
	private int								db_port			= 1521;
	/**
	 * False by default and only stored here; no code in this class reads it.
	 */
	private boolean							remember_password	= false;
	
	//
	// Use a singleton object to share the parameters
	//
	public static DBConnectionParameters getInstance() {
			
			if (parameters == null) {
				parameters = new DBConnectionParameters();
			}

			return parameters;
		
	}

	public	String	getDb_driver(){
		return db_driver;
	}
	
	public	void	setDb_driver(String db_driver){
		this.db_driver	=	db_driver;
	}
	
		
	public	ArrayList<String>	getDb_driver_list(){
		return db_driver_list;
	}
	
	public	void	setDb_driver_list(ArrayList<String> db_driver_list){
		this.db_driver_list	=	db_driver_list;
	}

	public	String	getDb_ip_address(){
		return db_ip_address;
	}
	
	public	void	setDb_ip_address(String db_ip_address){
		this.db_ip_address	=	db_ip_address;
	}

	public	String	getDb_password(){
		return db_password;
	}
	
	public	void	setDb_password(String db_password){
		this.db_password	=	db_password;
	}
	
	public	int	getDb_port(){
		return db_port;
	}
	
	public	void	setDb_port(int db_port){
		this.db_port	=	db_port;
	}

	public	String	getDb_rdbms_ver(){
		return db_rdbms_ver;
	}
	
	public	void	setDb_rdbms_ver(String db_rdbms_ver){
		this.db_rdbms_ver	=	db_rdbms_ver;
	}
	
	public	String	getDb_url(){
		return db_url;
	}
	
	public	void	setDb_url(String db_url){
		this.db_url	=	db_url;
	}

	public	String	getDb_url_params(){
		return db_url_params;
	}
	
	public	void	setDb_url_params(String db_url_params){
		this.db_url_params	=	db_url_params;
	}

	public	String	getDb_username(){
		return db_username;
	}
	
	public	void	setDb_username(String db_username){
		this.db_username	=	db_username;
	}

	public	String	getDb_vendor_name(){
		return db_vendor_name;
	}
	
	public	void	setDb_vendor_name(String db_vendor_name){
		this.db_vendor_name	=	db_vendor_name;
	}
	
	public	boolean	isRemember_password(){
		return	remember_password;
	}
	
	public  void	setRemember_password(boolean remember_password){
		this.remember_password	=	remember_password;
	}
}
