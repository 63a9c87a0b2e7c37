/*
 * Posts a device and usage report to the user-daily-activity check endpoint. The constructor keeps
 * a Context. When the library builds the request, createHttpBody looks up this app's yearly usage
 * time, runs device checks through DeviceUtils, RiskUtils and VirtualApkCheckUtil, and serializes
 * everything as one RewardInfo in JSON. Boolean checks are sent as 1 for true and 2 for false. The
 * private permission method asks for storage, install, phone-state and usage-stats access through
 * XXPermissions and reports the result with toasts.
 */
package com.fm.base.request;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.hutool.core.util.ObjectUtil;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.reqbean.RewardInfo;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.fm.base.utils.usage.AppUsageHelper;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.litesuits.http.request.param.NonHttpParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@HttpMethod(value = HttpMethods.Post)
@HttpUri("https://api.platform.example/app-api/biz/user-daily-activity/check")
public class CheckRewardRequest extends HttpRichParamModel<HttpData<Object>> implements Serializable {

    /**
     * The Context must be non-null and still usable when the body is built, because every lookup
     * in createHttpBody goes through it; NonHttpParam keeps it and the dialog out of the sent
     * parameters.
     */
    @NonHttpParam
    private Context mContext;
    @NonHttpParam
    private AlertDialog permissionDialog;

    public CheckRewardRequest(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected LinkedHashMap<String, String> createHeaders() {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("tenant-id", AppConfig.Tenant_Id);
        headers.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        headers.put("packAge", "com.soldevo.zfx");
        headers.put("appVersion", "1.0.0");
        headers.put("appChannel", "1000");
        return headers;
    }

    @Override
    protected HttpBody createHttpBody() {

        RewardInfo rewardInfo = new RewardInfo();

        // The usage map is keyed by package name, and only this app's entry is read, so the detail
        // list holds at most one item.
        Map<String, Long> statsInfoOfYear = AppUsageHelper.getStatsInfoOfYear(mContext);
        List<RewardInfo> rewardInfoList = new ArrayList<>();
        String currentPackageName = mContext.getPackageName();
        Long usageTime = statsInfoOfYear.get(currentPackageName);
        // If there is no usage entry, or the name comes back as "unknown", the list stays empty
        // and udaAllAppDetail is the JSON text [].
        if (usageTime != null) {
            String appName = DeviceUtils.getInstance().getAppName(mContext, currentPackageName);
            if (!"unknown".equals(appName)) {
                RewardInfo appInfoForSelf = new RewardInfo();
                appInfoForSelf.setUdaAppName(appName);
                appInfoForSelf.setUdaPackage(currentPackageName);
                try {
                    // Flags 0 asks for no extra package data; versionCode is written as text, so
                    // 12 becomes "12".
                    PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(currentPackageName, 0);
                    appInfoForSelf.setUdaVersionCode("" + packageInfo.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    appInfoForSelf.setUdaVersionCode("-");
                }
                // The raw usage time is passed through AppUsageHelper.getTimeLengthName, so the
                // detail carries that text form rather than the number.
                appInfoForSelf.setUdaAppUseTime(AppUsageHelper.getTimeLengthName(usageTime));
                rewardInfoList.add(appInfoForSelf);
            }
        }
        // The detail list is turned into JSON text by its own Gson call before it is set, separate
        // from the final serialization of rewardInfo.
        rewardInfo.setUdaAllAppDetail(new Gson().toJson(rewardInfoList));
        // Each check maps true to 1 and false to 2, so these flags are never 0 or null; for
        // example, a detected emulator gives udaSimulator 1.
        rewardInfo.setUdaSeparation(VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket(DeviceUtils.getInstance().getPackageName(mContext)) ? 1L : 2L);
        rewardInfo.setUdaSimulator(RiskUtils.getInstance().detectEmulator(mContext) ? 1L : 2L);
        rewardInfo.setUdaDebugMode(DeviceUtils.getInstance().isDeveloperModeEnabled(mContext) ? 1L : 2L);
        rewardInfo.setUdaUSBMode(DeviceUtils.getInstance().isAdbEnabled(mContext) ? 1L : 2L);
        rewardInfo.setUdaRoot(DeviceUtils.getInstance().isDeviceRooted(mContext) ? 1L : 2L);
        rewardInfo.setUdaAccessibility(DeviceUtils.getInstance().isAccessibilityServiceEnabled(mContext) ? 1L : 2L);
        rewardInfo.setUdaVPNProxy(DeviceUtils.getInstance().isWifiProxy() ? 1L : 2L);
        rewardInfo.setOpenBlueTooth(DeviceUtils.getInstance().getOpenBluetooth(mContext) ? 1L : 2L);
        // The package is set to a fixed literal, while the separation check above reads the
        // package name from DeviceUtils.
        rewardInfo.setUdaPackage("com.soldevo.zfx");
        rewardInfo.setSystemAlertWindow(DeviceUtils.getInstance().getSystemAlertWindow(mContext) ? 1L : 2L);
        rewardInfo.setUdaSystemVersionCode(DeviceUtils.getInstance().getModel());
        rewardInfo.setUdaBrand(DeviceUtils.getInstance().getBrand());
        rewardInfo.setUdaAndroid(DeviceUtils.getInstance().getVersion());
        rewardInfo.setUdaMAC(DeviceUtils.getInstance().getMacAddr(mContext));
        rewardInfo.setUdaNetWork(DeviceUtils.getInstance().getNetworkTypeName(mContext));
        rewardInfo.setUdaSimOperator(DeviceUtils.getInstance().getNetworkOperatorName(mContext));
        rewardInfo.setUdaSimStatus(DeviceUtils.getInstance().getSim(mContext));
        List<PackageInfo> allApps = DeviceUtils.getInstance().getAllApps(mContext);
        // A null or empty app list counts as 0; otherwise the number of returned PackageInfo
        // entries is sent, for example 57.
        rewardInfo.setUdaAllApp(ObjectUtil.isNotEmpty(allApps) ? allApps.size() : 0L);
        // A new Gson serializes rewardInfo with default settings, which leave null fields out of
        // the body.
        return new JsonBody(new Gson().toJson(rewardInfo));
    }

    /**
     * 申请权限
     */
    private void permission() {
        // 判断所需权限是否授予
        if (!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_PHONE_STATE, Manifest.permission.PACKAGE_USAGE_STATS)) {
            // 申请所需权限
            XXPermissions.with(mContext)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .permission(Manifest.permission.PACKAGE_USAGE_STATS)
                    .request(new OnPermissionCallback() {

                        // Called after the request completes; all is false when only some of the
                        // permissions were granted.
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant shows a toast and returns early, leaving any open
                            // permissionDialog in place.
                            if (!all) {
                                ToastUtils.showLong("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            // Only a full grant dismisses the dialog and clears the field, so a
                            // later grant does not dismiss it a second time.
                            if (permissionDialog != null) {
                                permissionDialog.dismiss();
                                permissionDialog = null;
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A plain denial does nothing; only a permanent denial shows the toast
                            // and opens the system permission settings for the denied permissions.
                            if (never) {
                                ToastUtils.showLong("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(mContext, permissions);
                            }
                        }
                    });
        }
    }

}
