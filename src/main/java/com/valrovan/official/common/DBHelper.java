/*
 * Creates two tables in onCreate with IF NOT EXISTS, and onUpgrade simply runs onCreate again.
 * checkDBFileExsist closes the helper when the file is gone, so the next open creates it again.
 * safeClose closes the cursor and then the database, skipping a null or already-closed one.
 */
package com.valrovan.official.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** valrovan.db: the saved accounts (userinfo_ovs) and the device uuids (uuidinfo). */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "valrovan.db";
    private static final int DB_VERSION = 1;

    private final Context mContext;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // last_time and account_type are NOT NULL DEFAULT 0, so an insert that leaves them out
        // stores 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS userinfo_ovs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, password TEXT, "
                + "login_token TEXT, type INTEGER, last_time INTEGER NOT NULL DEFAULT 0, account_type INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS uuidinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because of IF NOT EXISTS, existing tables and their rows stay, and only a missing table
        // is created. Columns are not added to a table that already exists.
        onCreate(db);
    }

    /** When the file was deleted behind an open helper, closes it so the next open creates it again. */
    public void checkDBFileExsist() {
        if (!mContext.getDatabasePath(DB_NAME).exists()) close();
    }

    public void safeClose(Cursor cursor, SQLiteDatabase db) {
        if (cursor != null && !cursor.isClosed()) cursor.close();
        if (db != null && db.isOpen()) db.close();
    }
}
