/*
 * Writes the SDK's debug messages under one tag, which TestAds.logged searches.
 */
package com.misaza.sdk;

import android.util.Log;

public class AdsLog {
    public static final String TAG = "HeroAds";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
