/*
 * Keeps saved accounts as one JSON list under the key users in preferences, newest first. Every
 * call reads the whole list, changes it in memory and writes it back whole, so no list is cached
 * between calls. Saving an account moves it to the front with no duplicates.
 */
package com.valrovan.official.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovan.official.common.Constant;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;

/** The saved accounts in the preferences file "valrovan", where there is no database. */
public class UserDaoPrefImpl implements IUserDao {

    private static final String KEY = "users";
    private static UserDaoPrefImpl sInstance;
    private final Context mContext;

    private UserDaoPrefImpl(Context context) {
        mContext = context;
    }

    private PreferencesHelper prefs() {
        return new PreferencesHelper(mContext, Constant.Persistence.DATA_PREFERENCE);
    }

    /**
     * The context of the first caller is kept for the life of the process.
     */
    public static synchronized IUserDao getInstance(Context context) {
        if (sInstance == null) sInstance = new UserDaoPrefImpl(context);
        return sInstance;
    }

    @Override
    public List<UserBean> findUserInfos() {
        // The default "[]" gives an empty list before anything is saved, and a null parse result
        // is also turned into an empty list.
        List<UserBean> users = new Gson().fromJson(prefs().getString(KEY, "[]"), new TypeToken<List<UserBean>>() {
        }.getType());
        return users == null ? new ArrayList<UserBean>() : users;
    }

    private void save(List<UserBean> users) {
        prefs().setString(KEY, new Gson().toJson(users));
    }

    @Override
    public boolean delUserByUserName(String userName) {
        List<UserBean> users = findUserInfos();
        // Walking from the end keeps the indexes valid while removing, and every entry with that
        // account is removed. A null name removes nothing, but the list is still written and true
        // is returned.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (userName != null && userName.equals(users.get(i).getAccount())) users.remove(i);
        }
        save(users);
        return true;
    }

    @Override
    public UserBean getAutoLoginUser() {
        List<UserBean> users = findUserInfos();
        // The first entry is the account saved most recently.
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public UserBean getUserByUserName(String userName) {
        for (UserBean user : findUserInfos()) {
            if (userName != null && userName.equals(user.getAccount())) return user;
        }
        return null;
    }

    @Override
    public boolean saveOrUpdateUser(UserBean userBean) {
        // Deleting before inserting at the front moves an existing account there; for example,
        // saving b over [a, b, c] gives [b, a, c].
        delUserByUserName(userBean.getAccount());
        List<UserBean> users = findUserInfos();
        users.add(0, userBean);
        save(users);
        return true;
    }
}
