// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): a banner shown in its container.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdClicked();

        void onAdShow();

        void onAdRenderFail(int code, String message);
    }

    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        MMAdLoader.place(config, "Banner", 0xFF2E7D32, listener::onAdClicked);
        listener.onAdShow();
    }
}
