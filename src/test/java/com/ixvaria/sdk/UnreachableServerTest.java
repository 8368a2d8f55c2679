/*
 * Checks that when the status request cannot connect, the subscribe listener gets only failure,
 * getIxvaRiaSubRepo stays false and no units are stored.
 */
package com.ixvaria.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;

public class UnreachableServerTest extends SdkTestBase {

    @BeforeClass
    public static void pointAtAClosedPort() throws Exception {
        // Binds a free port and closes it at once, so the URL points at a port nobody listens on;
        // no server is started for this class.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("ixvaria.server", "http://localhost:" + socket.getLocalPort());
        }
    }

    @Test
    public void unreachableServerCallsTheSubscribeListenersFailure() throws Exception {
        boolean[] calls = {false, false};
        IxvaRia.setSubscribeAbleStatusListener(new Interfaces.SubscribeUserListener() {
            @Override
            public void success() {
                calls[0] = true;
            }

            @Override
            public void failure() {
                calls[1] = true;
            }
        });

        idleUntil(() -> calls[1]);

        assertFalse(calls[0]);
        assertFalse(IxvaRia.getIxvaRiaSubRepo());
        assertTrue(dao().getAll().isEmpty());
    }
}
