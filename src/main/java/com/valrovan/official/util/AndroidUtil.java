/*
 * Static helpers for an Android app: bitmap downsampling, device and build identifiers, network
 * classification, screen metrics, package and APK queries, and process exit or restart. Most
 * methods stand alone and read from system services or android.os.Build. The shared pieces are the
 * sample-size calculation used by both bitmap decoders, getSourceDir feeding the background hash
 * in getSourceMd5, getDeviceId feeding getUniqueID, and isFastMobileNetwork feeding both
 * network-type methods. Mutable state is limited to sMd5Task, created on the first getSourceMd5
 * call and reused afterwards, and the preference entry where getUniqueID caches its result.
 */
package com.valrovan.official.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valrovan.official.util.plugin.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.regex.Pattern;

public class AndroidUtil {

    /**
     * Holds the APK hash computation. It is never reset once assigned, so later calls read the
     * same task's result.
     */
    private static FutureTask<String> sMd5Task;

    /**
     * Codes returned by getNetWork. INVALID covers both no connected network and a connected type
     * that is neither WIFI nor MOBILE.
     */
    public static final int NETWORKTYPE_INVALID = 0;
    public static final int NETWORKTYPE_WIFI = 1;
    public static final int NETWORKTYPE_2G = 4;
    public static final int NETWORKTYPE_3G = 2;
    public static final int NETWORKTYPE_WAP = 4;

    /**
     * Bitmap 对象转 byte[] 字节数组
     *
     * @param bm 图片对象
     * @return byte[] 字节数组
     */
    private static byte[] bitmap2Bytes(Bitmap bm) {
        // Encodes the bitmap as PNG, where the quality argument has no effect. If closing the
        // stream throws IOException, null is returned.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            baos.close();

            return bytes;
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * byte[] 字节数组生成一个 Bitmap 对象
     *
     * @param imageBytes
     * @return
     */
    private static Bitmap bytes2Bimap(byte[] imageBytes) {
        Bitmap bitmap = null;

        // An empty array yields null without decoding.
        if (imageBytes.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        }

        return bitmap;
    }

    /**
     * Reads the dimensions that a bounds-only decode left in options and delegates to the
     * width/height overload.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                             int reqWidth, int reqHeight) {
        // 实际图片的高
        final int height = options.outHeight;

        final int width = options.outWidth;

        return calculateInSampleSize(width, height, reqWidth, reqHeight);
    }

    /**
     *
     * @Description: 通过bitmap资源获取压缩后的bitmap资源
     * @param bitmap
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromBitmap(Bitmap bitmap, int reqWidth,
                                                       int reqHeight) {
        // Re-decodes from PNG bytes so inSampleSize can shrink the image. The input bitmap is
        // recycled once the bytes exist, so callers must use only the returned bitmap. If
        // compression returned null, the original bitmap comes back unchanged.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = calculateInSampleSize(bitmap.getWidth(), bitmap.getHeight(),
                reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        byte[] bytes = bitmap2Bytes(bitmap);
        if (bytes != null) {
            bitmap.recycle();
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }

        return bitmap;
    }

    /**
     *
     * @Description: 通过文件压缩图片
     * @param file
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmapFromFile(File file, int reqWidth,
                                                     int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. The second
        // pass, with inJustDecodeBounds false, decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * 退出应用程序
     */
    public static void exitApp(Context context) {
        // Kills the current process immediately; the context argument is not used.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 获取akp API等级
     *
     * @return api等级
     */
    public static String getAndroidApiLevel(Context context) {
        // For example, on API level 30 this returns "Android_30".
        return "Android_" + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取Android系统版本
     *
     * @return Android系统版本
     */
    public static String getAndroidVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获得APK源文件路径
     *
     * @param pkgName 传入包名
     * @return APK源文件路径
     */
    public static String getApkSource(Context context, String pkgName) {
        // Empty or null package names and unknown packages both yield null.
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo app_info = manager.getApplicationInfo(pkgName, 0);
            return app_info.sourceDir;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获得设备ID
     *
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // Returns the literal text "null" when the service is absent or reports no ID. If the call
        // throws, StringUtils.EMPTY is returned instead.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "null";
        }

        String deviceId = StringUtils.EMPTY;
        try {
            deviceId = manager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId == null ? "null" : deviceId;
    }

    /**
     * 获得设备名称
     *
     * @return 设备名称
     */
    public static String getDeviceName(Context context) {
        // Joins manufacturer, brand and model with single spaces.
        return android.os.Build.MANUFACTURER + " " + android.os.Build.BRAND + " " + android.os.Build.MODEL;
    }

    /**
     * 获得设备产品型号
     *
     * @return 设备产品型号
     */
    public static String getDeviceProduct(Context context) {
        return android.os.Build.PRODUCT;
    }

    /**
     * 获得手机IMEI标识,用于统计数据
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        // Unlike getDeviceId, a null ID from the service comes back as null, and tm is not
        // null-checked. StringUtils.EMPTY is returned only if the call throws.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = StringUtils.EMPTY;
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * 获得IMSI , 用于区分用户身份
     *
     * @param context
     * @return
     */
    public static String getIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A null subscriber ID and a thrown exception both give StringUtils.EMPTY.
        String imsi = StringUtils.EMPTY;
        try {
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi == null ? StringUtils.EMPTY : imsi;
    }

    /**
     * 获得系统内安装的某个应用的安装信息
     *
     * @param ctx 上下文环境
     * @param packageName 应用包名
     * @return 应用的安装信息
     */
    public static PackageInfo getInstalledApkPackageInfo(Context ctx, String packageName) {
        // Scans every installed package, with signatures loaded, for an exact name match, and
        // returns null when none matches.
        List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(
                PackageManager.GET_SIGNATURES);
        for (PackageInfo info : list) {
            if (info.packageName.equals(packageName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取当前区域语言
     *
     * @return 返回当前区域语言
     */
    public static String getLanguage() {
        String language = ResourcesUtil.get().getResources().getConfiguration().locale.toString();
        // Any locale without the "zh_" prefix is replaced, so "en_US" becomes "zh_HK" while
        // "zh_CN" is returned as is.
        if (!language.startsWith("zh_")) {
            language = "zh_HK";
        }

        return language;
    }

    /**
     * 获得设备MacAddress地址
     *
     * @return 设备MacAddress地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reads the MAC from the current Wi-Fi connection info; the WifiManager is not
        // null-checked.
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * 获得网络连接方式
     *
     * @return 网络类型
     */
    public static int getNetWork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        int netWorkType = NETWORKTYPE_INVALID;
        // Connected WIFI maps to NETWORKTYPE_WIFI. Connected MOBILE maps to NETWORKTYPE_WAP when a
        // default proxy host is set, and otherwise to NETWORKTYPE_3G or NETWORKTYPE_2G depending
        // on isFastMobileNetwork.
        if ((networkInfo != null) && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkType = NETWORKTYPE_WIFI;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                String proxyHost = Proxy.getDefaultHost();
                netWorkType = TextUtils.isEmpty(proxyHost)
                        ? (isFastMobileNetwork(context) ? NETWORKTYPE_3G : NETWORKTYPE_2G)
                        : NETWORKTYPE_WAP;
            }
        }
        return netWorkType;
    }

    /**
     * 获取设备的 NetWorkType 类型
     *
     * @return 网络类型名
     */
    public static String getNetWorkType(Context context) {

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        // Same classification as getNetWork, but as text. It gives "NETWORKTYPE_INVALID" when
        // disconnected, "wifi", "wap", "4g" for a fast mobile network and "2g" otherwise, and
        // StringUtils.EMPTY for any other connected type.
        String netWorkType = "NETWORKTYPE_INVALID";
        if ((networkInfo != null) && networkInfo.isConnected()) {
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkType = "wifi";
            } else if (type.equalsIgnoreCase("MOBILE")) {
                String proxyHost = Proxy.getDefaultHost();
                netWorkType = TextUtils.isEmpty(proxyHost)
                        ? (isFastMobileNetwork(context) ? "4g" : "2g")
                        : "wap";
            } else {
                netWorkType = StringUtils.EMPTY;
            }
        }
        return netWorkType;
    }

    /**
     * 获取屏幕像素高
     *
     * @param context
     * @return 屏幕像素高
     */
    public static int getScreenPixHeight(Context context) {
        DisplayMetrics dis = new DisplayMetrics();
        // Non-Activity contexts, and Activities with no WindowManager, fall back to the resources'
        // display metrics. Otherwise the default display's metrics are read into dis.
        if (!(context instanceof Activity)) {
            // 非Activity时使用资源中的显示尺寸
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }

        windowManager.getDefaultDisplay().getMetrics(dis);
        return dis.heightPixels;
    }

    /**
     * 获取屏幕像素宽
     *
     * @param context
     * @return 屏幕像素宽
     */
    public static int getScreenPixWidth(Context context) {
        // Width counterpart of getScreenPixHeight, with the same two fallbacks.
        DisplayMetrics dis = new DisplayMetrics();
        if (!(context instanceof Activity)) {
            // 非Activity时使用资源中的显示尺寸
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        WindowManager windowManager = ((Activity) context).getWindowManager();
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        windowManager.getDefaultDisplay().getMetrics(dis);
        return dis.widthPixels;
    }

    /**
     * 获取设备SERIAL
     *
     * @param context 上下文环境
     * @return 该设备的串列号
     */
    public static String getSerial(Context context) {
        return android.os.Build.SERIAL;
    }

    /**
     * 获取APK包路径
     *
     * @param context 上下文环境
     * @return APK包路径
     */
    public static String getSourceDir(Context context) {
        // Tries three sources in order, each only while sourceDir is still null: the sourceDir
        // field, then publicSourceDir, then getPackageCodePath(). Errors inside each step are
        // swallowed. Only a failure in the outer lookups takes the direct
        // getApplicationInfo().sourceDir path, and null is returned if all three steps fail.
        String sourceDir = null;
        try {
            Class<?> contextClass = Class.forName("android.content.Context");
            Class<?> appInfoClass = Class.forName("android.content.pm.ApplicationInfo");
            Method method1 = contextClass.getMethod("getApplicationInfo");
            method1.setAccessible(true);
            Object appInfo = method1.invoke(context);
            try {
                java.lang.reflect.Field field = appInfoClass.getField("sourceDir");
                field.setAccessible(true);
                sourceDir = (String) field.get(appInfo);
            } catch (Exception e) {
            }
            if (sourceDir == null) {
                try {
                    java.lang.reflect.Field field = appInfoClass.getField("publicSourceDir");
                    field.setAccessible(true);
                    sourceDir = (String) field.get(appInfo);
                } catch (Exception e) {
                }
            }
            if (sourceDir == null) {
                try {
                    Method method = contextClass.getMethod("getPackageCodePath");
                    method.setAccessible(true);
                    sourceDir = (String) method.invoke(context);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            return context.getApplicationInfo().sourceDir;
        }
        return sourceDir;
    }

    /**
     * 获得APK文件MD5的十六进制字符串, 可用来校验软件包信息是否一致
     *
     * @param context 上下文环境
     * @param autogeneration 是否等待计算结果
     * @return APK文件MD5的十六进制字符串, 不等待时返回空串
     */
    public static String getSourceMd5(final Context context, boolean autogeneration) {
        // The first call starts hashing the APK on a new thread, and later calls reuse that task.
        // With autogeneration false, StringUtils.EMPTY is returned at once. With true, the call
        // blocks until the hash finishes, and any failure also yields StringUtils.EMPTY.
        if (sMd5Task == null) {
            sMd5Task = new FutureTask<String>(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return Md5Util.getMd5(new File(getSourceDir(context)));
                }
            });
            new Thread(sMd5Task).start();
        }
        // 等待计算结果
        String md5 = StringUtils.EMPTY;
        if (autogeneration) {
            try {
                md5 = sMd5Task.get();
            } catch (Exception e) {
            }
        }
        return md5;
    }


    /**
     * 获得软件包的签名MD5的十六进制字符串, 可用来校验软件包信息是否一致
     *
     * @param context
     * @return
     */
    public static String getSourceSignature(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Hashes only the first signing certificate's bytes; NameNotFoundException yields
            // null.
            return Md5Util.getMd5(packageInfo.signatures[0].toByteArray());
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取通知栏高度
     *
     * @param context
     * @return status bar height(单位：px)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;

        try {
            // Reads the internal status_bar_height resource id by reflection and converts it to
            // pixels. Any failure leaves the result at 0.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimen).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * 获取Android系统的版本号
     *
     * @return Android系统的版本号
     */
    public static String getSysversion() {
        // For example, "30" on API level 30.
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * 获得全球唯一ID; 会缓存起来; Base64
     *
     * @param context 上下文环境
     * @return
     */
    public static String getUniqueID(Context context) {
        // The ID is cached Base64-encoded in the "deviceId" preferences under "ln4_uuid_key". A
        // non-blank cached value is decoded and returned without recomputing.
        PreferencesHelper helper = new PreferencesHelper(context, "deviceId");
        String key = "ln4_uuid_key";
        String uuid = "";

        String temp = helper.getString(key, "");
        if (!StringUtils.isBlank(temp)) {
            uuid = Base64Coder.decodeString(temp);
            return uuid;
        }

        // The input starts with getDeviceId, then the literal "99", then one digit per Build field
        // (its length mod 10, so a 6-character BRAND adds 6), then ANDROID_ID. The MD5 of that
        // text becomes the ID.
        StringBuilder build = new StringBuilder();
        // IMEI
        build.append(getDeviceId(context));

        // 设备构建信息
        build.append("99");
        build.append(android.os.Build.BOARD.length() % 10);
        build.append(android.os.Build.BRAND.length() % 10);
        build.append(android.os.Build.CPU_ABI.length() % 10);
        build.append(android.os.Build.DEVICE.length() % 10);
        build.append(android.os.Build.DISPLAY.length() % 10);
        build.append(android.os.Build.HOST.length() % 10);
        build.append(android.os.Build.ID.length() % 10);
        build.append(android.os.Build.MANUFACTURER.length() % 10);
        build.append(android.os.Build.MODEL.length() % 10);
        build.append(android.os.Build.PRODUCT.length() % 10);
        build.append(android.os.Build.TAGS.length() % 10);
        build.append(android.os.Build.TYPE.length() % 10);
        build.append(android.os.Build.USER.length() % 10);

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Android ID
        build.append(androidId);
        try {
            uuid = Md5Util.getMd5(build.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the Base64 form of uuid under the same key read at the top.
        helper.setString(key, Base64Coder.encodeString(uuid));

        return uuid;
    }

    /**
     * @Description: 安装应用
     * @param context
     * @param path apk文件的路径
     */
    public static void installApk(Context context, String path) {
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, FileProvider.getAuthorities(context), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * 判断是否中文
     *
     * @param strName 字符串
     * @return 是中文返回true, 否则返回false
     */
    public static boolean isChinese(String strName) {
        // Null or whitespace-only input gives false. Otherwise the result is true as soon as one
        // character falls in U+4E00 to U+9FA5, so "abc中" is true.
        if ((strName == null) || "".equals(strName.trim())) {
            return false;
        }

        char[] ch = strName.toCharArray();
        boolean isChinese = false;
        for (int i = 0; i < ch.length; i++) {
            String character = String.valueOf(ch[i]);

            if (Pattern.matches("[\u4E00-\u9FA5]", character)) {
                isChinese = true;
                break;
            }
        }
        return isChinese;
    }

    /**
     * 判断是否存在 SDcard 设备
     *
     * @return 是否存在存储设备
     */
    public static boolean isExistSDCard() {
        // True only when the storage state is exactly MEDIA_MOUNTED, so a read-only mount counts
        // as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  检测当前的网络状况(是否是3G网络)
     *
     * @param context 上下文环境
     */
    public static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // LTE, EHRPD, the three EVDO types, HSDPA, HSPA, HSPAP, HSUPA and UMTS count as fast.
        // 1xRTT, CDMA, EDGE, GPRS, IDEN, UNKNOWN and any unlisted type count as slow.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return false;
        }
    }

    /**
     * 是否放入sim卡
     *
     * @param context
     * @return
     */
    public static boolean isHaveSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String str = StringUtils.EMPTY;
        try {
            str = tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A SIM counts as present only when the serial is non-null and its trimmed form differs
        // from StringUtils.EMPTY.
        return (str != null) && !str.trim().equals(StringUtils.EMPTY);
    }

    /**
     * 检测指定包名是否已经安装
     *
     * @param context 上下文环境
     * @param packageName 包名
     * @return 如果已安装则返回true,否则返回false
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Starts from installed and flips to false on any exception from getPackageInfo, not only
        // NameNotFoundException.
        boolean hasInstalled = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
            hasInstalled = false;
        }

        return hasInstalled;
    }

    /**
     * 重新启动自身
     *
     * @param context
     */
    public static void restartSelf(Context context) {
        Intent launcherIntent;
        final int waitingTime = 200;

        // Schedules the app's own launch intent 200 ms ahead via AlarmManager, then kills the
        // process. The alarm must be set first because nothing runs after exitApp, and
        // FLAG_ONE_SHOT lets the PendingIntent be used once.
        launcherIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent intent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                launcherIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + waitingTime, intent);

        exitApp(context);
    }

    /**
     * 有字符串转 Unicode编码
     *
     * @param string
     * @return
     */
    public static String string2Unicode(String string) {

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }

        return unicode.toString();
    }

    /**
     * Returns 1 when both sides already fit. Otherwise it returns the shorter side divided by its
     * requested size, rounded. For example, 2000x1000 into 500x500 takes the width > height
     * branch, so round(1000/500) = 2.
     */
    private static int calculateInSampleSize(int width, int height,
                                             int reqWidth, int reqHeight) {

        int inSampleSize = 1;

        if ((height > reqHeight) || (width > reqWidth)) {
            // 返回最小的缩小比例
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
}
