// Stand-in for the Facebook Audience Network SDK, which no registry here serves: it never fills an ad.
package com.facebook.ads;

/** Marker for any ad object. */
public interface Ad {
}
