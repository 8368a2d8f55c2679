/*
 * Checks app start against a local test server. The served ad unit list is stored as rows, a
 * restart clears old rows and cached files before storing the new list, ad unit answers update the
 * displayed flags, and a missing list ends in the AdUnitListener's failure. Each test sets what
 * the server returns and then waits with idleUntil for the DAO to reach the expected state before
 * asserting.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.ixvaria.sdk.db.AdUnits;
import com.ixvaria.sdk.util.Utils;
import com.veldarel.ZumbaOcean.App;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.List;

public class AppStartTest extends SdkTestBase {

    @BeforeClass
    public static void serve() throws Exception {
        // Started once for the whole class; each test sets what it serves.
        startServer(null);
    }

    @Test
    public void startStoresTheServersAdUnits() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, true, true), unit("reef-2", "ad.mp4", false, false, true));

        // The list is stored asynchronously, so the test waits for both rows before reading them.
        idleUntil(() -> dao().getAll().size() == 2);

        AdUnits ocean = row("ocean-1");
        assertEquals("ocean-1", ocean.ad_name);
        assertEquals(server.url() + "/media/ad.mp4", ocean.video_ad_displayUrl);
        assertEquals(server.url() + "/media/ad.mp4", ocean.video_ad_stream_url);
        assertEquals(server.url() + "/click?ad_unit_id=ocean-1&click_type=video", ocean.video_ad_click_event);
        assertEquals("video", ocean.video_ad_click_type);
        assertEquals("banner", ocean.banner_ad_click_type);
        assertEquals("banner_button", ocean.banner_ad_button_click_type);
        assertEquals(5, ocean.video_ad_skip_offset);
        assertEquals(3, ocean.banner_ad_skip_offset);
        assertEquals("RIGHT", ocean.video_ad_button_position);
        // A fresh row starts as not displayed and not cached, with download id -1.
        assertFalse(ocean.is_display);
        assertFalse(ocean.is_completed);
        assertEquals(-1, ocean.download_id);
        assertEquals("", row("reef-2").video_ad_stream_url);
        assertTrue(InterstitialActivity.isLoaded());

        // The expected device id is the first 16 characters of the Base64 of the shadowed DRM
        // unique id. It must be both saved in preferences and sent in the status query that
        // IxvaRia.initialize builds.
        String deviceId = Base64.encodeToString(WidevineDrmShadow.DEVICE_UNIQUE_ID, Base64.DEFAULT).substring(0, 16);
        assertEquals(deviceId, IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", null));
        assertTrue(server.requests.contains(
                "/status?package_name=com.veldarel.ZumbaOcean&app_id=YOUR_IXVARIA_APP_ID&device_id=" + deviceId));
    }

    @Test
    public void secondStartClearsOldRowsAndFilesBeforeStoringTheNewList() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, true, true), unit("reef-2", "ad.mp4", true, false, true));
        idleUntil(() -> dao().getAll().size() == 2);
        // Named through Utils.getName so that it matches the path the SDK deletes on restart.
        File cached = new File(Utils.getRootDirPath(app()), Utils.getName("ocean-1") + ".mp4");
        assertTrue(cached.createNewFile());
        serveUnits(unit("kelp-3", "ad.mp4", true, false, true));

        ((App) app()).onCreate();
        // The old rows and the file are cleared first; the new list is stored only after the clock
        // moves on by 1000 ms, which lets the test see the empty table and the deleted file in
        // between.
        idleUntil(() -> dao().getAll().isEmpty());
        assertFalse(cached.exists());
        advance(1000);
        idleUntil(() -> dao().getAll().size() == 1);

        assertEquals("kelp-3", dao().getAll().get(0).ad_unit_id);
    }

    @Test
    public void adUnitAnswerClearsAKnownIdsDisplayedFlagAndInsertsANewId() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, true, true), unit("reef-2", "ad.mp4", true, false, true));
        write("ad_unit.json", unit("kelp-3", "ad.mp4", true, false, true).toString().getBytes());
        idleUntil(() -> dao().getAll().size() == 2);

        // After show, ocean-1 is flagged as displayed, and the ad unit answer kelp-3 arrives as a
        // new row that is not displayed.
        InterstitialActivity.show();
        assertTrue(row("ocean-1").is_display);
        idleUntil(() -> dao().findById("kelp-3").size() == 1);
        assertFalse(row("kelp-3").is_display);

        // This time the answer names a known id, so instead of a new row being added, ocean-1's
        // displayed flag is cleared and the count stays at 3.
        write("ad_unit.json", unit("ocean-1", "ad.mp4", true, true, true).toString().getBytes());
        InterstitialActivity.show();
        assertTrue(row("reef-2").is_display);
        idleUntil(() -> !row("ocean-1").is_display);
        assertEquals(3, dao().getAll().size());
    }

    @Test
    public void missingAdListReachesTheAdUnitListenersFailure() throws Exception {
        // Without ad_units.json the list request fails; that failure must reach the listener and
        // leave the table empty.
        new File(data, "ad_units.json").delete();
        boolean[] failed = {false};
        InterstitialActivity.setAdUnitListener(new Interfaces.AdUnitListener() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                failed[0] = true;
            }
        });

        idleUntil(() -> failed[0]);
        // List.of() equals any empty list, so this asserts that no rows were stored.
        assertEquals(List.of(), dao().getAll());
    }
}
