// Stand-in for the ad SDK (stubs/): a template request. No network: an ad unit id is all it needs.
package com.xiaomi.ad.mediation.template;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    private final String mAdUnitId;

    public MMAdTemplate(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void onCreate() {
        // Nothing to set up without a network.
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (TextUtils.isEmpty(mAdUnitId) || mAdUnitId.trim().isEmpty()) {
            listener.onTemplateAdLoadError(new MMAdError(-1, "no ad unit id"));
            return;
        }
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
