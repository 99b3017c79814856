// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): a native ad with a CTA text, a
// logo and one image, a plain picture of the config's image size written to the cache folder.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);
    }

    /** Video events; the stand-in's ads have no video. */
    public interface FeedAdVideoListener {
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final Bitmap logo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
    private final List<Image> images;

    MMFeedAd(Context context, MMAdConfig config) {
        logo.eraseColor(Color.LTGRAY);
        Bitmap picture = Bitmap.createBitmap(config.imageWidth, config.imageHeight, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0, 137, 123));
        File file = new File(context.getCacheDir(), "feed_ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images = Collections.singletonList(new Image(Uri.fromFile(file).toString()));
    }

    /** Reports shown, and makes each view of clickViews report clicked when tapped. */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams videoLayoutParams,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        listener.onAdShown(this);
    }

    public Bitmap getAdLogo() {
        return logo;
    }

    public String getCTAText() {
        return "Install";
    }

    public List<Image> getImageList() {
        return images;
    }
}
