// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): loads one template ad at once.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends MMAdLoader {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String posId) {
        super(context, posId);
    }

    /**
     * Answers the listener at once, fetching nothing; the real SDK loads ads over the network.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdError error = posIdError();
        if (error != null) {
            listener.onTemplateAdLoadError(error);
        } else {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
        }
    }
}
