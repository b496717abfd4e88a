// Stand-in for the Facebook Audience Network SDK, which no registry here serves: it never fills an ad.
package com.facebook.ads;

/** An error code and message handed to AdListener.onError. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
