/*
 * The shared instance holds no state. Each call that needs the system dialog gets its own fragment
 * carrying the callback and the permissions still missing, and the fragment removes itself before
 * reporting, so at most one callback fires per request.
 */
package com.sylarix.androidframe.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。都已授予时直接回调成功；否则由加到界面上的一个无界面 Fragment 向系统申请并接收结果，
 * 界面本身不用转发 onRequestPermissionsResult。
 */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private static final String TAG = "PermissionHelper";

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, PermissionCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<String>();
        // Only ungranted permissions are collected, so the dialog never asks again for one already
        // held.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With nothing missing, the first requested name is reported, or "" when called with
            // no permissions at all.
            callBack.onSuccess(permissions.length > 0 ? permissions[0] : "");
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        // Only the missing names are requested: if CAMERA is granted and LOCATION is not, success
        // later reports LOCATION rather than CAMERA.
        fragment.permissions = missing.toArray(new String[missing.size()]);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public void request(Activity activity, PermissionCallBack callBack, String... permissions) {
        requestPermission(activity, callBack, permissions);
    }

    public static class RequestFragment extends Fragment {
        /**
         * Set directly before the fragment is added and kept in no Bundle, so an instance the
         * system recreates has both fields null.
         */
        PermissionCallBack callBack;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 重建后的实例没有回调，直接移除
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result means the request was interrupted, so the first missing permission
            // is reported as failed.
            if (grantResults.length == 0) {
                // 申请被打断
                callBack.onfail(permissions[0]);
                return;
            }
            // Stops at the first denial, so only one name reaches onfail even when several were
            // refused.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callBack.onfail(names[i]);
                    return;
                }
            }
            callBack.onSuccess(names.length > 0 ? names[0] : "");
        }
    }
}
