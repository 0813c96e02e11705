package com.telmerex.broker.database.util;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Binds dates to SQL statements.
 */
public final class DateConvertor {

    private DateConvertor() {
    }

    /**
     * Binds the date as a timestamp.
     */
    public static void setTimestamp(PreparedStatement statement, int index, Date date) throws SQLException {
        // Goes through getTime, so the time of day is kept; a null date throws
        // NullPointerException.
        statement.setTimestamp(index, new Timestamp(date.getTime()));
    }
}
