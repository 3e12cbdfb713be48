package com.bradano.setjiocallertunemusic.AllAds;

/**
 * Ad and analytics ids. Each value is a placeholder for the publisher's own.
 */
public class FastAllKeyStore {

    public static final String DAID = "placeholder-daid";
    public static final String startAppKey = "000000000";
    public static final String FB_APP_ID = "000000000000000";
    public static final String DEVICE_TEST_FB = "placeholder-test-device";
    public static final String FB_INTERSTITIAL = "IMG_16_9_APP_INSTALL#000000000000000_000000000000000";
    public static final String FB_BANNER = "IMG_16_9_APP_INSTALL#000000000000000_000000000000001";
}
