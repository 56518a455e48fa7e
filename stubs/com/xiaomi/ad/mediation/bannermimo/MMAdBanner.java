// Stand-in for the ad SDK (stubs/): a banner request. No network: an ad unit id is all it needs.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String mAdUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void onCreate() {
        // Nothing to set up without a network.
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (TextUtils.isEmpty(mAdUnitId) || mAdUnitId.trim().isEmpty()) {
            listener.onBannerAdLoadError(new MMAdError(-1, "no ad unit id"));
            return;
        }
        listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
