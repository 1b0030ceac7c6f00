/*
 * Appends a resize-by-width parameter to an image URL.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;
import android.text.TextUtils;

/**
 * 图片地址加上宽度参数，向图片服务要缩放后的图，例如
 * "http://img/a.jpg" 宽400 为 "http://img/a.jpg?x-oss-process=image/resize,w_400"。空地址原样返回。
 */
public class ImageUrlUtils {

    public static String getSizedUrl(Context context, String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // The separator depends on whether the URL already has a query: "a.jpg?v=1" with width 400
        // becomes "a.jpg?v=1&x-oss-process=image/resize,w_400".
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + width;
    }

}
