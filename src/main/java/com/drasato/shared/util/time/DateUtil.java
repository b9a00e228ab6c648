/*
 * Parses date text into a java.sql.Timestamp with a caller-supplied SimpleDateFormat pattern, and
 * null text gives null.
 */
package com.drasato.shared.util.time;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

	public static Timestamp toSqlTimestamp(String s, String fmt) throws ParseException{
		if (s==null) return null;

		SimpleDateFormat df = new SimpleDateFormat(fmt);
		return new Timestamp(df.parse(s).getTime());

	}
	
    public static void main(String[] args) {
        try {
        	// With adjacent numeric fields, yy takes "05" and D takes day-of-year "282".
        	Timestamp ts = toSqlTimestamp("05282", "yyD");
        	System.out.println("Date is "+ts);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}


    }

    
}
