/*
 * Loads a native template ad into the activity's nativeTemContainer_Bottom view, using the
 * template id at index 2 of Global.AD_NATIVE_TEMPLET_ID for every load. show() either reveals an
 * ad whose views remain in the container, or builds a new 1080x1920 config and loads. SDK listener
 * events reach the stored callback as SHOW, CLOSE or ERROR. hide() and destroy() both empty the
 * container and release the ad, so a show() after either always loads again.
 */
package com.hs.ads;

import android.app.Activity;
import android.content.Context;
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

public class NativeTempletBottom extends BaseAd {
    private MMTemplateAd mAdTemplate = null;
    private FrameLayout mTempleteContainerBottom;
    private MMAdConfig mTemplateConfig;
    private ImageView mTempClose = null;

    public NativeTempletBottom(Context context) {
        super(context);

        mContext = context;
        // The context must be an Activity whose layout has this container, since every method
        // casts it.
        mTempleteContainerBottom = ((Activity)(mContext)).findViewById(R.id.nativeTemContainer_Bottom);

    }

    private void create(int width, int height, int index){
        // These checks pass a list of one or two ids, yet the get(2) below needs at least three
        // entries.
        if(Global.AD_NATIVE_TEMPLET_ID == null ||(Global.AD_NATIVE_TEMPLET_ID.size() == 0)){
            if(onResult != null){
                onResult.onReceiveValue(AdState.ERROR);
            }
            return;
        }
        mTemplateConfig = new MMAdConfig();
        mTemplateConfig.imageHeight = 1920;
        mTemplateConfig.imageWidth = 1080;

        // The bottom container is both the SDK's render target and the view show() inspects for an
        // existing ad.
        mTemplateConfig.setTemplateContainer(mTempleteContainerBottom);
        mTempleteContainerBottom.setVisibility(View.VISIBLE);
        // The bottom template always uses the third template id
        MMAdTemplate adTemplate = new MMAdTemplate(mContext, Global.AD_NATIVE_TEMPLET_ID.get(2));
        adTemplate.onCreate();
        adTemplate.load(mTemplateConfig,new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {

                if(list != null && list.size() > 0) {

                    // Clears the old ad's views and releases it before the first ad of the new
                    // list is stored.
                    destroy();

                    mAdTemplate = list.get(0);
                    mAdTemplate.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.i("AdTemplate onAdShow");
                            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(mTempleteContainerBottom != null) {
                                        mTempleteContainerBottom.setVisibility(View.VISIBLE);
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
                            // Only the callback is told; the container keeps its views until
                            // hide() or destroy().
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
                // A failed load reports ERROR with no other id tried.
                if(onResult != null){
                    onResult.onReceiveValue(AdState.ERROR);
                }
            }
        });
    }
    public void show(int width, int height, ValueCallback<AdState> onResult,boolean isVer){
        this.onResult = onResult;

        // Leftover children mean an ad is still present, so it is shown again and SHOW is reported
        // without a load.
        if(mTempleteContainerBottom.getChildCount() > 0){

            mTempleteContainerBottom.setVisibility(View.VISIBLE);
            if(this.onResult != null) {
                this.onResult.onReceiveValue(AdState.SHOW);
            }
        }else{
            curAdunit = null;
            create(width, height, 0);
        }
    }

    @Override
    public void hide() {
        // Hiding destroys the ad, so the next show() loads a new one.
        destroy();
    }

    @Override
    public void destroy(){
        if(mContext != null) {
            ((Activity)(mContext)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTempleteContainerBottom.removeAllViews();
                    if(mAdTemplate != null){

                        mAdTemplate.destroy();
                    }
                    mAdTemplate = null;
                }
            });
        }
    }
}
