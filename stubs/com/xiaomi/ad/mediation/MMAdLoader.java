// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): what every ad loader shares.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class MMAdLoader {
    protected final Context context;
    protected final String posId;

    protected MMAdLoader(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void onCreate() {
    }

    /** The load error for an empty position id, or null when the id can load. */
    protected MMAdError posIdError() {
        return TextUtils.isEmpty(posId) ? new MMAdError(1, "empty position id") : null;
    }

    /**
     * Adds a plain placeholder with a word to the config's container, sized from its view size
     * where it gives one. A tap runs onClick.
     */
    public static View place(MMAdConfig config, String word, int color, Runnable onClick) {
        TextView view = new TextView(config.container.getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onClick.run());
        config.container.addView(view, new ViewGroup.LayoutParams(
                config.viewWidth > 0 ? config.viewWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                config.viewHeight > 0 ? config.viewHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
