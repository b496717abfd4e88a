package com.seldenex.unseen.nolastseen.hidebluetick.nativeads;

import android.app.Activity;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.ads.AdManager;

/** The native banner of the screen that holds R.id.ll_adview_status. */
public class NativeBannerAdLoaderThree {
    public void loadAd(Activity activity) {
        // On a screen whose layout lacks this container, nothing is loaded.
        AdManager.showBanner(activity, R.id.ll_adview_status);
    }
}
