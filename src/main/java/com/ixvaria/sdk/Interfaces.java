/*
 * Callback contracts through which the SDK reports ad loading, ad-unit list and subscribe-status
 * results as plain success or failure.
 */
package com.ixvaria.sdk;

public class Interfaces {
    public interface IxvaRiaLoadDataListener {
        void onAdLoaded();

        void onAdFailedToLoad();
    }

    public interface AdUnitListener {
        void success();

        void failure();
    }

    public interface SubscribeUserListener {
        void success();

        void failure();
    }
}
