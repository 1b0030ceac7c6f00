/*
 * Receives the tacker's answer; HotFixManager treats a null info as no patch.
 */
package com.sylarix.androidframe.Component.hotFix;

public interface PatchUrlTackerCallback {
    void onResult(PatchInfo info);
}
