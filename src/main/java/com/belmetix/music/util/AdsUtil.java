/*
 * Requests a banner ad for an AdView using a default request.
 */
package com.belmetix.music.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsUtil {

    /**
     * The banner is shown once an ad has loaded.
     */
    public static void loadBanner(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        // The listener is set before loading, so a load that finishes quickly still shows the
        // banner.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
