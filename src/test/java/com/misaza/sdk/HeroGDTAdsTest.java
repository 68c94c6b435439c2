/*
 * Robolectric tests that drive each ad format through AdsManager into the GDT adapter and the
 * placeholder SDK, recording every listener state in order. Each test runs TestAds.applicationInit
 * first, since the adapter list and settings are static and shared across tests. show() idles the
 * main looper so the placeholder loads and renders, which run later on it, finish before the
 * asserts. Ads are closed through the placeholder's Close button: found under a view by
 * clickClose, or in the latest dialog Robolectric saw.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.misaza.api.IHeroAdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeroGDTAdsTest {
    /**
     * States in call order, so List.of(0) means exactly one success and nothing else.
     */
    private final List<Integer> states = new ArrayList<>();
    private final IHeroAdsListener listener = states::add;

    /**
     * applicationInit must come before mainActivityInit, or there are no adapters to hand the
     * activity to.
     */
    private Activity mainScreen(TestAds.Change change) throws Exception {
        TestAds.applicationInit(change);
        Activity activity = TestAds.activity();
        AdsManager.mainActivityInit(activity);
        return activity;
    }

    private void show(String format, int position) {
        AdsManager.showAd(new AdRequest(format, position), listener);
        // Without this the loads posted to the main looper have not run and no state or view
        // exists yet.
        TestAds.idle();
    }

    private Dialog closeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checked before and after the tap, so a Close that does nothing fails the test.
        assertTrue(dialog.isShowing());
        TestAds.clickClose(dialog.getWindow().getDecorView());
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void splashShowsInItsContainerUntilClosed() throws Exception {
        TestAds.applicationInit(settings -> { });
        Activity splash = TestAds.activity();
        AdsManager.splashActivityInit(splash);
        ViewGroup container = splash.findViewById(R.id.gdt_splash_container);

        show("Splash", 0);
        // The splash is on screen but the listener hears nothing until it is closed; the 0 comes
        // only from the close.
        assertEquals(1, container.getChildCount());
        assertTrue(states.isEmpty());

        TestAds.clickClose(container);
        assertEquals(0, container.getChildCount());
        assertEquals(List.of(0), states);
        assertTrue(TestAds.logged("Splash closed"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerIsSizedPlacedClickedReplacedAndHidden() throws Exception {
        Activity activity = mainScreen(settings -> { });
        FrameLayout container = activity.findViewById(R.id.gdt_bannerContainer);

        // Position 1 asks for the top of the screen.
        show("Banner", 1);
        assertEquals(List.of(0), states);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertEquals(900, banner.getLayoutParams().width);
        assertEquals(141, banner.getLayoutParams().height);
        // The placement rules sit on the ScrollView holding the container, not on the container
        // itself.
        int[] rules = ((RelativeLayout.LayoutParams) ((View) container.getParent()).getLayoutParams()).getRules();
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);

        ((ViewGroup) banner).getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertTrue(TestAds.logged("Banner banner closed"));

        show("Banner", 1);
        assertEquals(1, container.getChildCount());
        // A second show replaces the old banner view instead of adding a second one.
        assertTrue(container.getChildAt(0) != banner);
        AdsManager.hideBanner();
        assertEquals(0, container.getChildCount());

        show("Banner", 2);
        rules = ((RelativeLayout.LayoutParams) ((View) container.getParent()).getLayoutParams()).getRules();
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        // Moving to the bottom also clears the earlier top rule, so the two never apply together.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void feedShowsOverItsBackgroundUntilClosed() throws Exception {
        Activity activity = mainScreen(settings -> { });
        FrameLayout container = activity.findViewById(R.id.gdt_feed_container);

        show("Feed", 0);
        // A feed succeeds as soon as it is shown, before any close.
        assertEquals(List.of(0), states);
        assertEquals(1, container.getChildCount());
        // 200 is the alpha that the shipped settings give the background.
        assertEquals(200, container.getBackground().getAlpha());

        TestAds.clickClose(container);
        assertEquals(0, container.getChildCount());
        assertTrue(TestAds.logged("Feed closed"));
    }

    @Test
    public void feedBackgroundAlphaIsCappedAndOpaqueWithControlOff() throws Exception {
        Activity capped = mainScreen(settings -> settings.getJSONObject("controlConfigs")
                .getJSONObject("feedcontrol").put("alpha", 300));
        show("Feed", 0);
        assertEquals(255, ((View) capped.findViewById(R.id.gdt_feed_container)).getBackground().getAlpha());

        Activity off = mainScreen(settings -> settings.getJSONObject("controlConfigs")
                .getJSONObject("feedcontrol").put("on", false));
        show("Feed", 0);
        assertEquals(255, ((View) off.findViewById(R.id.gdt_feed_container)).getBackground().getAlpha());
    }

    @Test
    public void fullScreenVideoIsShownOnReceiveAndSucceedsOnClose() throws Exception {
        mainScreen(settings -> { });
        show("FullScreenVideo", 0);
        // A full-screen video gives no state on receive; its 0 comes only when the dialog closes.
        assertTrue(states.isEmpty());

        closeDialog();
        assertEquals(List.of(0), states);
        assertTrue(TestAds.logged("FullScreenVideo closed"));
    }

    @Test
    public void interstitialSucceedsWhenShownOnReceive() throws Exception {
        mainScreen(settings -> { });
        show("Inline", 0);
        // An interstitial succeeds once shown, before the dialog is closed.
        assertEquals(List.of(0), states);

        closeDialog();
        assertTrue(TestAds.logged("Inline closed"));
    }

    @Test
    public void rewardedVideoIsShownOnLoadAndRewardSucceeds() throws Exception {
        mainScreen(settings -> { });
        show("RewardedVideo", 0);
        // A rewarded video, like the full-screen one, reports 0 only on close.
        assertTrue(states.isEmpty());

        closeDialog();
        assertEquals(List.of(0), states);
        assertTrue(TestAds.logged("RewardedVideo closed"));
    }

    @Test
    public void failuresGoToTapTapAndThenToTheListener() throws Exception {
        // Without a GDT splash unit id, GDT fails, TapTap fails in turn, and the listener hears 1
        // with the splash container left empty.
        TestAds.applicationInit(settings -> settings.getJSONObject("platformConfigs")
                .getJSONObject("gdt").getJSONObject("adUnitIds").remove("Splash"));
        Activity splash = TestAds.activity();
        AdsManager.splashActivityInit(splash);
        show("Splash", 0);
        assertEquals(List.of(1), states);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.gdt_splash_container)).getChildCount());

        // No main screen yet: the banner has no container and its exception fails over too.
        states.clear();
        // Position 0 asks for the bottom, but the failure comes before any placement.
        show("Banner", 0);
        assertEquals(List.of(1), states);
    }
}
