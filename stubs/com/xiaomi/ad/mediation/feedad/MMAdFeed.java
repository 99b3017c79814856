// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): loads one native (feed) ad at
// once.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdFeed extends MMAdLoader {
    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = posIdError();
        if (error != null) {
            listener.onFeedAdLoadError(error);
        } else {
            listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(context, config)));
        }
    }
}
