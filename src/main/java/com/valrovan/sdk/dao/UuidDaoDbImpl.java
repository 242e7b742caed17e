/*
 * Stores and reads UUID strings in the SQLite table uuidinfo through DBHelper, as one instance per
 * process. Each operation first calls checkDBFileExsist and then opens the database through the
 * helper. saveOrUpdateUUid always inserts a new row and never updates, and getUuid reads the row
 * with the highest id, so it returns the most recently saved value, or "" when the table is empty.
 * delUuid removes every row holding the given value. The database and cursor fields are shared by
 * all calls, and only getInstance is synchronized.
 */
package com.valrovan.sdk.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.common.DBHelper;
import com.valrovan.official.dao.IUuidDao;

public class UuidDaoDbImpl implements IUuidDao {
	private SQLiteDatabase mSqliteDatabase;
	private DBHelper mDbHelper;
	private Cursor mCursor;
	private Context mContext;
	private static UuidDaoDbImpl sInstance;

	/**
	 * Keeps the Context from the first getInstance call; contexts passed on later calls are
	 * ignored.
	 */
	private UuidDaoDbImpl(Context mContext) {
		this.mContext = mContext;
		mDbHelper = new DBHelper(mContext);
	}

	public static synchronized IUuidDao getInstance(Context context) {
		if (sInstance == null)
			sInstance = new UuidDaoDbImpl(context);
		return sInstance;
	}

	@Override
	public boolean delUuid(String uUid) {
		mDbHelper.checkDBFileExsist();
		mSqliteDatabase = mDbHelper.getWritableDatabase();
		mSqliteDatabase.execSQL("delete from uuidinfo where uuid = ?;", new Object[]{uUid});
		return true;
	}

	@Override
	public String getUuid() {
		mDbHelper.checkDBFileExsist();
		mSqliteDatabase = mDbHelper.getReadableDatabase();
		// Descending id order puts the newest row first, so reading only the first row yields the
		// latest UUID.
		mCursor = mSqliteDatabase.rawQuery("select * from uuidinfo order by id desc;", null);
		String uuid = "";
		if (mCursor != null && mCursor.moveToNext())
			uuid = mCursor.getString(mCursor.getColumnIndex("uuid"));
		mDbHelper.safeClose(mCursor, null);
		return uuid;
	}

	@Override
	public boolean saveOrUpdateUUid(String uUid) {
		mDbHelper.checkDBFileExsist();
		mSqliteDatabase = mDbHelper.getWritableDatabase();
		mSqliteDatabase.execSQL("insert into uuidinfo(uuid) values(?);", new Object[]{uUid});
		mDbHelper.safeClose(mCursor, mSqliteDatabase);
		return true;
	}

}
