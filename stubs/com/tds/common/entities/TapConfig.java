// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.tds.common.entities;

import android.content.Context;

/** Keeps the client id and token; the rest has no effect here. */
public class TapConfig {
    public String clientId;
    public String clientToken;

    public static class Builder {
        private final TapConfig config = new TapConfig();

        public Builder withAppContext(Context context) {
            return this;
        }

        public Builder withClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            config.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            return this;
        }

        public Builder withRegionType(int regionType) {
            return this;
        }

        public Builder withAntiAddictionConfig(TapAntiAddictionConfig antiAddictionConfig) {
            return this;
        }

        public TapConfig build() {
            return config;
        }
    }
}
