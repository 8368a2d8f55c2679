/*
 * Robolectric shadow of MediaDrm: construction and release do nothing, and getPropertyByteArray
 * gives a fixed array for the device unique id and null for any other property.
 */
package com.ixvaria.sdk;

import android.media.MediaDrm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The host has no DRM module: this stand-in gives the device unique id a phone's Widevine would. */
@Implements(MediaDrm.class)
public class WidevineDrmShadow {
    /**
     * The same bytes on every call, so every test sees one device.
     */
    static final byte[] DEVICE_UNIQUE_ID = "robolectric-device-unique-id".getBytes(StandardCharsets.US_ASCII);

    @Implementation
    protected void __constructor__(UUID uuid) {
    }

    @Implementation
    protected void release() {
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(propertyName) ? DEVICE_UNIQUE_ID : null;
    }
}
