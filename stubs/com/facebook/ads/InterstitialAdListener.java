// Stand-in for the Facebook Audience Network SDK, which no registry here serves: it never fills an ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
