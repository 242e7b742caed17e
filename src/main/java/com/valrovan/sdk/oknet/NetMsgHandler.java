/*
 * Builds the request objects for each SDK endpoint through static factories. Each factory creates
 * a BaseRequest subclass, sets the API path that LnOkHttpUtil.doPost appends to a host URL, and
 * fills the other fields from its arguments, the device and the static FusionSdkContext state.
 * Every factory sets the app secret from fusionAppKey, and all but the QR verify one stamp the
 * current time in milliseconds. Every factory except the init and activate ones calls
 * FusionSdkContext.initResult.getAccessToken, so those need initResult to be set first. Nothing is
 * sent here; getDeviceOtherInfo is shared by the two device-reporting factories.
 */
package com.valrovan.sdk.oknet;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.sdk.common.Constant;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.CheckCompatUpdateRequest;
import com.valrovan.sdk.dto.CheckDiffUpdateRequest;
import com.valrovan.sdk.dto.CheckOpenRequest;
import com.valrovan.sdk.dto.CheckUpdateRequest;
import com.valrovan.sdk.dto.CollectRoleRequest;
import com.valrovan.sdk.dto.InitRequest;
import com.valrovan.sdk.dto.OrderRequest;
import com.valrovan.sdk.dto.RebateActRequest;
import com.valrovan.sdk.dto.RediretUrlRequest;
import com.valrovan.sdk.dto.ReportBugRequest;
import com.valrovan.sdk.dto.UploadOnlineRequest;
import com.valrovan.sdk.dto.VerifyQrCodeRequest;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络消息Model处理
 */

public class NetMsgHandler {

    private static final String TAG = "NetMsgHandler";
    /**
     * Device type code sent in the device field by the init, activate and bug-report requests.
     */
    private static final String ANDROID_DEVICE = "1";

    /**
     * 初始化请求的BaseRequest对象
     *
     * @param context
     */
    public static BaseRequest createInitRequest(Context context, String oaid) {
        // Collects the device profile for /sdk/app/initialize: hardware and network identifiers
        // from AndroidUtil, screen size, OS level, app and channel versions, and the caller's
        // oaid, which is passed through unchanged.
        InitRequest ret = new InitRequest();
        ret.setApiUrl("/sdk/app/initialize");
        ret.setAppid(FusionSdkContext.fusionAppId);
        // App id and key are read from FusionSdkContext at call time.
        ret.setAppsecret(FusionSdkContext.fusionAppKey);

        ret.setDevice(ANDROID_DEVICE);
        // These two fields and udid are always sent as empty strings.
        ret.setIdfa("");
        ret.setIdfv("");
        ret.setImei(AndroidUtil.getIMEI(context));
        ret.setImsi(AndroidUtil.getIMSI(context));
        ret.setMac(AndroidUtil.getMacAddress(context));
        ret.setModel(AndroidUtil.getDeviceName(context));
        ret.setNetwork(AndroidUtil.getNetWorkType(context));
        // other carries the JSON from getDeviceOtherInfo, or an empty string if building it
        // failed.
        ret.setOther(getDeviceOtherInfo(context));
        // Width and height in pixels joined by "*", e.g. 1080 and 1920 give "1080*1920".
        ret.setScreen(AndroidUtil.getScreenPixWidth(context) + "*" + AndroidUtil.getScreenPixHeight(context));
        ret.setSdkver(Constant.SDK_VERSION);

        ret.setSerial(AndroidUtil.getSerial(context));
        ret.setSysname(AndroidUtil.getAndroidApiLevel(context));

        // Produces e.g. {"device_type":"mobile","root":"false"}; if a put throws, the keys added
        // so far are still sent.
        JSONObject systeminfo = new JSONObject();
        try {
            // isEmulator is called again below for is_emulator, so the two fields come from
            // separate calls.
            if (AndroidUtil.isEmulator(context)) {
                systeminfo.put("device_type", "emulator");
            } else {
                systeminfo.put("device_type", "mobile");
            }
            if (AndroidUtil.isDeviceRooted()) {
                systeminfo.put("root", "true");
            } else {
                systeminfo.put("root", "false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ret.setSysteminfo(systeminfo.toString());

        // Milliseconds since the epoch, as a decimal string.
        ret.setTime(String.valueOf(System.currentTimeMillis()));
        ret.setUdid("");
        // uuid and foreign_uuid come from two different AndroidUtil helpers; unique_device below
        // carries the Android ID.
        ret.setUuid(AndroidUtil.getUniqueID(context));
        ret.setForeign_uuid(AndroidUtil.getOverSeaUniqueID(context));
        /**是否是模拟器*/
        ret.setIs_emulator(AndroidUtil.isEmulator(context) ? "1" : "0");

        // version holds the Android version, while sysname above holds the API level.
        ret.setVersion(AndroidUtil.getAndroidVersion(context));

        ret.setUnique_device(AndroidUtil.getAndroid_ID(context));

        /**涉及到自身版本管理统计*/
        ret.setVer(FusionSdkContext.fusionVer);
        // After adver, channel_version falls back to lnVerOfficial when lnVerChannel is empty or
        // begins with "null", e.g. "null" or "null_1"; otherwise lnVerChannel itself is sent.
        ret.setAdver(FusionSdkContext.fusionAdVer);
        /**插件名称标识*/
        ret.setChannel_version(StringUtils.isEmpty(FusionSdkContext.lnVerChannel) || FusionSdkContext.lnVerChannel.startsWith("null") ? FusionSdkContext.lnVerOfficial : FusionSdkContext.lnVerChannel);
        ret.setPackage_name(context.getPackageName());
        ret.setOaid(oaid);
        // subpackage_name is set only here; createActivateRequest leaves it out.
        ret.setSubpackage_name(AndroidUtil.getApkName(context));
        return ret;
    }

    /**
     * 激活请求的BaseRequest对象
     *
     * @param context
     */
    public static BaseRequest createActivateRequest(Context context, String oaid) {
        // Fills the same fields from the same sources as createInitRequest, but posts to
        // /sdk/app/logo and omits subpackage_name, so the two field lists have to be edited
        // together to stay alike.
        InitRequest ret = new InitRequest();
        ret.setApiUrl("/sdk/app/logo");
        ret.setAppid(FusionSdkContext.fusionAppId);
        ret.setAppsecret(FusionSdkContext.fusionAppKey);

        ret.setDevice(ANDROID_DEVICE);
        ret.setIdfa("");
        ret.setIdfv("");
        ret.setImei(AndroidUtil.getIMEI(context));
        ret.setImsi(AndroidUtil.getIMSI(context));
        ret.setMac(AndroidUtil.getMacAddress(context));
        ret.setModel(AndroidUtil.getDeviceName(context));
        ret.setNetwork(AndroidUtil.getNetWorkType(context));
        ret.setOther(getDeviceOtherInfo(context));
        ret.setScreen(AndroidUtil.getScreenPixWidth(context) + "*" + AndroidUtil.getScreenPixHeight(context));
        ret.setSdkver(Constant.SDK_VERSION);

        ret.setSerial(AndroidUtil.getSerial(context));
        ret.setSysname(AndroidUtil.getAndroidApiLevel(context));

        // Same emulator and root JSON as in createInitRequest.
        JSONObject systeminfo = new JSONObject();
        try {
            if (AndroidUtil.isEmulator(context)) {
                systeminfo.put("device_type", "emulator");
            } else {
                systeminfo.put("device_type", "mobile");
            }
            if (AndroidUtil.isDeviceRooted()) {
                systeminfo.put("root", "true");
            } else {
                systeminfo.put("root", "false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ret.setSysteminfo(systeminfo.toString());

        ret.setTime(String.valueOf(System.currentTimeMillis()));
        ret.setUdid("");
        ret.setUuid(AndroidUtil.getUniqueID(context));
        ret.setForeign_uuid(AndroidUtil.getOverSeaUniqueID(context));
        /**是否是模拟器*/
        ret.setIs_emulator(AndroidUtil.isEmulator(context) ? "1" : "0");

        ret.setVersion(AndroidUtil.getAndroidVersion(context));

        ret.setUnique_device(AndroidUtil.getAndroid_ID(context));

        /**涉及到自身版本管理统计*/
        ret.setVer(FusionSdkContext.fusionVer);
        ret.setAdver(FusionSdkContext.fusionAdVer);
        /**插件名称标识*/
        ret.setChannel_version(StringUtils.isEmpty(FusionSdkContext.lnVerChannel) || FusionSdkContext.lnVerChannel.startsWith("null") ? FusionSdkContext.lnVerOfficial : FusionSdkContext.lnVerChannel);
        ret.setPackage_name(context.getPackageName());
        ret.setOaid(oaid);
        return ret;
    }

    /**
     * 校验QRCode的BaseRequest对象
     *
     * @param qrCodeToken
     * @param cpExtension
     */
    public static BaseRequest createQrCodeVerifyRequest(String qrCodeToken, String cpExtension, JSONObject sdkExtensionJsonObj) {
        // Unlike the other factories it sets no time field, and it sends FusionSdkContext.curToken
        // as the SDK login token alongside the access token.
        VerifyQrCodeRequest ret = new VerifyQrCodeRequest();
        ret.setApiUrl("/pc/user/checkQrcode");
        ret.setAppsecret(FusionSdkContext.fusionAppKey);
        ret.setAccessToken(FusionSdkContext.initResult.getAccessToken());
        ret.setCpExtension(cpExtension);
        ret.setQrCoreToken(qrCodeToken);
        ret.setSdkLoginToken(FusionSdkContext.curToken);
        // With a null extension object, sdkExtension keeps whatever default VerifyQrCodeRequest
        // gives it.
        if (sdkExtensionJsonObj != null) {
            ret.setSdkExtension(sdkExtensionJsonObj.toString());
        }
        return ret;
    }

    /**
     * 上传充值结果的BaseRequest对象
     *
     * @param total_fee
     * @param ext
     * @param level
     * @param order_id
     * @param order_name
     * @param role_id
     * @param role
     * @param server
     * @param lnpay_callback
     * @param channel_flag
     */
    public static OrderRequest createValroVanOrderRequest(String total_fee, String ext, String level,
                                                       String order_id, String order_name, String role_id, String role,
                                                       String server, String lnpay_callback, String channel_flag){
        // total_fee fills both amount and total_fee; is_lnpay "1", ln_pay_req "0" and the absence
        // of channel_adver set this variant apart from the other two order factories.
        OrderRequest ret = new OrderRequest();
        ret.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        ret.setApiUrl("/sdk/pay/request");
        ret.setAppsecret(FusionSdkContext.fusionAppKey);
        ret.setAmount(total_fee);
        ret.setExt(ext);
        ret.setIs_lnpay("1");
        ret.setLevel(level); //角色等级
        ret.setOrder_id(order_id); //订单号
        ret.setOrder_name(order_name); //商品名
        ret.setRole(role); //角色名
        ret.setServer(server); //角色区服
        ret.setTime(String.valueOf(System.currentTimeMillis()));  //时间戳
        ret.setTotal_fee(total_fee);
        ret.setVer(FusionSdkContext.fusionVer);
        ret.setRoleid(role_id);
        ret.setPay_callback(lnpay_callback);
        ret.setFlag(channel_flag);
        ret.setLn_pay_req("0");
        return ret;
    }

    /**
     * 自动下单的OrderRequest对象
     * @param total_fee
     * @param ext
     * @param level
     * @param order_id
     * @param order_name
     * @param role_id
     * @param role
     * @param server
     * @param channel_adver
     * @param lnpay_callback
     * @param channel_flag
     */
    public static OrderRequest createAutoValrovanOrderRequest(String total_fee, String ext, String level,
                                                           String order_id, String order_name, String role_id,
                                                           String role, String server, String channel_adver,
                                                           String lnpay_callback, String channel_flag){
        // Same as createValroVanOrderRequest plus channel_adver, with the two pay flags swapped.
        OrderRequest ret = new OrderRequest();
        ret.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        ret.setApiUrl("/sdk/pay/request");
        ret.setAppsecret(FusionSdkContext.fusionAppKey);
        ret.setAmount(total_fee);
        ret.setExt(ext);
        // Together with ln_pay_req "1" below, this is the only one of the three order factories
        // that sends ln_pay_req as "1".
        ret.setIs_lnpay("0");
        ret.setLevel(level); //角色等级
        ret.setOrder_id(order_id); //订单号
        ret.setOrder_name(order_name); //商品名
        ret.setRole(role); //角色名
        ret.setServer(server); //角色区服
        ret.setTime(String.valueOf(System.currentTimeMillis()));  //时间戳
        ret.setTotal_fee(total_fee);
        ret.setVer(FusionSdkContext.fusionVer);
        ret.setRoleid(role_id);
        ret.setChannel_adver(channel_adver);
        ret.setPay_callback(lnpay_callback);
        ret.setFlag(channel_flag);
        ret.setLn_pay_req("1");
        return ret;
    }

    /**
     * Flag pairs across the three order factories: createValroVanOrderRequest sends is_lnpay "1"
     * and ln_pay_req "0", createAutoValrovanOrderRequest "0" and "1", and this one "0" and "0";
     * only this one and the auto one carry channel_adver.
     */
    public static OrderRequest createOrderRequest(String total_fee, String ext, String level,
                                                       String order_id, String order_name, String role_id,
                                                       String role, String server, String channel_adver,
                                                        String lnpay_callback, String channel_flag){
        // Identical to createAutoValrovanOrderRequest except that ln_pay_req is "0".
        OrderRequest ret = new OrderRequest();
        ret.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        ret.setApiUrl("/sdk/pay/request");
        ret.setAppsecret(FusionSdkContext.fusionAppKey);
        ret.setAmount(total_fee);
        ret.setExt(ext);
        ret.setIs_lnpay("0");
        ret.setLevel(level); //角色等级
        ret.setOrder_id(order_id); //订单号
        ret.setOrder_name(order_name); //商品名
        ret.setRole(role); //角色名
        ret.setServer(server); //角色区服
        ret.setTime(String.valueOf(System.currentTimeMillis()));  //时间戳
        ret.setTotal_fee(total_fee);
        ret.setVer(FusionSdkContext.fusionVer);
        ret.setRoleid(role_id);
        ret.setChannel_adver(channel_adver);
        ret.setPay_callback(lnpay_callback);
        ret.setFlag(channel_flag);
        ret.setLn_pay_req("0");
        return ret;
    }

    /**
     * 收集游戏角色的BaseRequest对象
     *
     * @param balance
     * @param channel
     * @param level
     * @param rooms
     * @param party
     * @param role_id
     * @param role
     * @param server
     * @param sex
     * @param sword
     * @param type
     * @param vip
     */
    public static BaseRequest createCollectRoleRequest(String balance, String channel, String level, String rooms,
                                                       String party, String role_id, String role, String server,
                                                       String sex, String sword, String type, String vip) {


        // Maps arguments to differently named fields: rooms goes to mount, party to partyname,
        // role to rolename and server to server_id.
        CollectRoleRequest ret = new CollectRoleRequest();
        ret.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        ret.setApiUrl("/sdk/role/collect");
        ret.setAppsecret(FusionSdkContext.fusionAppKey);
        ret.setBalance(balance);
        ret.setChannel(channel);
        ret.setLevel(level);
        ret.setMount(rooms);
        ret.setPartyname(party);        //密派名称
        ret.setRoleid(role_id);
        ret.setRolename(role);
        ret.setServer_id(server);
        ret.setSex(sex);         //性别
        ret.setSword(sword);
        // The timestamp is the only generated value; every other field comes from the arguments,
        // the access token or the app secret.
        ret.setTime(String.valueOf(System.currentTimeMillis()));
        ret.setType(type);    //角色类型
        ret.setVip(vip);

        return ret;
    }

    /**
     * 接口参数中增加其它信息
     *
     * @param context
     */
    public static String getDeviceOtherInfo(Context context) {
        // Returns a JSON string such as {"isCharge":…,"haveSim":…,"batteryPercent":…}, built from
        // the static isCharge and batteryPercent values and a live SIM check; on JSONException it
        // returns "" rather than null.
        String device_info = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isCharge", FusionSdkContext.isCharge);
            jsonObject.put("haveSim", AndroidUtil.isHaveSim(context));
            jsonObject.put("batteryPercent", FusionSdkContext.batteryPercent);
            device_info = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            device_info = "";
        }
        return device_info;
    }

    /**
     * 创建游戏更新检查Request
     *
     * @return Request
     */
    @Deprecated
    public static BaseRequest createAppUpdateCheckRequest(Context context, String network) {
        // Sends fusionAdVer as the version together with the caller's network string.
        CheckUpdateRequest checkUpdateRequest = new CheckUpdateRequest();
        checkUpdateRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        checkUpdateRequest.setApiUrl("/sdk/check/update");
        checkUpdateRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        checkUpdateRequest.setNetwork(network);// 确定网络状态
        checkUpdateRequest.setTime(String.valueOf(System.currentTimeMillis()));
        checkUpdateRequest.setVersion(FusionSdkContext.fusionAdVer);
        return checkUpdateRequest;
    }

    /**
     * 创建游戏更新检查Request
     * @param network
     */
    public static BaseRequest createAppCompatUpdateCheckRequest(Context context, String network) {
        // Reports each version string held in FusionSdkContext, the package and patch times, and
        // an MD5 of the app source; patch_version is always sent empty.
        CheckCompatUpdateRequest checkUpdateRequest = new CheckCompatUpdateRequest();
        checkUpdateRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        checkUpdateRequest.setApiUrl("/sdk/check/compatupdate");
        checkUpdateRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        checkUpdateRequest.setTime(String.valueOf(System.currentTimeMillis()));

        checkUpdateRequest.setGame_version(FusionSdkContext.lnVerGame);
        checkUpdateRequest.setFusion_version(FusionSdkContext.lnVerFusion);
        checkUpdateRequest.setOfficial_version(FusionSdkContext.lnVerOfficial);
        checkUpdateRequest.setPush_version(FusionSdkContext.lnVerPush);
        checkUpdateRequest.setChannel_version(FusionSdkContext.lnVerChannel);
        checkUpdateRequest.setPatch_version("");
        checkUpdateRequest.setPackage_time(FusionSdkContext.lnVerPackageTime);
        checkUpdateRequest.setPatch_time(FusionSdkContext.lnVerPatchTime);
        // The hash is lowercased using the default locale before it is sent.
        checkUpdateRequest.setMd5(AndroidUtil.getSourceMd5(context, true).toLowerCase(Locale.getDefault()));
        checkUpdateRequest.setNetwork(network);

        // If the package lookup fails, the version field is left unset; the 0 assigned here is
        // never sent.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
            checkUpdateRequest.setVersion(String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return checkUpdateRequest;
    }

    /**
     * 创建更新diff请求Request
     *
     * @param context
     */
    @Deprecated
    public static BaseRequest createAppDiffUpdateCheckRequest(Context context) {
        // Sends the installed package's versionCode as version_code; after a failed lookup that
        // field stays unset.
        CheckDiffUpdateRequest checkDiffUpdateRequest = new CheckDiffUpdateRequest();
        checkDiffUpdateRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        checkDiffUpdateRequest.setApiUrl("/sdk/check/diff");
        checkDiffUpdateRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        checkDiffUpdateRequest.setTime(String.valueOf(System.currentTimeMillis()));
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
            checkDiffUpdateRequest.setVersion_code(String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return checkDiffUpdateRequest;
    }

    /**
     * 创建游戏异常反馈 Request
     *
     * @param context
     * @param occurTime
     * @param selectLabel
     * @param description
     */
    public static BaseRequest createReportBugRequest(Context context, String occurTime, String selectLabel, String description) {
        // occurTime goes to accident_time while time holds the moment the request is built; the
        // selectLabel argument is stored in the network field.
        ReportBugRequest reportBugRequest = new ReportBugRequest();
        reportBugRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        reportBugRequest.setApiUrl("/sdk/report/bug");
        reportBugRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        reportBugRequest.setAccident_time(occurTime);
        reportBugRequest.setDevice(ANDROID_DEVICE);// Android系统
        reportBugRequest.setContent(description);
        reportBugRequest.setNetwork(selectLabel);// 检测网络状态
        reportBugRequest.setSdkver(Constant.SDK_VERSION);
        reportBugRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return reportBugRequest;
    }

    public static BaseRequest createRedirectUrlRequest(String url) {
        RediretUrlRequest rediretUrlRequest = new RediretUrlRequest();
        rediretUrlRequest.setApiUrl("/sdk/user/redirect");
        rediretUrlRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        rediretUrlRequest.setTime(String.valueOf(System.currentTimeMillis()));
        rediretUrlRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        rediretUrlRequest.setUrl(url);
        return rediretUrlRequest;
    }

    public static BaseRequest createRebateActRequest(GameRoleBean gameRoleBean) {
        // Besides the role data it reads ValroVanContext.currentUser for ln_uid, so a current user
        // must be set as well as initResult; the role's server_id becomes server_no, and its
        // server_name goes to server_name.
        RebateActRequest rebateActRequest = new RebateActRequest();
        rebateActRequest.setApiUrl("/sdk/app/getRebateAct");
        rebateActRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        rebateActRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        rebateActRequest.setLevel(gameRoleBean.getLevel());
        rebateActRequest.setLn_uid(ValroVanContext.currentUser.getUnion_uid());
        rebateActRequest.setServer_name(gameRoleBean.getServer_name());
        rebateActRequest.setRole_name(gameRoleBean.getRolename());
        rebateActRequest.setRole_id(gameRoleBean.getRoleid());
        rebateActRequest.setServer_no(gameRoleBean.getServer_id());
        rebateActRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return rebateActRequest;
    }

    public static BaseRequest createLoginCheckRequest() {
        // createLoginCheckRequest and createPayCheckRequest build the same CheckOpenRequest and
        // differ only in the path, /sdk/user/check versus /sdk/pay/check.
        CheckOpenRequest checkOpenRequest = new CheckOpenRequest();
        checkOpenRequest.setApiUrl("/sdk/user/check");
        checkOpenRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        checkOpenRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        checkOpenRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return checkOpenRequest;
    }

    public static BaseRequest createPayCheckRequest() {
        CheckOpenRequest checkOpenRequest = new CheckOpenRequest();
        checkOpenRequest.setApiUrl("/sdk/pay/check");
        checkOpenRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        checkOpenRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        checkOpenRequest.setTime(String.valueOf(System.currentTimeMillis()));
        return checkOpenRequest;
    }

    public static BaseRequest createUploadOnlineRequest(String roleId, String serverId, String channel, long onlineSeconds, int onlineType) {
        // onlineSeconds and onlineType are sent as decimal strings, e.g. 90 and 1 become "90" and
        // "1"; ver comes from fusionVer.
        UploadOnlineRequest baseRequest = new UploadOnlineRequest();
        baseRequest.setApiUrl("/sdk/user/online");
        baseRequest.setAppsecret(FusionSdkContext.fusionAppKey);
        baseRequest.setAccess_token(FusionSdkContext.initResult.getAccessToken());
        baseRequest.setTime(String.valueOf(System.currentTimeMillis()));
        baseRequest.setVer(FusionSdkContext.fusionVer);
        baseRequest.setRoleid(roleId);
        baseRequest.setServer_id(serverId);
        baseRequest.setSeconds(String.valueOf(onlineSeconds));
        baseRequest.setType(String.valueOf(onlineType));
        baseRequest.setChannel(channel);
        return baseRequest;
    }
}
