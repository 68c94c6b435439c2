// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.tds.common.entities;

public class TapAntiAddictionConfig {
    public TapAntiAddictionConfig(boolean enabled) {
    }
}
