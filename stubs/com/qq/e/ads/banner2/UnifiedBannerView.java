// Stand-in for the GDT ad SDK (not shipped): only what HeroGDTAds calls.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;
import com.qq.e.comm.util.AdError;

/** Loads into itself a placeholder; Close hides the banner. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is ignored here, so this banner never refreshes, unlike GDT's, which reloads on
     * it.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.later(() -> {
            AdError error = StandIn.noAd(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            addView(StandIn.placeholder(getContext(), listener::onADClicked, () -> {
                setVisibility(View.GONE);
                listener.onADClosed();
            }), new LayoutParams(-1, -1));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
