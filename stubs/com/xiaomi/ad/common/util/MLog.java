// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): its log, through android.util.Log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
