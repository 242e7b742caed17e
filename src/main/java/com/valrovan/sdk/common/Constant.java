/*
 * Holds the SDK's shared settings in nested groups: a debug flag, request paths, persistence names
 * and user-facing message strings. Message.init fills every message field and the outer
 * SDK_VERSION from string resources found by name through ResourcesUtil. All of these stay null
 * until init has run, so it must be called once ResourcesUtil.get() can supply resources.
 * Api.getHosts picks a host list using FusionSdkContext.host, falling back to a default list.
 */
package com.valrovan.sdk.common;

import android.content.res.Resources;

import com.valrovan.sdk.util.ResourcesUtil;

import java.util.List;

public class Constant {
    //  DEBUG:true 调试模式     false 正式上线模式
    public static boolean DEBUG = true;
    /**
     * Filled by Message.init from the "lnfusion_version" string and null before that.
     */
    public static String SDK_VERSION;

    public static final class Api {
        /**
         * Request paths, each beginning with "/". Most sit under /sdk.
         */
        public static final String INIT = "/sdk/app/initialize";
        public static final String LOGIN = "/sdk/user/login";
        public static final String CHECK_PAY = "/sdk/pay/check";
        public static final String CHECK_LOGIN = "/sdk/user/check";
        public static final String ORDER = "/sdk/pay/request";
        public static final String COLLECT_ROLE = "/sdk/role/collect";
        public static final String REPORT_BUG = "/sdk/report/bug";

        public static final String YSDK_PAY_NOTIFY = "/sdk/ysdk/notify";
        public static final String ACTIVATE = "/sdk/app/logo";
        public static final String CHECK_UPDATE = "/sdk/check/update";
        public static final String CHECK_UPDATE_DIFF = "/sdk/check/diff";
        public static final String CHECK_UPDATE_COMPAT = "/sdk/check/compatupdate";

        /** 获取谷歌后台订单状态 */
        public final static String GOOGLE_PAY_CONSUME = "/sdk/google/notify";

        /**
         * The only path here under the /pc prefix instead of /sdk.
         */
        public static final String VERIFY_QRCODE = "/pc/user/checkQrcode";

        public static final String ONLINE_UPLOAD = "/sdk/user/online";

        public static final String REDIRECT_URL = "/sdk/user/redirect";

        //返利活动
        public static final String REBATE_ACT = "/sdk/app/getRebateAct";

        /**
         * Returns the list mapped to FusionSdkContext.host. When that value is not a key of
         * HostList.HOSTS, for example before a host is forced, it falls back to
         * HostList.getDefault().
         */
        public static List<HostList.Host> getHosts() {
            if (HostList.HOSTS.containsKey(FusionSdkContext.host)){
                return HostList.HOSTS.get(FusionSdkContext.host);
            }
            return HostList.getDefault();
        }
        /**
         * Always delegates to HostList.getProtocolHost(), whatever host is set.
         */
        public static List<HostList.Host> getProtocolHosts(){
            return HostList.getProtocolHost();
        }
    }

    /**
     * Names for preference files, their keys, the cache folder and the database file.
     */
    public static final class Persistence {
        public static final String PROTOCOL = "protocol";

        public static final String PREFERENCE_TIME_RECORD_FILE = "time_record";
        public static final String PREFERENCE_ERROR_FILE = "fusion_error_log";
        public static final String PREFERENCE_ERROR_KEY = "fusion_error_msg";

        /**
         * Name and key used together to store the device id.
         */
        public static final String DATA_PREFERENCE_DEVICE_ID = "deviceId";
        public static final String DATA_PREFERENCE_DEVICE_ID_KEY = "fusion_ln_uuid";

        public static final String CACHE_FOLDER = "valrovan";
        public static final String DATA_BASE = "valrovan.db";
    }

    public static final class Message {
        /**
         * Cached by init and read by every lookupString call, so it must be assigned before the
         * first lookup.
         */
        private static Resources resources;

        /**
         * Every message field below stays null until init runs.
         */
        public static String GLOBAL_NOTICE;

        public static String FORCE_UPDATE;

        public static String ORDER_FAIL;
        public static String NOT_INIT;

        public static String AUTO_LOGIN_FAIL;
        public static String NO_PAYMENT;

        public static String INIT_NO_APPSECRET;
        public static String INIT_NO_APPSECRET_TIPS;
        public static String INIT_NO_APPID;
        public static String INIT_NO_APPID_TIPS;
        public static String INIT_NO_AD;
        public static String INIT_NO_AD_TIPS;
        public static String INIT_NO_ADVERSION;
        public static String INIT_NO_ADVERSION_TIPS;
        public static String DEFAULT_APPNAME;

        public static String PAY_REQUEST_FAIL;

        public static String PLATFORM_INIT_FAIL;
        public static String PLATFORM_LOGIN_FAIL;
        public static String PLATFORM_PAY_FAIL;

        public static String UPDATE_CHECK_FAIL;
        public static String UPDATE_VERIFY_FAIL;
        public static String UPDATE_PATCHING;
        public static String UPDATE_PATCH_FAIL;

        //网络连接
        public static String HTTP_ERROR;
        public static String HTTP_PARSE_ERROR;
        public static String HTTP_CANCEL;
        public static String HTTP_JSON_ERROR;
        public static String HTTP_UNKNOW_ERROR;
        public static String HTTP_DOWNLOAD_ERROR;
        public static String HTTP_STATUS_ERROR;
        public static String HTTP_CONNECT_ERROR;
        public static String HTTP_SERVER_ERROR;
        public static String HTTP_TIPS_TITLE;
        public static String HTTP_TIPS_MESSAGE;
        public static String HTTP_TIPS_RETRY;
        public static String HTTP_TIPS_CANCEL;

        public static String MCRYPT_NULL_ERROR;
        public static String MCRYPT_ENCRYPT_ERROR;
        public static String MCRYPT_DECRYPT_ERROR;

        /**
         * Assigns resources first because each lookup below reads it. Calling init again reloads
         * every string, for example after the resources change.
         */
        public static void init() {
            resources = ResourcesUtil.get().getResources();
            // Sets the outer class's SDK_VERSION, not a field of Message.
            SDK_VERSION = lookupString("lnfusion_version");
            ORDER_FAIL = lookupString("lnfusion_order_fail");
            NOT_INIT = lookupString("lnfusion_not_init");

            PLATFORM_INIT_FAIL = lookupString("lnfusion_platform_init_fail");
            PLATFORM_LOGIN_FAIL = lookupString("lnfusion_platform_login_fail");
            PLATFORM_PAY_FAIL = lookupString("lnfusion_platform_pay_fail");
            DEFAULT_APPNAME = lookupString("lnfusion_default_appname");

            UPDATE_CHECK_FAIL = lookupString("lnfusion_update_check_fail");
            UPDATE_VERIFY_FAIL = lookupString("lnfusion_update_verify_fail");
            UPDATE_PATCHING = lookupString("lnfusion_update_patching");
            UPDATE_PATCH_FAIL = lookupString("lnfusion_update_patch_fail");

            INIT_NO_APPSECRET = lookupString("lnfusion_init_no_appsecret");
            INIT_NO_APPSECRET_TIPS = lookupString("lnfusion_init_no_appsecret_tips");
            INIT_NO_APPID = lookupString("lnfusion_init_no_appid");
            INIT_NO_APPID_TIPS = lookupString("lnfusion_init_no_appid_tips");
            INIT_NO_AD = lookupString("lnfusion_init_no_ad");
            INIT_NO_AD_TIPS = lookupString("lnfusion_init_no_ad_tips");
            INIT_NO_ADVERSION = lookupString("lnfusion_init_no_adversion");
            INIT_NO_ADVERSION_TIPS = lookupString("lnfusion_init_no_adversion_tips");


            FORCE_UPDATE = lookupString("lnfusion_force_update");
            GLOBAL_NOTICE = lookupString("lnfusion_global_notice");

            PAY_REQUEST_FAIL = lookupString("lnfusion_pay_request_fail");
            AUTO_LOGIN_FAIL = lookupString("lnfusion_auto_login_fail");
            NO_PAYMENT = lookupString("lnfusion_no_payment");

            HTTP_ERROR = lookupString("lnsdk_http_error");
            HTTP_PARSE_ERROR = lookupString("lnsdk_http_parse_error");
            HTTP_CANCEL = lookupString("lnsdk_http_cancel");
            HTTP_JSON_ERROR = lookupString("lnsdk_http_json_error");
            HTTP_UNKNOW_ERROR = lookupString("lnsdk_http_unknow_error");
            HTTP_DOWNLOAD_ERROR = lookupString("lnsdk_http_download_error");
            HTTP_STATUS_ERROR = lookupString("lnsdk_http_status_error");
            HTTP_CONNECT_ERROR = lookupString("lnsdk_http_connect_error");
            HTTP_SERVER_ERROR = lookupString("lnsdk_http_server_error");
            HTTP_TIPS_TITLE = lookupString("lnsdk_http_tips_title");
            HTTP_TIPS_MESSAGE = lookupString("lnsdk_http_tips_message");
            HTTP_TIPS_RETRY = lookupString("lnsdk_http_tips_retry");
            HTTP_TIPS_CANCEL = lookupString("lnsdk_http_tips_cancel");

            MCRYPT_NULL_ERROR = lookupString("lnsdk_mcrypt_null_error");
            MCRYPT_ENCRYPT_ERROR = lookupString("lnsdk_mcrypt_encrypt_error");
            MCRYPT_DECRYPT_ERROR = lookupString("lnsdk_mcrypt_decrypt_error");
        }

        /**
         * Two steps: ResourcesUtil turns the resource name into an id, then Resources.getString
         * loads the text for that id.
         */
        private static String lookupString(String resName) {
            return resources.getString(ResourcesUtil.get().getString(resName));
        }

    }
}
