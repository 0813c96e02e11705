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
     * Parses strictly, so a value in another layout fails and callers can try a fallback format.
     *
     * @param value  the date text
     * @param format a {@link SimpleDateFormat} pattern
     * @throws ParseException when the value does not match the pattern
     */
    public static Date parseDate(String value, String format) throws ParseException {
        if (value == null) {
            throw new ParseException("No date given", 0);
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setLenient(false);
        return dateFormat.parse(value);
    }
}
