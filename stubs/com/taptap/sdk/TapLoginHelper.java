// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.taptap.sdk;

public class TapLoginHelper {
    /** Nobody is logged in unless a test sets a profile here. */
    public static Profile currentProfile;

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
