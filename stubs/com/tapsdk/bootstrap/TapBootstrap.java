// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.tapsdk.bootstrap;

import android.content.Context;

import com.tds.common.entities.TapConfig;

public class TapBootstrap {
    /** The config of the last init. */
    public static TapConfig config;

    public static void init(Context context, TapConfig config) {
        TapBootstrap.config = config;
    }
}
