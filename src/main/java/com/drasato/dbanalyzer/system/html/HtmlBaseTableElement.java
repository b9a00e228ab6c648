package com.drasato.dbanalyzer.system.html;

public abstract class HtmlBaseTableElement {

    // Default general HTML objects appearance attributes
    public int   widthPct               = 100;      // Width in percentages of current HTML document        
    public int   widthPx                = 800;      // Width in pixels of current HTML document
    public String alignment             = HtmlUtil.ALIGNMENT_HOR_LEFT;         // Alignment of the whole table
    public String valignment            = HtmlUtil.ALIGNMENT_VER_MIDDLE;          // Vertical alignment of the element
    public String fontFamily            = "Arial";
    public String fontSize              = "10pt";
    public int   border                 = 2;
    protected String html               = "";

    /**
     * Returns table alignment.
     */
    public String getAlignment() {
        return alignment;
    }

    /**
     * Appends specified string to internally stored current HTML String
     */
    public void appendHtml(String htmlString) {
        this.html += htmlString;
    }

    /**
     * Sets table alignment.
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * Sets/gets interlan parameters
     */
    public String bgColor = "C0C0C0";

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgcolor) {
        this.bgColor = bgcolor;
    }

    /**
     * Returns font family of the current HTML document
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Sets font family for the current HTML document 
     */
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * Returns font size of the current HTML document
     */
    public String getFontSize() {
        return fontSize;
    }

    /**
     * Sets font size of current HTML document
     */
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Returns generated HTML String.
     */
    public String getHtml() {
        return html;
    }

    /**
     * Sets HTML
     */
    public void setHtml(String htmlString) {
        this.html = htmlString;
    }

    /**
     * Returns element width in percentage
     */
    public int getWidthPct() {
        return widthPct;
    }

    /**
     * Sets element width in percentages
     */
    public void setWidthPct(int width) {
        this.widthPct = width;
    }

    /**
     * Returns element width in pixels
     */
    public int getWidthPx() {
        return widthPx;
    }

    /**
     * Sets width of the column in pixels
     */
    public void setWidthPx(int width) {
        this.widthPx = width;
    }

    /**
     * Returns vertical alignment of column
     */
    public String getValignment() {
        return valignment;
    }

    /**
     * Sets vertical alignment of the column
     */
    public void setValignment(String verticalAligment) {
        this.valignment = verticalAligment;
    }

    /**
     * Retuns <table> border value
     */
    public int getBorder() {
        return border;
    }

    /**
     * Sets <table> border
     */
    public void setBorder(int border) {
        this.border = border;
    }

}
