package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;

import com.misaza.api.IHeroAdsListener;

/**
 * One ad platform. AdsManager creates it from the platform's name, hands it the game's screens
 * and requests, and each ad call ends in a listener state or in AdsManager.onAdFailed.
 */
public abstract class AdsBase {
    private Activity activity;

    public void applicationInit(Context context) {
    }

    public void splashActivityInit(Activity activity) {
        this.activity = activity;
    }

    public void mainActivityInit(Activity activity) {
        this.activity = activity;
    }

    /** The last activity handed in. */
    public Activity getActivity() {
        return activity;
    }

    public abstract void showBanner(AdRequest request, IHeroAdsListener listener);

    public abstract void hideBanner();

    public abstract void showFeed(AdRequest request, IHeroAdsListener listener);

    public abstract void showSplashAd(AdRequest request, IHeroAdsListener listener);

    public abstract void showFullScreen(AdRequest request, IHeroAdsListener listener);

    public abstract void showInterstitial(AdRequest request, IHeroAdsListener listener);

    public abstract void showReward(AdRequest request, IHeroAdsListener listener);
}
