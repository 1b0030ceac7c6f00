/*
 * Mutable public-field record read by HotFixManager; toString is used in its download-failure log.
 */
package com.sylarix.androidframe.Component.hotFix;

/**
 * 服务器给出的补丁信息
 */
public class PatchInfo {
    /** 补丁版本号 */
    public int hotFixVersion;
    /** 补丁下载地址 */
    public String serverUrl;
    /** 当前版本是否有补丁 */
    public boolean isFixVersion;

    @Override
    public String toString() {
        return "PatchInfo{hotFixVersion=" + hotFixVersion + ", serverUrl='" + serverUrl + "', isFixVersion=" + isFixVersion + "}";
    }
}
