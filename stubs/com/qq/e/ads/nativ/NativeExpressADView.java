// Stand-in for the GDT ad SDK (not shipped): only what HeroGDTAds calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.qq.e.comm.StandIn;

/** One loaded ad: render() puts in a placeholder as wide as the ADSize (dp), half as high. */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    /** The placeholder is a picture, not a video, so no media listener is called. */
    public BoundData getBoundData() {
        return new BoundData(1);
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        StandIn.later(() -> {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.width, getResources().getDisplayMetrics());
            addView(StandIn.placeholder(getContext(), () -> listener.onADClicked(this),
                    () -> listener.onADClosed(this)), new LayoutParams(width, width / 2));
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public static class BoundData {
        private final int adPatternType;

        BoundData(int adPatternType) {
            this.adPatternType = adPatternType;
        }

        public int getAdPatternType() {
            return adPatternType;
        }
    }
}
