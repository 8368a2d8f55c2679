/*
 * Checks that a status answer refusing ads leaves only that one request, no stored units and
 * getIxvaRiaSubRepo false.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;

public class RefusedStatusTest extends SdkTestBase {

    @BeforeClass
    public static void serve() throws Exception {
        startServer("{\"subscribe\": false}");
    }

    @Test
    public void statusThatRefusesAdsStoresNothing() throws Exception {
        serveUnits(unit("ocean-1", "ad.mp4", true, true, true));

        // The status request comes at app start; settle lets any follow-up arrive, and the count
        // of 1 rules one out.
        idleUntil(() -> server.requests.size() == 1);
        settle();

        assertFalse(IxvaRia.getIxvaRiaSubRepo());
        assertEquals(1, server.requests.size());
        assertEquals(0, dao().getAll().size());
        assertFalse(InterstitialActivity.isLoaded());
    }
}
