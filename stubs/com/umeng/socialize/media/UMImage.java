package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng social share's image given by URL (the share SDK is not served here). */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
