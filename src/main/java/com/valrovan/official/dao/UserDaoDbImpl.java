/*
 * Keeps the saved login accounts in the SQLite table userinfo_ovs through a single shared
 * instance, with DBHelper opening and closing the database. Each method first calls
 * checkDBFileExsist, then opens a readable or writable database, runs one or two statements and,
 * except for the delete, ends with safeClose. The database and cursor fields are reassigned on
 * every call, so they hold only the handles of the latest call. Rows are ordered by id, and
 * saveOrUpdateUser deletes before it inserts, so the most recently saved account is the one
 * getAutoLoginUser returns. The last_time and account_type columns are added with ALTER TABLE when
 * an older table lacks them.
 */
package com.valrovan.official.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.valrovan.official.common.DBHelper;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;

public class UserDaoDbImpl implements IUserDao {

    /**
     * Both new columns default to 0, so rows written before a column existed read back as 0.
     */
    private static final String ALERT_ADD_LAST_TIME = "ALTER TABLE userinfo_ovs ADD COLUMN last_time INTEGER NOT NULL default 0";
    private static final String ALERT_ADD_ACCOUNT_TYPE = "ALTER TABLE userinfo_ovs ADD COLUMN account_type INTEGER NOT NULL default 0";

    private SQLiteDatabase mSqliteDatabase;
    private Context mContext;
    private Cursor mCursor;
    private DBHelper mDbHelper;


    /**
     * Created on the first getInstance call and kept for the life of the process, along with the
     * Context passed on that call.
     */
    private static UserDaoDbImpl sInstance;

    private UserDaoDbImpl(Context context){
        mContext = context;
        mDbHelper = new DBHelper(mContext);
    }

    /**
     * Synchronized so that two threads cannot each build an instance. After the first call the
     * context argument is ignored.
     */
    public static synchronized IUserDao getInstance(Context context){
        if (sInstance == null){
            sInstance = new UserDaoDbImpl(context);
        }
        return sInstance;
    }

    @Override
    public boolean delUserByUserName(String userName) {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getWritableDatabase();
        String delUserSql = "delete from userinfo_ovs where username = ?;";
        // String.valueOf turns a null userName into the text "null", so a null name deletes rows
        // whose username is that text. The method returns true whatever the number of rows
        // removed.
        mSqliteDatabase.execSQL(delUserSql, new Object[]{String.valueOf(userName)});
        return true;
    }

    @Override
    public List<UserBean> findUserInfos() {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getReadableDatabase();
        // Newest insert first, because id grows with each insert and a re-saved user is deleted
        // and inserted again.
        String querySql = "select * from userinfo_ovs order by id desc;";
        mCursor = mSqliteDatabase.rawQuery(querySql,null);
        List<UserBean> returnList = new ArrayList<>();
        while (mCursor != null && mCursor.moveToNext()){
            UserBean userBean = new UserBean();
            String account = mCursor.getString(mCursor.getColumnIndex("username"));
            String password = mCursor.getString(mCursor.getColumnIndex("password"));
            String login_token = mCursor.getString(mCursor.getColumnIndex("login_token"));
            int type = mCursor.getInt(mCursor.getColumnIndex("type"));
            long last_time = 0;
            try {
                // Runs only on the first row. The cursor's columns are fixed when the query runs,
                // so after the ALTER this cursor still lacks last_time. The read below then fails,
                // the catch keeps last_time at 0, and only later queries see the new column.
                if (mCursor.isFirst() && mCursor.getColumnIndex("last_time") < 0) mSqliteDatabase.execSQL(ALERT_ADD_LAST_TIME);
                last_time = mCursor.getLong(mCursor.getColumnIndex("last_time"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int account_type= 0;
            try {
                // No column is added here, so on a table without account_type the read fails and
                // the value stays 0.
                account_type = mCursor.getInt(mCursor.getColumnIndex("account_type"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            userBean.setAccount(account);
            userBean.setPassword(password);
            userBean.setLogin_token(login_token);
            userBean.setLast_time(last_time);
            userBean.setType(type);
            userBean.setAccount_type(account_type);
            returnList.add(userBean);
        }
        mDbHelper.safeClose(mCursor, mSqliteDatabase);
        return returnList;
    }

    @Override
    public UserBean getAutoLoginUser() {
        mDbHelper.checkDBFileExsist();
        // findUserInfos has already closed its cursor and database. Its first element is the row
        // with the highest id.
        List<UserBean> allUser = findUserInfos();
        // An empty table gives null rather than an exception.
        if (allUser.size() == 0){
            return null;
        }

        return allUser.get(0);
    }

    @Override
    public UserBean getUserByUserName(String userName) {
        mDbHelper.checkDBFileExsist();
        UserBean returnBean = null;
        mSqliteDatabase = mDbHelper.getReadableDatabase();
        String querySql = "select * from userinfo_ovs where username = ?;";
        mCursor = mSqliteDatabase.rawQuery(querySql, new String[]{String.valueOf(userName)});
        // Only the first match is read. Delete-before-insert in saveOrUpdateUser keeps at most one
        // row per username.
        if (mCursor != null && mCursor.moveToFirst()){
            returnBean = new UserBean();
            String account = mCursor.getString(mCursor.getColumnIndex("username"));
            String password = mCursor.getString(mCursor.getColumnIndex("password"));
            String login_token = mCursor.getString(mCursor.getColumnIndex("login_token"));
            int type = mCursor.getInt(mCursor.getColumnIndex("type"));
            // Unlike findUserInfos, a missing column is never added here; each failed read leaves
            // its default of 0.
            int account_type= 0;
            try {
                account_type = mCursor.getInt(mCursor.getColumnIndex("account_type"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            long last_time = 0;
            try {
                last_time = mCursor.getLong(mCursor.getColumnIndex("last_time"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            returnBean.setAccount(account);
            returnBean.setPassword(password);
            returnBean.setLogin_token(login_token);
            returnBean.setLast_time(last_time);
            returnBean.setType(type);
            returnBean.setAccount_type(account_type);
        }
        mDbHelper.safeClose(mCursor, mSqliteDatabase);
        // Null when no row matches.
        return returnBean;
    }

    @Override
    public boolean saveOrUpdateUser(UserBean userBean) {
        mDbHelper.checkDBFileExsist();
        mSqliteDatabase = mDbHelper.getWritableDatabase();
        // Deleting first makes the insert act as an update and moves the user to the highest id.
        // With a null account the delete targets the text "null".
        String delUserSql = "delete from userinfo_ovs where username = ?;";
        mSqliteDatabase.execSQL(delUserSql, new Object[]{String.valueOf(userBean.getAccount())});
        try {
            String addSql = "insert into userinfo_ovs(username, password, login_token, type, last_time, account_type) values(?,?,?,?,?,?);";
            Object[] bindArgs = new Object[]{userBean.getAccount(),userBean.getPassword(),userBean.getLogin_token(),userBean.getType(), userBean.getLast_time(), userBean.getAccount_type()};
            mSqliteDatabase.execSQL(addSql,bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
            // Older tables may lack these columns; add them and retry
            try {
                // last_time may already exist, for example after findUserInfos added it, so an
                // error here is swallowed.
                mSqliteDatabase.execSQL(ALERT_ADD_LAST_TIME);
            }catch (Exception e1){

            }
            // This ALTER has no catch of its own. If account_type already exists, its exception
            // leaves the method before the retry.
            mSqliteDatabase.execSQL(ALERT_ADD_ACCOUNT_TYPE);
            String addSql = "insert into userinfo_ovs(username, password, login_token, type, last_time, account_type) values(?,?,?,?,?,?);";
            Object[] bindArgs = new Object[]{userBean.getAccount(),userBean.getPassword(),userBean.getLogin_token(),userBean.getType(), userBean.getLast_time(), userBean.getAccount_type()};
            mSqliteDatabase.execSQL(addSql,bindArgs);
        }
        // No cursor is opened here, so mCursor is whatever an earlier query left in the field.
        mDbHelper.safeClose(mCursor, mSqliteDatabase);
        // True whenever no exception escapes, including after the retry path.
        return true;
    }
}
