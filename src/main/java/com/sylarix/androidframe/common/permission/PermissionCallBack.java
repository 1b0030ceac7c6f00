/*
 * Receives the outcome of a permission request: one granted permission's name on success, or the
 * first denied one's name on failure.
 */
package com.sylarix.androidframe.common.permission;

/**
 * 权限申请的结果，参数为权限名
 */
public interface PermissionCallBack {
    void onSuccess(String permissionName);

    void onfail(String permissionName);
}
