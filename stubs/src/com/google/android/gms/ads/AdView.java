/*
 * Stand-in for Google Mobile Ads (AdMob), which is an ad service and is not rebuilt here.
 * Only the members the app calls; loads answer on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner: once loaded, a plain solid strip with the word "Ad" at the requested size. */
public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.deliver(adUnitId, this, ad -> {
            float density = getResources().getDisplayMetrics().density;
            setLayoutParams(new LinearLayout.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            FullScreenAd.dress(this);
            if (adListener != null) adListener.onAdLoaded();
        }, error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }
}
