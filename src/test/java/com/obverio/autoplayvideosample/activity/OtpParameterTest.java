/*
 * Checks Otp.getParaDetail, which is expected to return the stored detail for a school id,
 * parameter name and paraid, and null when the row does not match or the database cannot be
 * reached. The first test seeds its own row; the second points the connection at a dead port.
 */
package com.obverio.autoplayvideosample.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obverio.autoplayvideosample.Connectionclass;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Otp.getParaDetail against the MariaDB that .ci/db starts on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OtpParameterTest {

    @Test
    public void readsTheParameterDetailOfAMatchingRowAndNullOtherwise() throws Exception {
        // REPLACE overwrites any row that shares a unique key instead of failing, so a rerun still
        // leaves SUNVAL in place.
        try (Connection con = new Connectionclass().CONN();
             PreparedStatement st = con.prepareStatement(
                     "REPLACE INTO parameter (schoolid, parametername, paraid, parameterdetail) VALUES (?, ?, ?, ?)")) {
            st.setInt(1, 7);
            st.setString(2, "SMSsender");
            st.setString(3, "3");
            st.setString(4, "SUNVAL");
            st.executeUpdate();
        }
        Otp otp = Robolectric.setupActivity(Otp.class);

        assertEquals("SUNVAL", otp.getParaDetail(7, "SMSsender", 3));
        // Only paraid differs here (4 instead of 3), and only the school id differs on the next
        // line (8 instead of 7); each alone must give null.
        assertNull(otp.getParaDetail(7, "SMSsender", 4));
        assertNull(otp.getParaDetail(8, "SMSsender", 3));
    }

    @Test
    public void aLostDatabaseGivesNull() {
        Otp otp = Robolectric.setupActivity(Otp.class);
        // Nothing is expected to listen on port 1. The property is set after the activity exists,
        // so the test relies on the URL being read when getParaDetail connects.
        System.setProperty("db.url", "jdbc:mariadb://127.0.0.1:1/autoplayvideosample");
        try {
            assertNull(otp.getParaDetail(7, "SMSsender", 3));
        } finally {
            // Cleared in finally so that later tests in the same JVM go back to the default URL
            // even when the assertion fails.
            System.clearProperty("db.url");
        }
    }
}
