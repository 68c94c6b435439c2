// Stand-in for the TapTap SDK (not shipped): only what HeroTAPAds calls.
package com.taptap.sdk;

public class Profile {
    private final String unionid;

    public Profile(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }
}
