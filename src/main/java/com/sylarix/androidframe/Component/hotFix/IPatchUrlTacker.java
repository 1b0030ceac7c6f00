/*
 * Single-method hook; HotFixManager.loadPatch passes its own callback to tack.
 */
package com.sylarix.androidframe.Component.hotFix;

/**
 * 向服务器查询当前版本的补丁，结果交给callback
 */
public interface IPatchUrlTacker {
    void tack(PatchUrlTackerCallback callback);
}
