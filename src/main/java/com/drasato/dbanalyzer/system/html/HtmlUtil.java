package com.drasato.dbanalyzer.system.html;

import com.drasato.dbanalyzer.system.parameters.SessionParameters;

/** 
 * Utility class to obtain common parts of the HTML such as document header, HTML table start etc. 
 */
public class HtmlUtil {
    // Alignment constants
    public static String ALIGNMENT_HOR_CENTER   = "center";
    public static String ALIGNMENT_HOR_LEFT     = "left";
    public static String ALIGNMENT_HOR_RIGHT    = "right";

    public static String ALIGNMENT_VER_TOP      = "top";
    public static String ALIGNMENT_VER_MIDDLE   = "middle";
    public static String ALIGNMENT_VER_BOTTOM   = "bottom";
    public static String ALIGNMENT_VER_BASELINE = "baseline";

    // Preset Background colors
    public static String BGCOLOR_LIGHT_GRAY     = "C0C0C0";   //  192 192 192
    public static String BGCOLOR_LIGHTER_GRAY   = "DFDFDF";   //  223 223 223
    public static String BGCOLOR_LIGHT_GREEN    = "29DC37";   //  41 220 55
    public static String BGCOLOR_RED            = "FF0000";   //  255 0 0
    public static String BGCOLOR_BLUE           = "0000FF";   //  0 0 255
    public static String BGCOLOR_LIGHT_NONE     = "";         //   no background

    public static String lineSeparator  = System.getProperties().getProperty("line.separator");


    /**
     * Generates common HTML header for the document
     */
    public static String htmlBeginDocumnet() {
        String html = ""; 
        html += "<head>" + lineSeparator;
        html += "<STYLE type=\"text/css\">" + lineSeparator;
        html += " BODY { background: white; color: black}"  + lineSeparator;
        html += " A:link { color: green }\n";
        html += " A:visited { color: blue }\n";
        html += " A:active { color: red }\n";
        html += " TABLE { }";

        html += " #demo {border-width:1px; border-style:solid; cellpadding:3; cellspacing:3; border-collapse:collapse;"
                 + lineSeparator + "text-align:center; border-color:#111111; width:60%; id:AutoNumber1; background-color:#CCCCCC; }" + lineSeparator;
        html += " #nosampledata {font-family:arial; font-size:10pt; border-width:0; cellpadding:0; cellspacing:0; border-collapse:collapse; id:AutoNumber1; width:100%; }"
                + lineSeparator;
        html += " #sampledata {font-family:verdana; font-size:8pt; border-width:1px; border-style:solid; border-color:#111111; border-collapse:collapse; cellspacing:0; cellpadding:2; width:100%; }"
                + lineSeparator;
        html += " #legend {font-family:verdana; font-size:8pt; border-width:1px; border-style:solid; border-color:#111111;"
                + "border-collapse:collapse;  cellspacing:0; cellpadding:0;  width:600; }"
                + lineSeparator;

        html += "</STYLE>" + lineSeparator;
        html += "</head>";

        html += "<body lang=EN-US style='tab-interval:.5in'>";
        
        return html;

    }


    /**
     * Completes html document started with htmlBeginDocumnet()
     */
    public static String htmlEndDocumnet() {
        String html = lineSeparator;

        html += "</body>";
        html += lineSeparator;
        html += "</html>";

        return html;

    }

    /**
     * Returns string starting a table 
     */
    public static String htmlBeginTable() {
        return htmlBeginTable(100);
    }

    /**
     * Returns string starting a table with a specified width in percentage 
     */
    public static String htmlBeginTable(int percentageWidth) {
        String html = "";

        html += "<table border=\"2\" cellpadding=\"3\" cellspacing=\"0\" style=\"border-collapse: collapse; font-family: Arial; font-size: "  
                    + SessionParameters.getInstance().fontSize + "; "; 
        html += "border-style: outset; margin-top: 2; margin-bottom: 2; padding: 0\" ";
        html += "bordercolor=\"#111111\" width=\"" + percentageWidth + "%\" id=\"AutoNumber1\">";
        
        return html;
    }


    /**
     * Returns string starting a table row (<tr>)
     */
    public static String htmlBeginTableRow(String bgcolor) {
        return "<tr bgcolor=\"#" + bgcolor + "\">";
    }


    /**
     * Returns string starting a table row (<tr>)
     */
    public static String htmlBeginTableRow() {
        return "<tr>";
    }


    /**
     * Returns string ending a table row (</tr>)
     */
    public static String htmlEndTableRow() {
        return "</tr>";
    }


    /**
     * Returns string with html code of a table cell (<td> value </td>)
     * with a spacified alignment
     */
    public static String htmlTableCell(String value, String alignment, int percentageWidth) {
        return "<td width=\"" + percentageWidth + "%\" align=\"" + alignment + "\">" + value + "</td>";
    }

    /**
     * Returns string with html code of a table cell (<td> value </td>)
     * with a spacified alignment
     */
    public static String htmlTableCell(String value, String alignment, int percentageWidth, int fontSize) {
        return "<td width=\"" + percentageWidth + "%\" align=\"" + alignment + "\" style=\"font-size: " + fontSize + "pt\">" + value + "</td>";
    }

    /**
     * Returns string with html code of a table cell (<td> value </td>)
     * with a spacified alignment
     */
    public static String htmlTableCell(String value, String alignment) {
        return "<td align=\"" + alignment + "\">" + value + "</td>";
    }


    /**
     * Returns string with html code of a table cell (<td> value </td>)
     * with a spacified alignment and a specified background color
     */
    public static String htmlTableCell(String value, String alignment, int percentageWidth, String bgcolor) {
        return "<td bgcolor=\"#" + bgcolor + "\"  width=\"" + percentageWidth + "%\" align=\"" + alignment + "\">" + value + "</td>";
    }


    /**
     * Returns string with html code of a table cell (<td> value </td>)
     * with a spacified alignment and a specified background color and font size
     */
    public static String htmlTableCell(String value, String alignment, int percentageWidth, String bgcolor, int fontSize) {
        return "<td bgcolor=\"#" + bgcolor + "\"  width=\"" + percentageWidth + "%\" align=\"" + alignment + "\" " 
        + "style=\"font-size: " + fontSize + "pt\">" + value + "</td>";
    }


    /**
     * Returns string closing html table (</table>)
     */
    public static String htmlFinishTable() {
        return "</table>";
    }


    /**
     * Returns linesToSkip <BR> tags
     */
    public static String skipLines(int linesToSkip) {
        String html = "";
        for (int i = 0; i < linesToSkip; i++) {
            html+= "<BR>";
        }

        return html;
    }
}
