/*
 * Connects the GDT ad SDK to the AdsBase contract. Its init methods start the SDK and inflate
 * banner, feed and splash container layouts into the activity's content view, and its show methods
 * serve banner, feed, splash, full-screen, interstitial and rewarded ads. Each show method builds
 * an SDK ad object bound to the ad unit id that AdsManager.platformConfigs returns for that
 * format's name, starts an asynchronous load, and handles the outcome in an anonymous SDK
 * listener. Banner, feed, full-screen and interstitial requests first tear down the instance left
 * in their field by the previous request. Load errors and thrown exceptions go to
 * AdsManager.onAdFailed, dismissals to AdsManager.onAdClosed or onBannerClosed, and success
 * reaches the caller's listener as state 0 at a point that differs by format. The containers are
 * set only by the activity init methods, so those must run before any show method that uses them.
 */
package com.misaza.plat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.R;
import com.misaza.sdk.AdsBase;
import com.misaza.sdk.AdsLog;
import com.misaza.sdk.AdsManager;
import com.misaza.sdk.PlatformConfig;
import com.misaza.sdk.ControlConfig;
import com.misaza.sdk.AdRequest;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class HeroGDTAds extends AdsBase {
    /**
     * Set in mainActivityInit. showBanner casts its parent to a ScrollView whose layout params are
     * RelativeLayout params, so the banner layout has to keep that nesting.
     */
    public FrameLayout bannerContainer;
    /**
     * Set by splashActivityInit and again by mainActivityInit, so it points at whichever splash
     * layout was inflated last. The splash callbacks null-check it.
     */
    public FrameLayout splashContainer;
    public FrameLayout feedContainer;
    /**
     * Loader rebuilt on every showFeed. The view it delivers is stored in feedView.
     */
    public NativeExpressAD feedAd;
    /**
     * The view currently placed in feedContainer. It is assigned only in onADLoaded.
     */
    public NativeExpressADView feedView;
    public SplashAD splashAd;
    /**
     * Full-screen and interstitial requests use separate fields, so a new request of one kind
     * never closes an ad of the other kind.
     */
    public UnifiedInterstitialAD fullScreenAd;
    public UnifiedInterstitialAD inlineAd;
    public RewardVideoAD rewardAd;
    /**
     * The banner in bannerContainer, or null after hideBanner.
     */
    public UnifiedBannerView bannerView;

    /**
     * Looks up the "gdt" platform entry and falls back to a fixed literal app id when the entry is
     * absent, so SDK init still runs. AdsManager is notified only after GDTAdSdk.init returns.
     */
    @Override
    public void applicationInit(Context context) {
        super.applicationInit(context);
        PlatformConfig gdtConfig = AdsManager.platformConfigs.getPlatform("gdt");
        GDTAdSdk.init(context, gdtConfig != null ? gdtConfig.appId : "123");
        AdsManager.onPlatformInit("gdt");
        AdsLog.log("gdt application init");
    }


    @Override
    public void splashActivityInit(Activity activity) {
        // The base call has to run first because getActivity() below depends on the activity it
        // records.
        super.splashActivityInit(activity);
        // The layout is inflated with no parent, so its root's XML layout attributes are ignored.
        // addView then gives it the content view's default layout parameters.
        View splashLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gdts_splash, null);
        ViewGroup rootView = getActivity().findViewById(android.R.id.content);
        rootView.addView(splashLayout);
        splashContainer = splashLayout.findViewById(R.id.gdt_splash_container);
        AdsLog.log("gdt splash init");
    }

    @Override
    public void mainActivityInit(Activity activity) {
        super.mainActivityInit(activity);
        // Views are added in the order banner, feed, splash. Later children draw above earlier
        // ones, so the splash overlay sits on top of the other two.
        View bannerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gdts_banner, null);
        ViewGroup rootView = getActivity().findViewById(android.R.id.content);
        rootView.addView(bannerLayout);
        bannerContainer = bannerLayout.findViewById(R.id.gdt_bannerContainer);

        View feedLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gdts_feed, null);
        rootView.addView(feedLayout);
        feedContainer = feedLayout.findViewById(R.id.gdt_feed_container);


        View splashLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gdts_splash, null);
        rootView.addView(splashLayout);
        splashContainer = splashLayout.findViewById(R.id.gdt_splash_container);
        AdsLog.log("gdt main activity init");
    }

    @Override
    public void showBanner(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt banner");
            // Removing the view and destroying it before nulling the field keeps at most one
            // banner in the container and releases the old SDK instance.
            if (this.bannerView != null) {
                this.bannerContainer.removeView(this.bannerView);
                this.bannerView.destroy();
                this.bannerView = null;
            }
            this.bannerView = new UnifiedBannerView(getActivity(), AdsManager.platformConfigs.getAdUnitId("gdt", "Banner"), new UnifiedBannerADListener() {

                @Override
                public void onNoAD(AdError error) {
                    AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                            error.getErrorCode(), error.getErrorMsg()));
                    AdsManager.onAdFailed(request, listener);
                }

                @Override
                public void onADReceive() {
                    AdsLog.log("gdt banner receive");
                    // Success is reported when the creative arrives, before it is shown, and with
                    // the same state value that the other formats use.
                    listener.onAdsCurrentState(0);
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClosed() {
                    AdsLog.log("gdt banner close");
                    AdsManager.onBannerClosed(request);
                }

                @Override
                public void onADClicked() {
                    AdsLog.log("gdt banner click");
                    // A click is handled like a close. The view is hidden rather than removed, so
                    // it stays in the container until the next showBanner or hideBanner.
                    bannerView.setVisibility(View.INVISIBLE);
                    AdsManager.onBannerClosed(request);
                }

                @Override
                public void onADLeftApplication() {

                }
            });
            bannerView.setRefresh(30);
            // The layout params object is changed in place. If the parent is not a ScrollView with
            // RelativeLayout params, the cast throws, and the catch block reports the request as
            // failed.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ScrollView) bannerContainer.getParent()).getLayoutParams();
            // Position 1 pins the banner to the top and any other value pins it to the bottom. The
            // opposite rule is removed first so the two alignments never both apply.
            if (request.placement.position == 1) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            // The width is 300dp in pixels, and the height keeps a 960:150 ratio. Example: at
            // density 3, width = 900 and height = round(900 / 6.4) = round(140.625) = 141.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300F, getActivity().getResources().getDisplayMetrics());
            int height = Math.round(width / (960F / 150F));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            bannerContainer.addView(bannerView, lp);
            bannerView.loadAD();
        } catch (Exception e) {
            AdsLog.log(String.format("gdt banner exception = %s", e.toString()));
            AdsManager.onAdFailed(request, listener);
        }
    }

    /**
     * Uses the same teardown as showBanner and does nothing when no banner exists. Any exception
     * is swallowed, so hiding never reaches the caller's error path.
     */
    @Override
    public void hideBanner() {
        try {
            AdsLog.log("gdt hide banner");
            if (this.bannerView != null) {
                this.bannerContainer.removeView(this.bannerView);
                this.bannerView.destroy();
                this.bannerView = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showFeed(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt feed");
            if (feedView != null) {
                // The old view is removed and destroyed, but the field keeps pointing at it until
                // onADLoaded assigns a new one.
                feedContainer.removeView(feedView);
                feedView.destroy();
            }
            feedAd = new NativeExpressAD(getActivity(), new ADSize(300, -2),
                    AdsManager.platformConfigs.getAdUnitId("gdt", "Feed"), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError error) {
                    AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                            error.getErrorCode(), error.getErrorMsg()));
                    AdsManager.onAdFailed(request, listener);
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // The container is cleared before the list is checked, so an empty result
                    // leaves the feed area blank and is reported as a failure.
                    feedContainer.removeAllViews();
                    if (list == null || list.size() == 0) {
                        AdsLog.log("gdt feed list null or length 0");
                        AdsManager.onAdFailed(request, listener);
                        return;
                    }
                    // Success is signalled on load, before render() runs. Render failure is only
                    // logged, so the caller is not told about it.
                    listener.onAdsCurrentState(0);
                    feedView = list.get(0);
                    // pattern type 2 is a video ad
                    if (feedView.getBoundData().getAdPatternType() == 2) {
                        feedView.setMediaListener(new NativeExpressMediaListener() {
                            @Override
                            public void onVideoInit(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoLoading(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoCached(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoReady(NativeExpressADView adView, long l) {
                            }

                            @Override
                            public void onVideoStart(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoPause(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoComplete(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoError(NativeExpressADView adView, AdError adError) {
                            }

                            @Override
                            public void onVideoPageOpen(NativeExpressADView adView) {
                            }

                            @Override
                            public void onVideoPageClose(NativeExpressADView adView) {
                            }
                        });
                    }
                    feedContainer.addView(feedView);
                    // With feed control on, the container background's alpha comes from the
                    // "feedcontrol" entry, capped at 255. Example: alpha 300 becomes 255, while
                    // 128 stays 128. When the entry is missing or control is off, the background
                    // is fully opaque. This code needs feedContainer to have a background
                    // drawable.
                    if (AdsManager.isFeedControlOn()) {
                        Drawable background = feedContainer.getBackground();
                        ControlConfig feedControl = AdsManager.controlConfigs.getControl("feedcontrol");
                        background.setAlpha(feedControl != null ? Math.min(255, feedControl.alpha) : 255);
                    } else {
                        feedContainer.getBackground().setAlpha(255);
                    }
                    // render() is called after the view is attached to the container. Its outcome
                    // arrives in onRenderFail or onRenderSuccess.
                    feedView.render();
                }

                @Override
                public void onRenderFail(NativeExpressADView view) {
                    AdsLog.log("gdt feed rend fail");
                }

                @Override
                public void onRenderSuccess(NativeExpressADView view) {
                    AdsLog.log("gdt feed render success");
                }

                @Override
                public void onADExposure(NativeExpressADView view) {
                    AdsLog.log("gdt feed exposure");
                }

                // A click removes the feed without calling AdsManager, unlike onADClosed.
                @Override
                public void onADClicked(NativeExpressADView view) {
                    AdsLog.log("gdt feed click");
                    feedContainer.removeAllViews();
                    feedView.destroy();
                }

                @Override
                public void onADClosed(NativeExpressADView view) {
                    AdsLog.log("gdt feed close");
                    // The close is reported before the view is torn down.
                    AdsManager.onAdClosed(request);
                    feedContainer.removeAllViews();
                    feedView.destroy();
                }

                @Override
                public void onADLeftApplication(NativeExpressADView view) {
                    AdsLog.log("gdt feed left application");

                }
            });
            feedAd.loadAD(1);
        } catch (Exception e) {
            AdsLog.log(String.format("gdt feed exception = %s", e.toString()));
            AdsManager.onAdFailed(request, listener);
        }
    }

    @Override
    public void showSplashAd(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt splash");
            splashAd = new SplashAD(getActivity(), AdsManager.platformConfigs.getAdUnitId("gdt", "Splash"), new SplashADListener() {
                @Override
                public void onADDismissed() {
                    AdsLog.log("gdt splash dismissed");
                    if (splashContainer != null) {
                        splashContainer.removeAllViews();
                    }
                    listener.onAdsCurrentState(0);
                    AdsManager.onAdClosed(request);
                }

                @Override
                public void onNoAD(AdError adError) {
                    AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    if (splashContainer != null) {
                        splashContainer.removeAllViews();
                    }
                    AdsManager.onAdFailed(request, listener);
                }

                @Override
                public void onADPresent() {

                }

                @Override
                public void onADClicked() {
                }

                @Override
                public void onADTick(long l) {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADLoaded(long l) {
                    AdsLog.log("gdt splash loaded");
                }
            });
            splashAd.fetchAndShowIn(splashContainer);
        } catch (Exception e) {
            AdsLog.log(String.format("gdt splash exception = %s", e.toString()));
            if (splashContainer != null) {
                splashContainer.removeAllViews();
            }
            AdsManager.onAdFailed(request, listener);
        }
    }

    @Override
    public void showFullScreen(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt fullscreen");
            if (this.fullScreenAd != null) {
                this.fullScreenAd.close();
                this.fullScreenAd.destroy();
                this.fullScreenAd = null;
            }
            this.fullScreenAd = new UnifiedInterstitialAD(getActivity(), AdsManager.platformConfigs.getAdUnitId("gdt", "FullScreenVideo"), new UnifiedInterstitialADListener() {

                @Override
                public void onADReceive() {
                    AdsLog.log("gdt fullscreen receive");
                    // The null check covers the field being replaced or cleared between load and
                    // callback.
                    if (fullScreenAd != null) {
                        fullScreenAd.showFullScreenAD(getActivity());
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError error) {
                    AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                            error.getErrorCode(), error.getErrorMsg()));
                    AdsManager.onAdFailed(request, listener);
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                    AdsLog.log("gdt fullscreen click");
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    listener.onAdsCurrentState(0);
                    AdsLog.log("gdt fullscreen close");
                    AdsManager.onAdClosed(request);
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
            // The video option is applied before loadFullScreenAD starts the load.
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build();
            this.fullScreenAd.setVideoOption(option);
            this.fullScreenAd.loadFullScreenAD();
        } catch (Exception e) {
            AdsLog.log(String.format("gdt fullscreen exception = %s", e.toString()));
            AdsManager.onAdFailed(request, listener);
        }
    }

    @Override
    public void showInterstitial(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt inline");
            if (this.inlineAd != null) {
                this.inlineAd.close();
                this.inlineAd.destroy();
                this.inlineAd = null;
            }
            this.inlineAd = new UnifiedInterstitialAD(getActivity(), AdsManager.platformConfigs.getAdUnitId("gdt", "Inline"),
                    new UnifiedInterstitialADListener() {

                        @Override
                        public void onADReceive() {
                            if (inlineAd != null) {
                                inlineAd.show();
                            }
                            listener.onAdsCurrentState(0);
                            AdsLog.log("gdt inline receive");
                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onNoAD(AdError error) {
                            AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                                    error.getErrorCode(), error.getErrorMsg()));
                            AdsManager.onAdFailed(request, listener);
                        }

                        @Override
                        public void onADOpened() {

                        }

                        @Override
                        public void onADExposure() {

                        }

                        @Override
                        public void onADClicked() {
                            AdsLog.log("gdt inline click");
                        }

                        @Override
                        public void onADLeftApplication() {

                        }

                        @Override
                        public void onADClosed() {
                            AdsLog.log("gdt inline close");
                            AdsManager.onAdClosed(request);
                        }

                        @Override
                        public void onRenderSuccess() {

                        }

                        @Override
                        public void onRenderFail() {

                        }
                    });
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(false).setAutoPlayPolicy(1).build();
            this.inlineAd.setVideoOption(option);
            this.inlineAd.loadAD();
        } catch (Exception e) {
            AdsLog.log(String.format("gdt inline exception = %s", e.toString()));
            AdsManager.onAdFailed(request, listener);
        }
    }

    @Override
    public void showReward(AdRequest request, IHeroAdsListener listener) {
        try {
            AdsLog.log("gdt reward");
            rewardAd = new RewardVideoAD(getActivity(), AdsManager.platformConfigs.getAdUnitId("gdt", "RewardedVideo"), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    AdsLog.log("gdt reward loaded");
                    if (rewardAd != null) {
                        rewardAd.showAD();
                    }
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onADShow() {
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    AdsLog.log("gdt reward reward");
                    listener.onAdsCurrentState(0);
                }

                @Override
                public void onADClick() {
                    AdsLog.log("gdt reward click");
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onADClose() {
                    AdsLog.log("gdt reward close");
                    AdsManager.onAdClosed(request);
                }

                @Override
                public void onADExpose() {
                }

                @Override
                public void onError(AdError adError) {
                    AdsLog.log(String.format("gdt errorCode = %d errorMsg = %s",
                            adError.getErrorCode(), adError.getErrorMsg()));
                    AdsManager.onAdFailed(request, listener);
                }
            });
            rewardAd.loadAD();
        } catch (Exception e) {
            AdsLog.log(String.format("gdt reward exception = %s", e.toString()));
            AdsManager.onAdFailed(request, listener);
        }
    }
}
