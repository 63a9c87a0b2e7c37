/*
 * Lazily created singleton that reads device and app facts for risk checks. These include
 * developer, adb and accessibility settings, root status, proxy properties, identifiers such as
 * ANDROID_ID, the wlan0 MAC and OAID, SIM, operator and network type, build fields, installed
 * package lists and install times. It also stores a dated click count in preferences. The methods
 * are independent reads that share no state. Most take a Context, but getDeviceId reads
 * BaseApp.context, which must be set first. safeParseInt is static and needs no instance.
 */
package com.fm.base.utils.risk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.fm.base.enums.RedisEnum;
import com.fm.base.utils.BaseApp;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scottyab.rootbeer.RootBeer;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Used by saveNextClickCount, which stores the value as date, colon, count.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd"; // SimpleDateFormat 日期格式

    // 单例类的唯一实例
    private static volatile DeviceUtils instance;

    // 私有化构造函数
    private DeviceUtils() {
    }

    // 获取单例类的唯一实例
    public static DeviceUtils getInstance() {
        // Double-checked locking. The volatile field makes other threads see a fully built
        // instance, and the inner check stops two threads that both saw null from creating two
        // instances.
        if (ObjectUtil.isNull(instance)) {
            synchronized (DeviceUtils.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new DeviceUtils();
                }
            }
        }
        return instance;
    }

    public boolean isDeveloperModeEnabled(Context context) { // 判断手机开发者模式是否打开
        // A setting that is missing reads as the default 0, which gives false. The same rule holds
        // for the adb and accessibility checks.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public boolean isAdbEnabled(Context context) { // 判断手机adb调试模式是否打开
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public boolean isDeviceRooted(Context context) { // 判断手机是否Root
        RootBeer rootBeer = new RootBeer(context);
        return rootBeer.isRooted();
    }

    public boolean isAccessibilityServiceEnabled(Context context) { // 判断是否开启监听模式
        // Nonzero when accessibility is switched on for the device.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 0;
    }

    public boolean isWifiProxy() { // 检测 wifi 代理
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        // Example: host set and port "8888" gives true, while host set with no port gives 0 and
        // false. A non-numeric port makes Integer.parseInt throw NumberFormatException to the
        // caller.
        int proxyPortNumber = !StrUtil.isEmpty(proxyPort) ? Integer.parseInt(proxyPort) : 0;
        return (!StrUtil.isEmpty(proxyHost) && proxyPortNumber != 0);
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() { // 获取设备的唯一标识
        // Reads through BaseApp.context, not a passed Context.
        return Settings.Secure.getString(BaseApp.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getPackageName(Context context) { // 获取包名
        return context.getPackageName();
    }

    public String getAppName(Context context) { // 获取应用名称
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // A package that is not found gives "unknown" instead of an exception. The overload
            // below does the same for any package name.
            applicationInfo = packageManager.getApplicationInfo(getPackageName(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    public String getAppName(Context context, String packageName) { // 获取第三方应用名称
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    @SuppressLint("MissingPermission")
    public Integer getSim(Context context) { // 获取SIM卡状态，未插卡返回1，其余返回2
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Only SIM_STATE_ABSENT gives 1; unknown, ready, locked and every other state give 2.
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            return 1;
        } else if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            return 2;
        } else {
            return 2;
        }
    }

    /**
     * 获取本机的mac地址
     *
     * @param context
     * @return
     */
    public String getMacAddr(Context context) {
        String macSerial = "";
        try {
            // Only the first interface named wlan0, ignoring case, is used. The result is "" when
            // there is none, when its hardware address is null, or on SocketException.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X on a byte prints negative values in unsigned form. Example: bytes
                        // 0x0A and (byte)0xAB build "0A:AB:", and the trailing colon is then
                        // dropped, giving "0A:AB".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    macSerial = res1.toString();
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    @SuppressLint("MissingPermission")
    public String getNetworkOperatorName(Context context) { // 获取手机运营商
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // The operator name is read only when the SIM is neither absent nor unknown; otherwise the
        // result is "".
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            return "";
        } else if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            return "";
        } else {
            return  telephonyManager.getNetworkOperatorName();
        }
    }

    public boolean getSystemAlertWindow(Context context) { // 获取悬浮窗权限
        // Returns the permission library's answer for SYSTEM_ALERT_WINDOW unchanged.
        if (XXPermissions.isGranted(context, Permission.SYSTEM_ALERT_WINDOW)) {
            return true;
        }
        return false;
    }

    /**
     * Same value as getSystemAndroidMobilePhoneBrand.
     */
    public String getBrand() { // 获取手机品牌
        return Build.BRAND;
    }

    public String getVersion() { // 获取手机厂商内部版本号
        return Build.VERSION.INCREMENTAL;
    }

    public String getModel() { // 获取手机型号
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public boolean getOpenBluetooth(Context context) { // 判断蓝牙是否开启
        // A null adapter means the device has no Bluetooth, which is reported as false.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            // 蓝牙已打开
            if (mBluetoothAdapter.isEnabled()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public String getNetworkTypeName(Context context) { // 获取网络类型
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives "". Mobile networks give the fixed label "流量", and any other
        // type gives NetworkInfo's type name, such as "WIFI".
        if (networkInfo == null) { // 没有活动网络
            return "";
        }
        String typeName = networkInfo.getTypeName();
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "流量";
        }
        return typeName;
    }

    public String getSystemAndroidVersionCode() { // 获取系统安卓版本号
        return Build.VERSION.RELEASE;
    }

    public String getSystemAndroidMobilePhoneBrand() { // 获取系统手机品牌
        return Build.BRAND;
    }

    public String getSystemAndroidSystemVersionCode() { // 获取系统版本号
        return Build.DISPLAY;
    }

    public List<PackageInfo> getAllApps(Context context) { // 获取所有非系统app
        List<PackageInfo> apps = new ArrayList<>();
        PackageManager pManager = context.getPackageManager();
        // From Android 13 (TIRAMISU) the PackageInfoFlags overload is used, and the int overload
        // below that. On Android 11 and later the list holds only packages visible to this app.
        List<PackageInfo> paklist = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? pManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L)) : pManager.getInstalledPackages(0);
        for (int ii = 0; ii < paklist.size(); ii++) {
            PackageInfo pak = paklist.get(ii);
// 判断是否为第三方应用
            if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) <= 0) {
// 添加自己已经安装的应用程序
                apps.add(pak);
            }
        }
        return apps;
    }

    public List<PackageInfo> getAllSystemApps(Context context) { // 获取所有系统app
        List<PackageInfo> apps = new ArrayList<PackageInfo>();
        PackageManager pManager = context.getPackageManager();
//获取手机内所有应用
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int ii = 0; ii < paklist.size(); ii++) {
            PackageInfo pak = paklist.get(ii);
            //判断是否为系统预装的应用程序
            if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) > 0) {
                apps.add(pak);
            }
        }
        return apps;
    }

    public String getOaId(Context context) { // 获取oaid
        return DeviceIdentifier.getOAID(context);
    }

    public String getVersionName() { // 获取版本号
        return "";
    }

    /**
     * Returns first-install time in milliseconds since the epoch, or -1 when the package is not
     * installed. It also writes the install and last-update times to the debug log as formatted
     * local times.
     */
    public long getFirstInstallTimeByPackageName(Context context, String packageName) { // 获取指定包名的首次安装时间，未安装返回-1
        long firstInstallTime = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            firstInstallTime = packageInfo.firstInstallTime;//基线软件包首次安装到设备时的时间
            Date installationDate = new Date(firstInstallTime);
            long lastUpdateTime = packageInfo.lastUpdateTime;//系统上次更新基线软件包时的时间。
            Date updateDate = new Date(lastUpdateTime);
//打印安装时间，格式：yyyy-MM-dd HH:mm:ss
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String installationDateString = dateFormat.format(installationDate);
            String updateDateString = dateFormat.format(updateDate);
            Log.d("WeChat Install Time", installationDateString);
            Log.d("WeChat Update Time", updateDateString);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            firstInstallTime = -1L;
        }
        return firstInstallTime;
    }

    /**
     * Trims before parsing. Example: " 42 " gives 42, while "abc", null and "" give defaultValue.
     */
    public static int safeParseInt(String strValue, int defaultValue) { // 安全转换数字
        if (TextUtils.isEmpty(strValue)) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(strValue.trim());

        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Overwrites one key in the private "setting" preferences, so only the latest date and count
     * are kept. Example: count 3 stores today's date followed by ":3". commit writes on the
     * calling thread.
     */
    public void saveNextClickCount(Context mContext, int count) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        String date = format.format(new Date());
        String dateAndCount = date + ":" + count;
        SharedPreferences settings = mContext.getSharedPreferences("setting", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(RedisEnum.NEXTBUTTOMCLICKNUMS.getKey(), dateAndCount);
        editor.commit();
    }

}
