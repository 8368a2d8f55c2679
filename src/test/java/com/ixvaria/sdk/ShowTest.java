/*
 * Covers show() and the InterstitialActivity screen it opens: which stored row is picked and
 * marked displayed, the extras passed, and how the screen times its video, countdown, close
 * labels, banner and clicks. showFirstOf serves units, waits for their rows, calls show() and
 * builds the activity from the started intent, and private fields are read by reflection to reach
 * views. advance moves the looper clock past skip offsets, while idleUntil waits for requests the
 * screen sends, such as impressions, clicks and the button image.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.microsoft.appcenter.AppCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class ShowTest extends SdkTestBase {

    @BeforeClass
    public static void serve() throws Exception {
        startServer(null);
    }

    /** Starts the app's list, calls show() as an app does and opens the screen it asked for. */
    private static InterstitialActivity showFirstOf(org.json.JSONObject... units) throws Exception {
        serveUnits(units);
        // Gives the server's /adunit path a unit to answer with, one with a stream and no banner;
        // no assertion names refill-9.
        write("ad_unit.json", unit("refill-9", "ad.mp4", true, false, true).toString().getBytes());
        idleUntil(() -> dao().getAll().size() == units.length);
        InterstitialActivity.show();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        // setup() runs create, start and resume, so the views exist and playback has been set up
        // before the assertions.
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(InterstitialActivity activity, String name) throws ReflectiveOperationException {
        Field field = InterstitialActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    /** The close label's frame: the label sits inside it. */
    private static View closeOf(InterstitialActivity activity, String label) throws ReflectiveOperationException {
        // Goes up to the label's frame, because attachment and visibility are checked on that
        // frame rather than on the text.
        return (View) ((TextView) field(activity, label)).getParent();
    }

    @Test
    public void showOpensTheAdScreen() throws Exception {
        InterstitialActivity activity = showFirstOf(unit("ocean-1", "ad.mp4", true, true, true),
                unit("reef-2", "ad.mp4", true, false, true));

        // show() takes ocean-1, the first served row, and flags it displayed; reef-2 is left
        // untouched.
        assertTrue(row("ocean-1").is_display);
        assertFalse(row("reef-2").is_display);
        Intent intent = activity.getIntent();
        assertEquals("ocean-1", intent.getStringExtra("ad_unit_id"));
        assertEquals("5", intent.getStringExtra("video_ad_skip_offset"));
        // With a stream url the display url extra is empty, and the video plays from the stream
        // path, as the path check below shows.
        assertEquals("", intent.getStringExtra("video_ad_displayUrl"));
        assertEquals("https://shop.example.com/ocean-1?ref=video_button", intent.getStringExtra("video_ad_button_action_link"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(server.url() + "/media/ad.mp4", shadowOf((VideoView) field(activity, "videoView")).getVideoPath());
        assertEquals(View.VISIBLE, ((View) field(activity, "progressBar")).getVisibility());
        View cta = field(activity, "callToActionButton");
        // The RIGHT position from the unit JSON becomes an align-parent-right rule on the button.
        assertTrue(((RelativeLayout.LayoutParams) cta.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
        // Both requests arrive asynchronously after setup, so the test waits for them.
        idleUntil(() -> server.impressions.contains("ocean-1") && server.requests.contains("/media/cta.png"));

        View countDown = field(activity, "mCountDownBar");
        // After 4 of the 5 skip seconds the countdown still shows and the close frame is not
        // attached; the fifth second swaps them.
        advance(4000);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertNull(closeOf(activity, "videoTextView").getParent());
        advance(1000);
        assertEquals(View.GONE, countDown.getVisibility());
        assertNotNull(closeOf(activity, "videoTextView").getParent());

        // Back is ignored while the ad plays: the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        settle();
        // Still one impression after back and settling, so none is sent twice.
        assertEquals(1, server.impressions.size());
    }

    @Test
    public void showAfterAStartFromAnActivityOpensTheAdScreen() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, false, true));
        idleUntil(() -> dao().getAll().size() == 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IxvaRia.initialize(host, "YOUR_IXVARIA_APP_ID");
        InterstitialActivity.init(host);
        idleUntil(() -> dao().getAll().isEmpty());
        advance(1000);
        idleUntil(() -> dao().getAll().size() == 1);
        // A new process: AppCenter is not started yet.
        setStatic(AppCenter.class, "sInstance", null);

        InterstitialActivity.show();

        assertEquals("ocean-1", shadowOf(app()).getNextStartedActivity().getStringExtra("ad_unit_id"));
        assertTrue(row("ocean-1").is_display);
    }

    @Test
    public void closeShowsTheBannerWhoseCloseLabelFinishes() throws Exception {
        org.json.JSONObject ocean = unit("ocean-1", "ad.mp4", true, true, true);
        // Banner skip offset of 1 second, so the banner close appears one second after the video
        // is closed.
        ocean.getJSONObject("banner_ad").put("skip_offset", 1);
        InterstitialActivity activity = showFirstOf(ocean, unit("reef-2", "ad.mp4", true, true, true));
        // Past the video's 5-second offset, so the video close frame is attached and can be
        // clicked.
        advance(5000);

        closeOf(activity, "videoTextView").performClick();

        View bannerClose = closeOf(activity, "bannerTextView");
        assertTrue(bannerClose.isAttachedToWindow());
        assertFalse(activity.isFinishing());
        // The banner close frame is attached but stays hidden until the banner's own offset runs
        // out.
        assertEquals(View.GONE, bannerClose.getVisibility());
        advance(1000);
        assertEquals(View.VISIBLE, bannerClose.getVisibility());
        bannerClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoEndWithoutBannerFinishes() throws Exception {
        InterstitialActivity activity = showFirstOf(unit("reef-2", "ad.mp4", true, false, true));

        // Calls the completion listener directly, as if playback ended; with no banner image the
        // screen finishes and the banner close is never attached.
        shadowOf((VideoView) field(activity, "videoView")).getOnCompletionListener().onCompletion(null);

        assertTrue(activity.isFinishing());
        assertFalse(closeOf(activity, "bannerTextView").isAttachedToWindow());
    }

    @Test
    public void clicksSendTheClickEventAndOpenTheLinkWithTheDeviceId() throws Exception {
        InterstitialActivity activity = showFirstOf(unit("ocean-1", "ad.mp4", true, true, true),
                unit("reef-2", "ad.mp4", true, false, true));
        // Saved in prefs at app start; opened links carry it as a deviceid parameter after the
        // unit's link.
        String deviceId = IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", null);
        assertNotNull(deviceId);

        ((View) field(activity, "callToActionButton")).performClick();

        // The button opens its action link with deviceid appended and finishes; its click event
        // reaches the server afterwards.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example.com/ocean-1?ref=video_button&deviceid=" + deviceId, view.getDataString());
        assertTrue(activity.isFinishing());
        idleUntil(() -> server.clicks.contains("/click?ad_unit_id=ocean-1&click_type=video_button"));

        // ocean-1 is displayed now, so show() picks reef-2; a click on the video's frame uses the
        // video link and click type.
        InterstitialActivity.show();
        activity = Robolectric.buildActivity(InterstitialActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        ((View) ((View) field(activity, "videoView")).getParent()).performClick();

        view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://shop.example.com/reef-2?ref=video&deviceid=" + deviceId, view.getDataString());
        assertTrue(activity.isFinishing());
        idleUntil(() -> server.clicks.contains("/click?ad_unit_id=reef-2&click_type=video"));
    }

    @Test
    public void clicksOnAnAdWithoutClickEventOrLinkDoNothing() throws Exception {
        // With clicks false the click events and links are empty, and with banner false there is
        // no banner image.
        InterstitialActivity activity = showFirstOf(unit("ocean-1", "ad.mp4", true, false, false));

        ((View) field(activity, "callToActionButton")).performClick();
        ((View) ((View) field(activity, "videoView")).getParent()).performClick();

        // Neither the button nor the video area opens anything, finishes the screen or reports a
        // click when both fields are empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        settle();
        assertTrue(server.clicks.isEmpty());
    }
}
