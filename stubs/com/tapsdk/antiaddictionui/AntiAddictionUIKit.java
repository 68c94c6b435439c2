// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/** Start-up keeps the user id and later tells the registered callback that the user may play. */
public class AntiAddictionUIKit {
    public static final int MAY_PLAY = 200;
    /** The user id of the last start-up. */
    public static String userId;
    /** The registered callback; a test may answer it with another code. */
    public static AntiAddictionUICallback callback;

    public static void startupWithTapTap(Activity activity, String userId) {
        AntiAddictionUIKit.userId = userId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCallback(MAY_PLAY, new HashMap<>());
            }
        });
    }

    public static void setAntiAddictionCallback(AntiAddictionUICallback callback) {
        AntiAddictionUIKit.callback = callback;
    }
}
