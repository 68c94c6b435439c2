/*
 * Reads the settings once, builds the platform adapters by reflection and routes each ad request
 * through them in list order. The activity inits and hideBanner walk the list that applicationInit
 * fills, so before it they do nothing. A request carries its own position in that list: a failing
 * adapter calls onAdFailed, which moves the position on and dispatches again, and the listener
 * hears 1 only when the position passes the end. The configs and the platform list are static and
 * shared by every adapter, and each applicationInit replaces them.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;

import com.misaza.api.IHeroAdsListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * What the game calls. applicationInit reads the settings (res/raw/hero_ads_settings.json) and
 * creates one adapter per platform in the settings' order; each request goes to the first
 * platform and, when that one fails, on to the next, until the last one tells the listener 1.
 */
public class AdsManager {
    public static PlatformConfigs platformConfigs;
    public static ControlConfigs controlConfigs;
    static final List<AdsBase> platforms = new ArrayList<>();

    public static void applicationInit(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.hero_ads_settings);
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the whole stream one token; an empty file makes next()
            // throw, and that is wrapped below like any other settings error.
            JSONObject settings = new JSONObject(scanner.useDelimiter("\\A").next());
            platformConfigs = new PlatformConfigs(settings.getJSONObject("platformConfigs"));
            controlConfigs = new ControlConfigs(settings.getJSONObject("controlConfigs"));
            // Cleared so that calling applicationInit again, as the tests do, rebuilds the list
            // instead of appending duplicate adapters.
            platforms.clear();
            JSONArray names = settings.getJSONArray("platforms");
            for (int i = 0; i < names.length(); i++) {
                // gdt -> com.misaza.plat.HeroGDTAds
                String adapter = "com.misaza.plat.Hero" + names.getString(i).toUpperCase(Locale.ROOT) + "Ads";
                // Each adapter needs a public no-argument constructor; a missing class or
                // constructor ends start-up with the IllegalStateException below.
                platforms.add((AdsBase) Class.forName(adapter).getDeclaredConstructor().newInstance());
            }
        } catch (Exception e) {
            throw new IllegalStateException("hero ads settings", e);
        }
        // Runs only after every adapter is built and outside the try, so an adapter's own
        // exception here is not wrapped.
        for (AdsBase platform : platforms) {
            platform.applicationInit(context);
        }
    }

    public static void splashActivityInit(Activity activity) {
        for (AdsBase platform : platforms) {
            platform.splashActivityInit(activity);
        }
    }

    public static void mainActivityInit(Activity activity) {
        for (AdsBase platform : platforms) {
            platform.mainActivityInit(activity);
        }
    }

    /** Shows an ad of the request's format, trying the platforms in order. */
    public static void showAd(AdRequest request, IHeroAdsListener listener) {
        // Reset so that a reused request starts again at the first platform.
        request.platformIndex = 0;
        dispatch(request, listener);
    }

    public static void hideBanner() {
        for (AdsBase platform : platforms) {
            platform.hideBanner();
        }
    }

    /** The platform that has the request could not fill it: the next one tries. */
    public static void onAdFailed(AdRequest request, IHeroAdsListener listener) {
        // Each call skips exactly one platform, so an adapter must report one failure once.
        request.platformIndex++;
        dispatch(request, listener);
    }

    private static void dispatch(AdRequest request, IHeroAdsListener listener) {
        // With two platforms, a second failure makes the index 2 and the listener gets 1; with no
        // platforms, the first dispatch already does.
        if (request.platformIndex >= platforms.size()) {
            AdsLog.log(request.format + " failed on every platform");
            listener.onAdsCurrentState(1);
            return;
        }
        AdsBase platform = platforms.get(request.platformIndex);
        // An unknown format throws here instead of failing over, to whoever called showAd or
        // onAdFailed.
        switch (request.format) {
            case "Banner":
                platform.showBanner(request, listener);
                break;
            case "Feed":
                platform.showFeed(request, listener);
                break;
            case "Splash":
                platform.showSplashAd(request, listener);
                break;
            case "FullScreenVideo":
                platform.showFullScreen(request, listener);
                break;
            case "Inline":
                platform.showInterstitial(request, listener);
                break;
            case "RewardedVideo":
                platform.showReward(request, listener);
                break;
            default:
                throw new IllegalArgumentException("unknown ad format " + request.format);
        }
    }

    public static void onPlatformInit(String name) {
        AdsLog.log(name + " platform init");
    }

    public static void onAdClosed(AdRequest request) {
        AdsLog.log(request.format + " closed");
    }

    public static void onBannerClosed(AdRequest request) {
        AdsLog.log(request.format + " banner closed");
    }

    /** Whether the settings' "feedcontrol" control is on. */
    public static boolean isFeedControlOn() {
        // Needs applicationInit first: controlConfigs stays null until then.
        ControlConfig feedControl = controlConfigs.getControl("feedcontrol");
        return feedControl != null && feedControl.on;
    }
}
