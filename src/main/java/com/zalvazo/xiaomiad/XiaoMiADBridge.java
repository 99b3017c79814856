/*
 * Connects a Unity game to the Xiaomi mediation ad SDK for splash, banner, interstitial, reward
 * video and native feed ads, all kept in static state. Init must run first: on the main thread it
 * stores the activity, overlays four FrameLayout containers on the Unity view, inflates the native
 * ad layout and then initializes the SDK. Each Load method builds a fresh SDK object on the UI
 * thread and requests an ad. Its listener stores the loaded ad in a static field, sets that type's
 * cache flag and reports the result through SendMessageToUnity, using a receiver name for each ad
 * type. Show methods use the stored ad or, for the interstitial paths, load and show in one step,
 * while the has*Cache methods expose the flags.
 */
package com.zalvazo.xiaomiad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the process holds one set of ad state. Each ad type has its own SDK
 * object, its own last loaded ad and its own cache flag, and any caller on any thread sees the
 * same values.
 */
public class XiaoMiADBridge {
    /**
     * Assigned only inside the runnable that Init posts to the main thread. The Load and Show
     * methods dereference it, so they must not run until that runnable has executed; until then it
     * is still null.
     */
    public static Activity mUnityActivity;
    private static final String TAG = "MIActivity";

    //视频广告信息
    private static String sRewardTAG = "XMVideoADMgr";
    //插屏广告信息    
    private static String sInteractionTAG = "XMInterstitialADMgr";
    //开屏广告信息
    public static String sSplashTAG = "XMSplashADMgr";
    //Banner广告信息
    private static String sBannerTAG = "XMBannerADMgr";
    //原生广告信息
    private static String sNativeTAG = "XMNativeADMgr";


    /**
     * Bound to the main looper, so Init's view work runs on the UI thread no matter which thread
     * Unity calls Init from.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The four containers are created in Init and stay null until it runs. Ads are drawn into them
     * either by the SDK, through the config setters, or by this class for the native ad.
     */
    public static FrameLayout  mBannerContainer  = null;
    public static FrameLayout mSplashContainer = null;
    public static FrameLayout mNativeContainer = null;
    public static FrameLayout mInterContainer   = null;
    private static MMAdBanner mAdBanner;
    private static MMAdSplash mAdSplash;
    private static MMBannerAd mBannerAd;
    
    /**
     * Returns at once: the work is only queued on the main handler. The containers are attached
     * and the native layout is inflated before the SDK is initialized. Calling it twice adds a
     * second set of overlays and points the static fields at the new ones.
     */
    public static void Init(final Activity activity , final String appId , final String appName)
    {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mUnityActivity  = activity;

                mBannerContainer            = new FrameLayout(activity);
                mSplashContainer            = new FrameLayout(activity);
                mNativeContainer            = new FrameLayout(activity);
                mInterContainer             = new FrameLayout(activity);


                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The fixed width overrides the MATCH_PARENT passed to the constructor, so the
                // banner is 1000 px wide, keeps WRAP_CONTENT height and sits at the top centre.
                bannerParams.width   = 1000;  //top center layout
                bannerParams.gravity = Gravity.CENTER | Gravity.TOP;

                FrameLayout.LayoutParams SplashParms = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                SplashParms.gravity = Gravity.CENTER;


                FrameLayout.LayoutParams NativeParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Both dimensions are replaced with fixed pixel sizes, so the native area is 960
                // by 540 px and centred. The same size is reused as the video layout in
                // ShowNativeAD.
                NativeParams.width  = 960;
                NativeParams.height = 540;
                NativeParams.gravity = Gravity.CENTER;

                FrameLayout.LayoutParams InterParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                InterParams.gravity = Gravity.CENTER;

                // Views added later to the content frame draw above earlier ones. With this order
                // the banner is topmost, then the splash, then the native area, and the
                // interstitial container is lowest.
                mUnityActivity.addContentView(mInterContainer, InterParams);
                mUnityActivity.addContentView(mNativeContainer, NativeParams);
                mUnityActivity.addContentView(mSplashContainer, SplashParms);
                mUnityActivity.addContentView(mBannerContainer, bannerParams);



                // Inflated with the native container as parent so the XML layout params resolve,
                // but not attached; ShowNativeAD adds it later. This single view and its child
                // references are reused for every native ad.
                mView = activity.getLayoutInflater().inflate(R.layout.view_ad_list_item,mNativeContainer,false);
                mAdContent = mView.findViewById(R.id.view_ad_view);
                mCTAView = mView.findViewById(R.id.view_ad_cta);
                mAdViewContainer = mView.findViewById(R.id.view_ad_container);


                // The close button clears the native container, which hides the ad. mView itself
                // is kept so the next ShowNativeAD can attach it again.
                mView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNativeContainer.removeAllViews();
                    }
                });

                // The init listener only logs; nothing is sent to Unity, so the game gets no
                // signal that SDK init succeeded or failed.
                initMiMoNewSdk(appId,appName);
            }
        });
    }

    /**
     * Uses the application context. setDebug(false) and setStaging(false) select the production
     * environment without debug mode.
     */
    private static void initMiMoNewSdk(String appId , String appName) {
        MiMoNewSdk.init(mUnityActivity.getApplicationContext(),
                appId,
                appName,
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)//true:test env
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        MLog.d(TAG, "mediation config init failed");
                    }
                });

    }

    /**
     * Each call replaces mAdBanner with a new object for posId. onCreate runs on it before
     * loadBannerAd issues the request.
     */
    public static void LoadBannerAd(String posId)
    {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdBanner = new MMAdBanner(mUnityActivity, posId);
                mAdBanner.onCreate();
                loadBannerAd();
            }
        });
    }
    
    /**
     * Set by LoadSplash and read inside the queued runnable, which resets it to an empty string
     * once the splash object has been built.
     */
    public static String SplashPosId;
    public static void LoadSplash(String splashPosId)
    {
        SplashPosId = splashPosId;
        // Does nothing when Init has not yet set the activity or when the id is empty.
        if (mUnityActivity != null && !"".equals(SplashPosId))
        {
            mUnityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdSplash = new MMAdSplash(mUnityActivity, SplashPosId);
                    SplashPosId = "";
                    mAdSplash.onCreate();
                    // Takes the splash timeout in milliseconds from the launching intent's
                    // "timeout" extra and falls back to 5000 when it is absent. requestSplashAd
                    // copies it into splashAdTimeOut.
                    timeout = mUnityActivity.getIntent().getIntExtra("timeout", 5000);
                    requestSplashAd();
                }
            });
        }
    }

    public static String InterPosId;
    /**
     * Sends no request: it only stores the id and marks the interstitial cache as ready, so
     * hasInterstitialCache returns true right away. posId must be non-null, because length() is
     * called on it.
     */
    public static void LoadInterstitial(String posId)
    {
        if ((mUnityActivity != null) &&( posId.length() > 0))
        {      
            sInteractionCacheFinished = true;
            InterPosId = posId;
        }
    }

    /**
     * Stores the id used later by ShowInterAd and ShowInterstitial and clears the interstitial
     * flag. Unlike LoadInterstitial, it has no activity or empty-id check.
     */
    public static void LoadInter(String posId) {
        InterPosId = posId;
        sInteractionCacheFinished = false;
    }
    /**
     * Builds the reward object from the application context on the UI thread and loads it at once
     * with requestRewardAd(true). The result reaches mRewardVideoAdListener.
     */
    public static void LoadReward(final String posId)
    {
        Log.e("XiaomiADSDK", "初始化Reward   广告位posId："+posId);

        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdHorRewardVideo = new MMAdRewardVideo(
                        mUnityActivity.getApplication(),
                        posId
                );
                mAdHorRewardVideo.onCreate();
                requestRewardAd(true);
            }
        });
    }


    /**
     * Builds a new feed object for posId on the UI thread, replacing any earlier one, and requests
     * a single native ad.
     */
    public static void LoadNativeAd(final String posId)
    {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mmAdFeed = new MMAdFeed(
                        mUnityActivity.getApplication(),
                        posId
                );
                mmAdFeed.onCreate();
                requestNativeAd();
            }
        });
    }
    
    
    private static MMAdFeed mmAdFeed;
    /**
     * These three views and mView come from the layout inflated in Init. ShowNativeAD fills them
     * and registers them with the SDK.
     */
    private static ViewGroup mAdContent;
    private static TextView mCTAView;
    private static ViewGroup mAdViewContainer;
    private static MMFeedAd mFeedAd = null;
    /**
     * Package-private and false by default. When true, a click on the native ad also clears the
     * native container.
     */
    static boolean isVirtualCloseBtn = false;
    private static View mView;

    /**
     * Only one ad is requested and kept. An empty result or a load error clears the native cache
     * flag and reports LoadError.
     */
    public static void requestNativeAd() {
        // Requests one 240 by 240 image ad. setFeedActivity must use the activity that hosts the
        // native container.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(mUnityActivity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                if (ads == null || ads.size() == 0) {
                    sNativeCacheFinished = false;
                    SendMessageToUnity(sNativeTAG,"LoadError","No Native Ad");
                    return;
                }

                // Only the first ad is kept, and it replaces any earlier mFeedAd, so ShowNativeAD
                // always shows the most recent successful load.
                mFeedAd = ads.get(0);
                sNativeCacheFinished = true;
                SendMessageToUnity(sNativeTAG,"LoadOk","");
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                sNativeCacheFinished = false;
                SendMessageToUnity(sNativeTAG,"LoadError",mmAdError.toString());
            }
        });
    }

    private static MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private static MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;

    private static MMAdTemplate mAdTemplate;
    private static MMAdRewardVideo mAdHorRewardVideo;

    private static MMTemplateAd mInterAd = null;
    private static MMRewardVideoAd mRewardAd = null;

    private static boolean canJump     = false;




    /**
     * Default splash timeout in milliseconds. LoadSplash overwrites it from the intent before each
     * splash request.
     */
    private static int timeout = 5000;

    /**
     * Each flag is set true by a successful load callback for its ad type and false by a failed
     * one. Showing an ad does not clear its flag, so it stays true until a later load fails or,
     * for interstitials, until LoadInter resets it.
     */
    private static boolean sVideoCachedFinished   = false;    
    private static boolean sSplashCachedFinished  = false;    
    private static boolean sBannerCachedFinished  = false;   
    private static boolean sInteractionCacheFinished  = false;
    private static boolean sNativeCacheFinished  = false;


    /**
     * The SDK loads the splash and renders it itself into mSplashContainer, which fills the
     * screen. Only lifecycle events are forwarded to Unity; no ad object or cache flag is stored.
     */
    private static void requestSplashAd() {
        MMAdConfig adConfig = new MMAdConfig(); 
        adConfig.supportDeeplink = true;    
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920; 
        adConfig.splashAdTimeOut = timeout;    
        //广告展示对应的activity
        adConfig.setSplashActivity(mUnityActivity);    
        adConfig.setSplashContainer(mSplashContainer);

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {        
            @Override 
            public void onAdSkip() {
                SendMessageToUnity(sSplashTAG,"SplashSkip","");
            } 

            @Override 
            public void onError(MMAdError error) {
                SendMessageToUnity(sSplashTAG,"SplashLoadError",error.toString());
            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sSplashTAG,"SplashShow","");
            }

            @Override 
            public void onAdClicked() {
                SendMessageToUnity(sSplashTAG,"SplashClicked","");
            }

            @Override 
            public void onAdDismissed() { 
                SendMessageToUnity(sSplashTAG,"SplashClose","");
            }
        });
    } 

    /**
     * Always builds a 1080 by 1920 config with one reward. The load argument is a boxed Boolean,
     * so a null value would throw when it is unboxed in the if test.
     */
    public static void requestRewardAd(Boolean load) {
        MMAdConfig adConfig = new MMAdConfig();        
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920; 
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920; 
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        // 激励视频广告，透传用户信息
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(mUnityActivity); 
        // When load is false the config is built but nothing is loaded.
        if (load) {
            // Every reward load shares the one static listener, so the latest successful load
            // overwrites mRewardAd.
            mAdHorRewardVideo.load(adConfig, mRewardVideoAdListener);
        }
    }

    /**
     * Uses mAdTemplate, which only ShowInterAd creates, so ShowInterAd must have run before this.
     * The padding of 200 px on the sides and 50 px at top and bottom sets the template ad in from
     * the container's edges.
     */
    public static void requestInterAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;        
        adConfig.imageHeight = 1920;    

        mInterContainer.setPadding(200,50,200,50);

        adConfig.setTemplateContainer(mInterContainer);
        adConfig.setInsertActivity(mUnityActivity); 
        SendMessageToUnity(sInteractionTAG,"InterLoadError"," mAdTemplate.load::::");
        mAdTemplate.load(adConfig,new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // Only the first template ad is kept. An empty or null list is treated the same as
                // a load error.
                if (list != null && list.size() > 0) {
                    mInterAd = list.get(0);
                    sInteractionCacheFinished = true;
                    SendMessageToUnity(sInteractionTAG,"InterLoadOk","");
                } else {
                    sInteractionCacheFinished = false;
                    SendMessageToUnity(sInteractionTAG,"InterLoadError","No Inter AD");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                sInteractionCacheFinished = false;
                SendMessageToUnity(sInteractionTAG,"InterLoadError",mmAdError.toString());
            }
        });

    }

    private static void loadBannerAd() {
        // Clears the previous banner view first, so a reload never stacks two banners in the
        // container.
        mBannerContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 600;
        adConfig.imageHeight = 90;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        //广告容器 viewGroup，广告view最终会被加到这个容器
        adConfig.setBannerContainer(mBannerContainer);
        //广告展示对应的activity 
        adConfig.setBannerActivity(mUnityActivity);

        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {            
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                SendMessageToUnity(sBannerTAG,"BannerLoadError",mmAdError.toString());
                sBannerCachedFinished = false;
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // An empty or null list sends nothing to Unity and leaves sBannerCachedFinished
                // and mBannerAd unchanged.
                if (ads != null && ads.size() > 0) {
                    SendMessageToUnity(sBannerTAG,"BannerLoadOk","");
                    sBannerCachedFinished = true;
                    mBannerAd = ads.get(0);
                }
            }
        });
    }

    /**
     * Created once when the class loads and passed to every reward load. A null ad is reported as
     * a load error, the same as an SDK error.
     */
    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError errorInfo) {
            sVideoCachedFinished = false;
            SendMessageToUnity(sRewardTAG,"RewardAdLoadError",errorInfo.toString());
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                mRewardAd = ad;
                sVideoCachedFinished = true;
                SendMessageToUnity(sRewardTAG,"RewardAdLoadOk","");
            }else{
                SendMessageToUnity(sRewardTAG,"RewardAdLoadError","No Reward Ad");
                sVideoCachedFinished = false;
            }
        }
    };

    /**
     * Shows the banner from the last successful load and is not moved to the UI thread. mBannerAd
     * is null until a load has succeeded, so callers should check hasBannerCache first.
     */
    public static void ShowBannerAd() {
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                SendMessageToUnity(sBannerTAG,"BannerClose","");
            }

            @Override
            public void onAdClicked() {
                SendMessageToUnity(sBannerTAG,"BannerClick","");
            }

            @Override
            public void onAdShow() {
                SendMessageToUnity(sBannerTAG,"BannerShow","");
            }

            @Override
            public void onAdRenderFail(int code, String s) {
                SendMessageToUnity(sBannerTAG,"BannerShowFail",code + "-"+s);
            }
        });



    }

    /**
     * Loads and shows in one step: each call builds a new template object for InterPosId, and a
     * successful load calls showAd at once instead of waiting for a separate show call.
     */
    public static void ShowInterAd() {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                mAdTemplate = new MMAdTemplate(mUnityActivity.getApplication(),
                        InterPosId);
                mAdTemplate.onCreate();

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;

                // The same padding as in requestInterAd, so both paths lay out the template the
                // same way inside mInterContainer.
                mInterContainer.setPadding(200,50,200,50);

                adConfig.setTemplateContainer(mInterContainer);
                adConfig.setInsertActivity(mUnityActivity);
                SendMessageToUnity(sInteractionTAG,"InterLoadError"," mAdTemplate.load::::");
                mAdTemplate.load(adConfig,new MMAdTemplate.TemplateAdListener() {
                    @Override
                    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                        if (list != null && list.size() > 0) {
                            mInterAd = list.get(0);
                            sInteractionCacheFinished = true;
                            SendMessageToUnity(sInteractionTAG,"InterLoadOk","");

                            // The show listener forwards show, click, dismiss, render-fail and
                            // error events. Its onAdLoaded is left empty because the load result
                            // has already been reported.
                            mInterAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    SendMessageToUnity(sInteractionTAG,"InterShow","");
                                }

                                @Override
                                public void onAdRenderFailed() {
                                    SendMessageToUnity(sInteractionTAG,"InterAdRenderFailed","");
                                }

                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdClicked() {
                                    SendMessageToUnity(sInteractionTAG,"InterClicked","");
                                }

                                @Override
                                public void onAdDismissed() {
                                    SendMessageToUnity(sInteractionTAG,"InterClosed","");
                                }

                                @Override
                                public void onError(MMAdError mmAdError) {
                                    SendMessageToUnity(sInteractionTAG,"InterShowFail",mmAdError.toString());
                                }
                            });

                        } else {
                            sInteractionCacheFinished = false;
                            SendMessageToUnity(sInteractionTAG,"InterLoadError","No Inter AD");
                        }
                    }

                    @Override
                    public void onTemplateAdLoadError(MMAdError mmAdError) {
                        sInteractionCacheFinished = false;
                        SendMessageToUnity(sInteractionTAG,"InterLoadError",mmAdError.toString());
                    }
                });

            }
        });
    }

    /**
     * Needs mRewardAd from a successful load; it is null before that. The interaction listener is
     * attached before showAd so that no show event is missed.
     */
    public static void ShowRewardAd() {
        mRewardAd.setInteractionListener(rewardVideoAdInteractionListener);
        mRewardAd.showAd(mUnityActivity);
    }

    /**
     * Needs both Init, for the inflated views, and a successful LoadNativeAd, for mFeedAd. All
     * view work runs on the UI thread.
     */
    public static void ShowNativeAD()
    {
        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // mAdContent is the only click view and mCTAView is the only creative view passed
                // to registerView.
                List<View> clickViewList = new ArrayList<View>();
                clickViewList.add(mAdContent);

                List<View> creativeViewList = new ArrayList<View>();
                creativeViewList.add(mCTAView);

                // Matches the 960 by 540 px size given to the native container in Init.
                FrameLayout.LayoutParams videoLayoutParam = new FrameLayout.LayoutParams(960, 540);
                mFeedAd.registerView(mUnityActivity,
                        mAdViewContainer,
                        mAdContent,
                        clickViewList,
                        creativeViewList,
                        videoLayoutParam,
                        new MMFeedAd.FeedAdInteractionListener() {
                            @Override
                            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                                SendMessageToUnity(sNativeTAG,"ADError",mmAdError.toString());
                            }

                            @Override
                            public void onAdClicked(MMFeedAd mmFeedAd) {
                                SendMessageToUnity(sNativeTAG,"AdClick","");
                                if (isVirtualCloseBtn) {
                                    mNativeContainer.removeAllViews();
                                }
                            }

                            @Override
                            public void onAdShown(MMFeedAd mmFeedAd) {
                                SendMessageToUnity(sNativeTAG,"AdShow","");
                            }
                        },
                        null);

                // The logo is replaced only when the ad supplies one. Otherwise the reused view
                // keeps what it already shows.
                if (mFeedAd.getAdLogo() != null) {
                    ImageView adLogo = mView.findViewById(R.id.view_ad_logo);
                    adLogo.setImageBitmap(mFeedAd.getAdLogo());
                }

                // The call-to-action text is updated only when the ad supplies non-empty text.
                // Otherwise the reused TextView keeps its earlier text.
                if (!TextUtils.isEmpty(mFeedAd.getCTAText())) {
                    mCTAView.setText(mFeedAd.getCTAText());
                }

                // Glide loads the first image URL into the large image view, which is then made
                // visible. When the list is empty, that view's visibility is left as it was.
                if (mFeedAd.getImageList().size() > 0) {
                    ImageView largeImage = mView.findViewById(R.id.view_large_image);
                    Glide.with(mUnityActivity).load(mFeedAd.getImageList().get(0).getUrl()).into(largeImage);
                    largeImage.setVisibility(View.VISIBLE);
                }

                if (mView != null)
                {
                    // A View can have only one parent, so mView is detached by clearing the
                    // container before it is added again. Re-adding it while still attached would
                    // throw IllegalStateException.
                    mNativeContainer.removeAllViews();
                    mNativeContainer.addView(mView);
                }
            }});


    }

    /**
     * Builds a new full-screen interstitial for InterPosId on each call, loads it in horizontal
     * orientation and shows it as soon as it loads. Only the horizontal object is loaded.
     */
    public static void ShowInterstitial()
    {

        mUnityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHorFullScreenInterstitialAd = new MMAdFullScreenInterstitial(
                        mUnityActivity.getApplication(),
                        InterPosId);
                mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(
                        mUnityActivity.getApplication(),
                        InterPosId);
                mHorFullScreenInterstitialAd.onCreate();
                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
                adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                adConfig.setInsertActivity(mUnityActivity);
                mHorFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                    @Override
                    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                        SendMessageToUnity(sInteractionTAG,"InterLoadError",mmAdError.toString());
                    }

                    @Override
                    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        // A null ad is reported as a load error. Unlike the template path, this
                        // path sets no cache flag.
                        if (mmFullScreenInterstitialAd == null) {
                            SendMessageToUnity(sInteractionTAG,"InterLoadError","No Inter AD");
                        }
                        else {
                            SendMessageToUnity(sInteractionTAG,"InterLoadOk","");
                        // The interaction listener is attached before showAd, so the show, video,
                        // skip, close and render-fail events all reach Unity.
                        mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                SendMessageToUnity(sInteractionTAG,"InterShow","");
                            }

                            @Override
                            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                SendMessageToUnity(sInteractionTAG,"InterClicked","");
                            }

                            @Override
                            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                SendMessageToUnity(sInteractionTAG,"OnADComplete","");
                            }

                            @Override
                            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                SendMessageToUnity(sInteractionTAG,"InterClosed","");
                            }

                            @Override
                            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                                SendMessageToUnity(sInteractionTAG,"InterAdSkipped","");
                            }

                            @Override
                            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                                SendMessageToUnity(sInteractionTAG,"InterAdRenderFailed",s);
                            }
                        });
                        mmFullScreenInterstitialAd.showAd(mUnityActivity);
                    }

                    }
                });
            }
        });


    }

    //show
    private static MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        // Each callback forwards one reward-video event with an empty message, except onAdError,
        // which passes the error text.
        @Override
        public void onAdShown(MMRewardVideoAd ad) {
            //广告展示的回调
            SendMessageToUnity(sRewardTAG,"RewardAdShow","");
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
            //广告播放完成的回调
            SendMessageToUnity(sRewardTAG,"RewardAdComplete","");

        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
            //广告跳过的回调
            SendMessageToUnity(sRewardTAG,"RewardAdSkipped","");

        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
            //广告点击的回调
            SendMessageToUnity(sRewardTAG,"RewardAdClick","");
        }

        // The reward object is not passed on; Unity receives only the event name with an empty
        // message.
        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
            //激励视频奖励的回调
            SendMessageToUnity(sRewardTAG,"RewardAdReward","");

        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
            //广告关闭的回调
            SendMessageToUnity(sRewardTAG,"RewardAdClosed","");

        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError errorInfo) {
            //广告出错的回调
            SendMessageToUnity(sRewardTAG,"RewardAdShowFail",errorInfo.toString());
        }
    };


    /**
     * These four methods only read the flags kept by the load callbacks; none of them starts a
     * load.
     */
    public static boolean hasVideoCache() {
        return sVideoCachedFinished;
    }

    public static boolean hasBannerCache() {
        return sBannerCachedFinished;
    }

    public static boolean hasInterstitialCache() { return sInteractionCacheFinished; }
    public static boolean hasNativeCache() { return sNativeCacheFinished; }

    
    /**
     * objName is the receiving GameObject and methodName the method Unity calls with message. Any
     * exception from UnitySendMessage is caught and dropped, so an SDK callback never fails
     * because of the Unity side.
     */
    public static void SendMessageToUnity(String objName,String methodName,String message)
    {
        try {
            UnityPlayer.UnitySendMessage(objName,methodName,message);
        }
        catch (Exception ex)
        {
        }
    }


    private static final String PRIVACY_FILE  = "privacy_file";
    private static final String PRIVACY_KEY   = "privacy_key";
    private static SharedPreferences mSharedPreferences;

}
