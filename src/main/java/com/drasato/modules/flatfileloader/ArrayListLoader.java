/*
 * Runs the base flat-file loop with hooks that do nothing, so each line is only read and logged.
 * The private list is filled solely by callers through the live reference that getArrayList
 * returns, and showList logs its size and then each element.
 */
package com.drasato.modules.flatfileloader;

import com.drasato.modules.flatfileloader.base.FlatFileLoaderBase;
import com.drasato.modules.flatfileloader.base.FlatFileLoaderException;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ArrayListLoader extends FlatFileLoaderBase {
    static final Logger log = Logger.getLogger(ArrayListLoader.class.getName());
    private ArrayList<String> arrayList = new ArrayList<String>();

    @Override
    protected void afterFileProcess(Object... parameters) throws FlatFileLoaderException {
    }

    @Override
    protected void beforeFileProcess(Object... parameters) throws FlatFileLoaderException {
    }

    @Override
    protected void processLine(Object... parameters) throws FlatFileLoaderException {
    }
    
    public ArrayListLoader(String inputFileName) throws FlatFileLoaderException {
        super(inputFileName);
    }
    
    /** 
     * Show content of the list.<br/> 
     */    
    public void showList() {
        // Numbering starts at 1, so the first element is logged as '1. value'.
        int i = 1;
        Iterator<String> iterator = arrayList.iterator();
        log.info("Loaded list has " +  arrayList.size() + " elements:");
        while (iterator.hasNext()) {
            log.info("" + i++ + ". " + iterator.next());
        }
    }
    
    public ArrayList<String> getArrayList() {
        return arrayList;
    }
}
