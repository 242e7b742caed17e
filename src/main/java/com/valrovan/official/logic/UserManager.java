/*
 * Checks account input formats, sends account, login, registration, binding and verification-code
 * requests through OkHttpAsyncTask, and keeps the list of users saved on the device. Most network
 * methods first call checkInitSucc, which reports a NotInitException to the listener and stops the
 * request when ValroVanContext has not finished initialising. Logins go through the inner
 * LoginTask, whose completion handler builds a UserBean from the response, stores it in
 * ValroVanContext and the DAO, and clears the autologin "is_logout" flag. It then shows the
 * protocol dialog, and the certification screen when needed, before the caller's listener gets its
 * result. logoutUser sets that flag again and getAutoLoginUser reads it, so auto-login stays off
 * until the next successful login.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.valrovan.official.activity.CertActivity;
import com.valrovan.official.activity.ProtocalDialogActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dao.IUserDao;
import com.valrovan.official.dao.UserDaoDbImpl;
import com.valrovan.official.dao.UserDaoPrefImpl;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.CertificationResponse;
import com.valrovan.official.dto.IsBindMobileResponse;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.exception.NotInitException;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.CertResult;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.UserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance per process, created lazily by getInstance. The DAO chosen in the constructor is
 * used for every later read and write of saved users.
 */
public class UserManager {
    private static UserManager sInstance;
    /**
     * Set once in the constructor: the database store when external storage is present and its
     * creation does not throw, otherwise the preferences store.
     */
    private IUserDao mUserDao;

    private UserManager(Context context) {
        if (AndroidUtil.isExistSDCard()) {
            try {
                mUserDao = UserDaoDbImpl.getInstance(context);
            } catch (Exception e) {
                mUserDao = UserDaoPrefImpl.getInstance(context);
            }
        } else {
            mUserDao = UserDaoPrefImpl.getInstance(context);
        }
    }

    /**
     * Returns true only when initStatus equals INIT_SUCC. Otherwise it passes a NotInitException
     * with code -104 to the listener, if one is given, and returns false so the caller skips its
     * request.
     */
    private boolean checkInitSucc(IResponse<?> responseListener) {
        if (ValroVanContext.initStatus != ValroVanContext.INIT_SUCC) {
            if (responseListener != null) {
                responseListener.onError(new NotInitException(-104));
            }
            return false;
        }
        return true;
    }

    private Pair<Boolean, String> checkUserName(String account) {
        String message = null;
        boolean checkPass = false;
        // The account is lower-cased with the default locale and must be 6 to 20 characters of a-z
        // or 0-9 (one leading character plus 5 to 19 more). For example "Player01" passes as
        // "player01", while "abc" or "user_1" fail with USER_ACCOUNT_FORMAT; on success the
        // message stays null.
        if (TextUtils.isEmpty(account) || !account.toLowerCase(Locale.getDefault()).matches("[a-z0-9][a-z0-9]{5,19}")) {
            message = Constant.Message.USER_ACCOUNT_FORMAT;
        } else if (TextUtils.isEmpty(account) || account.length() > 20) {
            message = Constant.Message.USER_ACCOUNT_OVERLONG;
        } else {
            checkPass = true;
        }

        return new Pair<Boolean, String>(checkPass, message);
    }

    /**
     * Synchronized so two threads calling at once cannot build two instances. Once the instance
     * exists, the Context passed on later calls is not used.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManager(context);
        }

        return sInstance;
    }

    private boolean isChinese(String chineseString) {
        boolean isChineseBol = false;
        if (chineseString == null || "".equals(chineseString.trim())) {
            return isChineseBol;
        }
        char[] temp = chineseString.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            if (Pattern.matches("[\u4E00-\u9FA5]", String.valueOf(temp[i]))) {
                isChineseBol = true;
                break;
            }
        }
        return isChineseBol;
    }

    /**
     * Sorts in place by last_time, newest first. For each position i it swaps in any later element
     * with a larger last_time, so after pass i slot i holds the largest remaining value, and equal
     * times are not swapped. Example: times 5, 9, 7 become 9, 5, 7 after i=0 and 9, 7, 5 after
     * i=1.
     */
    private List<UserBean> sort(List<UserBean> sortUserInfoList) {
        UserBean[] user_objects = sortUserInfoList.toArray(new UserBean[0]);
        for (int i = 0; i < sortUserInfoList.size() - 1; i++) {
            for (int j = i + 1; j < sortUserInfoList.size(); j++) {
                if (user_objects[j].getLast_time() > user_objects[i].getLast_time()) {
                    UserBean temp = user_objects[i];
                    user_objects[i] = user_objects[j];
                    user_objects[j] = temp;
                }
            }
        }
        // The same list object is cleared and refilled from the sorted array, so the instance the
        // caller passed is the one returned.
        sortUserInfoList.clear();
        for (UserBean user : user_objects) {
            sortUserInfoList.add(user);
        }

        return sortUserInfoList;
    }

    /**
     * Reads the login token from ValroVanContext.currentUser, so it needs a completed login;
     * logoutUser sets currentUser to null.
     */
    public void bindEmail(Context context, String emailAddress, String code, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createBindEmailRequest(emailAddress, code, ValroVanContext.currentUser.getLogin_token(), "email"));
    }

    /**
     * Same flow as bindEmail, but builds the phone-binding request with emailAddress as its first
     * argument.
     */
    public void bindMobileNo(Context context, String emailAddress, String code, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createBindPhoneNoRequest(emailAddress, code, ValroVanContext.currentUser.getLogin_token()));
    }

    /**
     * Unlike most methods here, it skips checkInitSucc and takes uid and token from its arguments
     * rather than from currentUser.
     */
    public void certificate(Context context, String trueName, String idCard, String uid, String token, IResponse<CertificationResponse> responseListener) {
        OkHttpAsyncTask<CertificationResponse> res = new OkHttpAsyncTask<CertificationResponse>(responseListener, CertificationResponse.class, context);
        res.execute(NetMsgHandler.createCertificationRequest(trueName, idCard, uid, token));
    }

    /**
     * Result order is fixed: index 0 holds the account check and index 1 the password check. Both
     * checks run even when the first fails.
     */
    public List<Pair<Boolean, String>> checkAccountAndPwd(String account, String password) {
        List<Pair<Boolean, String>> list = new ArrayList<Pair<Boolean, String>>();
        list.add(checkUserName(account));
        list.add(checkPassword(password));

        return list;
    }

    public Pair<Boolean, String> checkEmailAuthCode(String phoneAuth) {
        // Only the length is checked, so any 6-character string passes, such as "12ab!x". Null or
        // any other length fails with USER_AUTHCODE_INVALID.
        if (null == phoneAuth || phoneAuth.length() != 6) {
            return new Pair<Boolean, String>(false, Constant.Message.USER_AUTHCODE_INVALID);
        } else {
            return new Pair<Boolean, String>(true, Constant.Message.USER_CHECK_OK);
        }
    }

    public Pair<Boolean, String> checkEmailValid(String emailAddress) {
        if (TextUtils.isEmpty(emailAddress)) {
            return new Pair<Boolean, String>(false, Constant.Message.USER_EMAIL_NULL);
        }
        String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(emailAddress);
        if (matcher.matches()) {
            return new Pair<Boolean, String>(true, Constant.Message.USER_CHECK_OK);
        } else {
            return new Pair<Boolean, String>(false, Constant.Message.USER_EMAIL_INVALID);
        }

    }

    public Pair<Boolean, String> checkPassword(String password) {
        String message = null;
        boolean checkPass = false;
        // Length is checked first, so a 5-character password reports USER_PSW_FORMAT even if it
        // contains CJK. A password of 6 to 32 characters containing any CJK ideograph reports
        // USER_PSW_INVALID. All other characters, including spaces and symbols, pass.
        if (password == null || password.length() < 6 || password.length() > 32) {
            message = Constant.Message.USER_PSW_FORMAT;
        } else if (isChinese(password)) {
            message = Constant.Message.USER_PSW_INVALID;
        } else {
            checkPass = true;
        }

        return new Pair<Boolean, String>(checkPass, message);
    }

    /**
     * Same rule as checkEmailAuthCode: exactly 6 characters of any kind.
     */
    public Pair<Boolean, String> checkPhoneAuthCode(String phoneAuth) {
        if (null == phoneAuth || phoneAuth.length() != 6)
            return new Pair<Boolean, String>(false, Constant.Message.USER_AUTHCODE_INVALID);
        else
            return new Pair<Boolean, String>(true, Constant.Message.USER_CHECK_OK);
    }

    public Pair<Boolean, String> checkPhoneNo(String account) {
        return new Pair<Boolean, String>(true, Constant.Message.USER_CHECK_OK);
    }

    public boolean delUser(String username) {
        return mUserDao.delUserByUserName(username);
    }

    public void doAccountReg(Context context, String account, String pwd, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // Each plain request here follows the same order: the init check, then a task given the
        // caller's listener and response class, then execute with a request built by
        // NetMsgHandler. The listener is handed to the task as is, so nothing in this class stores
        // the result.
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createAccountRegRequest(context, account, pwd));
    }

    /**
     * Returns the passed user at once, before the request finishes, or null when init has not
     * succeeded. The login outcome itself arrives only through the listener.
     */
    public UserBean doAutoLogin(Context context, UserBean user, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return null;
        }
        // The saved password is kept encoded: hand it on decoded, as a typed one is.
        UserBean saved = findUser(user.getAccount());
        // A fresh bean carries only the account and password into LoginTask, which uses them for
        // the saved record and not for the request.
        UserBean login = new UserBean();
        login.setAccount(user.getAccount());
        // When no saved entry exists the password is null, and LoginTask then stores the password
        // returned by the server instead.
        login.setPassword(saved == null ? null : Base64Coder.decodeString(saved.getPassword()));
        // The type is taken from the passed user, so the stored entry keeps that type after
        // auto-login.
        LoginTask res = new LoginTask(user.getType(), login, responseListener, context);
        res.setCancelAble(true);
        // Only the saved login token is sent to the server.
        res.execute(NetMsgHandler.createAutoLoginRequest(user.getLogin_token()));

        return user;
    }

    public void doEmailCodeLogin(Context context, String emailAddress, String code, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // No user bean is passed, so LoginTask takes both the account and the stored password from
        // the server response.
        LoginTask res = new LoginTask(5, null, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailCodeLoginRequest(emailAddress, code));
    }

    public void doEmailFindPsw(Context context, String emailAddress, String authCode, String newPsw, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailFindPswRequest(context, emailAddress, authCode, newPsw));
    }

    @Deprecated
    public void doEmailReg(Context context, String emailAddress, String pwd, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailRegRequest(context, emailAddress, pwd));
    }

    /**
     * Unlike doEmailReg, this request carries an auth code along with the address and password.
     */
    public void doEmailRegister(Context context, String email, String authCode, String psw, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailRegisterRequest(context, email, authCode, psw));
    }

    public void doFaceBookLogin(Context context, String user, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // Uses the same login type value, 4, as doGoogleLogin. With no user bean, the account and
        // password come from the response.
        LoginTask res = new LoginTask(4, null, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createFaceBookLoginRequest(user));

    }

    public void doForgotPassword(Context context, String account, String authCode, String password, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createForgotPwdRequest(context, account, authCode, password));
    }

    public void doGoogleLogin(Context context, String email, String token, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        LoginTask res = new LoginTask(4, null, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createGoogleLoginRequest(email, token));
    }

    public void doGuestLogin(Context context, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // Type 12 with no user bean, so the account and password stored for the guest come from
        // the response.
        LoginTask res = new LoginTask(12, null, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createGuestLoginRequest());
    }

    public void doLogin(Context context, UserBean user, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // Type 11 is the only type for which LoginTask keeps the caller's account over the one in
        // the response. The typed password is Base64-encoded before it is saved.
        LoginTask res = new LoginTask(11, user, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createLoginRequest(user.getAccount(), user.getPassword()));

    }

    public void doMobileReg(Context context, String account, String pwd, String authCode, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createMobileRegRequest(context, account, pwd, authCode));
    }

    public void doSmsLogin(Context context, UserBean user, IResponse<UserBean> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // Sends the SMS code instead of a password. Because the user bean is passed on, a
        // non-empty password on it would be stored in place of the server's.
        LoginTask res = new LoginTask(13, user, responseListener, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createSmsLoginRequest(user.getAccount(), user.getSms_code()));

    }

    @Deprecated
    public List<UserBean> findAccountUserList() {
        // Copies the DAO list in stored order without sorting. A null DAO result gives an empty
        // list.
        List<UserBean> user_list = new ArrayList<UserBean>();
        // 查询用户
        List<UserBean> list_temp = mUserDao.findUserInfos();
        if (list_temp != null) {
            for (int i = 0; i < list_temp.size(); i++) {
                UserBean user = list_temp.get(i);
                user_list.add(user);
            }
        }

        return user_list;
    }

    /**
     * 得到所有用户
     *
     * @return 最近登录的用户在列表的第一位
     */
    public List<UserBean> findAllUser() {
        // The DAO result is copied into a new list before sorting, so sort reorders only this copy
        // and not the list the DAO returned.
        List<UserBean> list_temp = new ArrayList<UserBean>();
        if (mUserDao.findUserInfos() != null) {
            list_temp.addAll(mUserDao.findUserInfos());
            list_temp = sort(list_temp);
        }

        return list_temp;
    }

    /**
     * A CursorIndexOutOfBoundsException from the DAO, which an Android cursor raises when reading
     * past its rows, is logged and treated as not found, so the method returns null.
     */
    public UserBean findUser(String account) {
        UserBean user = null;
        try {
            user = mUserDao.getUserByUserName(account);
        } catch (CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 获取自动登录用户
     */
    public UserBean getAutoLoginUser(Context context) {
        // Returns the DAO's auto-login user only when init succeeded, its token is non-blank, and
        // the autologin preference "is_logout" is false. After logoutUser this returns null until
        // a login completes and clears the flag.
        if (ValroVanContext.initStatus != ValroVanContext.INIT_SUCC) {
            return null;
        }
        UserBean user = mUserDao.getAutoLoginUser();
        if (user != null) {
            String token = user.getLogin_token();
            if (token != null && !"".equals(token.trim())) {

                // 已手动退出，不再前端自动登录
                PreferencesHelper preferencesHelper = new PreferencesHelper(context, "autologin");
                boolean isLogout = preferencesHelper.getBoolean("is_logout", false);
                if (!isLogout) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * 获取最后登录用户
     */
    public UserBean getLastLoginUser(Context context) {
        UserBean userInfo = null;
        // Relies on findAllUser sorting newest last_time first, so index 0 is the most recent
        // login. An empty store gives null.
        List<UserBean> userList = findAllUser();
        if (userList != null && userList.size() > 0) {
            userInfo = userList.get(0);
        }
        return userInfo;
    }

    public boolean isAutoLogin(Context context) {
        if (!ValroVanContext.isInitSucc()) {
            return false;
        }
        // All three must hold: the init result enables auto-login, its isGuest flag is set, and a
        // stored user qualifies under getAutoLoginUser.
        InitialResult initialResult = ValroVanContext.initResultBean;
        return initialResult.is_autologin && initialResult.isGuest
                && getAutoLoginUser(context) != null;
    }

    public void isBindMobile(Context context, String account, IResponse<IsBindMobileResponse> responseListener) {
        // Runs without the init check and without setCancelAble.
        OkHttpAsyncTask<IsBindMobileResponse> res = new OkHttpAsyncTask<IsBindMobileResponse>(responseListener, IsBindMobileResponse.class, context);
        res.execute(NetMsgHandler.createQueryIsBindRequest(account));
    }

    public boolean logoutUser(Context context, UserBean user) {
        // The in-memory session and the float view are cleared only when init succeeded, but
        // "is_logout" is set in every case so getAutoLoginUser stops returning a user. Saved
        // accounts stay in the DAO.
        if (ValroVanContext.isInitSucc()) {
            ValroVanContext.isLogin = false;
            ValroVanContext.currentUser = null;
            FloatManager.getInstance(context).removeFloat();
        }
        PreferencesHelper autologinPrefer = new PreferencesHelper(context, "autologin");
        autologinPrefer.setBoolean("is_logout", true);
        return true;
    }

    public void sendEmailCode(Context context, String emailAddress, String type, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        // The caller supplies the type code here, while sendEmailCodeForBind fixes it to "4".
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailSendCodeRequest(emailAddress, type));
    }

    public void sendEmailCodeForBind(Context context, String emailAddress, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createEmailSendCodeRequest(emailAddress, "4"));
    }

    /**
     * The four SMS senders differ only in the type code passed to createSendSmsRequest: "3", "4",
     * "1" and "2" in the order they appear. The emailAddress argument is sent as the target.
     */
    public void sendForgotSmsCode(Context context, String emailAddress, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createSendSmsRequest(context, emailAddress, "3"));
    }

    public void sendSmsCodeForBind(Context context, String emailAddress, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createSendSmsRequest(context, emailAddress, "4"));
    }

    public void sendSmsCodeForLogin(Context context, String emailAddress, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createSendSmsRequest(context, emailAddress, "1"));
    }

    public void sendSmsCodeForReg(Context context, String emailAddress, IResponse<BaseResponse> responseListener) {
        if (!checkInitSucc(responseListener)) {
            return;
        }
        OkHttpAsyncTask<BaseResponse> res = new OkHttpAsyncTask<BaseResponse>(responseListener, BaseResponse.class, context);
        res.setCancelAble(true);
        res.execute(NetMsgHandler.createSendSmsRequest(context, emailAddress, "2"));
    }

    /**
     * Wraps the caller's UserBean listener. Start and error pass straight through, while a
     * completed LoginResponse is turned into a saved UserBean that reaches the caller only after
     * the protocol dialog and any certification step.
     */
    private class LoginTask extends OkHttpAsyncTask<LoginResponse> {

        public LoginTask(final int loginType, final UserBean user, final IResponse<UserBean> responseListener, final Context context) {
            super(new IResponse<LoginResponse>() {

                @Override
                public void onError(ValroVanException exception) {
                    if (responseListener != null) {
                        responseListener.onError(exception);
                    }
                }

                @Override
                public void onStart() {
                    if (responseListener != null) {
                        responseListener.onStart();
                    }
                }

                @Override
                public void onComplete(LoginResponse result) {
                    final UserBean userBean = new UserBean();
                    // The account comes from the response, except for type 11 with a user given,
                    // where the caller's account wins.
                    userBean.setAccount(result.data.getAccount());
                    if (loginType == 11) {
                        if (user != null) {
                            userBean.setAccount(user.getAccount());
                        }
                    }
                    userBean.setLogin_token(result.data.getToken());
                    userBean.setUnion_uid(result.data.getUid());
                    userBean.setType(loginType);
                    // last_time is the local clock at completion; findAllUser sorts on it, which
                    // puts this account first.
                    userBean.setLast_time(System.currentTimeMillis());

                    try {
                        // A non-empty password on the passed user is stored encoded; otherwise the
                        // server's passwd field is encoded. A failure while encoding is logged and
                        // leaves the password unset, and the login continues.
                        if (user != null) {
                            if (user.getPassword() != null
                                    && !user.getPassword().isEmpty()) {
                                userBean.setPassword(Base64Coder.encodeString(user
                                        .getPassword()));
                            } else {
                                userBean.setPassword(Base64Coder.encodeString(result.data.getPasswd()));
                            }
                        } else {
                            userBean.setPassword(Base64Coder.encodeString(result.data.getPasswd()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Each flag is true only for the exact string "1", so null or any other value
                    // gives false. setBindEmail and setEmailBind both read is_bind_email.
                    userBean.setBind("1".equals(result.data.getIs_bind()));
                    userBean.setBindEmail("1".equals(result.data.getIs_bind_email()));
                    userBean.setGuest("1".equals(result.data.getIs_guest()));
                    userBean.setEmailBind("1".equals(result.data.getIs_bind_email()));

                    int accountType = 0;
                    // A server account_type of 0 is replaced by the one stored for this account,
                    // if there is one. A missing or non-numeric value makes parseInt throw, which
                    // skips the lookup, is logged, and leaves 0.
                    try {
                        accountType = Integer.parseInt(result.data.getAccount_type());
                        if (accountType == 0) {
                            UserBean tempUser = findUser(userBean.getAccount());
                            if (tempUser != null) {
                                accountType = tempUser.getAccount_type();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userBean.setAccount_type(accountType);
                    // Session state is set before the dialogs, so isLogin is already true even if
                    // the user later closes the protocol dialog and the caller gets an error.
                    ValroVanContext.isLogin = true;
                    ValroVanContext.currentUser = userBean;

                    // 解析实名认证数据
                    ValroVanContext.certResult = CertResult.parseResult(result.data.getIs_force_cert(), result.data.getForce_cert_status());

                    // When the certification status is non-zero and anti-addiction is on, the
                    // toast shows once per account; the "ln4_auth" preference, keyed by the
                    // response account, records that it was shown.
                    if (ValroVanContext.certResult.getForce_cert_status() != 0 && ValroVanContext.initResultBean.isAntiAddiction) {// 强制已实名认证并且开启防沉迷

                        PreferencesHelper certPrefer = new PreferencesHelper(context, "ln4_auth");
                        if (!certPrefer.getBoolean(result.data.getAccount(), false)) {// 用户未登录过，返回已认证提示
                            Toast.makeText(context, "您的实名信息已认证，可以正常登录游戏", Toast.LENGTH_SHORT).show();
                            certPrefer.setBoolean(result.data.getAccount(), true);
                        }

                    }

                    PreferencesHelper preferencesHelper = new PreferencesHelper(context, "autologin");
                    // Clears the logout flag so getAutoLoginUser can return this user again.
                    preferencesHelper.setBoolean("is_logout", false);

                    // Saved before the dialog opens, so the stored entry exists whichever choice
                    // the user makes.
                    mUserDao.saveOrUpdateUser(userBean);

                    {
                        // The caller's outcome is decided in these callbacks: closing the dialog
                        // gives a -107 error, and agreeing either completes at once or hands off
                        // to the certification callback.
                        ProtocalDialogActivity.showProtocalDialog(context, userBean.getAccount(), ValroVanContext.initResultBean.protocalUrl, ValroVanContext.initResultBean.protocalVersion, new ProtocalDialogActivity.OnCloseListener() {

                            @Override
                            public void onClose() {
                                if (responseListener != null) {
                                    if (responseListener != null) {
                                        responseListener.onError(new ValroVanException(-107, Constant.Message.USER_BAN_LOGIN2));
                                    }
                                }
                            }

                            @Override
                            public void onAgree() {
                                // Certification is shown only when anti-addiction is on and the
                                // status is 0. The callback completes the login when the user
                                // certified and passed, or did not certify at all. It reports a
                                // -107 error with the given message when certification did not
                                // pass.
                                if (ValroVanContext.initResultBean.isAntiAddiction && ValroVanContext.certResult.getForce_cert_status() == 0) {
                                    // The callback is registered before showCertUI so it is
                                    // already in place when the certification screen closes.
                                    CertResult.setCertCallback(new CertResult.CertCallback() {

                                        @Override
                                        public void onClose(boolean isCertify, boolean force, boolean isPass, String msg) {
                                            if (isCertify) {
                                                if (isPass) {
                                                    if (responseListener != null) {
                                                        responseListener.onComplete(userBean);
                                                    }
                                                } else {
                                                    if (responseListener != null) {
                                                        responseListener.onError(new ValroVanException(-107, msg));
                                                    }
                                                }
                                            } else {
                                                if (responseListener != null) {
                                                    responseListener.onComplete(userBean);
                                                }
                                            }
                                        }
                                    });
                                    // The force flag given to the screen is true only when
                                    // is_force_cert is exactly "1".
                                    CertActivity.showCertUI(context, result.data.getCert_msg(), result.data.getCurrent_time(),
                                            result.data.getExpire_time(), "1".equals(result.data.getIs_force_cert()), true);
                                } else if (responseListener != null) {
                                    responseListener.onComplete(userBean);
                                }
                            }
                        });
                    }

                }
            }, LoginResponse.class, context);
        }

    }

}
