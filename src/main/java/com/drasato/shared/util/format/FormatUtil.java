package com.drasato.shared.util.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Formats numbers and texts for reports and log lines.
 */
public class FormatUtil {

	private static final String BANNER_LINE = "\n--------------------------------------------------------------------------------\n";

	public static String getFormattedInteger(long number) {
		return new DecimalFormat("#,##0").format(number);
	}

	public static String getFormattedDecimal(BigDecimal number) {
		if (number == null) {
			return "";
		}
		return new DecimalFormat("#,##0.00").format(number);
	}

	/**
	 * @return the text framed by two lines, on lines of its own.
	 */
	public static String getBanneredText(String text) {
		return BANNER_LINE + text + BANNER_LINE;
	}
}
