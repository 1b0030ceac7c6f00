/*
 * Detects MIUI from build.prop keys read through BuildProperties and reads a version number from
 * the version name. If build.prop cannot be loaded, isMiui returns false and getMiuiVersion
 * returns 0.
 */
package com.sylarix.androidframe.common.util;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 小米系统判断工具类
 */
public final class MiuiUtils {
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    public static boolean isMiui(){
        BuildProperties buildProperties = BuildProperties.getInstance();
        if (buildProperties!=null){
            // Any one of the three keys being present counts as MIUI.
            return buildProperties.getPropertyOrDefault(MIUI_VERSION_CODE_KEY,null) != null ||
                    buildProperties.getPropertyOrDefault(MIUI_VERSION_NAME_KEY,null) != null ||
                    buildProperties.getPropertyOrDefault(MIUI_STORAGE_KEY, null ) !=null
                    ;
        }
        return false;
    }

    public static long getMiuiVersion(){
        BuildProperties buildProperties = BuildProperties.getInstance();
        if (buildProperties!=null){
            // Strips V or v from the name, so V9 becomes 9, before NumberUtils converts it. The
            // name key must be present here.
            return NumberUtils.toLong(buildProperties.getPropertyOrDefault(MIUI_VERSION_NAME_KEY,null)   //如 V9.5.6
                    .replace("V","")
                    .replace("v",""));
        }
        return 0;
    }

    /**
     * 是否是miui9 以上版本
     * @return true 为miui9 以上
     */
    public static boolean isMiuiVersionOver9(){
       // isMiui runs first. The version must be strictly above 9, so version 9 itself gives false.
       return isMiui()&& getMiuiVersion()>9;
    }
}
