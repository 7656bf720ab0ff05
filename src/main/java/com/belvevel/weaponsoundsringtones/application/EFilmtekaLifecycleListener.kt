/*
 * Shows an AdMob app-open ad when the process comes back to the foreground, if the stored app
 * configuration enables background ads. ON_STOP marks a trip to the background, and ON_START
 * consumes that mark and loads an ad. A loaded ad is shown on whichever activity was last
 * attached. The exit flag stops a stop event from being marked while the user has clicked through
 * an ad.
 */
package com.belvevel.weaponsoundsringtones.application

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData

class EFilmtekaLifecycleListener(val applicationContext: Context) : LifecycleObserver {

    /**
     * Starts false, so the first ON_START after launch never loads an ad.
     */
    private var isComingFromBackground = false
    private var isAppOnExit = false
    var currentActivity: Activity? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppToForeground() {
        val currentApp = LocalData.getInstance(applicationContext).getCurrentApp()
        currentApp?.let {
            // The flag is cleared only when an ad is requested; with a null configuration or
            // background ads off, it stays true.
            if (it.ads.background && isComingFromBackground) {
                isComingFromBackground = false
                loadAdmobAppOpenAd()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppToBackground() {
        if (!isAppOnExit) {
            isComingFromBackground = true
        }
    }

    fun attachActivity(attachedActivity: Activity) {
        currentActivity = attachedActivity
    }

    fun updateExitStatus(exitStatus: Boolean) {
        isAppOnExit = exitStatus
    }

    private fun loadAdmobAppOpenAd() {
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            applicationContext,
            applicationContext.getString(R.string.app_open_id),
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    showAdmobAppOpenAd(ad)
                }

                // A failed load is ignored, and nothing is retried until the next return to the
                // foreground.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            }
        )
    }

    private fun showAdmobAppOpenAd(ad: AppOpenAd) {
        // With no attached activity, the loaded ad is dropped without being shown.
        currentActivity?.let {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    updateExitStatus(exitStatus = false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                }

                override fun onAdShowedFullScreenContent() {
                }

                // Marks an exit, so the stop caused by leaving for the ad target is not counted as
                // a trip to the background.
                override fun onAdClicked() {
                    updateExitStatus(exitStatus = true)
                }
            }

            ad.show(it)
        }
    }

}
