/*
 * Loads a native template ad into an inner container nested in the activity's nativeTemContainer,
 * with a close image placed beside it. Each load builds a new 1080x1920 config. Successive loads
 * switch between the template ids at indexes 1 and 0, driven by the ShowAdCount field. show()
 * reuses an ad whose views are still in the inner container, and otherwise loads one. The stored
 * callback receives SHOW, CLOSE or ERROR from the SDK listeners. hide() calls destroy(), so after
 * hiding, the next show() always loads a new ad.
 */
package com.hs.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hongshu.wygdx.mi.R;
import com.hs.Global;
import com.hs.enums.AdState;
import com.hs.utils.LogUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class NativeTemplet extends BaseAd {
    private MMTemplateAd mAdTemplate = null;
    private FrameLayout mTempleteContainer;
    private FrameLayout mInterTemContainer;
    private MMAdConfig mTemplateConfig;
    private ImageView mTempClose = null;
    /**
     * Counts loads; its parity picks the template id.
     */
    private int ShowAdCount = 0;

    public NativeTemplet(Context context) {
        super(context);

        mContext = context;
        // The inner container and the close image are found through the interTemContainerPar
        // child, so the layout must nest them that way.
        mTempleteContainer = ((Activity) mContext).findViewById(R.id.nativeTemContainer);
        FrameLayout interTemContainerPar = mTempleteContainer.findViewById(R.id.interTemContainerPar);
        mInterTemContainer = interTemContainerPar.findViewById(R.id.interTemContainer);
        mTempClose = interTemContainerPar.findViewById(R.id.tempInterClose);
        mTempleteContainer.setVisibility(View.VISIBLE);
        LogUtils.i("mTempleteContainer.getVisibility()",mTempleteContainer.getVisibility());
        ((Activity)(mContext)).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The close image hides itself on the first press. Returning false leaves the
                // touch unconsumed, so other handling of the event still runs.
                mTempClose.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mTempClose.setVisibility(View.INVISIBLE);
                        }
                        return false;
                    }
                });

            }
        });
    }

    private void create(int width, int height, int index, boolean isVer){
        LogUtils.i("1=======");
        // A null or empty id list reports ERROR at once, without touching the containers.
        if(Global.AD_NATIVE_TEMPLET_ID == null ||(Global.AD_NATIVE_TEMPLET_ID.size() == 0)){
            if(onResult != null){
                onResult.onReceiveValue(AdState.ERROR);
            }
            return;
        }
        LogUtils.i("2=======");
        mTemplateConfig = new MMAdConfig();
        mTemplateConfig.imageHeight = 1920;
        mTemplateConfig.imageWidth = 1080;

        LogUtils.i("3=======");
        // The SDK renders into the inner container, which is also the view whose child count
        // show() checks.
        mTemplateConfig.setTemplateContainer(mInterTemContainer);
        mTempleteContainer.setVisibility(View.VISIBLE);
        mInterTemContainer.setVisibility(View.VISIBLE);
        LogUtils.i("4=======");
        // Alternates between the first two template ids
        ShowAdCount ++;
        // The counter is incremented before use, so the first load reads index 1, the second index
        // 0 and the third index 1 again. The list therefore needs at least two ids.
        MMAdTemplate adTemplate = new MMAdTemplate(mContext, Global.AD_NATIVE_TEMPLET_ID.get(ShowAdCount % 2));
        LogUtils.i("Global.AD_NATIVE_TEMPLET_ID",Global.AD_NATIVE_TEMPLET_ID.get(ShowAdCount % 2));
        adTemplate.onCreate();
        LogUtils.i("5=======");
        adTemplate.load(mTemplateConfig,new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                LogUtils.i("6=======");
                if(list != null && list.size() > 0) {
                    LogUtils.i("Template onTemplateAdLoaded",list.size());
                    // Removes the previous ad's views and releases it before the new ad is stored.
                    destroy();
                    // The close image stays hidden when either global flag is set and is shown
                    // otherwise.
                    if(Global.IS_SHEN_HE || Global.IS_SHIELD_AREA) {
                        mTempClose.setVisibility(View.INVISIBLE);
                    }else {
                        mTempClose.setVisibility(View.VISIBLE);
                    }
                    LogUtils.i("mTempClose.getVisibility",mTempClose.getVisibility());

                    mAdTemplate = list.get(0);
                    mAdTemplate.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.i("s");
                            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mInterTemContainer != null) {
                                        mInterTemContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            if(onResult != null){
                                onResult.onReceiveValue(AdState.SHOW);
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtils.i("onAdDismissed========");
                            // Hides the close image so it does not remain after the ad is gone.
                            mTempClose.setVisibility(View.INVISIBLE);
                            if(onResult != null){
                                onResult.onReceiveValue(AdState.CLOSE);
                            }
                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            MLog.e("TemplateAdFragment", "code = " + mmAdError.errorCode + "msg = " + mmAdError.errorMessage);
                            if(onResult != null){
                                onResult.onReceiveValue(AdState.ERROR);
                            }
                        }

                        @Override
                        public void onAdRenderFailed() {
                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                }
            }
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A load failure reports ERROR without trying the other id. ShowAdCount has
                // already advanced, so the next load uses the other id.
                if(onResult != null){
                    onResult.onReceiveValue(AdState.ERROR);
                }
            }
        });

    }
    public void show(int width, int height, ValueCallback<AdState> onResult,boolean isVer){
        this.onResult = onResult;
        LogUtils.i("mInterTemContainer.getChildCount()",mInterTemContainer.getChildCount());
        // Views still in the inner container mean an ad is loaded, so both containers are made
        // visible and SHOW is reported without loading.
        if(mInterTemContainer.getChildCount() > 0){
            mTempleteContainer.setVisibility(View.VISIBLE);
            mInterTemContainer.setVisibility(View.VISIBLE);
            if(this.onResult != null) {
                this.onResult.onReceiveValue(AdState.SHOW);
            }
        }else{
            curAdunit = null;
            create(width, height, 0, isVer);
        }
    }

    @Override
    public void hide() {
        // Hiding destroys the ad and empties the container, so nothing is kept for reuse.
        destroy();
    }

    @Override
    public void destroy(){
        if(mContext != null) {
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Emptying the container makes getChildCount() zero, which sends the next
                    // show() to create().
                    mInterTemContainer.removeAllViews();
                    if(mAdTemplate != null){
                        mAdTemplate.destroy();
                    }
                    mAdTemplate = null;
                }
            });
        }
    }
}
