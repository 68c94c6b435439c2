package com.misaza.api;

/**
 * Implemented by the game to hear how an ad request ends: 0 for success, 1 for failure.
 */
public interface IHeroAdsListener {
    void onAdsCurrentState(int state);
}
