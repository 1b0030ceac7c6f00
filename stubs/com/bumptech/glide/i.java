// Stand-in for an obfuscated name of Glide 3 (com.github.bumptech.glide, not served) that the app uses
// inline: i.c(context).a(url) starts a request for an image URL, b() has it fill the view, cropped to the
// view's shape, and a(imageView) loads it into the view; a() leaves the request as it is (Glide's
// cross-fade, which the image library here does by default). The loading is handed on to Picasso.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class i {
    private final Context mContext;
    private String mUrl;
    private boolean mCenterCrop;

    private i(Context context) {
        mContext = context;
    }

    public static i c(Context context) {
        return new i(context);
    }

    public i a(String url) {
        mUrl = url;
        return this;
    }

    public i b() {
        mCenterCrop = true;
        return this;
    }

    public i a() {
        return this;
    }

    public void a(ImageView view) {
        if (mUrl == null || mUrl.isEmpty()) {
            Picasso.with(mContext).cancelRequest(view);
            view.setImageDrawable(null);
            return;
        }
        RequestCreator request = Picasso.with(mContext).load(mUrl);
        if (mCenterCrop) {
            request.fit().centerCrop();
        }
        request.into(view);
    }
}
