// Stand-in for the GDT ad SDK (not shipped): only what HeroGDTAds calls.
package com.qq.e.ads.cfg;

/** Video options have no effect on the placeholder ads. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
