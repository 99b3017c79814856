// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): an error reported to a listener.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final int code;
    private final String message;

    public MMAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
