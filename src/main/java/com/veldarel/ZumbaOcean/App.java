package com.veldarel.ZumbaOcean;

import android.app.Application;

import com.ixvaria.sdk.IxvaRia;
import com.ixvaria.sdk.InterstitialActivity;
import com.pushpole.sdk.PushPole;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the PushPole SDK
        PushPole.initialize(this, true);
        IxvaRia.initialize(this, "YOUR_IXVARIA_APP_ID");
        // Interstitial setup and loading run only after IxvaRia.initialize has been given the app
        // ID.
        InterstitialActivity.init(this);
        InterstitialActivity.loadAd();
    }
}
