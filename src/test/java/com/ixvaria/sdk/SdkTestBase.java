/*
 * Shared harness for the SDK's Robolectric tests. startServer fills a temp folder, starts AdServer
 * on it and publishes its URL in the ixvaria.server property, and serveUnits and unit write the
 * lists the server returns. idleUntil, advance and settle step the main looper while server
 * answers arrive on other threads. resetProcessState clears the static singletons and the server
 * logs after each test, so tests share no state.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixvaria.sdk.db.AdUnits;
import com.ixvaria.sdk.db.AdUnitsDao;
import com.ixvaria.sdk.db.AppDatabase;
import com.microsoft.appcenter.AppCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

/**
 * Robolectric creates App from the manifest before each test, so App.onCreate has already asked
 * the ad server for its status; each subclass starts its stand-in server before that, in
 * @BeforeClass. The unit data is read at each request, so a test may write it before it idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static AdServer server;
    protected static File data;

    protected static void startServer(String status) throws IOException {
        data = Files.createTempDirectory("ads").toFile();
        // Without status.json the server answers its default status, so only tests that need
        // another status pass one.
        if (status != null) {
            write("status.json", status.getBytes(StandardCharsets.UTF_8));
        }
        // A 16-byte video and a 3-byte image; DownloadTest compares the cached copy's length to
        // the 16.
        write("ad.mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        write("cta.png", new byte[]{1, 2, 3});
        server = new AdServer(data, 0);
        System.setProperty("ixvaria.server", server.url());
        // show() starts AppCenter: its analytics stay on this machine.
        AppCenter.setLogUrl(server.url() + "/appcenter");
        AppCenter.setNetworkRequestsAllowed(false);
    }

    protected static void write(String name, byte[] content) throws IOException {
        Files.write(new File(data, name).toPath(), content);
    }

    /** Puts the units the server lists. */
    protected static void serveUnits(JSONObject... units) throws IOException {
        // Overwrites the list; the server reads it at each request, so the next fetch sees it.
        write("ad_units.json", new JSONArray(List.of(units)).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One ad unit in the server's shape; video names a media file, empty strings stand for absent fields. */
    protected static JSONObject unit(String id, String video, boolean stream, boolean banner, boolean clicks) throws JSONException {
        // The server replaces this placeholder with its own URL as it sends the JSON.
        String s = "{server}";
        // Each field appends its click type, e.g. ocean-1's video button gets
        // /click?ad_unit_id=ocean-1&click_type=video_button, which ShowTest waits for.
        String click = clicks ? s + "/click?ad_unit_id=" + id + "&click_type=" : "";
        String link = clicks ? "https://shop.example.com/" + id + "?ref=" : "";
        JSONObject videoAd = new JSONObject()
                .put("display_url", s + "/media/" + video)
                .put("stream_url", stream ? s + "/media/" + video : "")
                .put("action_link", link.isEmpty() ? "" : link + "video")
                .put("click_event", click.isEmpty() ? "" : click + "video")
                .put("skip_offset", 5)
                .put("button", new JSONObject()
                        .put("click_event", click.isEmpty() ? "" : click + "video_button")
                        .put("image_url", s + "/media/cta.png")
                        .put("position", "RIGHT")
                        .put("action_link", link.isEmpty() ? "" : link + "video_button"));
        // Without banner every banner field is empty; click fields also need clicks, so a banner
        // without clicks has an image but no event or link.
        JSONObject bannerAd = new JSONObject()
                .put("image_url", banner ? s + "/media/cta.png" : "")
                .put("click_event", banner && clicks ? click + "banner" : "")
                .put("action_link", banner && clicks ? link + "banner" : "")
                .put("skip_offset", 3)
                .put("button", new JSONObject()
                        .put("click_event", banner && clicks ? click + "banner_button" : "")
                        .put("image_url", banner ? s + "/media/cta.png" : "")
                        .put("position", "LEFT")
                        .put("action_link", banner && clicks ? link + "banner_button" : ""));
        return new JSONObject().put("ad_unit_id", id).put("video_ad", videoAd).put("banner_ad", bannerAd);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static AdUnitsDao dao() {
        return AppDatabase.getInstance(app()).adUnitsDao();
    }

    protected static AdUnits row(String id) {
        // Takes the first match and throws when the unit has no row; findById matches by LIKE, as
        // AdUnitsDaoTest shows.
        return dao().findById(id).get(0);
    }

    /** Runs what the main thread has due, while answers come from other threads, until done() holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 s of wall time, running the tasks already due without
        // moving the looper clock.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        // One last check, so that a timeout fails with this message; StartApp catches the
        // AssertionError.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Moves the main thread's clock on, running what falls due. */
    protected static void advance(long millis) {
        // Moves the clock so that delayed posts such as countdowns run, but does not wait for
        // other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the answers to requests already sent arrive. */
    protected static void settle() throws InterruptedException {
        // A fixed wait; answers slower than 300 ms are not awaited.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The process-wide singletons outlive Robolectric's per-test application; start each test afresh. */
    @After
    public void resetProcessState() throws Exception {
        // Gives the test's pending requests time to arrive before the database is closed.
        settle();
        AppDatabase.getInstance(app()).close();
        // Nulled so that the next getInstance opens a database for the next test's application.
        setStatic(AppDatabase.class, "INSTANCE", null);
        setStatic(Class.forName("com.ixvaria.sdk.device.DeviceIDHelper$DeviceUUIDFactory"), "uuid", null);
        if (server != null) {
            // Counts such as requests.size() == 1 rely on these being cleared for each test.
            server.requests.clear();
            server.impressions.clear();
            server.clicks.clear();
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
