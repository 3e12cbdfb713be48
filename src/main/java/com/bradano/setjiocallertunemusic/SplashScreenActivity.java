/*
 * Initializes the ad and analytics SDKs with keys from FastAllKeyStore and starts loading a
 * full-screen ad. After a fixed delay it opens SkipActivity and closes itself.
 */
package com.bradano.setjiocallertunemusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.adsmanager.moreappadsp.utils.SDKInitForServerData;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.bradano.setjiocallertunemusic.AllAds.FastAllKeyStore;
import com.bradano.setjiocallertunemusic.AllAds.FastFullScreenAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashScreenActivity extends AppCompatActivity {

    FastAppPreferances appPreferances;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new SDKInitForServerData(SplashScreenActivity.this,"androidx.multidex", FastAllKeyStore.DAID);

        StartAppSDK.init(this, FastAllKeyStore.startAppKey);

        FacebookSdk.setApplicationId(FastAllKeyStore.FB_APP_ID);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(getApplication());

        AdSettings.addTestDevice(FastAllKeyStore.DEVICE_TEST_FB);

        // Turns off the StartApp SDK's own splash screen and automatic interstitials.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        FastFullScreenAd.loadInterstitialAd(this);
        appPreferances = new FastAppPreferances(this);

        callnext();
    }

    private void callnext() {

        final Runnable r = new Runnable() {
            public void run() {

                startActivity(new Intent(SplashScreenActivity.this,SkipActivity.class));
                finish();

            }
        };

        // A Handler created on the main thread posts to that thread's looper, so the runnable runs
        // on the UI thread after 3000 ms. It still runs if the user leaves the splash screen
        // before then.
        Handler h = new Handler();
        h.postDelayed(r, 3000);

    }
}
