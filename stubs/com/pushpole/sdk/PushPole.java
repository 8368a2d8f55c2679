package com.pushpole.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the PushPole push-notification SDK, which no registry serves: it only notes the one
 * call the app makes. No push service is reached.
 */
public class PushPole {
    public static void initialize(Context context, boolean showDialog) {
        Log.i("PushPole", "stand-in initialized for " + context.getPackageName() + " (showDialog=" + showDialog + ")");
    }
}
