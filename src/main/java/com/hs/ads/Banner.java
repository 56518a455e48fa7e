/*
 * Shows a banner ad from the Xiaomi mediation SDK inside the activity's banner container. The
 * constructor sizes the container and builds one MMAdConfig, which every load reuses. show()
 * either reveals an ad already in the container or calls create(0), which walks
 * Global.AD_BANNER_ID. That walk skips empty ids and moves to the next id after each load error.
 * Loaded ads report SHOW, CLICK and CLOSE through the callback stored by show(), and ERROR once no
 * id remains. hide() only sets the container GONE, while destroy() empties it and releases the
 * held ad.
 */
package com.hs.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hongshu.wygdx.mi.R;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.hs.utils.Utils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class Banner extends BaseAd{
    private FrameLayout mBannerContainer = null;
    private MMBannerAd mBannerAd = null;
    private MMAdConfig mBannerConfig = null;
    private ImageView mTempClose = null;
    public Banner(Context context) {
        super(context);

        // The context is cast to Activity here and in every method, so it must be an Activity
        // whose layout contains bannerContainer.
        mBannerContainer = ((Activity)(mContext)).findViewById(R.id.bannerContainer);
        if(Utils.isLandScape(mContext)){
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In landscape the banner is drawn at 70% size and pulled down by a bottom
                    // margin of (int)(-50 * 6 / 10) = -30 pixels. The container's layout params
                    // must be RelativeLayout params or the cast below fails.
                    mBannerContainer.setScaleX(0.7f);
                    mBannerContainer.setScaleY(0.7f);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBannerContainer.getLayoutParams();
                    params.bottomMargin = (int) ((-50.0f * 6.0f / 10));
                    mBannerContainer.setLayoutParams(params);
                }
            });
        }

        // One config serves every id that create() tries, so the view size is fixed when the
        // object is built.
        mBannerConfig = new MMAdConfig();
        mBannerConfig.supportDeeplink = true;
        mBannerConfig.imageWidth = 640;
        mBannerConfig.imageHeight = 320;
        mBannerConfig.viewWidth = mScreenSize.getWidth();
        // The view height keeps a 600:90 ratio to the screen width; a width of 1080 gives
        // (int)(1080 * 90 / 600.0) = 162.
        mBannerConfig.viewHeight = (int) (mScreenSize.getWidth() * 90 / 600.0);
        mBannerConfig.setBannerContainer(mBannerContainer);
        mBannerConfig.setBannerActivity((Activity)mContext);
        LogUtils.i("mBannerContainer",mBannerContainer);
    }

    // Tries the banner ids in order, skipping empty ones
    private void create(int index){
        // Covers both an empty id list and running past the last id after skipping or failing
        // ones. For example, ids ["", "a"] with "a" failing end here at index 2.
        if(Global.AD_BANNER_ID.isEmpty() || index >= Global.AD_BANNER_ID.size()){
            if(onResult != null) {
                onResult.onReceiveValue(AdState.ERROR);
            }
            return;
        }
        String streamId = Global.AD_BANNER_ID.get(index);
        if(TextUtils.isEmpty(streamId)){
            create(index + 1);
            return;
        }
        // A new MMAdBanner is made for each id tried, and onCreate() is called before load().
        MMAdBanner bannerAd = new MMAdBanner(mContext, streamId);
        bannerAd.onCreate();
        bannerAd.load(mBannerConfig,new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                LogUtils.i("NormalBanner onBannerAdLoaded",list != null,list != null ? list.size() : 0);
                // A null or empty result leaves any ad held from earlier in place. Otherwise
                // destroy() removes the old views and ad before the first ad in the list is kept.
                if (list != null && list.size() > 0) {
                    destroy();
                    mBannerAd = list.get(0);
                }
                if(mBannerContainer != null && mBannerAd != null) {
                    LogUtils.i("NormalBanner onBannerAdLoaded mBannerContainer",mBannerContainer != null,mBannerAd != null);
                    mBannerContainer.setVisibility(View.VISIBLE);
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.i("NormalBanner onAdShow");
                            mBannerContainer.setVisibility(View.VISIBLE);
                            if(onResult != null) {
                                onResult.onReceiveValue(AdState.SHOW);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.i("NormalBanner onAdClick");
                            if(onResult != null) {
                                onResult.onReceiveValue(AdState.CLICK);
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtils.i("NormalBanner onAdDismiss");
                            if(onResult != null) {
                                onResult.onReceiveValue(AdState.CLOSE);
                            }
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMsg) {
                            // A render failure is only logged, so the callback hears nothing in
                            // this case.
                            LogUtils.e(String.format("NormalBanner onAdRenderFail errorCode = %d, errorMsg = %s", errorCode, errorMsg));
                        }
                    });
                }
            }
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                // A load failure is logged and the next id is tried. Past the last id, ERROR is
                // reported.
                LogUtils.e(String.format("NormalBanner onAdLoadFailed errorCode = %d, errorMsg = %s", error.errorCode, error.errorMessage));
                create(index + 1);
            }
        });
    }
    @Override
    public void show(ValueCallback<AdState> onResult){
        this.onResult = onResult;
        LogUtils.i("mBannerContainer.getChildCount() = ",mBannerContainer.getChildCount());
        // A container that still holds views means an earlier ad was hidden rather than destroyed,
        // so it is shown again without a new load.
        if(mBannerContainer.getChildCount() > 0){
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
            // SHOW is reported on the calling thread straight away, possibly before the posted
            // visibility change has run.
            if(this.onResult != null) {
                this.onResult.onReceiveValue(AdState.SHOW);
            }
        }else{
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            // Starts the id walk from the first banner id; results arrive later through the stored
            // callback.
            create(0);
        }
    }
    @Override
    public void hide() {
        if(mContext != null) {
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only visibility changes, so the ad and its views stay and show() can reuse
                    // them.
                    mBannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }
    @Override
    public void destroy() {
        if(mContext != null) {
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Emptying the container is what sends the next show() back to create(0).
                    mBannerContainer.removeAllViews();
                    if (mBannerAd != null) {
                        mBannerAd.destroy();
                    }
                    mBannerAd = null;
                }
            });
        }
    }
}
