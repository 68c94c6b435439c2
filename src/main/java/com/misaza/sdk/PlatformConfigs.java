package com.misaza.sdk;

import org.json.JSONObject;

/** The settings' "platformConfigs": one PlatformConfig per platform name. */
public class PlatformConfigs {
    private final JSONObject json;

    PlatformConfigs(JSONObject json) {
        this.json = json;
    }

    /** The platform's entry, or null when the settings have none. */
    public PlatformConfig getPlatform(String name) {
        JSONObject platform = json.optJSONObject(name);
        return platform != null ? new PlatformConfig(platform) : null;
    }

    /** The platform's ad unit id for a format, or null when none is configured. */
    public String getAdUnitId(String name, String format) {
        PlatformConfig platform = getPlatform(name);
        return platform != null ? platform.adUnitIds.optString(format, null) : null;
    }
}
