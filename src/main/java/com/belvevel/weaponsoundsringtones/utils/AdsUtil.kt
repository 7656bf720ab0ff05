/*
 * Loads Google Mobile Ads interstitials and adaptive banners for an activity; when adStatus is
 * false nothing is loaded and the banner container is hidden. loadBanner sizes the banner via
 * getBannerSize, inserts it into the given layout, then requests an ad, and its listener hides the
 * layout on failure and toggles the application-wide exit status. Interstitial results go straight
 * to the caller's callback.
 */
package com.belvevel.weaponsoundsringtones.utils

import android.util.DisplayMetrics
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication

class AdsUtil {

    companion object {

        fun loadInterstitial(
            activity: AppCompatActivity,
            adStatus: Boolean,
            callback: InterstitialAdLoadCallback
        ) {
            // When adStatus is false no request is made and the callback is never invoked, so
            // callers must not wait on it.
            if (adStatus) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    activity,
                    activity.getString(R.string.app_interstitial_id),
                    adRequest,
                    callback
                )
            }
        }

        fun loadBanner(activity: AppCompatActivity, bannerLayout: LinearLayout, adStatus: Boolean) {
            if (adStatus) {
                val bannerView = AdView(activity)
                // Size is set before the view is added and loaded; the adaptive size depends on
                // the container width.
                bannerView.adSize = getBannerSize(activity, bannerLayout)
                bannerView.adUnitId = activity.getString(R.string.app_banner_id)
                bannerView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // On failure the container is emptied and collapsed so no blank space
                        // remains.
                        bannerLayout.removeAllViews()
                        bannerLayout.visibility = LinearLayout.GONE
                    }

                    override fun onAdOpened() {
                    }

                    override fun onAdClicked() {
                        // A click sets the shared exit status to true; onAdClosed sets it back to
                        // false.
                        EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
                    }

                    override fun onAdClosed() {
                        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)
                    }
                }
                bannerLayout.addView(bannerView)
                val adRequest = AdRequest.Builder().build()
                bannerView.loadAd(adRequest)
            } else {
                bannerLayout.visibility = LinearLayout.GONE
            }
        }

        private fun getBannerSize(activity: AppCompatActivity, bannerLayout: LinearLayout): AdSize {
            val display = activity.windowManager.defaultDisplay

            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // Layout width in pixels is 0 before the layout has been measured, so the full screen
            // width is used instead. Example: 1080 px at density 2.75 gives an adWidth of 392 dp.
            var adWidthPixels = bannerLayout.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
    }
}
