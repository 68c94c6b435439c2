// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback {
    void onCallback(int code, Map<String, Object> extra);
}
