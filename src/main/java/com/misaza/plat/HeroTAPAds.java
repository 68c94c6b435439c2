/*
 * Integrates the TapTap bootstrap and anti-addiction UI into the AdsBase lifecycle but serves no
 * ads. applicationInit only reports "tap" as initialized. The SDK itself starts in
 * mainActivityInit through initTapSdk, which builds a TapConfig from the "tap" platform entry and
 * starts anti-addiction with the current TapTap profile's union id, or with a new random UUID when
 * there is no profile. The anti-addiction callback registered afterwards calls initTapSdk again
 * for certain result codes. Every show method just logs and reports failure through
 * AdsManager.onAdFailed, and hideBanner does nothing.
 */
package com.misaza.plat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.misaza.api.IHeroAdsListener;
import com.misaza.sdk.AdsBase;
import com.misaza.sdk.AdsLog;
import com.misaza.sdk.AdsManager;
import com.misaza.sdk.PlatformConfig;
import com.misaza.sdk.AdRequest;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.entities.TapAntiAddictionConfig;
import com.tds.common.entities.TapConfig;

import java.util.Map;
import java.util.UUID;

public class HeroTAPAds extends AdsBase {

    /**
     * Missing platform config falls back to fixed literal client id and token values. A UUID is
     * generated on every call, so with no logged-in profile each re-initialization starts
     * anti-addiction under a different id.
     */
    public final void initTapSdk(Activity activity) {
        TapAntiAddictionConfig antiAddictionConfig = new TapAntiAddictionConfig(true);
        PlatformConfig tapEntry = AdsManager.platformConfigs.getPlatform("tap");
        TapConfig tapConfig = new TapConfig.Builder()
                .withAppContext(activity)
                .withClientId(tapEntry != null ? tapEntry.appId : "123")
                .withClientToken(tapEntry != null ? tapEntry.appToken : "123")
                .withServerUrl("https://tap-server.example")
                .withRegionType(0)
                .withAntiAddictionConfig(antiAddictionConfig)
                .build();
        TapBootstrap.init(activity, tapConfig);
        final String randomUserId = UUID.randomUUID().toString();
        Profile profile = TapLoginHelper.getCurrentProfile();
        AntiAddictionUIKit.startupWithTapTap(activity, profile != null ? profile.getUnionid() : randomUserId);
    }

    @Override
    public void applicationInit(Context context) {
        super.applicationInit(context);
        AdsManager.onPlatformInit("tap");
        AdsLog.log("tap application init");
    }

    @Override
    public void mainActivityInit(Activity activity) {
        super.mainActivityInit(activity);
        initTapSdk(activity);
        // The callback is registered after the first initTapSdk. It captures the same activity, so
        // re-initialization always uses the activity passed to mainActivityInit.
        AntiAddictionUIKit.setAntiAddictionCallback(new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                Log.e("yynl", "code = " + code);
                Log.e("yynl", "extras = " + extra);
                // these anti-addiction codes require initializing again
                if(code==1000
                        ||code==1030
                        ||code==1050||
                code==9002){
                    initTapSdk(activity);
                }
            }
        });
        AdsLog.log("tap main activity init");
    }

    @Override
    public void splashActivityInit(Activity activity) {
        super.splashActivityInit(activity);
        AdsLog.log("tap splash init");
    }


    @Override
    public void showBanner(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap banner");
        AdsManager.onAdFailed(request, listener);
    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showFeed(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap feed");
        AdsManager.onAdFailed(request, listener);

    }

    @Override
    public void showSplashAd(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap splash");
        AdsManager.onAdFailed(request, listener);
    }

    @Override
    public void showFullScreen(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap fullscreen");
        AdsManager.onAdFailed(request, listener);
    }

    @Override
    public void showInterstitial(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap inline");
        AdsManager.onAdFailed(request, listener);
    }

    @Override
    public void showReward(AdRequest request, IHeroAdsListener listener) {
        AdsLog.log("tap reward");
        AdsManager.onAdFailed(request, listener);
    }
}
