/*
 * Builds the app's one screen: it inflates the layout, creates the banner and the two templates,
 * and shows each with a callback that logs every state the ad reports. The templates also get the
 * screen's pixel size and whether the screen is upright. onDestroy destroys all three ads before
 * the activity itself is torn down.
 */
package com.hongshu.wygdx.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.ValueCallback;

import com.hs.ads.Banner;
import com.hs.ads.NativeTemplet;
import com.hs.ads.NativeTempletBottom;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.hs.utils.Utils;

/**
 * The app's start: lays out the ads' containers and shows the banner and both templates.
 */
public class MainActivity extends Activity {
    Banner mBanner;
    NativeTemplet mNativeTemplet;
    NativeTempletBottom mNativeTempletBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // Only landscape counts as not upright, so a square or undefined orientation is passed on
        // as upright.
        boolean isVer = !Utils.isLandScape(this);
        mBanner = new Banner(this);
        mNativeTemplet = new NativeTemplet(this);
        mNativeTempletBottom = new NativeTempletBottom(this);
        // Each ad gets its own callback labelled with its name, so a banner's SHOW logs as "Banner
        // SHOW".
        mBanner.show(log("Banner"));
        mNativeTemplet.show(screen.widthPixels, screen.heightPixels, log("NativeTemplet"), isVer);
        mNativeTempletBottom.show(screen.widthPixels, screen.heightPixels, log("NativeTempletBottom"), isVer);
    }

    private ValueCallback<AdState> log(final String ad) {
        return new ValueCallback<AdState>() {
            @Override
            public void onReceiveValue(AdState state) {
                LogUtils.i(ad, state);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Destroying an ad takes its view out of its container; the ads go first, while the
        // activity is still alive.
        mBanner.destroy();
        mNativeTemplet.destroy();
        mNativeTempletBottom.destroy();
        super.onDestroy();
    }
}
