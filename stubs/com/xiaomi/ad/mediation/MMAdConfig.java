// Stand-in for the Xiaomi mediation ad SDK (stubs/, not the SDK): what one load asks for.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public Orientation interstitialOrientation;
    /** The activity that shows the ad and the container that holds its view, as handed in. */
    public Activity activity;
    public ViewGroup container;

    public void setBannerActivity(Activity activity) { this.activity = activity; }
    public void setSplashActivity(Activity activity) { this.activity = activity; }
    public void setFeedActivity(Activity activity) { this.activity = activity; }
    public void setInsertActivity(Activity activity) { this.activity = activity; }
    public void setRewardVideoActivity(Activity activity) { this.activity = activity; }
    public void setBannerContainer(ViewGroup container) { this.container = container; }
    public void setSplashContainer(ViewGroup container) { this.container = container; }
    public void setTemplateContainer(ViewGroup container) { this.container = container; }
}
