// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): a splash shown in its container
// on load, which leaves after the config's splashAdTimeOut.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdSplash extends MMAdLoader {
    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    public MMAdSplash(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = posIdError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        View view = MMAdLoader.place(config, "Splash", 0xFF6A1B9A, listener::onAdClicked);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            config.container.removeView(view);
            listener.onAdDismissed();
        }, config.splashAdTimeOut);
    }
}
