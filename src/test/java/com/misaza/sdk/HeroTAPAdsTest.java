/*
 * Robolectric tests of the TapTap adapter. mainActivityInit configures TapBootstrap from the tap
 * settings entry, falling back to fixed values, and starts anti-addiction with the logged-in
 * profile's id or a new id on each call. The tested anti-addiction callback codes restart it with
 * a new id. In the failover tests, Inline and RewardedVideo are not filled by TapTap, so they go
 * on to GDT or to the listener.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.misaza.api.IHeroAdsListener;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroTAPAdsTest {

    @After
    public void logOut() {
        // The profile is static, so it is reset to keep later tests logged out.
        TapLoginHelper.currentProfile = null;
    }

    @Test
    public void bootstrapTakesTheTapEntryAndAFreshIdWithoutProfile() throws Exception {
        TestAds.applicationInit(settings -> { });
        AdsManager.mainActivityInit(TestAds.activity());
        // Both values come from the shipped settings' tap entry.
        assertEquals("tap-client-id", TapBootstrap.config.clientId);
        assertEquals("tap-client-token", TapBootstrap.config.clientToken);
        String first = AntiAddictionUIKit.userId;
        assertNotNull(first);

        AdsManager.mainActivityInit(TestAds.activity());
        // With no profile, every init makes a new id.
        assertNotEquals(first, AntiAddictionUIKit.userId);

        TapLoginHelper.currentProfile = new Profile("union-7");
        AdsManager.mainActivityInit(TestAds.activity());
        // With a profile, its id is used as it stands.
        assertEquals("union-7", AntiAddictionUIKit.userId);
    }

    @Test
    public void bootstrapWithoutTapEntryUsesTheFixedIdAndToken() throws Exception {
        TestAds.applicationInit(settings -> settings.getJSONObject("platformConfigs").remove("tap"));
        AdsManager.mainActivityInit(TestAds.activity());
        // Without a tap entry, both the id and the token fall back to "123".
        assertEquals("123", TapBootstrap.config.clientId);
        assertEquals("123", TapBootstrap.config.clientToken);
    }

    @Test
    public void onlyTheRestartCodesStartAntiAddictionAgain() throws Exception {
        TestAds.applicationInit(settings -> { });
        AdsManager.mainActivityInit(TestAds.activity());
        String id = AntiAddictionUIKit.userId;
        // Idling runs the queued work; an unchanged id shows that nothing restarts by itself.
        TestAds.idle();
        assertEquals(id, AntiAddictionUIKit.userId);

        for (int code : new int[] {1000, 1030, 1050, 9002}) {
            // Each of these codes restarts anti-addiction at once, with a new id, and the idle
            // after it adds no further restart.
            AntiAddictionUIKit.callback.onCallback(code, new HashMap<>());
            assertNotEquals(id, AntiAddictionUIKit.userId);
            id = AntiAddictionUIKit.userId;
            TestAds.idle();
            assertEquals(id, AntiAddictionUIKit.userId);
        }
    }

    @Test
    public void adCallsFailOverToTheNextPlatformOrToTheListener() throws Exception {
        List<Integer> states = new ArrayList<>();
        IHeroAdsListener listener = states::add;
        // TapTap is first and does not fill the Inline ad, so GDT's dialog shows it and the
        // listener gets 0.
        TestAds.applicationInit(settings -> settings.put("platforms", new JSONArray("[\"tap\", \"gdt\"]")));
        AdsManager.mainActivityInit(TestAds.activity());
        AdsManager.showAd(new AdRequest("Inline", 0), listener);
        TestAds.idle();
        assertEquals(List.of(0), states);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        states.clear();
        TestAds.applicationInit(settings -> settings.put("platforms", new JSONArray("[\"tap\"]")));
        // No idle is needed: with TapTap alone, the failure reaches the listener within showAd
        // itself.
        AdsManager.showAd(new AdRequest("RewardedVideo", 0), listener);
        assertEquals(List.of(1), states);
    }
}
