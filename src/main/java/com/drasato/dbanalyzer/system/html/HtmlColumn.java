package com.drasato.dbanalyzer.system.html;

/**
 * Description of HTML table column
 *
 */
public class HtmlColumn extends HtmlBaseTableElement {

    // Number of columns to span, defaul to 1
    public int spanColumns = 1;
    
    // Cell background colors
    private String headerBgColor = HtmlUtil.BGCOLOR_LIGHT_GRAY;
    private String bodyBgColor = "";

    // Alignment of data inside <td> cell
    private String headerAlignment = HtmlUtil.ALIGNMENT_HOR_CENTER;
    
    // Font parameters
    private String headerFontFamily = "Arial";
    private String headerFontSize = "10pt";

    // Header cell data
    private String headerData = "";

    // Data for entire column non-header cell in table
    private String bodyData   = "";


    /**
     * Only simple header text specified, other paraameters default general 
     * HTML generation class parameters
     */
    public HtmlColumn(String headerData) {
        this.headerData = headerData;
    }

    /**
     * Width in percents of the total table width
     */
    public HtmlColumn(String data, String horAlignment, int width) {
        this.headerData     = data;
        this.setAlignment(horAlignment);
        this.setWidthPct(width);
    }

    /**
     * Returns HTML code for body (non-header) column (usually to be used in a <tr>)
     */
    public String getBodyHtml() {
        String cellHtml = HtmlUtil.lineSeparator;
        cellHtml += "    <td ";
        cellHtml += "width=\"" + getWidthPct() + "%\" ";
        cellHtml += getBodyBgColor().equals(HtmlUtil.BGCOLOR_LIGHT_NONE) ? "" : "bgcolor=\"#" + getBodyBgColor() + "\" ";
        cellHtml += "align=\"" + this.alignment + "\" "; 
        cellHtml += "valign=\"" + this.valignment + "\" "; 
        cellHtml += ">";
        cellHtml += this.getBodyData();
        cellHtml += "</td>";
        
        return cellHtml;
    }

    /**
     * Returns HTML code for header column (usually to be used in a <tr>)
     */
    public String getHeaderHtml() {
        String headerHtml = HtmlUtil.lineSeparator;
        headerHtml += "    <td ";
        headerHtml += "width=\"" + getWidthPct() + "%\" ";
        headerHtml += "bgcolor=\"#" + getHeaderBgColor() + "\" ";
        headerHtml += "align=\"" + getHeaderAlignment() + "\">"; 
        headerHtml += getHeaderData();
        headerHtml += "</td>";
        
        return headerHtml;
    }




    /**
     * Returns data of the current column
     */
    public String getBodyData() {
        return bodyData;
    }

    /**
     * Sets column data
     */
    public void setBodyData(String data) {
        this.bodyData = data;
    }

    /**
     * Returns alignment of any data containded in <td> inside the current column
     */
    public String getHeaderAlignment() {
        return headerAlignment;
    }

    /**
     * Sets alignment of data inside the column
     */
    public void setHeaderAlignment(String headerAlignment) {
        this.headerAlignment = headerAlignment;
    }

    /**
     * Return color of header columns in hexadecimal format (rrggbb)
     */
    public String getHeaderBgColor() {
        return headerBgColor;
    }

    /**
     * Sets color of header columns in hexadecimal format (rrggbb)
     */
    public void setHeaderBgColor(String headerBgcolor) {
        this.headerBgColor = headerBgcolor;
    }

    /**
     * Returns header column data
     */
    public String getHeaderData() {
        return headerData;
    }

    /**
     * Sets header column data
     */
    public void setHeaderData(String headerData) {
        this.headerData = headerData;
    }

    /**
     * Returns font family for header columns
     */
    public String getHeaderFontFamily() {
        return headerFontFamily;
    }

    /**
     * Sets font family fo header columns
     */
    public void setHeaderFontFamily(String headerFontFamily) {
        this.headerFontFamily = headerFontFamily;
    }

    /**
     * Returns font of the header columns
     */
    public String getHeaderFontSize() {
        return headerFontSize;
    }

    /**
     * Sets default HTML font size for header column
     */
    public void setHeaderFontSize(String headerFontSize) {
        this.headerFontSize = headerFontSize;
    }

    /**
     * Spans a column across specified number of other columns
     */
    public int getSpanColumns() {
        return spanColumns;
    }

    /**
     * Sets number of columns to span
     */
    public void setSpanColumns(int spanColumns) {
        this.spanColumns = spanColumns;
    }

    /**
     * Returns color of the body column in table
     */
    public String getBodyBgColor() {
        return bodyBgColor;
    }

    /**
     * Sets the color of the body (non header) column background
     */
    public void setBodyBgColor(String bodyBgColor) {
        this.bodyBgColor = bodyBgColor;
    }
}
