package com.drasato.shared.log;

import com.drasato.dbanalyzer.system.logging.Loggerx;

/**
 * Console and log file logger of the shared classes; the lines go through Loggerx.
 * A line with a debug level is written when its level is not above the current one.
 */
public class Logger extends Loggerx
{
	public static int debugLevel = DEBUG_LEVEL_HIGH;

	public static void log(int level, String text)
	{
		if (level <= debugLevel)
		{
			log(text);
		}
	}
}
