/*
 * Holds one row of tablespace usage figures as a plain value object: a name, a visual string and
 * four BigDecimal amounts, each written and read through its own setter and getter pair. No method
 * checks a value or derives one from another, so each figure is stored exactly as given and stays
 * null until its setter is called.
 */
package com.drasato.modules.dbadmin.oracle.GDAO.to;

import com.drasato.codegenerator.superclasses.BaseToClass;

import java.math.BigDecimal;

public class VTablespaceUsedTo extends BaseToClass 
{



	/**
	 * Static constant, so callers can read this class name without creating an instance.
	 */
	public static final String workingClassName = "VTablespaceUsedTab";


	
	/**
	 * Every field starts as null, so the getter for any column whose setter was never called
	 * returns null.
	 */
	private 	String 		TABLESPACE_NAME 		= null;
	private 	BigDecimal 	TABLESPACE_SIZE_MB 		= null;
	/**
	 * Used, available and size are independent fields, and nothing keeps used plus available equal
	 * to size, so the caller must supply consistent values.
	 */
	private 	BigDecimal 	SPACE_USED_MB 			= null;
	private 	BigDecimal 	SPACE_AVAILABLE_MB 		= null;
	private 	String 		SPACE_USED_VISUAL 		= null;
	/**
	 * Not computed from used and size: with used 50 and size 200 this still reads null unless it
	 * is set to 25.
	 */
	private 	BigDecimal 	SPACE_USED_PERCENT 		= null;



    /**
     * TABLESPACE_NAME
     */
    public void setTABLESPACE_NAME(String TABLESPACE_NAME)
    {
        this.TABLESPACE_NAME = TABLESPACE_NAME;
    }
    
    /**
     * TABLESPACE_SIZE_MB
     */
    public void setTABLESPACE_SIZE_MB(BigDecimal TABLESPACE_SIZE_MB)
    {
        this.TABLESPACE_SIZE_MB = TABLESPACE_SIZE_MB;
    }
    
    /**
     * SPACE_USED_MB
     */
    public void setSPACE_USED_MB(BigDecimal SPACE_USED_MB)
    {
        this.SPACE_USED_MB = SPACE_USED_MB;
    }
    
    /**
     * SPACE_AVAILABLE_MB
     */
    public void setSPACE_AVAILABLE_MB(BigDecimal SPACE_AVAILABLE_MB)
    {
        this.SPACE_AVAILABLE_MB = SPACE_AVAILABLE_MB;
    }
    
    /**
     * SPACE_USED_VISUAL
     */
    public void setSPACE_USED_VISUAL(String SPACE_USED_VISUAL)
    {
        this.SPACE_USED_VISUAL = SPACE_USED_VISUAL;
    }
    
    /**
     * SPACE_USED_PERCENT
     */
    public void setSPACE_USED_PERCENT(BigDecimal SPACE_USED_PERCENT)
    {
        this.SPACE_USED_PERCENT = SPACE_USED_PERCENT;
    }
    
    public String getTABLESPACE_NAME()
    {
        return( TABLESPACE_NAME );
    }
    
    public BigDecimal getTABLESPACE_SIZE_MB()
    {
        return( TABLESPACE_SIZE_MB );
    }
    
    public BigDecimal getSPACE_USED_MB()
    {
        return( SPACE_USED_MB );
    }
    
    public BigDecimal getSPACE_AVAILABLE_MB()
    {
        return( SPACE_AVAILABLE_MB );
    }
    
    public String getSPACE_USED_VISUAL()
    {
        return( SPACE_USED_VISUAL );
    }
    
    public BigDecimal getSPACE_USED_PERCENT()
    {
        return( SPACE_USED_PERCENT );
    }
    
}
