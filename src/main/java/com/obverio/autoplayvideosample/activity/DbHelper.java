package com.obverio.autoplayvideosample.activity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database. Otp and NewDashboard open it; no table is read or written yet.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "autoplayvideosample.db";
    private static final int DATABASE_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
