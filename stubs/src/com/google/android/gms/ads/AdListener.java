/*
 * Stand-in for Google Mobile Ads (AdMob), which is an ad service and is not rebuilt here.
 * Only the members the app calls; loads answer on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
