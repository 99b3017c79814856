// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): the result of its start.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
