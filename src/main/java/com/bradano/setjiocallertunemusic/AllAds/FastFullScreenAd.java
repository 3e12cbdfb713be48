package com.bradano.setjiocallertunemusic.AllAds;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

/**
 * Keeps the Audience Network interstitial that the splash loads for the details screen to show.
 */
public class FastFullScreenAd {

    static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Activity activity) {
        interstitialAd = new InterstitialAd(activity, FastAllKeyStore.FB_INTERSTITIAL);
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial once it has loaded; before that it does nothing.
     */
    public static void FullScreenAdShow(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
