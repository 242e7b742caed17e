/*
 * Static helpers for an Android SDK: time-text conversion, bitmap downsampling, device and app
 * identification, network classification, root and emulator heuristics, alarm-driven
 * notifications, and app exit, restart and APK install. Every method is static and takes whatever
 * Context it needs. The only state shared between calls is the "fusion_ln_uuid" key in the
 * "deviceId" preferences, which getUniqueID and getOverSeaUniqueID both read and write. The three
 * scheduling methods all build broadcast intents to AndroidNotificator with the same action, so
 * cancelAlarmPush can cancel any of them given the matching request code.
 */
package com.valrovan.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valrovan.official.oaid.MiitHelper;
import com.valrovan.official.util.Base64Coder;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.Md5Util;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.StringUtils;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.official.util.plugin.FileProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android 工具类
 *
 */
public class AndroidUtil {
    /**
     * Codes returned by getNetWork. NETWORKTYPE_2G and NETWORKTYPE_WAP share the value 4, so a
     * result of 4 alone does not say which branch produced it, while 3G is 2.
     */
    public static final int NETWORKTYPE_INVALID = 0;
    public static final int NETWORKTYPE_WIFI = 1;
    public static final int NETWORKTYPE_2G = 4;
    public static final int NETWORKTYPE_3G = 2;
    public static final int NETWORKTYPE_WAP = 4;
    private static FutureTask<String> sMd5Task;

    /**
     * Picks one downsampling factor from a single axis and returns 1 when the source already fits.
     * Landscape sources (width > height) use the height ratio and others use the width ratio,
     * rounded to the nearest integer. Example: 4000x3000 with an 800x600 target gives
     * round(3000/600) = 5, and 1000x2000 with a 500x500 target gives round(1000/500) = 2. A ratio
     * under 0.5 rounds to 0, which BitmapFactory treats as no subsampling.
     */
    private static int calculateInSampleSize(final int pWidth, final int pHeight, final int pReqWidth, final int pReqHeight) {
        int inSampleSize = 1;
        if (pHeight > pReqHeight || pWidth > pReqWidth) {
            if (pWidth > pHeight) {
                inSampleSize = Math.round(pHeight / (float) pReqHeight);
            } else {
                inSampleSize = Math.round(pWidth / (float) pReqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the outWidth/outHeight that a bounds-only decode fills in, so the options must come
     * from a decode run with inJustDecodeBounds set, as in decodeSampledBitmapFromFile.
     */
    private static int calculateInSampleSize(final BitmapFactory.Options pOptions, final int pReqWidth, final int pReqHeight) {
        return calculateInSampleSize(pOptions.outWidth, pOptions.outHeight, pReqWidth, pReqHeight);
    }

    /**
     * 关闭一个推送
     *
     * @param pActivity
     * @param requestCode
     */
    public static void cancelAlarmPush(Context pActivity, int requestCode) {
        // The component and action must match those used by the three scheduling methods.
        // PendingIntent matching ignores extras and compares the action, the component and the
        // request code. So 1 cancels the one-time alarm, 0 cancels the repeating one, and the int
        // cast of a trigger time cancels one daily alarm from setNotification.
        Intent intent = new Intent(pActivity, AndroidNotificator.class);
        intent.setAction("UNITY_NOTIFICATOR");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(pActivity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) pActivity.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    /**
     * 将指定格式的时间，转为 ms 值
     *
     * @param Data   2013-12-22 08:09:40 指定时间
     * @param format yyyy-MM-dd HH:mm:ss 时间格式
     * @return ms，解析失败时返回 0
     */
    public static long changeDataToMs(String Data, String format) {
        // On a parse failure the method returns 0 instead of this initial Date. Only
        // ParseException is caught, so an invalid pattern still throws IllegalArgumentException
        // from the constructor. Parsing uses the default locale and time zone, so the same text
        // yields different ms values on devices in different zones.
        Date date = new Date();
        SimpleDateFormat simpledate = new SimpleDateFormat(format);

        try {
            date = simpledate.parse(Data);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

        return date.getTime();
    }

    /**
     * 时间转换，将 ms 转为指定格式的时间
     *
     * @param ms     需要转换为时间的 ms
     * @param format 时间格式 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String changeMsToTime(long ms, String format) {
        // format(Object) takes the boxed long as ms since the epoch and renders it in the device's
        // default time zone.
        SimpleDateFormat formate = new SimpleDateFormat(format);
        return formate.format(ms);
    }

    /**
     * 将 HH:mm 的时间转为 ms 值，注意 hh:mm 总是为 24 小时制
     *
     * @param pTime
     * @return ms 值
     */
    public static long changeTimeToMs(String pTime) {
        // Only the first two fields are read, as a 24-hour hour and a minute, with no range check.
        // Example: "08:30" gives (8*3600 + 30*60)*1000 = 30,600,000. Text without a colon throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException. The product
        // is computed in int before widening, and 23:59 gives 86,340,000, well within range.
        String[] array = pTime.split(":");
        int hour = Integer.parseInt(array[0]);
        int minute = Integer.parseInt(array[1]);
        long ms = (hour * 60 * 60 + minute * 60) * 1000;
        return ms;
    }

    /**
     * A build tag containing "test-keys" marks a build signed with test keys. This is the cheapest
     * of the three root checks.
     */
    private static boolean checkRootMethod1() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        // Returns true at the first listed su binary or Superuser package path that exists on
        // disk.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    private static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Runs which for su, and any line of output means su was found on the path. Any
            // failure, such as the which binary being absent, counts as not rooted. The process is
            // destroyed in finally whatever the outcome.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. The result is null only when
     * closing the stream throws IOException.
     */
    private static byte[] bitmap2Bytes(Bitmap pBitmap) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            data = out.toByteArray();
            out.close();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            data = null;
        }

        return data;
    }

    /**
     * An empty array gives null without decoding, and a null array throws NullPointerException at
     * b.length.
     */
    private static Bitmap bytes2Bimap(byte[] b) {
        return b.length != 0 ? BitmapFactory.decodeByteArray(b, 0, b.length) : null;
    }

    /**
     * 将 bitmap 转换为指定长度、宽度的 bitmap
     *
     * @param pBitmap
     * @param pWidth
     * @param pHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromBitmap(Bitmap pBitmap, int pWidth, int pHeight) {
        // 转换Bitmap大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two, so a computed 5 becomes 4
        // and a 3 becomes 2.
        options.inSampleSize = calculateInSampleSize(pBitmap.getWidth(), pBitmap.getHeight(), pWidth, pHeight);
        options.inJustDecodeBounds = false;
        Bitmap result = pBitmap;
        // Subsampling only happens while decoding encoded data, so the bitmap is first
        // round-tripped through PNG bytes.
        byte[] thumbData = bitmap2Bytes(pBitmap);
        if (thumbData != null) {
            // The input is recycled once its bytes exist, so callers must drop their reference and
            // use only the returned bitmap. If encoding failed, the input comes back unrecycled
            // and unscaled.
            pBitmap.recycle();
            result = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length, options);
        }
        return result;
    }

    public static Bitmap decodeSampledBitmapFromFile(File pImageFile, int pWidth, int pHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // First pass: with inJustDecodeBounds set, decodeFile allocates no pixels and only fills
        // outWidth and outHeight, which the sample-size step needs. For an unreadable file both
        // are -1, which gives a sample size of 1.
        BitmapFactory.decodeFile(pImageFile.getAbsolutePath(), options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, pWidth, pHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // Second pass decodes the pixels at the reduced size and returns null if the file cannot
        // be decoded.
        return BitmapFactory.decodeFile(pImageFile.getAbsolutePath(), options);
    }

    /**
     * 彻底退出本应用
     */
    public static void exitApp(Context context) {
        // Sends the user to the home screen and then kills the process with System.exit(0), so no
        // code after this call runs. NEW_TASK lets a non-Activity context start the home intent.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
        System.exit(0);
    }

    public static String getAndroidApiLevel(Context context) {
        // Example: API level 33 gives "Android_33".
        return "Android_" + Build.VERSION.SDK_INT;
    }

    /**
     * 得到Android版本名
     *
     * @return Android 版本名
     */
    public static String getAndroidVersion(Context pActivity) {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("MissingPermission")
    public static String getAndroid_ID(Context pActivity) {
        // Returns "" only when the lookup throws. Settings.Secure.getString can itself return
        // null, and that null is passed through. The value is read a second time just for the
        // second log line.
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(pActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            LogUtil.Info.i("androidId", androidId);
            LogUtil.Info.i("androidId 2", Settings.Secure.getString(pActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取应用程序的名字
     *
     * @param pActivity
     * @return
     */
    public static String getApkName(Context pActivity) {
        String name = "";
        try {
            // The label is loaded from the ApplicationInfo inside this app's own PackageInfo. It
            // is "" if the package lookup fails.
            name = pActivity.getPackageManager()
                    .getPackageInfo(pActivity.getPackageName(), PackageManager.GET_SIGNATURES).applicationInfo
                    .loadLabel(pActivity.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            name = "";
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 得到apk存放路径
     *
     * @return
     */
    public static String getApkSource(Context activity, String packageName) {
        // A null or empty package name returns null without any lookup, and so does a package that
        // is not installed.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = activity.getPackageManager();
            return pm.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取设备ID
     *
     * @return 设备ID
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // There are three outcomes. The text "null" comes back when there is no telephony service
        // or the id is null. An empty string comes back when getDeviceId throws, for example a
        // SecurityException without the phone-state permission. Otherwise the id itself is
        // returned. This result feeds getUniqueID's hash, so the literal "null" can end up in that
        // input.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "null";
        }
        String di = "";
        try {
            di = manager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (di != null) {
            LogUtil.i("devices-id", di);
        } else {
            LogUtil.i("devices-id", "null");
        }

        return di == null ? "null" : di;
    }

    /**
     * 获取设备名
     *
     * @param pActivity
     * @return 设备名称
     */
    public static String getDeviceName(Context pActivity) {
        return Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL;
    }

    /**
     * @param pActivity
     * @return 手机型号
     */
    public static String getDeviceProduct(Context pActivity) {
        return Build.PRODUCT;
    }

    /**
     * 获取IMSI值
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context pActivity) {
        // A missing telephony service is not checked first. Its NullPointerException is caught
        // like any other failure, and every failure or null id ends as "".
        TelephonyManager localTelephonyManager = (TelephonyManager) pActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String str = "";
        try {
            str = localTelephonyManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (str == null) {
            str = "";
        }
        return str;
    }

    /**
     * 如果一个应用程序已经安装，这个方法将返回它的相关信息PackageInfo
     *
     * @param context
     * @param pPackageName 应用程序的包名
     * @return 如果应用安装返回应用的相关信息；没有安装则返回null
     */
    public static PackageInfo getInstalledApkPackageInfo(Context context, String pPackageName) {
        // Scans every installed package instead of querying one name. A null name matches nothing
        // and returns null.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(pPackageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取语言信息
     *
     * @return
     */
    public static String getLanguage() {
        // An explicit SDK language wins: "zh" gives "zh", "tw" gives "zh_HK", "en" gives "en-us",
        // and any other value gives "zh". A null language also enters this branch, because
        // "".equals(null) is false, and it ends as "zh".
        if (!"".equals(FusionSdkContext.language)) {
            if ("zh".equals(FusionSdkContext.language)) {
                return "zh";
            } else if ("tw".equals(FusionSdkContext.language)) {
                return "zh_HK";
            } else if ("en".equals(FusionSdkContext.language)) {
                return "en-us";
            }
            return "zh";
        }

        // With no SDK language set, the device locale decides. A locale whose text starts with
        // "zh_" is returned as is, for example "zh_CN". Every other locale, such as "en_US" or a
        // bare "zh", becomes "zh_HK".
        String language = ResourcesUtil.get().getResources().getConfiguration().locale.toString();
        if (!language.startsWith("zh_")) {
            return "zh_HK";
        }
        return language;
    }

    /**
     * 获取Mac地址
     *
     * @param pActivity
     * @return 手机的mac地址
     */
    @SuppressLint("MissingPermission")
    public static String getMacAddress(Context pActivity) {
        WifiManager wifiManager = (WifiManager) pActivity.getSystemService(Context.WIFI_SERVICE);
        String macAddr = wifiManager.getConnectionInfo().getMacAddress();
        return macAddr;
    }

    /**
     * 获取网络类型
     *
     * @param activity
     * @return 网络类型
     */
    public static int getNetWork(Context activity) {
        // Only a connected network counts. Wi-Fi gives 1. Mobile with no default proxy host gives
        // 3G (2) when the delegate reports a fast network, otherwise 2G (4). Mobile with a proxy
        // host gives WAP (4). Any other type, such as Ethernet, stays 0, and so does having no
        // connection.
        int netWorkType = NETWORKTYPE_INVALID;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                netWorkType = NETWORKTYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // The global default proxy host is what decides WAP. A null or empty host means
                // the mobile link has no proxy.
                String proxyHost = android.net.Proxy.getDefaultHost();
                netWorkType = TextUtils.isEmpty(proxyHost)
                        ? (isFastMobileNetwork(activity) ? NETWORKTYPE_3G : NETWORKTYPE_2G) : NETWORKTYPE_WAP;
            }
        } else {
            netWorkType = NETWORKTYPE_INVALID;
        }
        return netWorkType;
    }

    /**
     * 获取网络型号
     *
     * @param activity
     * @return 网络类型 2G 3G 4G
     */
    public static String getNetWorkType(Context activity) {

        // Follows the same decision as getNetWork but returns text. The fast mobile case is
        // labelled "4g", and a connected network that is neither Wi-Fi nor mobile gives "" rather
        // than the invalid marker.
        String netType = "NETWORKTYPE_INVALID";
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();
            if (typeName.equalsIgnoreCase("WIFI")) {
                netType = "wifi";
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                String proxyHost = android.net.Proxy.getDefaultHost();
                netType = TextUtils.isEmpty(proxyHost)
                        ? (isFastMobileNetwork(activity) ? "4g" : "2g") : "wap";
            } else {
                netType = "";
            }
        } else {
            netType = "NETWORKTYPE_INVALID";
        }
        return netType;
    }

    /**
     * @param context
     */
    public static void getOaid(Context context, MiitHelper.AppIdsUpdater callback){
        // A new helper is created on each call and given the callback. This method returns
        // nothing, so the callback the caller passed is its only handle on the result.
        MiitHelper miitHelper = new MiitHelper(callback);
        miitHelper.getDeviceIds(context);
    }

    public static String getOverSeaUniqueID(Context context) {

        // Uses the same "deviceId" file and "fusion_ln_uuid" key as getUniqueID. Once either
        // method has stored a value, both return that cached value, Base64-decoded, for as long as
        // the preference exists.
        PreferencesHelper helper = new PreferencesHelper(context, "deviceId");
        String uniqueId = "";
        // 从本地获取缓存的 uuid
        String cacheID = helper.getString("fusion_ln_uuid", "");
        if (!StringUtils.isBlank(cacheID)) {
            return Base64Coder.decodeString(cacheID);
        }

        // The fingerprint is "99" followed by 13 digits. Each digit is the length mod 10 of one
        // Build field, in a fixed order. Example: a MODEL of "ABC-12" (6 chars) contributes the
        // digit 6.
        String androidId = "99";

        androidId += String.valueOf(android.os.Build.BOARD.length() % 10) + String.valueOf(android.os.Build.BRAND.length() % 10) + String.valueOf(
                android.os.Build.CPU_ABI.length() % 10) + String.valueOf(android.os.Build.DEVICE.length() % 10) +

                String.valueOf(android.os.Build.DISPLAY.length() % 10) + String.valueOf(android.os.Build.HOST.length() % 10) + String.valueOf(
                android.os.Build.ID.length() % 10) + String.valueOf(android.os.Build.MANUFACTURER.length() % 10) + String.valueOf(
                android.os.Build.MODEL.length() % 10) + String.valueOf(android.os.Build.PRODUCT.length() % 10) +

                String.valueOf(android.os.Build.TAGS.length() % 10) + String.valueOf(android.os.Build.TYPE.length() % 10) + String.valueOf(
                android.os.Build.USER.length() % 10);

        // ANDROID_ID is appended as text, so a null id adds the word "null". The MD5 of the
        // combined string becomes the id. If hashing throws, uniqueId stays "" and that empty
        // value is what gets cached and returned.
        String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            uniqueId = Md5Util.getMd5(androidId + m_szAndroidID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setString("fusion_ln_uuid", Base64Coder.encodeString(uniqueId));
        return uniqueId;
    }

    /**
     * 得到游戏高
     *
     * @return
     */
    public static int getScreenPixHeight(Context pActivity) {
        // Starts from the resources' display metrics. When the context is an Activity with a
        // window manager, the default display's metrics replace that value.
        DisplayMetrics dm = new DisplayMetrics();
        int height = pActivity.getResources().getDisplayMetrics().heightPixels;
        if (pActivity instanceof Activity) {
            WindowManager wm = ((Activity) pActivity).getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                height = dm.heightPixels;
            }
        }

        return height;
    }

    /**
     * 得到游戏宽度。
     *
     * @return
     */
    public static int getScreenPixWidth(Context pActivity) {
        // Uses the same two-step lookup as getScreenPixHeight, reading the width instead.
        DisplayMetrics dm = new DisplayMetrics();
        int width = pActivity.getResources().getDisplayMetrics().widthPixels;
        if (pActivity instanceof Activity) {
            WindowManager wm = ((Activity) pActivity).getWindowManager();

            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                width = dm.widthPixels;
            }
        }
        return width;
    }

    public static String getSerial(Context context) {
        return Build.SERIAL;
    }

    /**
     * 获取当前安装包的路径
     *
     * @param context
     * @return 安装根路径
     */
    public static String getSourceDir(Context context) {
        // Looks up Context.getApplicationInfo by reflection and, if that fails, returns the plain
        // call's sourceDir directly. Otherwise it tries three sources in order, silently skipping
        // each failure: the sourceDir field, then publicSourceDir, then getPackageCodePath. The
        // result is null if all three yield nothing.
        Class<?> contextCls = null;
        Class<?> applicationInfoCls = null;
        Object applicationInfo = null;
        try {
            contextCls = Class.forName("android.content.Context");
            applicationInfoCls = Class.forName("android.content.pm.ApplicationInfo");
            Method method = contextCls.getMethod("getApplicationInfo");
            method.setAccessible(true);
            applicationInfo = method.invoke(context);
        } catch (Exception e) {
            return context.getApplicationInfo().sourceDir;
        }

        String sd = null;
        try {
            Field field = applicationInfoCls.getField("sourceDir");
            field.setAccessible(true);
            sd = (String) field.get(applicationInfo);
        } catch (Exception e) {
        }

        if (null == sd) {
            try {
                Field field = applicationInfoCls.getField("publicSourceDir");
                field.setAccessible(true);
                sd = (String) field.get(applicationInfo);
            } catch (Exception e) {
            }
        }

        if (null == sd) {
            try {
                Method method = contextCls.getMethod("getPackageCodePath");
                method.setAccessible(true);
                sd = (String) method.invoke(context);
            } catch (Exception e) {
            }
        }

        return sd;
    }

    /**
     * 得到安装该应用的签名（MD5）
     */
    public static String getSourceSignature(Context pActivity) {
        // Hashes the first signing certificate's bytes with MD5. Returns null if this app's own
        // package cannot be found.
        String signature = null;
        try {
            PackageInfo pm = pActivity.getPackageManager().getPackageInfo(pActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature s = pm.signatures[0];
            signature = Md5Util.getMd5(s.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * 获取状态栏的高度
     *
     * @param pActivity
     * @return int
     */
    public static int getStatusBarHeight(Context pActivity) {
        // Reads the id of the internal status_bar_height dimension by reflection on
        // com.android.internal.R$dimen, then converts it to pixels for this context's density. Any
        // failure, such as the class being inaccessible, returns 0.
        Class<?> c = null;

        Object dimens = null;
        Field field = null;
        int resId = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            dimens = c.newInstance();
            field = c.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = pActivity.getResources().getDimensionPixelSize(resId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 得到系统 API 版本号
     *
     * @return
     */
    public static String getSysversion() {
        // Example: API level 33 gives "33", whereas getAndroidApiLevel would give "Android_33".
        String sysVersion = String.valueOf(Build.VERSION.SDK_INT);

        return sysVersion;
    }

    /**
     * 获取设备 uuid
     *
     * @param pActivity
     */
    @SuppressLint("MissingPermission")
    public static String getUniqueID(Context pActivity) {

        // Checks the cache first. A non-blank stored value is Base64-decoded and returned, whether
        // this method or getOverSeaUniqueID stored it, and none of the steps below run.
        PreferencesHelper helper = new PreferencesHelper(pActivity, "deviceId");
        String uniqueId = "";
        // 从本地获取缓存的 uuid
        String cacheID = helper.getString("fusion_ln_uuid", "");
        if (!StringUtils.isBlank(cacheID)) {
            return Base64Coder.decodeString(cacheID);
        }
        // Unlike getOverSeaUniqueID, the hash input starts with getDeviceId's text, which can be
        // an IMEI, "null" or "". The fingerprint after it is built the same way as there.
        String deviceId = getDeviceId(pActivity);
        String androidId = "99";

        androidId += String.valueOf(android.os.Build.BOARD.length() % 10) + String.valueOf(android.os.Build.BRAND.length() % 10) + String.valueOf(
                android.os.Build.CPU_ABI.length() % 10) + String.valueOf(android.os.Build.DEVICE.length() % 10) +

                String.valueOf(android.os.Build.DISPLAY.length() % 10) + String.valueOf(android.os.Build.HOST.length() % 10) + String.valueOf(
                android.os.Build.ID.length() % 10) + String.valueOf(android.os.Build.MANUFACTURER.length() % 10) + String.valueOf(
                android.os.Build.MODEL.length() % 10) + String.valueOf(android.os.Build.PRODUCT.length() % 10) +

                String.valueOf(android.os.Build.TAGS.length() % 10) + String.valueOf(android.os.Build.TYPE.length() % 10) + String.valueOf(
                android.os.Build.USER.length() % 10);

        String m_szAndroidID = Settings.Secure.getString(pActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            uniqueId = Md5Util.getMd5(deviceId + androidId + m_szAndroidID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When FusionSdkContext.clound_game is anything other than "0" (ignoring case), the hash
        // is replaced by a random UUID. Storing it below keeps that UUID stable across later calls
        // until the preference is cleared.
        if (!FusionSdkContext.clound_game.equalsIgnoreCase("0")) {
            uniqueId = UUID.randomUUID().toString();
        }
        // The id is stored Base64-encoded, and the cache check above decodes it.
        helper.setString("fusion_ln_uuid", Base64Coder.encodeString(uniqueId));
        return uniqueId;

    }

    /***
     * 是否存在sd卡
     *
     * @return
     */
    public static boolean isExistSDCard() {
        // Only the MEDIA_MOUNTED state counts. Read-only, shared, unmounted or removed storage all
        // return false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否是中文
     *
     * @param str
     * @return
     */
    public static boolean isChinese(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean result = false;
        // Returns true when any one character lies in U+4E00 to U+9FA5. For example, "abc中" is
        // true and "abc" is false. Null or whitespace-only text is false. CJK punctuation and
        // characters outside that block do not count.
        if (str != null && !"".equals(str.trim())) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                String value = String.valueOf(chars[i]);
                p = Pattern.compile("[\u4E00-\u9FA5]");
                m = p.matcher(value);
                if (m.matches()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 判断设备是否root
     */
    public static boolean isDeviceRooted() {
        // The || operators stop at the first positive check. The cheap build-tag check runs first,
        // then the file checks, and a process is spawned only if neither found anything.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    /**
     * 是否是模拟器
     *
     * @param context
     */
    public static boolean isEmulator(Context context) {
        // Reports an emulator when any one of three signs holds: no app handles a dial intent, no
        // app handles an image-capture intent, or Bluetooth is absent or unnamed.
        return isNotCall(context) || isNotCamera(context) || isNotBlueTooth();
    }

    @SuppressLint("MissingPermission")
    public static boolean isHaveSim(Context pActivity) {
        // Any failure, including a missing telephony service or missing permission, leaves "" and
        // so reports no SIM. Only a non-blank serial counts as having a SIM.
        TelephonyManager tm = (TelephonyManager) pActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String simSerialNumber = "";
        try {
            simSerialNumber = tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (simSerialNumber == null || simSerialNumber.trim().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断应用是否已安装
     *
     * @param pActivity
     * @param pPackageName
     * @return
     */
    public static boolean isInstalled(Context pActivity, String pPackageName) {
        // Starts by assuming the package is installed. Any exception from the lookup, including
        // NameNotFoundException, turns the result to false.
        boolean isinstalled = true;
        PackageManager pm = pActivity.getPackageManager();
        try {
            pm.getPackageInfo(pPackageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            isinstalled = false;
        }

        return isinstalled;
    }

    /**
     * 没有蓝牙。
     *
     * @return
     */
    public static Boolean isNotBlueTooth() {
        //没有蓝牙。
        try {
            // No adapter means no Bluetooth, and an adapter with a null or empty name counts the
            // same. If getName throws, for example for a missing permission, the result is false,
            // so a failure here never marks the device as an emulator.
            final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                return true;
            }
            return (TextUtils.isEmpty(mBluetoothAdapter.getName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否存在 call 页面
     *
     * @param context
     * @return
     */
    public static Boolean isNotCall(Context context) {
        //没有call程序。
        String CALL_ACTION = "android.intent.action.DIAL";
        Intent intent = new Intent();
        // The tel: URI lets the intent match dialer filters. resolveActivity returns null when no
        // activity handles DIAL for it.
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(CALL_ACTION);
        ComponentName info = intent.resolveActivity(context.getPackageManager());
        return info == null;
    }

    /**
     * 是否存在 相机
     *
     * @param context
     * @return
     */
    public static Boolean isNotCamera(Context context) {
        //没有相机程序。
        String CALL_ACTION = MediaStore.ACTION_IMAGE_CAPTURE;
        // The result is null when no app can handle an image-capture request, which counts here as
        // having no camera app.
        Intent intent = new Intent(CALL_ACTION);
        ComponentName info = intent.resolveActivity(context.getPackageManager());
        return info == null;
    }

    /**
     * 是否存在 光线 和 距离 传感器
     */
    @SuppressLint("InlinedApi")
    public static Boolean isNotLightSensorManager(Context context) {
        // Returns true only when both the light sensor and the proximity sensor are missing. A
        // device with either one returns false.
        SensorManager sensmanager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensorSensor = sensmanager.getDefaultSensor(Sensor.TYPE_LIGHT);
        Sensor proximitySensor = sensmanager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        return lightSensorSensor == null && proximitySensor == null;
    }

    public static void restartSelf(Context pActivity) {
        PackageManager pm = pActivity.getPackageManager();
        // Wraps the launch intent in a one-shot PendingIntent and sets an RTC alarm 200 ms ahead.
        // The alarm must be scheduled before exitApp, because that call ends this process and the
        // alarm relaunches the app afterwards. RTC rather than RTC_WAKEUP means a sleeping device
        // fires it only once it wakes.
        Intent mStartActivity = pm.getLaunchIntentForPackage(pActivity.getPackageName());
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(pActivity
                        .getApplicationContext(), mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) pActivity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);
        exitApp(pActivity);
    }

    /**
     * 设置一个 循环定时任务。
     *
     * @param pActivity
     * @param pTitle          推送标题
     * @param pContent        推送内容
     * @param pStartTimeMs    一天中某一个时间段的开始毫秒值
     * @param pEndTimeMs      一天中某一个时间段的结束毫秒值
     * @param pPushOffsetTime 推送的具体时间的偏移量
     * @throws IllegalArgumentException
     */
    public static void setNotification(Context pActivity, String pTitle, String pContent, long pStartTimeMs, long pEndTimeMs, long pPushOffsetTime) throws IllegalArgumentException {

        // Both bounds must be positive, but the end may still come before the start. If the end is
        // earlier by less than a day, totalDay truncates to 0 and one alarm is still considered.
        // If it is earlier by a day or more, the loop sets none.
        if (pStartTimeMs <= 0 || pEndTimeMs <= 0) {
            throw new IllegalArgumentException("传入时间错误，startTime或endTime <= 0");
        }
        // Counts whole days between the bounds, truncated, and day includes both ends. Example:
        // bounds 36 hours apart give totalDay 1 and two alarms, one at start+offset and one a day
        // later.
        int totalDay = (int) ((pEndTimeMs - pStartTimeMs) / (24 * 60 * 60 * 1000)); // 得到一个模块的总天数

        int day = totalDay + 1;

        LogUtil.Info.i("推送定时任务", "总天数有：" + day);

        for (int i = 0; i < day; i++) {
            // Each day's trigger time is start + offset + i days. Times already past are skipped,
            // so a window that has already begun only sets alarms for its remaining days.
            long currentTime = System.currentTimeMillis();
            long finalPushTime = pStartTimeMs + pPushOffsetTime + 24 * 60 * 60 * 1000L * i; //推送具体时间的毫秒值

            if (finalPushTime > currentTime) {

                String appName = pActivity.getPackageName();
                Intent intent = new Intent(pActivity, AndroidNotificator.class);
                intent.putExtra("appname", appName);
                intent.putExtra("title", pTitle);
                intent.putExtra("content", pContent);
                intent.putExtra("requestCode", 1);
                intent.setAction("UNITY_NOTIFICATOR");
                // The request code is the low 32 bits of the trigger time. Days differ by
                // 86,400,000 ms, so each day gets its own PendingIntent instead of replacing the
                // previous one. Passing the same int value to cancelAlarmPush cancels that single
                // day.
                int requestCode = (int) finalPushTime;
                PendingIntent pAlarmIntent = PendingIntent.getBroadcast(pActivity, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarm = (AlarmManager) pActivity.getSystemService(Context.ALARM_SERVICE);
                // setExactAndAllowWhileIdle fires even in Doze on API 23 and later. setExact keeps
                // exact timing on API 19 to 22, and plain set is used below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, finalPushTime, pAlarmIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, finalPushTime, pAlarmIntent);
                } else {
                    alarm.set(AlarmManager.RTC_WAKEUP, finalPushTime, pAlarmIntent);
                }
                LogUtil.Info.i("推送定时任务", "设置了一个定时推送：" + changeMsToTime(finalPushTime, "yyyy-MM-dd HH:mm"));
                LogUtil.Info.i("推送定时任务", "时间 long - int 输出查看：finalPushTime(long)：" + finalPushTime + " ---finalPushTime(int)：" + requestCode);
            }

        }
    }

    /**
     * 设置一个一次性推送
     *
     * @param pActivity
     * @param pTitle
     * @param pContent
     * @param pDelaySecond 通过毫秒值设置需要推送的时间，只需要指定具体时间
     * @param requestCode
     * @throws IllegalArgumentException
     */
    public static void setOneTimeNotification(Context pActivity, String pTitle, String pContent, long pDelaySecond, int requestCode) throws IllegalArgumentException {
        // pDelaySecond is an absolute wall-clock time in ms, not a delay, because it goes straight
        // into an RTC_WAKEUP alarm. A time already in the past makes the alarm fire at once.
        if (pDelaySecond <= 0) {
            throw new IllegalArgumentException("The param: pDelaySecond < 0");
        }

        //放入推送的标题，内容
        String appName = pActivity.getPackageName();
        Intent intent = new Intent(pActivity, AndroidNotificator.class);
        intent.putExtra("appname", appName);
        intent.putExtra("title", pTitle);
        intent.putExtra("content", pContent);
        intent.putExtra("requestCode", 1);
        intent.setAction("UNITY_NOTIFICATOR");
        // The request code is fixed at 1, so every call resolves to the same PendingIntent and a
        // new alarm replaces the previous one-time alarm. cancelAlarmPush(context, 1) cancels it.
        PendingIntent pAlarmIntent = PendingIntent.getBroadcast(pActivity, 1, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarm = (AlarmManager) pActivity.getSystemService(Context.ALARM_SERVICE);
        int deviceVersion = Build.VERSION.SDK_INT;
        if (deviceVersion >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, pDelaySecond, pAlarmIntent);
        } else if (deviceVersion >= Build.VERSION_CODES.KITKAT) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, pDelaySecond, pAlarmIntent);
        } else {
            alarm.set(AlarmManager.RTC_WAKEUP, pDelaySecond, pAlarmIntent);
        }
    }

    /**
     * 设置一个循环任务。
     *
     * @param pActivity
     * @param pTitle
     * @param pContent
     * @param pDelaySecond        推送开始的时间毫秒值
     * @param pIntervalMiliSecond 间隔的毫秒值
     * @param requestCode         设置为0
     * @throws IllegalArgumentException
     */
    public static void setRepeatNotification(Context pActivity, String pTitle, String pContent, long pDelaySecond, long pIntervalMiliSecond, int requestCode) throws IllegalArgumentException {
        //放入推送的标题，内容
        if (pDelaySecond <= 0 || pIntervalMiliSecond < 0) {
            // Only negative intervals are refused, so an interval of zero passes this check.
            throw new IllegalArgumentException("The param: pDelaySecond < 0");
        }
        String appName = pActivity.getPackageName();
        Intent intent = new Intent(pActivity, AndroidNotificator.class);
        intent.putExtra("appname", appName);
        intent.putExtra("title", pTitle);
        intent.putExtra("content", pContent);
        intent.putExtra("requestCode", 0);
        intent.setAction("UNITY_NOTIFICATOR");
        // The request code is fixed at 0, so a new repeating alarm replaces the previous one and
        // cancelAlarmPush(context, 0) stops it. From API 19, setRepeating is inexact, so delivery
        // can drift from the given start and interval.
        PendingIntent pAlarmIntent = PendingIntent.getBroadcast(pActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarm = (AlarmManager) pActivity.getSystemService(Context.ALARM_SERVICE);
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, pDelaySecond /* 开始推送的时间 */,
                pIntervalMiliSecond /* 间隔时间 */, pAlarmIntent);
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context pActivity) {
        // Delegates to the like-named method of the other AndroidUtil class, and getSourceMd5 and
        // isFastMobileNetwork below do the same.
        return com.valrovan.official.util.AndroidUtil.getIMEI(pActivity);
    }

    public static String getSourceMd5(Context pActivity, boolean pIsFromNetwork) {
        return com.valrovan.official.util.AndroidUtil.getSourceMd5(pActivity, pIsFromNetwork);
    }

    private static boolean isFastMobileNetwork(Context pActivity) {
        return com.valrovan.official.util.AndroidUtil.isFastMobileNetwork(pActivity);
    }

    public static void installApk(Context mContext, String path){
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(mContext, FileProvider.getAuthorities(mContext), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    //将string转换成unicode字符串
    public static String string2Unicode(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append("\\u" + Integer.toHexString(s.charAt(i)));
        }
        return sb.toString();
    }
}
