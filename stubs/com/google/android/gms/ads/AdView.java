// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner container; callers only destroy it. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Does nothing here; the SDK's destroy releases the ad.
     */
    public void destroy() {
    }
}
