// Stand-in for the Facebook Audience Network SDK, which no registry here serves: it never fills an ad.
package com.facebook.ads;

import android.content.Context;

/** A native banner ad that is never loaded: isAdLoaded() is false. */
public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Keeps the listener; loads nothing and calls no listener. */
    public void loadAd(NativeAdLoadConfig config) {
        // The real SDK fetches an ad and calls onAdLoaded or onError; this never does.
        if (config != null) {
            listener = config.listener;
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void destroy() {
        listener = null;
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return new NativeAdLoadConfig(listener);
        }
    }

    public static class NativeAdLoadConfig {
        final NativeAdListener listener;

        NativeAdLoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
