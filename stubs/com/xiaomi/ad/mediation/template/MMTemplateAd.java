// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): a template ad shown in its
// container.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdRenderFailed();

        void onAdLoaded();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    private final MMAdConfig config;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        MMAdLoader.place(config, "Interstitial", 0xFFEF6C00, listener::onAdClicked);
        listener.onAdShow();
    }
}
