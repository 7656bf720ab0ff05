/*
 * Stand-in for Google Mobile Ads (AdMob), which is an ad service and is not rebuilt here.
 * Only the members the app calls; loads answer on the main thread.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What the interstitial and app-open stand-ins share: show reports shown, then dismissed. Its
 * delivery and look serve the banner too.
 */
public abstract class FullScreenAd {
    /** How long a shown ad stays on screen before it is dismissed. */
    public static final long SHOW_MILLIS = 1000;

    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        TextView content = new TextView(activity);
        dress(content);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        dialog.show();
        if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dialog.dismiss();
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        }, SHOW_MILLIS);
    }

    /** What every ad stand-in shows: the word "Ad" on a plain solid colour. */
    static void dress(TextView view) {
        view.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
    }

    /**
     * Delivers an ad on the main thread, or a load error when no ad unit id is given, as the real
     * SDK refuses such a request.
     */
    protected static <T> void deliver(String adUnitId, T ad, java.util.function.Consumer<T> loaded, java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) failed.accept(new LoadAdError());
            else loaded.accept(ad);
        });
    }
}
