/*
 * Enums that tag the ad format and each ad-server request, so one response handler can tell its
 * answers apart.
 */
package com.ixvaria.sdk;

public class InAppConstants {
    public enum AdType {
        INTERSTITIAL
    }

    /** Which ad-server request an answer belongs to. */
    public enum RequestType {
        SUBSCRIBE_STATUS,
        AD_UNIT,
        AD_UNIT_LIST,
        IMPRESSION,
        CLICK
    }
}
