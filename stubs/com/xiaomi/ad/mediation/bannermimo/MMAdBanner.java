// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): loads one banner at once.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdLoader {
    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }

    public MMAdBanner(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Answers the listener at once, fetching nothing; the real SDK loads ads over the network.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = posIdError();
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config)));
        }
    }
}
