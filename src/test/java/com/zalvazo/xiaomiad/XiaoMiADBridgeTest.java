/*
 * Checks the bridge against the SDK and Unity stubs. Each test calls the static bridge methods as
 * Unity would, then compares three things: the lines UnityPlayer prints, the views left in the
 * bridge's containers and the log. setUp swaps System.out for a buffer and runs init with a fresh
 * activity, so every test starts after a successful Init. received drains that buffer, so each
 * assertion sees only the messages sent since the last drain. The bridge's containers and activity
 * are static fields, so a test that calls init again or nulls the activity changes what the
 * following calls in that test see.
 */
package com.zalvazo.xiaomiad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** Calls the bridge as Unity does and reads what Unity receives from the stand-in's output. */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiADBridgeTest {
    /**
     * Taken when JUnit builds the instance for a test, before setUp swaps the stream, so tearDown
     * can put it back.
     */
    private final PrintStream stdout = System.out;
    /**
     * Collects what the UnityPlayer stub prints, one line per message Unity would receive.
     */
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private Activity activity;

    @Before
    public void setUp() {
        System.setOut(new PrintStream(unity, true));
        // Every test begins after an Init that succeeds; a test needing another intent or app id
        // calls init again, which builds a new activity.
        init(new Intent(), "appId");
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private void init(Intent intent, String appId) {
        // The intent becomes the activity's launching intent, which is where
        // splashStaysForTheIntentTimeout puts its timeout extra.
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        XiaoMiADBridge.Init(activity, appId, "appName");
        shadowOf(getMainLooper()).idle();
    }

    /** The messages Unity received since the last call, one a line. */
    private String received() {
        String text = unity.toString();
        // Resetting drains the buffer, so a call made only for this effect throws away messages a
        // test does not check.
        unity.reset();
        return text;
    }

    private static String lines(String... messages) {
        // Each line ends as println ends it: lines("a", "b") gives "a\nb\n".
        return String.join("\n", messages) + "\n";
    }

    @Test
    public void initStacksTheContainersAndStartsTheSdk() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The four containers are expected as the content view's last four children, inter lowest
        // and banner topmost, since a later child draws over an earlier one.
        int last = content.getChildCount() - 1;
        assertSame(XiaoMiADBridge.mInterContainer, content.getChildAt(last - 3));
        assertSame(XiaoMiADBridge.mNativeContainer, content.getChildAt(last - 2));
        assertSame(XiaoMiADBridge.mSplashContainer, content.getChildAt(last - 1));
        assertSame(XiaoMiADBridge.mBannerContainer, content.getChildAt(last));
        // Logs under the MIActivity tag are read through ShadowLog; the first is expected to
        // report the SDK start as successful.
        assertEquals("mediation config init success", ShadowLog.getLogsForTag("MIActivity").get(0).msg);

        // Clearing the log makes get(0) the second Init's message; the empty app id makes
        // MiMoNewSdk report failure.
        ShadowLog.clear();
        init(new Intent(), "");
        assertEquals("mediation config init failed", ShadowLog.getLogsForTag("MIActivity").get(0).msg);
        // Neither Init sends anything to Unity.
        assertEquals("", received());
    }

    @Test
    public void bannerShowsInTheTopContainer() {
        XiaoMiADBridge.LoadBannerAd("banner");
        assertTrue(XiaoMiADBridge.hasBannerCache());
        XiaoMiADBridge.ShowBannerAd();
        assertEquals(1, XiaoMiADBridge.mBannerContainer.getChildCount());
        // The banner is a clickable view in the container; its click is expected to reach Unity as
        // BannerClick, after BannerLoadOk and BannerShow.
        XiaoMiADBridge.mBannerContainer.getChildAt(0).performClick();
        assertEquals(lines("XMBannerADMgr.BannerLoadOk()", "XMBannerADMgr.BannerShow()",
                "XMBannerADMgr.BannerClick()"), received());
    }

    @Test
    public void splashStaysForTheIntentTimeout() {
        init(new Intent().putExtra("timeout", 1000), "appId");
        XiaoMiADBridge.LoadSplash("splash");
        // Clicking before any time passes puts SplashClicked between SplashShow and SplashClose.
        XiaoMiADBridge.mSplashContainer.getChildAt(0).performClick();
        // At 999 ms the removal posted for 1000 ms has not run and the view is still there; one
        // more millisecond runs it, so the splash lasts exactly the intent's 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(1, XiaoMiADBridge.mSplashContainer.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
        assertEquals(lines("XMSplashADMgr.SplashShow()", "XMSplashADMgr.SplashClicked()",
                "XMSplashADMgr.SplashClose()"), received());
    }

    @Test
    public void splashWithAnEmptyIdOrBeforeInitDoesNothing() {
        XiaoMiADBridge.LoadSplash("");
        // A null mUnityActivity is the state before any Init; a load then is expected to do
        // nothing.
        XiaoMiADBridge.mUnityActivity = null;
        XiaoMiADBridge.LoadSplash("splash");
        // Idling lets anything posted run too, so a splash added later would still be caught.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, XiaoMiADBridge.mSplashContainer.getChildCount());
        // Nothing reaches Unity, not even a load error for the empty id.
        assertEquals("", received());
    }

    @Test
    public void interstitialIdIsWhatTheInterstitialLoadsWith() {
        // ShowInterstitial is expected to load with the id last given: after LoadInter("") its
        // first line is a load error, after LoadInterstitial("inter") a load ok.
        XiaoMiADBridge.LoadInter("");
        assertFalse(XiaoMiADBridge.hasInterstitialCache());
        XiaoMiADBridge.ShowInterstitial();
        assertTrue(received().startsWith("XMInterstitialADMgr.InterLoadError("));

        XiaoMiADBridge.LoadInterstitial("inter");
        assertTrue(XiaoMiADBridge.hasInterstitialCache());
        XiaoMiADBridge.ShowInterstitial();
        assertTrue(received().startsWith("XMInterstitialADMgr.InterLoadOk()"));
    }

    @Test
    public void fullScreenInterstitialPlaysThrough() {
        XiaoMiADBridge.LoadInterstitial("inter");
        XiaoMiADBridge.ShowInterstitial();
        // The full-screen ad plays through inside ShowInterstitial, so all four lines are there
        // without idling.
        assertEquals(lines("XMInterstitialADMgr.InterLoadOk()", "XMInterstitialADMgr.InterShow()",
                "XMInterstitialADMgr.OnADComplete()", "XMInterstitialADMgr.InterClosed()"), received());
    }

    @Test
    public void templateInterstitialShowsInItsContainerAndLoadsAgain() {
        XiaoMiADBridge.LoadInter("inter");
        XiaoMiADBridge.ShowInterAd();
        // The cache holds an ad again right after the show, which is the loading again the test
        // name speaks of.
        assertTrue(XiaoMiADBridge.hasInterstitialCache());
        assertEquals(1, XiaoMiADBridge.mInterContainer.getChildCount());
        XiaoMiADBridge.mInterContainer.getChildAt(0).performClick();
        // Only the tail is compared, since the lines before it depend on how many loads ran.
        assertTrue(received().endsWith(lines("XMInterstitialADMgr.InterLoadOk()",
                "XMInterstitialADMgr.InterShow()", "XMInterstitialADMgr.InterClicked()")));

        XiaoMiADBridge.LoadInter("inter");
        // requestInterAd after an id is set loads again and ends with one more InterLoadOk.
        XiaoMiADBridge.requestInterAd();
        assertTrue(XiaoMiADBridge.hasInterstitialCache());
        assertTrue(received().endsWith(lines("XMInterstitialADMgr.InterLoadOk()")));
    }

    @Test
    public void rewardVideoLoadsAndRewards() {
        XiaoMiADBridge.LoadReward("reward");
        assertTrue(XiaoMiADBridge.hasVideoCache());
        XiaoMiADBridge.ShowRewardAd();
        assertEquals(lines("XMVideoADMgr.RewardAdLoadOk()", "XMVideoADMgr.RewardAdShow()",
                "XMVideoADMgr.RewardAdComplete()", "XMVideoADMgr.RewardAdReward()",
                "XMVideoADMgr.RewardAdClosed()"), received());

        // With false nothing may reach Unity; with true exactly one RewardAdLoadOk.
        XiaoMiADBridge.requestRewardAd(false);
        assertEquals("", received());
        XiaoMiADBridge.requestRewardAd(true);
        assertEquals(lines("XMVideoADMgr.RewardAdLoadOk()"), received());

        // An empty id must leave no video cached.
        XiaoMiADBridge.LoadReward("");
        assertFalse(XiaoMiADBridge.hasVideoCache());
    }

    @Test
    public void nativeAdShowsItsViewUntilClosed() {
        XiaoMiADBridge.LoadNativeAd("native");
        assertTrue(XiaoMiADBridge.hasNativeCache());
        XiaoMiADBridge.ShowNativeAD();
        View view = XiaoMiADBridge.mNativeContainer.getChildAt(0);
        // The CTA text, logo and large image are expected to come from the loaded native ad.
        assertEquals("Install", ((TextView) view.findViewById(R.id.view_ad_cta)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.view_ad_logo)).getDrawable());
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_large_image).getVisibility());
        // A click on the ad view reports AdClick but keeps the view; the button removes it and
        // sends nothing to Unity.
        view.findViewById(R.id.view_ad_view).performClick();
        assertSame(view, XiaoMiADBridge.mNativeContainer.getChildAt(0));
        view.findViewById(R.id.view_ad_button).performClick();
        assertEquals(0, XiaoMiADBridge.mNativeContainer.getChildCount());
        assertEquals(lines("XMNativeADMgr.LoadOk()", "XMNativeADMgr.AdShow()", "XMNativeADMgr.AdClick()"),
                received());

        // requestNativeAd loads again, reporting only LoadOk.
        XiaoMiADBridge.requestNativeAd();
        assertEquals(lines("XMNativeADMgr.LoadOk()"), received());
    }

    @Test
    public void emptyPositionIdsReportLoadErrors() {
        // A banner is shown first, so the empty-id load below must also take it out of the
        // container.
        XiaoMiADBridge.LoadBannerAd("banner");
        XiaoMiADBridge.ShowBannerAd();
        // Drops these messages so only the error lines are searched.
        received();

        XiaoMiADBridge.LoadBannerAd("");
        assertFalse(XiaoMiADBridge.hasBannerCache());
        assertEquals(0, XiaoMiADBridge.mBannerContainer.getChildCount());
        XiaoMiADBridge.LoadReward("");
        XiaoMiADBridge.LoadNativeAd("");
        String sent = received();
        for (String error : new String[] {"XMBannerADMgr.BannerLoadError(",
                "XMVideoADMgr.RewardAdLoadError(", "XMNativeADMgr.LoadError("}) {
            // The prefix is the failure message, naming which ad type sent no error.
            assertTrue(error, sent.contains(error));
        }
    }

    @Test
    public void messagesReachUnityAndSendFailuresAreDropped() {
        XiaoMiADBridge.SendMessageToUnity("GameObject", "Method", "message");
        assertEquals(lines("GameObject.Method(message)"), received());

        // Every println(String) now throws, as if Unity could not take the message.
        System.setOut(new PrintStream(unity) {
            @Override
            public void println(String line) {
                throw new IllegalStateException("Unity is gone");
            }
        });
        // There is no assertion: the test fails only if the exception leaves SendMessageToUnity,
        // and tearDown restores System.out.
        XiaoMiADBridge.SendMessageToUnity("GameObject", "Method", "message");
    }
}
