/*
 * Builds timestamps for the current moment, formats them as text, and reports the milliseconds
 * elapsed between successive calls to getFormattedTimeDifference. The static previousTimestamp is
 * state shared by all callers. Each non-null call measures the gap from it and then replaces it,
 * so the result depends on the order of calls.
 */
package com.drasato.shared.util.time;

import com.drasato.shared.log.Logger;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class TimestampUtility {

    /**
     * Set when the class initializes, so the first measured difference runs from class load.
     */
    private static Timestamp previousTimestamp =
        new Timestamp(new GregorianCalendar().getTime().getTime());

    public static Timestamp getCurrentTimestamp() {
        //  build timestamp
        GregorianCalendar cal = new GregorianCalendar();
        Timestamp currentTimestamp = new Timestamp(cal.getTime().getTime());
        return currentTimestamp;
    }

    public static String getCurrentFormattedTimestamp(String format) {
        return getFormattedTimestamp(getCurrentTimestamp(), format);
    }

    public static String getCurrentFormattedTimestampWithTimeDifference(String format) {
        String formattedTimestampWithTimeDifference = "";
        Timestamp currTs = getCurrentTimestamp();
        //  format timestamp
        formattedTimestampWithTimeDifference += getFormattedTimestamp(currTs, format);
        // Measuring from the same currTs that was formatted keeps the printed time and the gap
        // consistent.
        formattedTimestampWithTimeDifference += " [" + getFormattedTimeDifference(currTs) + " ms] : ";
        return formattedTimestampWithTimeDifference;
    }

    /**
     * A null timestamp gives null instead of formatted text.
     */
    public static String getFormattedTimestamp(Timestamp timestamp, String format) {
        String formattedTimestamp = null;
        if (timestamp != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            formattedTimestamp = formatter.format(timestamp);
        }
        return formattedTimestamp;
    }

    public static String getCurrentTimestampString() {
        // The pattern uses hh for the 12-hour clock, a for the AM/PM marker and z for the
        // time-zone name.
        return getFormattedTimestamp(getCurrentTimestamp(), "yyyy-MM-dd hh:mm:ss a z");
    }

    public static String getFormattedTimeDifference(Timestamp timestamp) {
        String timeDifference = " - null - ";
        if (timestamp != null) {
            DecimalFormat decimalFormat = new DecimalFormat("#,##0");
            // A gap of 1234 ms formats as "1,234", which is five characters.
            timeDifference = decimalFormat.format(timestamp.getTime() - previousTimestamp.getTime());
            if (timeDifference.length() < 8) {
                // Left-pads to width 8: "1,234" gets three spaces from the eight-space string.
                timeDifference = "        ".substring(timeDifference.length()) + timeDifference;
            }
            // Advances the baseline, so the next call measures from this timestamp.
            previousTimestamp = timestamp;
        }
        return timeDifference;
    }

    private void alignRight(long length, String text) {
    }

    public static void main(String[] args) {
        Logger.log("Curent time is " + getCurrentTimestamp());
        // The two quotes in ''yy print a literal apostrophe before the two-digit year.
        Logger.log("Curent time (formatted) is " + getCurrentFormattedTimestamp("EEE, MMM d, ''yy"));
        Logger.log("Curent time (formatted) is " + getCurrentFormattedTimestamp("EEE, MMM d, yyyy"));
    }


}
