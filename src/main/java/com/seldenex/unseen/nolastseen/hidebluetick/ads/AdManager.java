/*
 * Loads a native banner ad for one container view of an activity. The container appears only after
 * an ad arrives; while the ad loads, and after an error, it stays hidden.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.seldenex.unseen.nolastseen.hidebluetick.R;

/**
 * Native banners: the container stays hidden and is shown only once the ad network fills it.
 */
public class AdManager {

    public void setup(Activity activity) {
        showBanner(activity, R.id.ll_adview);
    }

    public static void showBanner(Activity activity, int containerId) {
        final FrameLayout container = activity.findViewById(containerId);
        // A screen whose layout lacks this container loads no ad at all.
        if (container == null) {
            return;
        }
        // Hidden first, so a repeated call keeps the space empty until the new ad has loaded.
        container.setVisibility(View.GONE);
        final NativeBannerAd ad = new NativeBannerAd(activity, "YOUR_PLACEMENT_ID");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad loaded) {
            }

            @Override
            public void onError(Ad loaded, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad loaded) {
                // The container is shown only once the network confirms an ad. onError does
                // nothing, so the container stays GONE.
                if (ad.isAdLoaded()) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad loaded) {
            }

            @Override
            public void onLoggingImpression(Ad loaded) {
            }
        }).build());
    }
}
