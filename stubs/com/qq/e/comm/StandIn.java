// Stand-in for the GDT ad SDK (not shipped): the shared workings of its placeholder ads.
package com.qq.e.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class StandIn {
    /** Every answer comes later on the main looper, never inside the call. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Why no ad can be had for this position id, or null when one loads. */
    public static AdError noAd(String posId) {
        if (GDTAdSdk.appId == null) {
            return new AdError(1, "GDTAdSdk.init was not called");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(2, "no position id");
        }
        return null;
    }

    /** A solid placeholder with the word "AD": a tap on it is a click, its "Close" the close. */
    public static View placeholder(Context context, Runnable click, Runnable close) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(255, 200, 40));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.BLACK);
        ad.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button closeButton = new Button(context);
        closeButton.setText("Close");
        ad.addView(closeButton, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ad.setOnClickListener(v -> click.run());
        closeButton.setOnClickListener(v -> close.run());
        return ad;
    }

    /** The placeholder in a dialog, full screen or not; Close dismisses it first. */
    public static Dialog dialog(Activity activity, boolean fullScreen, Runnable click, Runnable close) {
        Dialog dialog = fullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(placeholder(activity, click, () -> {
            dialog.dismiss();
            close.run();
        }));
        dialog.show();
        return dialog;
    }
}
