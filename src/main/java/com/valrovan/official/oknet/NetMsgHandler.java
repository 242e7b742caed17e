/*
 * Builds each server request as a BaseRequest. common stamps the endpoint, the app secret and the
 * shared fields; each builder then puts its own fields and returns the chain. Keys are kept
 * sorted, so the order of puts changes neither the post nor its sign, and a null value is sent as
 * empty. The Facebook and Google builders instead set fields on request subclasses, which
 * makeUpKeyValueMap sends alongside the put ones.
 */
package com.valrovan.official.oknet;

import android.content.Context;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.FaceBookLoginRequest;
import com.valrovan.official.dto.GoogleLoginRequest;
import com.valrovan.official.util.AndroidUtil;
import com.valrovan.official.vo.GameRoleBean;

/** Builds each request to the account server, with the app's id, secret, device and time. */
public class NetMsgHandler {

    /**
     * With no appInfo, appid is put as null and so sent empty, and neither the secret nor adver is
     * set. A key put twice keeps the later value.
     */
    private static <R extends BaseRequest> R common(R request, String apiUrl) {
        request.setApiUrl(apiUrl);
        String appId = null;
        if (ValroVanContext.appInfo != null) {
            appId = ValroVanContext.appInfo.getAppId();
            request.setAppsecret(ValroVanContext.appInfo.getAppSeceret());
            request.put("adver", ValroVanContext.appInfo.getAdVer());
        }
        request.put("appid", appId);
        // Milliseconds since the epoch, read when the request is built, not when it is sent.
        request.put("time", System.currentTimeMillis());
        request.put("ver", Constant.SDK_VERSION);
        request.put("device", "android");
        // language is put even when it is null, and then goes out as an empty value.
        request.put("language", ValroVanContext.language);
        // uuid is left out entirely when no context is stored, unlike appid, which is always
        // present.
        if (ValroVanContext.context != null) {
            request.put("uuid", AndroidUtil.getUniqueID(ValroVanContext.context));
        }
        return request;
    }

    /**
     * A plain request for endpoints whose fields are all put by key.
     */
    private static BaseRequest request(String apiUrl) {
        return common(new BaseRequest(), apiUrl);
    }

    /**
     * Init also sends the package name, the device model and the system version from AndroidUtil.
     */
    public static BaseRequest createInitRequest(Context context) {
        return request(Constant.Api.INIT).put("package_name", context.getPackageName())
                .put("model", AndroidUtil.getDeviceName(context)).put("sysversion", AndroidUtil.getSysversion());
    }

    public static BaseRequest createCollectRoleRequest(GameRoleBean role) {
        // No logged-in user means a null token, which is sent as an empty value; the same holds in
        // the order builders below.
        String token = ValroVanContext.currentUser == null ? null : ValroVanContext.currentUser.getLogin_token();
        // Each role value is turned into text by String.valueOf, so numbers go out in decimal
        // form.
        return request(Constant.Api.COLLECT_ROLE).put("token", token).put("roleid", role.getRoleid())
                .put("rolename", role.getRolename()).put("level", role.getLevel()).put("server_id", role.getServer_id())
                .put("vip", role.getVip()).put("balance", role.getBalance()).put("partyname", role.getPartyname())
                .put("sex", role.getSex()).put("channel", role.getChannel()).put("type", role.getType())
                .put("mount", role.getMount()).put("sword", role.getSword());
    }

    public static BaseRequest createLoginRequest(String account, String password) {
        return request(Constant.Api.LOGIN).put("account", account).put("password", password);
    }

    public static BaseRequest createAutoLoginRequest(String token) {
        return request(Constant.Api.AUTO_LOGIN).put("token", token);
    }

    public static BaseRequest createEmailCodeLoginRequest(String email, String code) {
        return request(Constant.Api.EMAIL_LOGIN).put("email", email).put("code", code);
    }

    public static BaseRequest createSmsLoginRequest(String mobile, String code) {
        return request(Constant.Api.SMS_LOGIN).put("mobile", mobile).put("code", code);
    }

    public static BaseRequest createGuestLoginRequest() {
        return request(Constant.Api.GUEST_LOGIN);
    }

    /**
     * Fields set on the subclass are sent by makeUpKeyValueMap, and where a key was also put, they
     * replace the put value.
     */
    public static BaseRequest createFaceBookLoginRequest(String facebookToken) {
        FaceBookLoginRequest request = common(new FaceBookLoginRequest(), Constant.Api.FACEBOOK_LOGIN);
        request.setFacebook_token(facebookToken);
        // The time is set again, as text, on the subclass, on top of the time put by common.
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * As in the Facebook builder, the Google uid and token travel as subclass fields rather than
     * as puts.
     */
    public static BaseRequest createGoogleLoginRequest(String googleUid, String googleToken) {
        GoogleLoginRequest request = common(new GoogleLoginRequest(), Constant.Api.GOOGLE_LOGIN);
        request.setGoogle_uid(googleUid);
        request.setGoogle_token(googleToken);
        request.setTime(String.valueOf(System.currentTimeMillis()));
        return request;
    }

    /**
     * The context argument is not read by this builder or by the other context-taking builders
     * below.
     */
    public static BaseRequest createAccountRegRequest(Context context, String account, String password) {
        return request(Constant.Api.ACCOUNT_REG).put("account", account).put("password", password);
    }

    public static BaseRequest createEmailRegRequest(Context context, String email, String password) {
        return request(Constant.Api.EMAIL_REG).put("email", email).put("password", password);
    }

    /**
     * Unlike the builder above, this one also carries the code the user received.
     */
    public static BaseRequest createEmailRegisterRequest(Context context, String email, String code, String password) {
        return request(Constant.Api.EMAIL_REGISTER).put("email", email).put("code", code).put("password", password);
    }

    public static BaseRequest createMobileRegRequest(Context context, String mobile, String password, String code) {
        return request(Constant.Api.MOBILE_REG).put("mobile", mobile).put("password", password).put("code", code);
    }

    public static BaseRequest createForgotPwdRequest(Context context, String account, String code, String password) {
        return request(Constant.Api.FOTGOT_PSW).put("account", account).put("code", code).put("password", password);
    }

    public static BaseRequest createEmailFindPswRequest(Context context, String email, String code, String password) {
        return request(Constant.Api.EMAIL_FIND_PSW).put("email", email).put("code", code).put("password", password);
    }

    /** type: 1 login, 2 register, 3 reset the password, 4 bind. */
    public static BaseRequest createEmailSendCodeRequest(String email, String type) {
        return request(Constant.Api.EMAIL_CODE_SEND).put("email", email).put("type", type);
    }

    /**
     * type goes out as given, with no check on its value.
     */
    public static BaseRequest createSendSmsRequest(Context context, String mobile, String type) {
        return request(Constant.Api.SEND_SMS).put("mobile", mobile).put("type", type);
    }

    /**
     * The token here comes from the caller, not from the current user.
     */
    public static BaseRequest createBindEmailRequest(String email, String code, String token, String kind) {
        return request(Constant.Api.BIND_EMAIL).put("email", email).put("code", code).put("token", token).put("kind", kind);
    }

    public static BaseRequest createBindPhoneNoRequest(String mobile, String code, String token) {
        return request(Constant.Api.BIND_PHONE).put("mobile", mobile).put("code", code).put("token", token);
    }

    /**
     * Both uid and token are given by the caller.
     */
    public static BaseRequest createCertificationRequest(String name, String idCard, String uid, String token) {
        return request(Constant.Api.CERTIFICATION).put("truename", name).put("idcard", idCard).put("uid", uid).put("token", token);
    }

    public static BaseRequest createQueryIsBindRequest(String account) {
        return request(Constant.Api.IS_BIND_MOBILE).put("account", account);
    }

    /**
     * Passes a null pKey, which the nine-argument form puts and BaseRequest sends as an empty
     * value.
     */
    public static BaseRequest createWebOrderRequest(String productId, String productName, long price, String userId,
                                                    String cpOrderNo, String serverId, String notifyUrl, String extraInfo) {
        return createWebOrderRequest(productId, productName, price, userId, cpOrderNo, serverId, notifyUrl, extraInfo, null);
    }

    /** An order; pKey names the payment way when the order is not paid on the web page. */
    public static BaseRequest createWebOrderRequest(String productId, String productName, long price, String userId,
                                                    String cpOrderNo, String serverId, String notifyUrl, String extraInfo, String pKey) {
        String token = ValroVanContext.currentUser == null ? null : ValroVanContext.currentUser.getLogin_token();
        // price is a long and goes out as decimal text; for example, 600 becomes "600".
        return request(Constant.Api.NEW_SDK_PAY).put("token", token).put("product_id", productId)
                .put("product_name", productName).put("price", price).put("user_id", userId).put("cp_order_no", cpOrderNo)
                .put("server_id", serverId).put("notify_url", notifyUrl).put("extra_info", extraInfo).put("pkey", pKey);
    }

    /**
     * page and size go out as given, with no bounds applied here.
     */
    public static BaseRequest createGetOrderListRequest(int page, int size) {
        String token = ValroVanContext.currentUser == null ? null : ValroVanContext.currentUser.getLogin_token();
        return request(Constant.Api.ORDER_LIST).put("token", token).put("page", page).put("size", size);
    }

    /**
     * money goes out as decimal text.
     */
    public static BaseRequest createGetPayChannelRequest(long money) {
        return request(Constant.Api.PAY_CHANNEL_LIST).put("money", money);
    }
}
