/*
 * Adds a 50dp-high Audience Network banner, built from the banner id in FastAllKeyStore, to the
 * given container as soon as the object is constructed, and starts loading it at once. Of the
 * listener's callbacks, only a successful load has an effect.
 */
package com.bradano.setjiocallertunemusic.AllAds;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Puts an Audience Network banner into the container. The image stands in its place until the
 * banner has loaded.
 */
public class FastNativeCommon {

    AdView adView;

    public FastNativeCommon(Activity activity, FrameLayout container, final ImageView imgFreeApp) {
        adView = new AdView(activity, FastAllKeyStore.FB_BANNER, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // GONE also takes the image out of layout, so it no longer reserves space once the
                // banner is there.
                imgFreeApp.setVisibility(View.GONE);
            }

            // An error leaves the image showing; nothing here retries the load.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
