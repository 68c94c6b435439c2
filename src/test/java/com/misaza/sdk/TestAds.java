/*
 * Helpers shared by the adapter tests. applicationInit reads the shipped settings, lets a test
 * edit the JSON and passes the result to AdsManager.applicationInit through a context whose
 * resources answer raw resource requests with the edited bytes. The other helpers build a set-up
 * activity, run the main looper's queued work, tap the first Button found depth-first and search
 * the SDK's log.
 */
package com.misaza.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** What the tests share: the game's calls with changed settings, the screen, and a tap on Close. */
final class TestAds {
    interface Change {
        /**
         * May throw, so the test lambdas can call the checked JSON methods directly.
         */
        void apply(JSONObject settings) throws Exception;
    }

    /** AdsManager.applicationInit with the shipped settings, changed as a game's own would be. */
    static void applicationInit(Change change) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        // Reads the whole file as one token, as AdsManager does.
        JSONObject settings = new JSONObject(new Scanner(base.openRawResource(R.raw.hero_ads_settings), "UTF-8").useDelimiter("\\A").next());
        change.apply(settings);
        byte[] json = settings.toString().getBytes(StandardCharsets.UTF_8);
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(json);
            }
        };
        // Only the resources differ; everything else comes from the application.
        AdsManager.applicationInit(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        });
    }

    static Activity activity() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // for the inits.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as the placeholder SDK's loads
        // and renders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first Button under the view: the placeholder's Close. */
    static boolean clickClose(View view) {
        // Depth-first: the first Button found wins, and false means there is none under the view.
        if (view instanceof Button) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickClose(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean logged(String message) {
        // Needs an exact match against a message logged under the SDK's tag.
        return ShadowLog.getLogsForTag(AdsLog.TAG).stream().anyMatch(item -> item.msg.equals(message));
    }
}
