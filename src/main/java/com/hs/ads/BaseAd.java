package com.hs.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.webkit.ValueCallback;

import com.hs.enums.AdState;

/**
 * Base of the app's ads: the context they are shown in, the screen's size in pixels and the
 * callback that receives what the ad reports.
 */
public abstract class BaseAd {
    protected Context mContext;
    protected Size mScreenSize;
    protected ValueCallback<AdState> onResult;
    protected String curAdunit;

    public BaseAd(Context context) {
        mContext = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenSize = new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public void show(ValueCallback<AdState> onResult) {
        this.onResult = onResult;
    }

    public abstract void hide();

    public abstract void destroy();
}
