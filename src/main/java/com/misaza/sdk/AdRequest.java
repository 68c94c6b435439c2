package com.misaza.sdk;

/**
 * One ad the game asks for: its format ("Banner", "Feed", "Splash", "FullScreenVideo", "Inline"
 * or "RewardedVideo") and where it is placed. AdsManager moves it along the platforms in order.
 */
public class AdRequest {
    public final String format;
    public final Placement placement;
    /** Index of the platform that has the request now. */
    int platformIndex;

    public AdRequest(String format, int position) {
        this.format = format;
        this.placement = new Placement(position);
    }

    public static class Placement {
        /** 1 places a banner at the top of the screen; any other value at the bottom. */
        public final int position;

        public Placement(int position) {
            this.position = position;
        }
    }
}
