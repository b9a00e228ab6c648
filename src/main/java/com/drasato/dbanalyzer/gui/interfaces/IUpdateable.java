/*
 * Declares one no-argument refresh() method; implementers define what refreshing does.
 */
package com.drasato.dbanalyzer.gui.interfaces;

public interface IUpdateable {
    public void refresh();
}
