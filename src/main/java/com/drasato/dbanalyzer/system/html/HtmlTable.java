package com.drasato.dbanalyzer.system.html;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class HtmlTable extends HtmlBaseTableElement {

    // Dynamically layout of table columns
    private ArrayList<HtmlColumn> columns    = new ArrayList<HtmlColumn>();

    // Work variables
    private String lineSeparator    = System.getProperties().getProperty("line.separator");

    private String borderColor      = "111111";

    public HtmlTable() {
    }

    /**
     * Adds a column to dynamically accumulated table data
     */
    public void addColumn(HtmlColumn column) {
        columns.add(column);
    }

    /**
     * Returns number of added columns
     */
    public int getNumberOfColumns() {
        return columns.size();
    }

    /**
     * Returns HTML code for the body cell at specified column index
     */
    private String getBodyColumnHtml(int columnIndex) {
        return columns.get(columnIndex).getBodyHtml();
    }

    /**
     * Returns HTML code for the header at specified column index
     */
    private String getHeaderColumnHtml(int columnIndex) {
        return columns.get(columnIndex).getHeaderHtml();
    }

    /**
     * Returns column at specified index
     */
    public HtmlColumn getColumn(int columnIndex) {
        return columns.get(columnIndex);
    }

    /**
     * Generates opening HTML for the table, usually followed by appendHeaderRow()
     */
    public void beginTable() {
        String tableHtml = "";
        tableHtml   = "<table width=\"" + getWidthPct() + "%\" ";
        tableHtml  += "border=" + border + " ";
        tableHtml  += "cellpadding=\"3\" cellspacing=\"0\" ";
        // borderColor must be non-null. A blank value drops the attribute; otherwise it is given
        // without '#', e.g. "111111" becomes bordercolor="#111111".
        tableHtml  += (borderColor.trim().length() == 0) ? " " : "bordercolor=\"#" + this.getBorderColor() + "\" ";
        tableHtml  += "id=\"ReportTable1\" ";
        tableHtml  += "style='font-family: " + this.getFontFamily() + "; ";
        tableHtml  += "font-size: " + this.getFontSize() + "; ";
        tableHtml  += "border-style: outset; margin-top: 2; margin-bottom: 2; padding: 0; ";
        tableHtml  += "border-collapse:collapse'>";  

        tableHtml  += this.lineSeparator;
        appendHtml(tableHtml);
    }

    /**
     * Writes accumulated HTML to the destination and clears it
     */
    public void flush(PrintWriter destinationFile) {
        // Clears the buffer after writing, so a later getHtml() returns only the HTML accumulated
        // since this flush.
        destinationFile.println(html);
        html = "";
    }

    /**
     * Appends the closing table tag
     */
    public void endTable() {
        appendHtml(this.lineSeparator + "</table>");
        appendHtml(this.lineSeparator);
    }

    /**
     * Appends a table row built from the current body data of the columns
     */
    public void appendBodyRow() {
        // Each cell shows whatever body data its column holds now, so set the data before each
        // call.
        String rowHtml = "<tr>";
        
        Iterator iterator = this.columns.iterator();
        while (iterator.hasNext()) {
            HtmlColumn column = (HtmlColumn) iterator.next();
            rowHtml += column.getBodyHtml();
        }

        rowHtml += this.lineSeparator;
        rowHtml += "</tr>";
        rowHtml += this.lineSeparator;

        appendHtml(rowHtml);
    }

    /**
     * For generating tables with only two columns in the body
     */
    public void appendBodyRow(String column1Value, String column2Value) {
    	// Needs at least two columns added, or getColumn throws. The values stay in those columns
    	// and reappear in later rows unless replaced.
    	getColumn(0).setBodyData(column1Value);
        getColumn(1).setBodyData(column2Value);
        
        appendBodyRow();
    }

    /**
     * Writes header HTML for extisting columns
     */
    public void appendHeaderRow() {
        String headerHtml = "<tr>";

        Iterator iterator = this.columns.iterator();
        while (iterator.hasNext()) {
            HtmlColumn column = (HtmlColumn) iterator.next();
            headerHtml += column.getHeaderHtml();
        }

        headerHtml += this.lineSeparator;
        headerHtml += "</tr>";
        headerHtml += this.lineSeparator;

        appendHtml(headerHtml);
    }

    /**
     * Closes the table and returns the accumulated HTML
     */
    @Override
    public String getHtml() {
        // Appends the closing tag on every call, so call it once per table and don't also call
        // endTable() first, or "</table>" is written twice.
        endTable();
        return html;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String bordercolor) {
        this.borderColor = bordercolor;
    }
}
