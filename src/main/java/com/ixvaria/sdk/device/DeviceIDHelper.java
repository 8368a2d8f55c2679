/*
 * Supplies a device identifier by reading a stored ID from IxvaRia preferences or, when none is
 * stored, deriving one from the Widevine DRM device unique ID and saving it. The value is kept in
 * a static volatile field shared by every factory instance, so getDeviceId returns that cached
 * string.
 */
package com.ixvaria.sdk.device;

import android.media.MediaDrm;
import android.util.Base64;
import android.util.Log;

import com.ixvaria.sdk.IxvaRiaPrefs;

import java.util.UUID;

public class DeviceIDHelper {


    public String getDeviceId() {
        DeviceUUIDFactory deviceUUIDFactory = new DeviceUUIDFactory();
        return deviceUUIDFactory.getDeviceUuid();
    }


    private static class DeviceUUIDFactory {
        /**
         * Null until the constructor first assigns it, and stays null if derivation fails.
         */
        protected static volatile String uuid;

        public DeviceUUIDFactory() {

            if (uuid == null) {
                synchronized (DeviceUUIDFactory.class) {
                    String deviceId = IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", null);
                    if (deviceId != null) {
                        uuid = deviceId;
                    } else {
                        uuid = getUniqueID();
                        IxvaRiaPrefs.saveString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", uuid);
                        Log.e("IxvaRia", "initInApp: " + getUniqueID());

                    }

                }
            }
        }


        // Derives an ID from the Widevine DRM device unique ID
        String getUniqueID() {
            final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
            try {
                final MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
                final byte[] widevineId;
                try {
                    widevineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                } finally {
                    // Releases the MediaDrm object even when reading the property throws.
                    wvDrm.release();
                }
                String encode = Base64.encodeToString(widevineId, Base64.DEFAULT);
                // Keeps only the first 16 Base64 characters as the ID.
                return encode.substring(0, 16);
            } catch (Exception e) {
                // Any failure, such as an unsupported DRM scheme, yields null, which the
                // constructor then assigns to uuid.
                return null;
            }
        }

        public String getDeviceUuid() {
            return uuid;
        }

    }

}
