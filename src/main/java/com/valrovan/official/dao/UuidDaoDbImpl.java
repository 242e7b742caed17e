/*
 * Keeps uuid strings in the SQLite table uuidinfo through a single shared instance, using the same
 * DBHelper check, open and close sequence as the user DAO. Saves only append rows and reads take
 * the row with the highest id, so the latest saved value wins while older rows remain until
 * deleted.
 */
package com.valrovan.official.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.common.DBHelper;

public class UuidDaoDbImpl implements IUuidDao {

    private SQLiteDatabase mSqliteDatabase;
    private Context mContext;
    private Cursor mCursor;
    private DBHelper mDbHelper;

    private static UuidDaoDbImpl sInstance;

    private UuidDaoDbImpl(Context context){
        mContext = context;
        mDbHelper = new DBHelper(mContext);
    }

    /**
     * Lazy singleton. Later calls ignore their context argument.
     */
    public static synchronized IUuidDao getInstance(Context context){
        if (sInstance == null){
            sInstance = new UuidDaoDbImpl(context);
        }
        return sInstance;
    }

    @Override
    public boolean delUuid(String uuid) {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getWritableDatabase();
        String delSql = "delete from uuidinfo where uuid = ?;";
        // A null uuid becomes the text "null" through String.valueOf. Every row holding the given
        // value is deleted, and true is returned regardless.
        mSqliteDatabase.execSQL(delSql, new Object[]{String.valueOf(uuid)});
        return true;
    }

    @Override
    public String getUuid() {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getReadableDatabase();
        String querySql = "select * from uuidinfo order by id desc;";
        mCursor = mSqliteDatabase.rawQuery(querySql,null);
        String uuid  = "";
        // Only the first row of the descending order, the newest insert, is read.
        if (mCursor != null && mCursor.moveToNext()){
            uuid = mCursor.getString(mCursor.getColumnIndex("uuid"));
        }
        mDbHelper.safeClose(mCursor, mSqliteDatabase);
        // An empty table yields "" rather than null.
        return uuid;
    }

    @Override
    public boolean saveOrUpdateUUid(String uuid) {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getWritableDatabase();
        // Adds a row without removing any earlier value, so saving "a" and then "b" leaves both
        // rows, and getUuid returns "b".
        String addSql = "insert into uuidinfo(uuid) values(?);";
        Object[] bindArgs = new Object[]{uuid};
        mSqliteDatabase.execSQL(addSql,bindArgs);
        // This method opens no cursor, so the one passed to safeClose is left over from an earlier
        // call.
        mDbHelper.safeClose(mCursor, mSqliteDatabase);
        return true;
    }
}
