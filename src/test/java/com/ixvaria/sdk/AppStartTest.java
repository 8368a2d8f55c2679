package com.ixvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvaria.sdk.db.AdUnits;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

public class AppStartTest extends SdkTestBase {

    @BeforeClass
    public static void serve() throws Exception {
        startServer(null);
    }

    @Test
    public void startStoresTheServersAdUnits() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, true, true), unit("reef-2", "ad.mp4", false, false, true));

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
        assertFalse(ocean.is_display);
        assertFalse(ocean.is_completed);
        assertEquals(-1, ocean.download_id);
        assertEquals("", row("reef-2").video_ad_stream_url);
        assertTrue(server.requests.get(0).startsWith("/status?package_name=com.veldarel.ZumbaOcean&app_id=YOUR_IXVARIA_APP_ID&device_id="));
        assertTrue(InterstitialActivity.isLoaded());
    }
}
