package com.telmerex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing with a given pattern.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * @param value  the date text
     * @param format a {@link SimpleDateFormat} pattern
     * @throws ParseException when the value does not match the pattern
     */
    public static Date parseDate(String value, String format) throws ParseException {
        // A new format on each call, since SimpleDateFormat is not thread-safe. Parsing stops
        // after a match and ignores text that follows it.
        return new SimpleDateFormat(format).parse(value);
    }
}
