// Stand-in for the ad SDK (stubs/): a loaded template, shown as one plain view filling its container.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAdView;

/**
 * Shows a local placeholder, never calling onError or onAdRenderFailed, unlike the SDK, which
 * renders fetched ads.
 */
public class MMTemplateAd {
    private final MMAdConfig mConfig;
    private StandInAdView mView;

    MMTemplateAd(MMAdConfig config) {
        mConfig = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        mView = new StandInAdView(mConfig.templateContainer.getContext(), listener::onAdClicked, listener::onAdDismissed);
        mConfig.templateContainer.addView(mView);
        listener.onAdShow();
    }

    public void destroy() {
        if (mView != null) {
            mView.remove();
        }
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdRenderFailed();

        void onAdLoaded();
    }
}
