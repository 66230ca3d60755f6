package com.lf.common;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One plain line a record: time, level, message.
 */
public class StringFormatter extends Formatter
{
    public String format(LogRecord record)
    {
	// %< reuses the one millis argument for every date and time field.
	return String.format("%tY.%<tm.%<td %<tH:%<tM:%<tS %s %s%n", record.getMillis(), record.getLevel(), formatMessage(record));
    }
}
