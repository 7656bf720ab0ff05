/*
 * Runs the startup flow: it gathers ad consent, fetches the remote app configuration, rebuilds the
 * stored ringtone list, may show an app-open ad, and then opens HomeActivity. Control passes
 * through callbacks. Finishing the consent step initializes the Mobile Ads SDK, that triggers
 * loadRemoteData, and RemoteData answers through onSuccess or onError. Both lead to
 * checkPolicyStatus, which either shows PolicyFragment (whose agreePolicy resumes the chain) or
 * goes straight to checkNextStep. checkNextStep then chooses between showing the loaded AppOpenAd
 * and opening HomeActivity, while LocalData is the shared store read and written at each stage.
 */
package com.belvevel.weaponsoundsringtones.views.activities.loading

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.databinding.LoadingActivityBinding
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.AutoConfigurationResponse
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.server.remote.AutoConfigurationResult
import com.belvevel.weaponsoundsringtones.server.remote.RemoteData
import com.belvevel.weaponsoundsringtones.utils.AutoConfigurationUtils
import com.belvevel.weaponsoundsringtones.utils.getAppFolder
import com.belvevel.weaponsoundsringtones.views.activities.home.HomeActivity
import com.belvevel.weaponsoundsringtones.views.activities.web.LocalWebActivity
import com.belvevel.weaponsoundsringtones.views.dialogs.privacypolicy.PolicyFragment
import java.util.Collections
import kotlin.math.roundToInt

/**
 * Implements AutoConfigurationResult to receive the configuration request result and
 * PolicyFragment.PolicyResult to receive the user's answer in the policy fragment; both callbacks
 * continue the same loading chain.
 */
class LoadingActivity :
    AppCompatActivity(),
    AutoConfigurationResult, PolicyFragment.PolicyResult {

    /**
     * Nullable backing field for the view binding, set in onCreate and cleared in onDestroy so the
     * destroyed view tree is not held.
     */
    private var _binding: LoadingActivityBinding? = null
    /**
     * checkNotNull throws IllegalStateException once the binding has been cleared, which is the
     * exception handleError catches if it runs after onDestroy.
     */
    private val binding: LoadingActivityBinding get() = checkNotNull(_binding)

    /**
     * Set only by a successful AppOpenAd.load. It stays null when the configuration disables the
     * loading ad, when loading fails, or while the load is still in flight.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * True once the ad has loaded; showLoadingAd and launchLoadingAd require it together with a
     * non-null appOpenAd.
     */
    private var isAppOpenAdLoaded: Boolean = false
    /**
     * Starts true and is set to false as soon as the ad load finishes, whether it succeeded or
     * failed; checkNextStep also clears it before its one repeat.
     */
    private var isAppOpenAdDelayedLoaded: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = LoadingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered first, before any asynchronous step starts, so back presses are consumed for
        // the whole loading chain.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        EFilmtekaApplication.lifecycleListener.attachActivity(this)

        // The exit status is reset to false here and after an ad is dismissed, and set to true
        // only when the loading ad is clicked.
        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)

        // Counts this app open and resets the navigation counter to zero for the new session.
        LocalData.getInstance(this).incrementOpens()
        LocalData.getInstance(this).setNavigations(0)

        // The consent request marks the user as not under the age of consent.
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Assigned here, before any callback that reads this lateinit field can run;
        // checkPolicyStatus reads its status again later.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // When consent is not required, the SDK is initialized at once. Any other status,
                // and a failed info update (the second lambda), go through onConsentInfoRequested
                // so a form can be shown first.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                    // loadRemoteData runs from the initialization completion listener, so the
                    // configuration request, and any ad load in onSuccess, start only after the
                    // SDK is initialized.
                    MobileAds.initialize(this) {
                        loadRemoteData()
                    }
                } else onConsentInfoRequested()
            },
            { onConsentInfoRequested() }
        )
    }

    /**
     * Shows the consent form only if the platform says one is needed. Once that call completes,
     * whatever its outcome, it continues with SDK initialization and the configuration request.
     */
    private fun onConsentInfoRequested() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
            MobileAds.initialize(this) {
                loadRemoteData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Stores the fetched app configuration, rebuilds the ringtone list, starts the optional
     * app-open ad load and moves on to the policy check.
     */
    override fun onSuccess(autoConfiguration: AutoConfigurationResponse) {
        LocalData.getInstance(this).setCurrentApp(autoConfiguration.data.app)
        // The argument is built while the previous item list is still stored, so addRingtonesItems
        // can copy the old favorite flags before setCurrentItems replaces the list.
        LocalData.getInstance(this).setCurrentItems(addRingtonesItems())

        // The ad load is asynchronous and checkPolicyStatus below does not wait for it. The result
        // counts only if it arrives before checkNextStep inspects appOpenAd after its delays.
        if (autoConfiguration.data.app.ads.loading) {
            val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                this, getString(R.string.app_open_id), adRequest,
                object : AppOpenAd.AppOpenAdLoadCallback() {

                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                        isAppOpenAdLoaded = true
                        isAppOpenAdDelayedLoaded = false
                    }

                    // A failed load leaves appOpenAd null, so checkNextStep will go straight to
                    // HomeActivity.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        appOpenAd = null
                        isAppOpenAdLoaded = false
                        isAppOpenAdDelayedLoaded = false
                    }
                }
            )
        }

        checkPolicyStatus()
    }

    /**
     * If an earlier successful run stored a configuration, the flow continues with that saved
     * configuration; only when none is stored does it stop and offer a retry.
     */
    override fun onError() {
        if (LocalData.getInstance(this).currentApp != null) checkPolicyStatus()
        else {
            handleError()
        }
    }

    /**
     * Called by PolicyFragment when the user accepts. The acceptance is persisted, so on later
     * launches checkPolicyStatus skips the fragment.
     */
    override fun agreePolicy() {
        LocalData.getInstance(this).setIsPolicyAccepted(true)
        checkNextStep()
    }

    /**
     * Opens the privacy policy page in LocalWebActivity, passing the URL from resources. Nothing
     * else calls checkNextStep on this path, so the chain waits until agreePolicy is called.
     */
    override fun viewPolicy() {
        val intent = Intent(
            this,
            LocalWebActivity::class.java
        )
        intent.putExtra(EFilmtekaKeys.EXTRA_WEB_URL, getString(R.string.privacy_policy_site))
        startActivity(intent)
    }

    /**
     * Requests the auto-configuration with parameters built from this context; the result comes
     * back through this activity's onSuccess or onError.
     */
    private fun loadRemoteData() {
        RemoteData.getAutoConfiguration(
            AutoConfigurationUtils.getAutoConfigurationParams(this),
            this
        )
    }

    /**
     * Shows an indefinite snackbar whose action retries loadRemoteData. A retry that fails again
     * returns through onError, and with still no saved configuration a new snackbar is shown.
     */
    private fun handleError() {
        try {
            Snackbar.make(
                binding.frameLayout,
                R.string.loading_error,
                BaseTransientBottomBar.LENGTH_INDEFINITE
            )
                .setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
                .setAction(R.string.loading_error_action) {
                    loadRemoteData()
                }
                .setActionTextColor(resources.getColor(R.color.loading_error_action))
                .show()
        } catch (exception: IllegalStateException) {
            // The binding is gone once the activity is destroyed.
            exception.printStackTrace()
        }
    }

    /**
     * After POLICY_DELAY, an earlier acceptance skips the fragment. The fragment is shown only
     * when the consent platform reports consent as not required; for any other status the policy
     * is marked accepted without asking, and the flow continues.
     */
    private fun checkPolicyStatus() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (LocalData.getInstance(this).isPolicyAccepted) checkNextStep()
            else if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                loadPolicy()
            } else {
                LocalData.getInstance(this).setIsPolicyAccepted(true)
                checkNextStep()
            }
        }, EFilmtekaKeys.POLICY_DELAY)
    }

    /**
     * After LOADING_DELAY, shows the app-open ad if it is ready. If showDelayedLoadingAd holds,
     * its flag is cleared and the method posts itself again for one more LOADING_DELAY wait;
     * because the flag is cleared first, this happens at most once. Otherwise HomeActivity opens
     * with no extra delay.
     */
    private fun checkNextStep() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (showLoadingAd()) launchLoadingAd()
            else if (showDelayedLoadingAd()) {
                isAppOpenAdDelayedLoaded = false
                checkNextStep()
            } else loadHomeActivity(0)
        }, EFilmtekaKeys.LOADING_DELAY)
    }

    /**
     * The fragment is added by tag with no container view. commitAllowingStateLoss is used because
     * this runs from a delayed post that may fire after the activity state was saved, where a
     * plain commit would throw.
     */
    private fun loadPolicy() {
        val policy = PolicyFragment.newInstance()
        val fragTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        fragTransaction.add(policy, "POLICY_FRAGMENT")
        fragTransaction.commitAllowingStateLoss()
    }

    /**
     * Starts HomeActivity after the given delay and finishes this activity, so pressing back in
     * HomeActivity does not return to the loading screen.
     */
    private fun loadHomeActivity(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(
                this,
                HomeActivity::class.java
            )
            startActivity(intent)
            finish()
        }, delay)
    }

    /**
     * The !! relies on currentApp having been stored, which holds on both routes into
     * checkNextStep: onSuccess stores it, and onError continues only when it is non-null.
     */
    private fun showLoadingAd(): Boolean {
        return LocalData.getInstance(this).currentApp!!.ads.loading &&
                appOpenAd != null && isAppOpenAdLoaded
    }

    /**
     * Differs from showLoadingAd only in testing isAppOpenAdDelayedLoaded instead of
     * isAppOpenAdLoaded.
     */
    private fun showDelayedLoadingAd(): Boolean {
        return LocalData.getInstance(this).currentApp!!.ads.loading &&
                appOpenAd != null && isAppOpenAdDelayedLoaded
    }

    /**
     * Checks the ad again so that a missing ad still leads home. The full-screen callback is set
     * before show, so both dismissal and failure to show are caught; each ends in
     * loadHomeActivity, with a 300 ms delay after dismissal.
     */
    private fun launchLoadingAd() {
        if (appOpenAd == null || !isAppOpenAdLoaded) loadHomeActivity(0)
        else {
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    // Dismissal resets the exit status before leaving for HomeActivity.
                    EFilmtekaApplication.lifecycleListener.updateExitStatus(false)

                    loadHomeActivity(300)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    loadHomeActivity(0)
                }

                override fun onAdShowedFullScreenContent() {}

                // A click on the ad sets the exit status to true.
                override fun onAdClicked() {
                    EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
                }
            }
            appOpenAd?.show(this)
        }
    }

    /**
     * Builds the fixed catalogue of 58 bundled raw sounds, each with a duration read from its
     * resource. It shuffles the list so the order changes on every launch, then fills in the save
     * name, save path and favorite flag of each item.
     */
    private fun addRingtonesItems(): ArrayList<RingtoneItem> {
        val currentList = LocalData.getInstance(this).currentItems
        val newList = arrayOf(
            RingtoneItem(
                1,
                "M762 Full Auto",
                R.raw.m762_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.m762_full_auto),
                false
            ),
            RingtoneItem(
                2,
                "CZ527 Shot",
                R.raw.cz_527_shot,
                "",
                "",
                getRingtoneDuration(R.raw.cz_527_shot),
                false
            ),
            RingtoneItem(
                3,
                "Ks23 Shot",
                R.raw.ks_23_shot,
                "",
                "",
                getRingtoneDuration(R.raw.ks_23_shot),
                false
            ),
            RingtoneItem(
                4,
                "C11 Rifle",
                R.raw.c11_rifle,
                "",
                "",
                getRingtoneDuration(R.raw.c11_rifle),
                false
            ),
            RingtoneItem(
                5,
                "Magnum Shot",
                R.raw.magnum_shot,
                "",
                "",
                getRingtoneDuration(R.raw.magnum_shot),
                false
            ),
            RingtoneItem(
                6,
                "Timer Bomb",
                R.raw.timer_bomb,
                "",
                "",
                getRingtoneDuration(R.raw.timer_bomb),
                false
            ),
            RingtoneItem(
                7,
                "Uzi Full Auto Shot",
                R.raw.uzi_full_auto_shot,
                "",
                "",
                getRingtoneDuration(R.raw.uzi_full_auto_shot),
                false
            ),
            RingtoneItem(
                8,
                "Sar21 Auto Shot",
                R.raw.sar_21_auto_shot,
                "",
                "",
                getRingtoneDuration(R.raw.sar_21_auto_shot),
                false
            ),
            RingtoneItem(
                9,
                "Carabine Shot",
                R.raw.carabine_shot,
                "",
                "",
                getRingtoneDuration(R.raw.carabine_shot),
                false
            ),
            RingtoneItem(
                10,
                "Riffle Karabiner 98k",
                R.raw.riffle_karabiner_98k,
                "",
                "",
                getRingtoneDuration(R.raw.riffle_karabiner_98k),
                false
            ),
            RingtoneItem(
                11,
                "Uzi Auto Shot",
                R.raw.uzi_auto_shot,
                "",
                "",
                getRingtoneDuration(R.raw.uzi_auto_shot),
                false
            ),
            RingtoneItem(
                12,
                "Kark49 Reload",
                R.raw.kark49_reload,
                "",
                "",
                getRingtoneDuration(R.raw.kark49_reload),
                false
            ),
            RingtoneItem(
                13,
                "Scorpion Automatic Full Auto",
                R.raw.scorpion_automatic_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.scorpion_automatic_full_auto),
                false
            ),
            RingtoneItem(
                14,
                "Aug Shot",
                R.raw.aug_shot,
                "",
                "",
                getRingtoneDuration(R.raw.aug_shot),
                false
            ),
            RingtoneItem(
                15,
                "Mini14 Rifle Shot",
                R.raw.mini14_rifle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.mini14_rifle_shot),
                false
            ),
            RingtoneItem(
                16,
                "Scorpion Automatic Shot",
                R.raw.scorpion_automatic_shot,
                "",
                "",
                getRingtoneDuration(R.raw.scorpion_automatic_shot),
                false
            ),
            RingtoneItem(
                17,
                "Vector Full Auto",
                R.raw.vector_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.vector_full_auto),
                false
            ),
            RingtoneItem(
                18,
                "Ump9 Auto Shot",
                R.raw.ump9_auto_shot,
                "",
                "",
                getRingtoneDuration(R.raw.ump9_auto_shot),
                false
            ),
            RingtoneItem(
                19,
                "Sig Mcx",
                R.raw.sig_mcx,
                "",
                "",
                getRingtoneDuration(R.raw.sig_mcx),
                false
            ),
            RingtoneItem(
                20,
                "Stoner 63",
                R.raw.stoner_63,
                "",
                "",
                getRingtoneDuration(R.raw.stoner_63),
                false
            ),
            RingtoneItem(
                21,
                "Magnum Shot2",
                R.raw.magnum_shot2,
                "",
                "",
                getRingtoneDuration(R.raw.magnum_shot2),
                false
            ),
            RingtoneItem(
                22,
                "Kark98k Rifle Shot",
                R.raw.kark98k_rifle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.kark98k_rifle_shot),
                false
            ),
            RingtoneItem(
                23,
                "Flare Gun",
                R.raw.flare_pistol,
                "",
                "",
                getRingtoneDuration(R.raw.flare_pistol),
                false
            ),
            RingtoneItem(
                24,
                "Glock 19 Shot",
                R.raw.glock_19_shot,
                "",
                "",
                getRingtoneDuration(R.raw.glock_19_shot),
                false
            ),
            RingtoneItem(
                25,
                "AWM Rifle",
                R.raw.awm_rifle,
                "",
                "",
                getRingtoneDuration(R.raw.awm_rifle),
                false
            ),
            RingtoneItem(
                26,
                "Winchester 1200",
                R.raw.winchester_1200,
                "",
                "",
                getRingtoneDuration(R.raw.winchester_1200),
                false
            ),
            RingtoneItem(
                27,
                "Shells Falls",
                R.raw.shells_falls,
                "",
                "",
                getRingtoneDuration(R.raw.shells_falls),
                false
            ),
            RingtoneItem(
                28,
                "M24 Rifle Shot",
                R.raw.m24_rifle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.m24_rifle_shot),
                false
            ),
            RingtoneItem(
                29,
                "Stg45 Shot",
                R.raw.stg_45_shot,
                "",
                "",
                getRingtoneDuration(R.raw.stg_45_shot),
                false
            ),
            RingtoneItem(
                30,
                "Groza Full Auto",
                R.raw.groza_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.groza_full_auto),
                false
            ),
            RingtoneItem(
                31,
                "M24 Reload",
                R.raw.m24_reload,
                "",
                "",
                getRingtoneDuration(R.raw.m24_reload),
                false
            ),
            RingtoneItem(
                32,
                "Jungle Carbine Shot",
                R.raw.jungle_carbine_shot,
                "",
                "",
                getRingtoneDuration(R.raw.jungle_carbine_shot),
                false
            ),
            RingtoneItem(
                33,
                "M762 Reload",
                R.raw.m762_reload,
                "",
                "",
                getRingtoneDuration(R.raw.m762_reload),
                false
            ),
            RingtoneItem(
                34,
                "Scorpion Automatic Pistol",
                R.raw.scorpion_automatic_pistol,
                "",
                "",
                getRingtoneDuration(R.raw.scorpion_automatic_pistol),
                false
            ),
            RingtoneItem(
                35,
                "Xm148 Grenade Launcher",
                R.raw.xm148_grenade_launcher,
                "",
                "",
                getRingtoneDuration(R.raw.xm148_grenade_launcher),
                false
            ),
            RingtoneItem(
                36,
                "Steyr Aug Shot",
                R.raw.steyr_aug_shot,
                "",
                "",
                getRingtoneDuration(R.raw.steyr_aug_shot),
                false
            ),
            RingtoneItem(
                37,
                "Gewehr98 Rifle",
                R.raw.gewehr98_rifle,
                "",
                "",
                getRingtoneDuration(R.raw.gewehr98_rifle),
                false
            ),
            RingtoneItem(
                38,
                "Glock Reload",
                R.raw.glock_reload,
                "",
                "",
                getRingtoneDuration(R.raw.glock_reload),
                false
            ),
            RingtoneItem(
                39,
                "Lsr Snipper Rifle_shot",
                R.raw.lsr_snipper_rifle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.lsr_snipper_rifle_shot),
                false
            ),
            RingtoneItem(
                40,
                "Revolver Shot",
                R.raw.revolver_shot,
                "",
                "",
                getRingtoneDuration(R.raw.revolver_shot),
                false
            ),
            RingtoneItem(
                41,
                "Cei Rigotti",
                R.raw.cei_rigotti,
                "",
                "",
                getRingtoneDuration(R.raw.cei_rigotti),
                false
            ),
            RingtoneItem(
                42,
                "Ump9 Full Auto",
                R.raw.ump9_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.ump9_full_auto),
                false
            ),
            RingtoneItem(
                43,
                "M416 Silencer Shot",
                R.raw.m416_silencer_shot,
                "",
                "",
                getRingtoneDuration(R.raw.m416_silencer_shot),
                false
            ),
            RingtoneItem(
                44,
                "AWM Single Shot",
                R.raw.awm_single_shot,
                "",
                "",
                getRingtoneDuration(R.raw.awm_single_shot),
                false
            ),
            RingtoneItem(
                45,
                "G36 Reload",
                R.raw.g36_reload,
                "",
                "",
                getRingtoneDuration(R.raw.g36_reload),
                false
            ),
            RingtoneItem(
                46,
                "DS Eagle Shot",
                R.raw.ds_eagle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.ds_eagle_shot),
                false
            ),
            RingtoneItem(
                47,
                "Dreyse Needle Gun",
                R.raw.dreyse_needle_gun,
                "",
                "",
                getRingtoneDuration(R.raw.dreyse_needle_gun),
                false
            ),
            RingtoneItem(
                48,
                "M16 Reload",
                R.raw.m16_reload,
                "",
                "",
                getRingtoneDuration(R.raw.m16_reload),
                false
            ),
            RingtoneItem(
                49,
                "Ak47 Reload",
                R.raw.ak47_reload,
                "",
                "",
                getRingtoneDuration(R.raw.ak47_reload),
                false
            ),
            RingtoneItem(
                50,
                "Beretta Shot",
                R.raw.beretta_shot,
                "",
                "",
                getRingtoneDuration(R.raw.beretta_shot),
                false
            ),
            RingtoneItem(
                51,
                "Beneli M4 Shot",
                R.raw.beneli_m4_shot,
                "",
                "",
                getRingtoneDuration(R.raw.beneli_m4_shot),
                false
            ),
            RingtoneItem(
                52,
                "Grenade Launcher Shot",
                R.raw.grenade_launcher_shot,
                "",
                "",
                getRingtoneDuration(R.raw.grenade_launcher_shot),
                false
            ),
            RingtoneItem(
                53,
                "Shotgun",
                R.raw.shotgun,
                "",
                "",
                getRingtoneDuration(R.raw.shotgun),
                false
            ),
            RingtoneItem(
                54,
                "Hk G36 Full Auto",
                R.raw.hk_g36_full_auto,
                "",
                "",
                getRingtoneDuration(R.raw.hk_g36_full_auto),
                false
            ),
            RingtoneItem(
                55,
                "Granade Bomb",
                R.raw.granade_bomb,
                "",
                "",
                getRingtoneDuration(R.raw.granade_bomb),
                false
            ),
            RingtoneItem(
                56,
                "AWM Rifle Shot",
                R.raw.awm_rifle_shot,
                "",
                "",
                getRingtoneDuration(R.raw.awm_rifle_shot),
                false
            ),
            RingtoneItem(
                57,
                "M24 Shot",
                R.raw.m24_shot,
                "",
                "",
                getRingtoneDuration(R.raw.m24_shot),
                false
            ),
            RingtoneItem(
                58,
                "M416 Shots",
                R.raw.m416_shots,
                "",
                "",
                getRingtoneDuration(R.raw.m416_shots),
                false
            )
        )

        // The spread copies the array into a mutable ArrayList, which Collections.shuffle can then
        // reorder in place.
        val shuffledList = arrayListOf(*newList)
        Collections.shuffle(shuffledList)


        val appFolder = getAppFolder(this)

        for (item in shuffledList) {
            // Spaces become underscores and .mp3 is appended; for example, "M762 Full Auto" gives
            // "M762_Full_Auto.mp3".
            item.ringtoneSaveName = item.ringtoneName.replace(" ", "_") + ".mp3"

            // From Android 10 (Q) on, the path is relative: the Ringtones folder, then the app
            // folder. On older versions it is an absolute path made of the external storage root
            // and the app folder.
            item.ringtoneSavePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                "/Ringtones/$appFolder/"
            else "${Environment.getExternalStorageDirectory().absolutePath}/$appFolder/"

            // Keep the favorite flag of the previously stored item with the same id
            val newFavoriteStatus = currentList?.find {
                it.ringtoneId == item.ringtoneId
            }?.isRingtoneFavorite ?: false
            // If no list was stored before, or no stored item has the same id, the flag is false.
            item.isRingtoneFavorite = newFavoriteStatus
        }

        return shuffledList
    }

    // Duration of a raw resource in whole seconds, or -1 if it can't be read
    private fun getRingtoneDuration(sound: Int): Int {
        // A new retriever is created on each call and released on every exit path: the failure
        // path, the null-metadata path and the normal path.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // Builds an android.resource URI from the package name and the numeric resource id.
        val path = "android.resource://" + packageName + "/" + sound
        val uri: Uri = Uri.parse(path)
        try {
            // A failure to open the resource is caught as RuntimeException; the retriever is
            // released before -1 is returned.
            mediaMetadataRetriever.setDataSource(this, uri)
        } catch (ex: RuntimeException) {
            mediaMetadataRetriever.release()
            return -1
        }
        // The also block releases the retriever before the elvis check, so it is freed whether or
        // not a duration was found.
        val durationStr = mediaMetadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            .also { mediaMetadataRetriever.release() }
            ?: return -1
        // Milliseconds are divided as a float and rounded to the nearest second: 2600 ms gives 2.6
        // and so 3, 1499 ms gives 1, and 2500 ms rounds up to 3.
        val millSecond = durationStr.toInt()
        return (millSecond / 1000.0f).roundToInt()
    }

    /**
     * Lateinit, assigned in onCreate before any callback reads it; a read before that assignment
     * would throw.
     */
    private lateinit var consentInformation: ConsentInformation

    // Back presses are ignored while loading
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // The callback is created enabled and never disabled, so the dispatcher consumes every
            // back press while this activity is shown.
            override fun handleOnBackPressed() {
            }
        }
}
