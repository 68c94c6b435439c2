package com.misaza.sdk;

import org.json.JSONObject;

/** The settings' "controlConfigs": one ControlConfig per control name. */
public class ControlConfigs {
    private final JSONObject json;

    ControlConfigs(JSONObject json) {
        this.json = json;
    }

    /** The control's entry, or null when the settings have none. */
    public ControlConfig getControl(String name) {
        JSONObject control = json.optJSONObject(name);
        return control != null ? new ControlConfig(control) : null;
    }
}
