/*
 * Asks at runtime for a fixed set of location, contacts, SMS and storage permissions, requesting
 * only those not yet granted.
 */
package com.bx.bx_daowei.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限（API 23+）
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 申请尚未授予的权限；全部已授予时通知grant
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // checkSelfPermission and requestPermissions exist from API 23, so this must not run
            // on older devices.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // grant is called only when nothing is missing. Otherwise the answer goes to the
        // activity's onRequestPermissionsResult with code 100. For example, if only the two SMS
        // permissions are denied, a two-entry array is requested.
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }
}
