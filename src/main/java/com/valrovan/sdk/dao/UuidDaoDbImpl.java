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
		Object[] args = new Object[1];
		args[0] = uUid;
		mSqliteDatabase.execSQL("delete from uuidinfo where uuid = ?;", args);
		return true;
	}

	@Override
	public String getUuid() {
		mDbHelper.checkDBFileExsist();
		mSqliteDatabase = mDbHelper.getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("select * from uuidinfo order by id desc;");
		mCursor = mSqliteDatabase.rawQuery(sb.toString(), null);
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
		Object[] args = new Object[1];
		args[0] = uUid;
		mSqliteDatabase.execSQL("insert into uuidinfo(uuid) values(?);",args);
		mDbHelper.safeClose(mCursor, mSqliteDatabase);
		return true;
	}

}
