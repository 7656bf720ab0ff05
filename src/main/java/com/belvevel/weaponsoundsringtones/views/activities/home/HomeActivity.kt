/*
 * Shows the home screen: a toolbar, a banner, three tabs of ringtone lists, and prompts for a
 * review or an interstitial ad at set moments. When the screen is created, it loads the banner,
 * the tabs and the first interstitial, then either schedules the review dialog or asks for push
 * permission. Tapping a ringtone opens the detail screen through resultLauncher. When that screen
 * returns, the navigation counter decides between the review dialog and the interstitial. Each
 * interstitial that is dismissed or fails to show is dropped and a new one is requested, so that
 * at most one ad is held at a time.
 */
package com.belvevel.weaponsoundsringtones.views.activities.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewManagerFactory
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.databinding.HomeActivityBinding
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.utils.AdsUtil
import com.belvevel.weaponsoundsringtones.views.activities.detail.DetailRingtoneActivity
import com.belvevel.weaponsoundsringtones.views.dialogs.review.ReviewFragment
import com.onesignal.OneSignal

class HomeActivity : AppCompatActivity(), ItemListAdapter.ItemClickListener, ReviewFragment.ReviewResult {

    private var _binding: HomeActivityBinding? = null
    /**
     * Throws after onDestroy clears _binding, so it may only be read while the view exists.
     */
    private val binding get() = _binding!!

    private var interstitialAd: InterstitialAd? = null
    /**
     * Goes false as soon as an ad is dismissed or fails to show, even though interstitialAd still
     * points at the old ad until a reload replaces it. This flag is what stops the used ad from
     * being shown again.
     */
    private var isInterstitialAdLoaded = false

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED. The callback runs on every return from the detail
     * screen, whatever its result code, and the review takes priority over the ad.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        LocalData.getInstance(this).run {
            incrementNavigations()
            if (showNavigationsReview()) {
                showReview(500)
            } else if (showHomeAd()) {
                showHomeInterstitialAd()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EFilmtekaApplication.lifecycleListener.attachActivity(this)
        AdsUtil.loadBanner(this, binding.bannerLayout, LocalData.getInstance(this).currentApp.ads.banner)
        loadHeader()
        loadTabs()
        loadInterstitialAd()
        // The review check runs first, so on a launch where the review is due, the push prompt is
        // skipped.
        if (showOpensReview()) showReview(1000) else OneSignal.promptForPushNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onRingtoneClick(ringtoneItem: RingtoneItem) {
        val intent = Intent(this, DetailRingtoneActivity::class.java)
        intent.putExtra(EFilmtekaKeys.EXTRA_RINGTONE_ID, ringtoneItem.ringtoneId)
        resultLauncher.launch(intent)
    }

    /**
     * Called back by ReviewFragment through ReviewResult. isRated is set when the in-app flow
     * completes, whether or not a review was actually left, because that API does not report the
     * outcome. Only a failed request falls back to the store page.
     */
    override fun review() {
        val reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { LocalData.getInstance(this).isRated = true }
            } else {
                reviewOnMarket()
            }
        }
    }

    private fun loadHeader() {
        setSupportActionBar(binding.homeToolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayShowHomeEnabled(true)
            it.setIcon(R.drawable.ic_toolbar)
        }
    }

    private fun loadTabs() {
        val homeTabsAdapter = HomeAdapter(this)
        binding.itemsViewPager.adapter = homeTabsAdapter
        // Position 0 gets the hot title because of the else branch. These titles must match
        // HomeAdapter's three pages and the cases in HomeFragment.
        TabLayoutMediator(binding.homeTabLayout, binding.itemsViewPager) { tab, position ->
            tab.text = when (position) {
                1 -> getString(R.string.home_tab_popular)
                2 -> getString(R.string.home_tab_favourites)
                else -> getString(R.string.home_tab_hot)
            }
        }.attach()
    }

    private fun showHomeAd(): Boolean {
        // All three conditions must hold: the ad is enabled in config, an ad object exists, and it
        // has not been used yet.
        return LocalData.getInstance(this).currentApp.ads.home && interstitialAd != null && isInterstitialAdLoaded
    }

    private fun showOpensReview(): Boolean {
        LocalData.getInstance(this).let { localData ->
            return localData.currentApp.rater.let { rater ->
                rater.status && !localData.isRated && localData.opens >= rater.count
            }
        }
    }

    private fun showNavigationsReview(): Boolean {
        LocalData.getInstance(this).let { localData ->
            return localData.currentApp.rater.let { rater ->
                rater.status && !localData.isRated && localData.navigations == rater.count
            }
        }
    }

    private fun showHomeInterstitialAd() {
        // Does nothing if no ad is loaded. The callback is set before show so that every show
        // event reaches it.
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }

                // A failed show drops the ad and requests a fresh one, as a dismissal does.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    isInterstitialAdLoaded = false
                    loadInterstitialAd()
                }

                // Dismissal passes false to updateExitStatus, the opposite of a click, and then
                // starts loading the next ad.
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    EFilmtekaApplication.lifecycleListener.updateExitStatus(false)
                    isInterstitialAdLoaded = false
                    loadInterstitialAd()
                }
            }
            show(this@HomeActivity)
        }
    }

    private fun loadInterstitialAd() {
        AdsUtil.loadInterstitial(this, LocalData.getInstance(this).currentApp.ads.home, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                interstitialAd = ad
                isInterstitialAdLoaded = true
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Clearing both fields makes showHomeAd false until a later load succeeds.
                super.onAdFailedToLoad(adError)
                interstitialAd = null
                isInterstitialAdLoaded = false
            }
        })
    }

    private fun showReview(delay: Long) {
        // Posted to the main looper so that the dialog appears after the given delay.
        // commitAllowingStateLoss keeps the commit from throwing if the activity saved its state
        // during the wait.
        Handler(Looper.getMainLooper()).postDelayed({
            val reviewDialog = ReviewFragment.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(reviewDialog, "REVIEW_FRAGMENT")
            transaction.commitAllowingStateLoss()
        }, delay)
    }

    private fun reviewOnMarket() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}"))
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
            // This runs only after startActivity succeeds. If no app handles the market URI, the
            // exception skips it, so isRated stays false and the review can be offered again.
            LocalData.getInstance(this).isRated = true
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }
}
