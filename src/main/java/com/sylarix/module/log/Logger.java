/*
 * Forwards a tagged message to LogUtil at debug priority.
 */
package com.sylarix.module.log;

import com.sylarix.module.common.LogUtil;

/**
 * 按标签记一条调试日志。
 */
public class Logger {

    public static void log(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}
