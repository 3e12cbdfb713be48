// Stand-in for the StartApp ad SDK, which no registry serves: the members the app calls.
// It shows no ads, so there is no splash or automatic interstitial to turn off.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
