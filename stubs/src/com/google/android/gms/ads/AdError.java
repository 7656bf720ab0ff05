/*
 * Stand-in for Google Mobile Ads (AdMob), which is an ad service and is not rebuilt here.
 * Only the members the app calls; loads answer on the main thread.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
