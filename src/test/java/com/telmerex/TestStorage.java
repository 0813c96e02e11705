package com.telmerex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Fills the tests' in-memory database: drops everything, runs the shipped schema, then the given
 * data script from the test class path.
 */
public final class TestStorage {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes, so
     * the loaded data stays for the test.
     */
    public static final String URL = "jdbc:h2:mem:broker;DB_CLOSE_DELAY=-1";

    private TestStorage() {
    }

    public static void load(String dataScript) throws SQLException {
        try (Connection connection = DriverManager.getConnection(URL, "sa", "");
             Statement statement = connection.createStatement()) {
            // Dropping everything first means each load starts from the schema alone, whatever an
            // earlier test left.
            statement.execute("DROP ALL OBJECTS");
            statement.execute("RUNSCRIPT FROM 'classpath:broker_schema.sql'");
            statement.execute("RUNSCRIPT FROM 'classpath:" + dataScript + "'");
        }
    }
}
