package com.misaza.sdk;

import org.json.JSONObject;

/** One control in the settings, such as "feedcontrol": whether it is on, and its alpha. */
public class ControlConfig {
    public final boolean on;
    public final int alpha;

    ControlConfig(JSONObject json) {
        on = json.optBoolean("on");
        alpha = json.optInt("alpha", 255);
    }
}
