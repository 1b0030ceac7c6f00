package com.sylarix.androidframe.common.resource;

import android.content.Context;

/**
 * Looks up a drawable's resource id by name in this app's package; getIdentifier returns 0 when no
 * such drawable exists.
 */
public class ResourceUtils {

    /**
     * 按名字找图片资源id，没有时为0
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
