package com.misaza.sdk;

import org.json.JSONObject;

/** One platform's entry in the settings: its app id and token and its ad unit ids by format. */
public class PlatformConfig {
    public final String appId;
    public final String appToken;
    public final JSONObject adUnitIds;

    PlatformConfig(JSONObject json) {
        appId = json.optString("appId", null);
        appToken = json.optString("appToken", null);
        JSONObject ids = json.optJSONObject("adUnitIds");
        adUnitIds = ids != null ? ids : new JSONObject();
    }
}
