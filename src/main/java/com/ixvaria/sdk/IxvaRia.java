/*
 * Holds the SDK's global state: the app id, the context that IxvaRiaPrefs opens preferences with,
 * and the subscribe flag taken from the server's status answer. initialize stores the id and the
 * context first and only then starts the status request. Its answer arrives on the main thread,
 * sets the flag and calls whichever SubscribeUserListener is registered at that moment. Until that
 * answer arrives, getIxvaRiaSubRepo returns false.
 */
package com.ixvaria.sdk;

import android.content.Context;

import com.ixvaria.sdk.InAppConstants.RequestType;
import com.ixvaria.sdk.Interfaces.SubscribeUserListener;
import com.ixvaria.sdk.device.DeviceIDHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's entry point: keeps the app id and context and asks the ad server whether ads may be served. */
public class IxvaRia {
    public static String appId;
    static Context context;
    /**
     * Written only from the main-thread callbacks in initialize.
     */
    private static boolean subRepo = false;
    private static SubscribeUserListener subscribeUserListener;

    /**
     * Answers later, on the main thread: the server's status sets getIxvaRiaSubRepo, then the
     * listener set by then gets success(), or failure() when the request fails.
     */
    public static void initialize(Context context, String appId) {
        IxvaRia.appId = appId;
        setContext(context);
        String deviceId = new DeviceIDHelper().getDeviceId();
        // For example, package P, app id A and device D give ?package_name=P&app_id=A&device_id=D.
        String params = "?package_name=" + context.getPackageName() + "&app_id=" + appId + "&device_id=" + deviceId;
        InAppRestClient.getSubscribeStatus(params, new InAppRestClient.InAppResponseHandler() {
            @Override
            public void onSuccess(String response, RequestType requestType) {
                try {
                    // A body that isn't JSON, or has no boolean "subscribe", turns ads off instead
                    // of failing.
                    subRepo = new JSONObject(response).getBoolean("subscribe");
                } catch (JSONException e) {
                    subRepo = false;
                }
                // The listener is read when the answer arrives, so one set after initialize but
                // before the answer is still called; with none set, the result is only stored.
                if (subscribeUserListener != null) {
                    subscribeUserListener.success();
                }
            }

            @Override
            public void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType) {
                // Any failed request, including status 0 for a network error, turns ads off.
                subRepo = false;
                if (subscribeUserListener != null) {
                    subscribeUserListener.failure();
                }
            }
        });
    }

    public static void setContext(Context context) {
        IxvaRia.context = context;
    }

    public static void setSubscribeAbleStatusListener(SubscribeUserListener listener) {
        subscribeUserListener = listener;
    }

    /** Whether the ad server lets this app and device get ads. */
    public static boolean getIxvaRiaSubRepo() {
        return subRepo;
    }
}
