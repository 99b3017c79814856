// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): its start.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** Reports success, or failure when the app id is empty. */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed(1);
        } else {
            listener.onSuccess();
        }
    }
}
