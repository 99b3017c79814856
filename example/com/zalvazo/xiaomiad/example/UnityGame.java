/*
 * Drives the bridge through one full round of ads from the command line, the way a Unity script
 * would. main takes the seven ids, hands them over in the unity.args system property and runs play
 * as a Robolectric JUnit test. play reads the ids back by position and calls Init, then the
 * banner, splash, interstitial, reward and native loads in that order. Each ad is shown only when
 * its cache check says one is held. The exit status is 2 for a wrong argument count, 1 when the
 * test fails and 0 otherwise.
 */
package com.zalvazo.xiaomiad.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalvazo.xiaomiad.XiaoMiADBridge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Objects;

/**
 * Does the Unity game's part: on an activity under Robolectric (Android's host here) it calls the
 * bridge as a Unity script would. What the game receives is printed by the UnityPlayer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGame {
    public static void main(String[] args) {
        if (args.length != 7) {
            System.err.println("arguments: appId appName bannerId splashId interstitialId rewardId nativeId");
            System.exit(2);
        }
        for (int i = 0; i < args.length; i++) {
            // exec:java hands an empty argument in as null; Unity passes it as the empty string.
            args[i] = Objects.toString(args[i], "");
        }
        // JUnitCore gives a test method no arguments, so the ids travel in a JVM-wide property,
        // joined by newlines.
        System.setProperty("unity.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(UnityGame.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() {
        // The -1 limit keeps trailing empty strings: with an empty nativeId the property ends in a
        // newline, and a plain split would give only six entries, so ids[6] would throw.
        String[] ids = System.getProperty("unity.args").split("\n", -1);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaoMiADBridge.Init(activity, ids[0], ids[1]);
        // Robolectric runs main-looper tasks only when idled, so whatever Init posted runs here
        // before the first load.
        shadowOf(getMainLooper()).idle();

        XiaoMiADBridge.LoadBannerAd(ids[2]);
        if (XiaoMiADBridge.hasBannerCache()) {
            XiaoMiADBridge.ShowBannerAd();
        }

        XiaoMiADBridge.LoadSplash(ids[3]);
        // The splash stays for the launching intent's timeout, 5000 ms by default.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));

        XiaoMiADBridge.LoadInterstitial(ids[4]);
        if (XiaoMiADBridge.hasInterstitialCache()) {
            XiaoMiADBridge.ShowInterstitial();
            XiaoMiADBridge.ShowInterAd();
        }

        XiaoMiADBridge.LoadReward(ids[5]);
        if (XiaoMiADBridge.hasVideoCache()) {
            XiaoMiADBridge.ShowRewardAd();
        }

        XiaoMiADBridge.LoadNativeAd(ids[6]);
        if (XiaoMiADBridge.hasNativeCache()) {
            XiaoMiADBridge.ShowNativeAD();
        }
        shadowOf(getMainLooper()).idle();
    }
}
