/*
 * Robolectric tests of start-up: the shipped settings reach each adapter, a missing GDT entry
 * falls back to a fixed id, and the splash and main screen inits add the ad containers to the
 * activity's content view.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Test
    public void startUpInitialisesEachPlatformFromTheSettings() {
        // Uses the application's own resources, so the shipped settings file is read unchanged.
        AdsManager.applicationInit(RuntimeEnvironment.getApplication());

        assertEquals("gdt-app-id", GDTAdSdk.appId);
        assertTrue(TestAds.logged("gdt platform init"));
        assertTrue(TestAds.logged("tap platform init"));
    }

    @Test
    public void startUpWithoutGdtEntryUsesTheFixedId() throws Exception {
        // With no "gdt" entry, getPlatform returns null, and the adapter still starts, with "123".
        TestAds.applicationInit(settings -> settings.getJSONObject("platformConfigs").remove("gdt"));

        assertEquals("123", GDTAdSdk.appId);
        assertTrue(TestAds.logged("gdt platform init"));
    }

    @Test
    public void screensLayTheContainersOverTheContent() {
        AdsManager.applicationInit(RuntimeEnvironment.getApplication());
        Activity splash = TestAds.activity();
        AdsManager.splashActivityInit(splash);
        // The splash screen gets only the splash container.
        assertNotNull(splash.findViewById(android.R.id.content).findViewById(R.id.gdt_splash_container));

        Activity main = TestAds.activity();
        AdsManager.mainActivityInit(main);
        ViewGroup content = main.findViewById(android.R.id.content);
        FrameLayout banner = content.findViewById(R.id.gdt_bannerContainer);
        // The banner sits in a ScrollView inside a RelativeLayout, whose rules place it at the top
        // or bottom.
        ScrollView scroll = (ScrollView) banner.getParent();
        assertTrue(scroll.getParent() instanceof RelativeLayout);
        // The feed container gets a background, whose alpha the feed tests check.
        assertNotNull(((FrameLayout) content.findViewById(R.id.gdt_feed_container)).getBackground());
        assertNotNull(content.findViewById(R.id.gdt_splash_container));
    }
}
