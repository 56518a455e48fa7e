// Stand-in for the ad SDK (stubs/): a loaded banner, shown as one plain view of the configured size.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAdView;

/**
 * Shows a local placeholder and never calls onAdRenderFail, unlike the SDK, which renders the
 * fetched ad.
 */
public class MMBannerAd {
    private final MMAdConfig mConfig;
    private StandInAdView mView;

    MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(AdBannerActionListener listener) {
        mView = new StandInAdView(mConfig.bannerActivity, listener::onAdClicked, listener::onAdDismissed);
        mConfig.bannerContainer.addView(mView, new ViewGroup.LayoutParams(mConfig.viewWidth, mConfig.viewHeight));
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null) {
            mView.remove();
        }
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errorCode, String errorMsg);
    }
}
