// Stand-in for the GDT ad SDK (not shipped): only what HeroGDTAds calls.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** The app id handed to init, or null before init. */
    public static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
