/*
 * Walks through the SDK in a running app, printing each step instead of asserting: the stored
 * units, isLoaded, the unit show() picks, the video path, the impression, the close after the skip
 * offset and, when the unit has a banner, the banner close. The server reads a folder chosen on
 * the command line instead of startServer's temp files. The walk returns early when show() starts
 * nothing or the first close finishes the screen.
 */
package com.veldarel.ZumbaOcean;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvaria.sdk.InterstitialActivity;
import com.ixvaria.sdk.SdkTestBase;
import com.ixvaria.sdk.db.AdUnits;
import com.microsoft.appcenter.AppCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;

import adserver.AdServer;

/**
 * Starts the app as Android does (Robolectric creates App from the manifest) against the ad-server
 * stand-in serving the folder -Dads (default ads/), loads the ad list, shows an ad and closes it,
 * printing each step. Not part of the test run: mvn -q test -Dtest=StartApp [-Dads=FOLDER]
 */
public class StartApp extends SdkTestBase {

    @BeforeClass
    public static void serveFolder() throws Exception {
        // The folder is used as it is, with no status or media written into it; missing files get
        // the server's default status or a 404.
        server = new AdServer(new File(System.getProperty("ads", "ads")), 0);
        // Set in @BeforeClass so it is in place before Robolectric creates App, as in SdkTestBase.
        System.setProperty("ixvaria.server", server.url());
        AppCenter.setLogUrl(server.url() + "/appcenter");
        AppCenter.setNetworkRequestsAllowed(false);
        System.out.println("ad server stand-in: " + server.url() + " serving " + System.getProperty("ads", "ads"));
    }

    private static void say(String line) {
        System.out.println("app: " + line);
    }

    /**
     * Unlike ShowTest's field, it returns Object and callers cast it, since views of several types
     * are read.
     */
    private static Object field(Object activity, String name) throws ReflectiveOperationException {
        Field field = InterstitialActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void run() throws Exception {
        say(app().getClass().getName() + " created from the manifest");
        try {
            // An empty folder leaves no rows, so the timeout is caught and reported instead of
            // ending the run.
            idleUntil(() -> !dao().getAll().isEmpty());
        } catch (AssertionError timedOut) {
            say("no ad unit was stored");
        }
        for (AdUnits unit : dao().getAll()) {
            say("stored ad unit " + unit.ad_unit_id + " (video " + unit.video_ad_displayUrl + ", skip after "
                    + unit.video_ad_skip_offset + " s, banner '" + unit.banner_ad_image_url + "')");
        }
        say("isLoaded = " + InterstitialActivity.isLoaded());

        InterstitialActivity.show();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            say("show() started nothing");
            return;
        }
        String id = intent.getStringExtra("ad_unit_id");
        say("show() picked " + id + ", displayed = " + row(id).is_display);
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
        say("screen open, playing " + shadowOf((android.widget.VideoView) field(screen, "videoView")).getVideoPath());
        idleUntil(() -> server.impressions.contains(id));
        say("impression received by the ad server for " + id);

        // The skip offset comes as seconds in a string extra; times 1000 gives looper
        // milliseconds, e.g. 5 becomes 5000.
        advance(Integer.parseInt(intent.getStringExtra("video_ad_skip_offset")) * 1000L);
        View close = (View) ((View) field(screen, "videoTextView")).getParent();
        // Having a parent means the close frame is attached, the same check ShowTest makes.
        say("countdown done, close label shown: " + (close.getParent() != null));
        close.performClick();
        // The first close finishes the screen only when the unit has no banner; otherwise the
        // banner follows.
        if (screen.isFinishing()) {
            say("closed: the ad has no banner, screen finished");
            return;
        }
        // The banner offset is read from the stored row, since the intent extras used here hold
        // only the video's offset.
        advance(row(id).banner_ad_skip_offset * 1000L);
        View bannerClose = (View) ((View) field(screen, "bannerTextView")).getParent();
        say("banner shown, its close label visible: " + (bannerClose.getVisibility() == View.VISIBLE));
        bannerClose.performClick();
        say("banner closed, screen finished: " + screen.isFinishing());
        settle();
        // Settles first so that requests sent by the close, if any, are counted.
        say("ad units now: " + dao().getAll().size() + ", ad server requests: " + server.requests.size());
    }
}
