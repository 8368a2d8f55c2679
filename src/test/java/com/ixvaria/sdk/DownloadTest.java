/*
 * Tests the SDK's video download step against the local AdServer: units are served and stored as
 * rows, two seconds of main-looper time let the scheduled load run, and the load listener, the
 * cached file and the row flags show the outcome. In the threshold cases, one displayed row
 * fetches nothing, while two make the next pending unit download and drop the oldest displayed row
 * and its file.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvaria.sdk.util.Utils;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;

public class DownloadTest extends SdkTestBase {
    /**
     * One slot so the anonymous listener can write to it; null means no callback has come yet,
     * which idleUntil polls for.
     */
    private final String[] loaded = {null};

    @BeforeClass
    public static void serve() throws Exception {
        startServer(null);
    }

    private void listen() {
        InterstitialActivity.setIxvaRiaLoadDataListener(new Interfaces.IxvaRiaLoadDataListener() {
            @Override
            public void onAdLoaded() {
                loaded[0] = "loaded";
            }

            @Override
            public void onAdFailedToLoad() {
                loaded[0] = "failed";
            }
        });
    }

    /**
     * Where the tests expect a unit's cached video, used to check both its creation and its
     * deletion.
     */
    private static File cached(String adUnitId) {
        return new File(Utils.getRootDirPath(app()), Utils.getName(adUnitId) + ".mp4");
    }

    /** Serves one unit without a stream url, sets the pref "0" threshold so loadAd downloads it, and waits for the outcome. */
    private void downloadTheOnlyUnit(String video) throws Exception {
        serveUnits(unit("ocean-1", video, false, true, true));
        listen();
        idleUntil(() -> dao().getAll().size() == 1);
        IxvaRiaPrefs.saveString(IxvaRiaPrefs.PREFS_AD_POLE, "0", "1");
        assertFalse(InterstitialActivity.isLoaded());

        // Time for the scheduled load to run; the download itself is answered off the main thread,
        // hence idleUntil.
        advance(2000);
        idleUntil(() -> loaded[0] != null);
    }

    @Test
    public void downloadCachesTheVideoAndShowPlaysIt() throws Exception {
        downloadTheOnlyUnit("ad.mp4");

        assertEquals("loaded", loaded[0]);
        // 16 is the byte count of ad.mp4 as startServer writes it, so the whole file was cached.
        assertEquals(16, cached("ocean-1").length());
        assertTrue(row("ocean-1").is_completed);
        assertNotEquals(-1, row("ocean-1").download_id);
        assertTrue(InterstitialActivity.isLoaded());

        InterstitialActivity.show();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("ocean-1", intent.getStringExtra("ad_unit_id"));
        assertEquals(server.url() + "/media/ad.mp4", intent.getStringExtra("video_ad_displayUrl"));
        // Served empty because stream was false, and passed on as an empty string.
        assertEquals("", intent.getStringExtra("video_ad_stream_url"));
        assertTrue(row("ocean-1").is_display);
    }

    @Test
    public void failedDownloadReportsAndLeavesTheRowPending() throws Exception {
        // This file is not in the data folder, so the media request gets a 404.
        downloadTheOnlyUnit("missing.mp4");

        assertEquals("failed", loaded[0]);
        assertFalse(row("ocean-1").is_completed);
        assertFalse(cached("ocean-1").exists());
        assertFalse(InterstitialActivity.isLoaded());
    }

    @Test
    public void defaultThresholdWaitsWhileAtMostOneAdIsDisplayed() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", false, true, true), unit("reef-2", "ad.mp4", false, true, true));
        idleUntil(() -> dao().getAll().size() == 2);
        dao().updateVisibility(true, "ocean-1");

        advance(2000);
        settle();

        // No /media/ request at all shows that the step waited rather than tried and failed.
        assertFalse(server.requests.stream().anyMatch(request -> request.startsWith("/media/")));
        assertEquals(-1, row("reef-2").download_id);
    }

    @Test
    public void defaultThresholdDownloadsOnceTwoAreDisplayedAndDropsTheOldestDisplayedThenShowStartsTheNext() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", false, true, true), unit("reef-2", "ad.mp4", false, true, true),
                unit("kelp-3", "ad.mp4", false, true, true), unit("coral-4", "ad.mp4", false, true, true));
        listen();
        idleUntil(() -> dao().getAll().size() == 4);
        // An empty file for ocean-1, so its deletion can be seen when the row is dropped.
        assertTrue(cached("ocean-1").createNewFile());
        dao().updateVisibility(true, "ocean-1");
        dao().updateVisibility(true, "reef-2");

        advance(2000);
        idleUntil(() -> loaded[0] != null);

        assertTrue(row("kelp-3").is_completed);
        assertTrue(cached("kelp-3").exists());
        // ocean-1 was marked displayed before reef-2, so it is the one dropped, together with its
        // file.
        assertFalse(cached("ocean-1").exists());
        assertTrue(dao().findById("ocean-1").isEmpty());
        assertEquals(1, dao().findById("reef-2").size());
        // coral-4 is not started in the same pass.
        assertEquals(-1, row("coral-4").download_id);

        // Showing the cached ad leaves two displayed: the next pending one downloads after it.
        InterstitialActivity.show();
        assertTrue(row("kelp-3").is_display);
        advance(6000);
        idleUntil(() -> row("coral-4").is_completed);
        // reef-2 is now the oldest displayed row, so it goes this time.
        assertTrue(dao().findById("reef-2").isEmpty());
    }
}
