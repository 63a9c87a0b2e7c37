/*
 * Part of the XXPermissions stand-in (com.hjq.permissions, a library no registry serves): a
 * headless fragment added to the requesting Activity. It opens the settings page of each special
 * permission that is still missing, one after another, then asks for the missing runtime
 * permissions with the system dialog, then reports to the callback and removes itself.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final String TAG = "XXPermissions";
    private static final int REQUEST_SPECIAL = 1025;
    private static final int REQUEST_RUNTIME = 1026;

    private List<String> requested;
    private OnPermissionCallback callback;
    private final List<Intent> specialPages = new ArrayList<>();
    private final List<String> runtime = new ArrayList<>();
    private boolean started;

    static void start(Activity activity, List<String> requested, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = requested;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保留实例，页面重建时请求不丢失
        setRetainInstance(true);
        if (callback == null) {
            // recreated by the system without a request
            remove();
            return;
        }
        if (started) {
            return;
        }
        started = true;
        Activity activity = getActivity();
        for (String permission : requested) {
            if (XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            Intent page = XXPermissions.specialIntent(activity, permission);
            if (page != null) {
                specialPages.add(page);
            }
            for (String p : XXPermissions.runtimePermissions(permission)) {
                if (!XXPermissions.isGranted(activity, p) && !runtime.contains(p)) {
                    runtime.add(p);
                }
            }
        }
        next();
    }

    /**
     * One step: the next special page, else the runtime dialog, else the report.
     */
    private void next() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!specialPages.isEmpty()) {
            Intent page = specialPages.remove(0);
            try {
                startActivityForResult(page, REQUEST_SPECIAL);
            } catch (ActivityNotFoundException e) {
                // 找不到对应的设置页时，退回到应用详情页
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())), REQUEST_SPECIAL);
            }
            return;
        }
        if (!runtime.isEmpty()) {
            String[] toAsk = runtime.toArray(new String[0]);
            runtime.clear();
            requestPermissions(toAsk, REQUEST_RUNTIME);
            return;
        }
        finish(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL) {
            next();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            next();
        }
    }

    private void finish(Activity activity) {
        OnPermissionCallback cb = callback;
        callback = null;
        remove();
        XXPermissions.report(activity, requested, cb, activity);
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
