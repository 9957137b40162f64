package com.obverio.autoplayvideosample;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection to the app's MariaDB database (schema: src/main/sql/parameter.sql). The
 * system properties db.url, db.user and db.password name it; by default the database that .ci/run
 * creates on this machine.
 */
public class Connectionclass {

    public Connection CONN() throws SQLException {
        return DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://127.0.0.1:3306/autoplayvideosample"),
                System.getProperty("db.user", "autoplay"), System.getProperty("db.password", "autoplay"));
    }
}
