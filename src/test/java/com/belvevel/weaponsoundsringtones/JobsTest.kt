/*
 * Drives the whole app under Robolectric, with one test per job. Each test starts from
 * AppRun.prepare and ends with AppRun.finish. prepare points the config endpoint at the local
 * server, clears LocalData's statics and tells the media shadows each sound's length. finish ends
 * the activities so the next test's application returns from the background. Tests move between
 * screens with AppRun.launch, home, detail and follow. They advance the main looper with idleFor
 * or waitFor, then check LocalData, the intents started, toasts and the views on screen.
 */
package com.belvevel.weaponsoundsringtones

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.app.Ads
import com.belvevel.weaponsoundsringtones.server.data.model.app.App
import com.belvevel.weaponsoundsringtones.server.data.model.app.Rater
import com.belvevel.weaponsoundsringtones.server.data.model.items.HeaderItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.ListItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.views.activities.detail.DetailRingtoneActivity
import com.belvevel.weaponsoundsringtones.views.activities.detail.DetailRingtoneHelper
import com.belvevel.weaponsoundsringtones.views.activities.home.HomeActivity
import com.belvevel.weaponsoundsringtones.views.activities.home.HomeFragment
import com.belvevel.weaponsoundsringtones.views.activities.loading.LoadingActivity
import com.belvevel.weaponsoundsringtones.views.activities.web.LocalWebActivity
import com.belvevel.weaponsoundsringtones.views.dialogs.privacypolicy.PolicyFragment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenAd
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** One test for each job of ../shared/JOBS.md, started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * A getter rather than a stored field, so every access returns the application of the test
     * that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Fetched on each access instead of kept, since AppRun.prepare clears LocalData's cached
     * instance before every test.
     */
    private val local get() = LocalData.getInstance(app)

    @Before
    fun setUp() = AppRun.prepare()

    @After
    fun tearDown() = AppRun.finish()

    /**
     * Selects the tab, runs the looper so ViewPager2 creates that page's fragment, then finds the
     * fragment by FragmentStateAdapter's tag, "f" plus the position (for example "f2" for
     * favourites). It reads the fragment's private listItem by reflection and returns that very
     * list.
     */
    private fun listOf(home: HomeActivity, position: Int): ArrayList<ListItem> {
        home.findViewById<ViewPager2>(R.id.itemsViewPager).currentItem = position
        AppRun.idleFor(100)
        val fragment = home.supportFragmentManager.findFragmentByTag("f$position")!!
        @Suppress("UNCHECKED_CAST")
        return HomeFragment::class.java.getDeclaredField("listItem").apply { isAccessible = true }.get(fragment) as ArrayList<ListItem>
    }

    /**
     * The resource id the drawable was created from, used to tell the play, pause and like icons
     * apart.
     */
    private fun imageOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * The OneSignal context is read by reflection from its private static field and must be this
     * application.
     */
    @Test
    fun appStartSetsUpOneSignalAndTheLifecycleListener() {
        assertTrue(app is EFilmtekaApplication)
        assertEquals(app, OneSignal::class.java.getDeclaredField("appContext").apply { isAccessible = true }.get(null))
        // A positive observer count on the process lifecycle shows that something registered at
        // start.
        assertTrue((ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount > 0)
        assertNotNull(EFilmtekaApplication.lifecycleListener)
    }

    @Test
    fun loadingStoresConfigRebuildsCatalogueShowsAdThenOpensHome() {
        // Item 7 is stored as a favourite, then the in-memory list is dropped, so loading has to
        // rebuild the catalogue and carry the favourite flag over.
        local.setCurrentItems(arrayListOf(RingtoneItem(7, "Uzi Full Auto Shot", R.raw.uzi_full_auto_shot, "", "", 1, true)))
        AppRun.forgetLocalData("currentItems")
        val loading = AppRun.launch()
        // Back during loading must not finish the activity.
        loading.onBackPressedDispatcher.onBackPressed()
        assertFalse(loading.isFinishing)
        // With the default step of 0, only tasks already due run between real sleeps, until the
        // configuration answer has been stored.
        AppRun.waitFor { local.currentApp != null }
        assertEquals(1, local.opens)
        assertEquals(0, local.navigations)
        // This is the app configuration the local server gives for this package;
        // remoteConfigurationAnswersSuccessAndError reads the same rater.
        assertEquals(App(Rater(2, true), Ads(true, true, true, true)), local.currentApp)
        val items = local.currentItems
        // The rebuilt catalogue holds exactly ids 1 to 58, whatever their order.
        assertEquals((1..58).toList(), items.map { it.ringtoneId }.sorted())
        assertEquals(listOf(7), items.filter { it.isRingtoneFavorite }.map { it.ringtoneId })
        val magnum = items.first { it.ringtoneId == 5 }
        assertEquals("Magnum_Shot.mp3", magnum.ringtoneSaveName)
        assertEquals("/Ringtones/WeaponSoundsRingtones/", magnum.ringtoneSavePath)
        // Each sound's own length in whole seconds: 1.2 s, 6.1 s and 2.6 s.
        assertEquals(listOf(1, 6, 3), listOf(5, 1, 14).map { id -> items.first { it.ringtoneId == id }.ringtoneDuration })
        // The policy dialog appears only after some looper time, so a second runs before it is
        // looked up.
        AppRun.idleFor(1000)
        (loading.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT") as PolicyFragment)
            .requireView().findViewById<View>(R.id.agreeButton).performClick()
        assertTrue(local.isPolicyAccepted)
        // After agreeing, the full-screen ad shows within 2.5 s, and home must not start while it
        // is up.
        AppRun.idleFor(2500)
        assertTrue(AppRun.adShowing())
        assertNull(shadowOf(loading).peekNextStartedActivity())
        // Once the ad's display time plus a margin has passed, the ad is gone and the next started
        // activity is HomeActivity.
        AppRun.idleFor(FullScreenAd.SHOW_MILLIS + 300)
        assertFalse(AppRun.adShowing())
        // follow builds HomeActivity from loading's intent; the assertion after it shows that
        // loading finished itself.
        AppRun.follow(loading, HomeActivity::class.java)
        assertTrue(loading.isFinishing)
    }

    @Test
    fun loadingFailureShowsRetryWithoutStoredConfigAndGoesOnWithIt() {
        // A request that fails after its screen is gone, here as the silent listener closes, shows nothing and does not crash.
        java.net.ServerSocket(0).use {
            // The port is held open by this ServerSocket, which never answers. The request is
            // still pending when the activity is destroyed and fails only once use closes the
            // socket.
            System.setProperty("config.endpoint", "http://127.0.0.1:${it.localPort}/")
            Robolectric.buildActivity(LoadingActivity::class.java).setup().pause().stop().destroy()
        }
        // Real sleeps alternate with looper time, so the late failure is delivered after the
        // activity is gone.
        repeat(20) { Thread.sleep(50); AppRun.idleFor(50) }
        // closedEndpoint frees its port at once, so the next request is refused quickly.
        System.setProperty("config.endpoint", AppRun.closedEndpoint())
        val loading = AppRun.launch()
        // With no stored configuration, the failure shows the retry action, and nothing is stored.
        AppRun.waitFor { AppRun.findText(loading.window.decorView, app.getString(R.string.loading_error_action)) != null }
        assertNull(local.currentApp)
        // The endpoint is switched to the working server before retry is tapped, so the retry
        // stores the configuration.
        System.setProperty("config.endpoint", AppRun.endpoint())
        AppRun.findText(loading.window.decorView, app.getString(R.string.loading_error_action))!!.performClick()
        AppRun.waitFor { local.currentApp != null }

        // With the config stored, a failed request goes on offline to the policy.
        System.setProperty("config.endpoint", AppRun.closedEndpoint())
        val offline = AppRun.launch()
        // Steps of 100 ms are needed because the policy dialog appears only after looper time.
        AppRun.waitFor(100) { offline.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT") != null }
        // The offline run still has all 58 stored ringtones.
        assertEquals(58, local.currentItems.size)
    }

    @Test
    fun policyIsSkippedOnceAcceptedAndItsViewOpensThePage() {
        val loading = AppRun.launch()
        AppRun.waitFor { local.currentApp != null }
        AppRun.idleFor(1000)
        val policy = loading.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT") as PolicyFragment
        // View reports to the activity, which starts LocalWebActivity with the privacy policy url
        // as EXTRA_WEB_URL.
        policy.requireView().findViewById<View>(R.id.viewButton).performClick()
        val page = shadowOf(loading).nextStartedActivity
        assertEquals(LocalWebActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.privacy_policy_site), page.getStringExtra(EFilmtekaKeys.EXTRA_WEB_URL))

        // Once the policy is accepted, a new launch goes on to its next activity without adding
        // the dialog.
        local.setIsPolicyAccepted(true)
        val again = AppRun.launch()
        AppRun.waitFor(500) { shadowOf(again).peekNextStartedActivity() != null }
        assertNull(again.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT"))
    }

    @Test
    fun policyPageLoadsTheGivenUrl() {
        val url = app.getString(R.string.privacy_policy_site)
        // The activity is built directly with the url extra, and the WebView shadow records the
        // last url it was asked to load.
        val page = Robolectric.buildActivity(LocalWebActivity::class.java,
            Intent(app, LocalWebActivity::class.java).putExtra(EFilmtekaKeys.EXTRA_WEB_URL, url)).setup().get()
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.localWebView)).lastLoadedUrl)
    }

    @Test
    fun homeShowsToolbarBannerTabsAndTheReviewOnceOpensReachTheRaterCount() {
        // Each run through the launcher increments opens (1 here). The review appears only once
        // opens reaches the rater count of 2, as the second run checks.
        val first = AppRun.home()
        assertNotNull(first.supportActionBar)
        val banner = first.findViewById<android.widget.LinearLayout>(R.id.bannerLayout)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner's first child is the AdView, whose text reads Ad here.
        assertEquals("Ad", (banner.getChildAt(0) as AdView).text)
        val tabs = first.findViewById<com.google.android.material.tabs.TabLayout>(R.id.homeTabLayout)
        assertEquals(listOf("Hot", "Popular", "Favourites"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertNull(first.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))

        val second = AppRun.home()
        assertEquals(2, local.opens)
        assertNotNull(second.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))
    }

    @Test
    fun tabsListHeadersRingtonesAndFavourites() {
        val home = AppRun.home()
        val hot = listOf(home, 0)
        // 58 ringtones plus two headers make 60 entries: the title at 0 and the subtitle at 5.
        assertEquals(60, hot.size)
        assertEquals(HeaderItem(app.getString(R.string.home_tab_hot_title)), hot[0])
        assertEquals(HeaderItem(app.getString(R.string.home_tab_hot_subtitle)), hot[5])
        val popular = listOf(home, 1)
        // Popular is its title header followed by the first 29 catalogue items in stored order.
        assertEquals(listOf(HeaderItem(app.getString(R.string.home_tab_popular_title))) + local.currentItems.subList(0, 29), popular)
        val favourites = listOf(home, 2)
        // With nothing liked, favourites holds only its title header, and the empty layout is
        // shown.
        assertEquals(listOf(HeaderItem(app.getString(R.string.home_tab_favourites_title))), favourites)
        val favouritesView = home.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertEquals(View.VISIBLE, favouritesView.findViewById<View>(R.id.emptyLayout).visibility)

        // Returning to the hot tab makes its rows laid out again. Position 1 is the first ringtone
        // after the title header.
        home.findViewById<ViewPager2>(R.id.itemsViewPager).currentItem = 0
        AppRun.idleFor(100)
        val recycler = home.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.itemRecyclerView)
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        val item = hot[1] as RingtoneItem
        assertEquals(item.ringtoneName, row.findViewById<TextView>(R.id.titleTextView).text)
        // Milliseconds are rounded to whole seconds, for example 1200 + 500 = 1700, giving 1. The
        // single-digit pattern 00:0n assumes a sound shorter than 10 s.
        val seconds = (AppRun.soundMillis(item.ringtoneSound) + 500) / 1000
        assertEquals("00:0$seconds", row.findViewById<TextView>(R.id.durationTextView).text)
        row.performClick()
        // Tapping the row starts the detail screen with the ringtone id as its extra.
        assertEquals(item.ringtoneId, shadowOf(home).nextStartedActivity.getIntExtra(EFilmtekaKeys.EXTRA_RINGTONE_ID, -1))
    }

    @Test
    fun backFromDetailShowsInterstitialThenReviewAtTheRaterCount() {
        val home = AppRun.home()
        // Each round returns from detail with a result, which counts a navigation. The first round
        // shows the interstitial. The second reaches the rater count of 2 and shows the review
        // instead.
        repeat(2) { time ->
            home.onRingtoneClick(local.currentItems[0])
            val detail = shadowOf(home).nextStartedActivity
            shadowOf(home).receiveResult(detail, Activity.RESULT_CANCELED, null)
            assertEquals(time + 1, local.navigations)
            AppRun.idleFor(500)
            assertEquals(time == 0, AppRun.adShowing())
            assertEquals(time == 1, home.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT") != null)
            // The ad's display time is waited out so the next round starts with no ad on screen.
            AppRun.idleFor(FullScreenAd.SHOW_MILLIS)
        }
    }

    @Test
    fun reviewFallsBackToTheStoreListingAndCancelCloses() {
        // opens is raised to 1 in advance, so the first home() brings it to 2 and the review shows
        // right away.
        local.incrementOpens()
        val home = AppRun.home()
        val review = home.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT") as androidx.fragment.app.DialogFragment
        review.requireView().findViewById<View>(R.id.reviewButton).performClick()
        // Marking the app rated happens asynchronously. The next started activity opens the store
        // listing for this package.
        AppRun.waitFor { local.isRated }
        assertEquals("market://details?id=${app.packageName}", shadowOf(home).nextStartedActivity.dataString)
        AppRun.idleFor(100)
        assertNull(home.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))

        val again = AppRun.home()
        (again.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT") as androidx.fragment.app.DialogFragment?)
            ?.requireView()?.findViewById<View>(R.id.cancelButton)?.performClick()
        AppRun.idleFor(100)
        assertNull(again.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))
    }

    @Test
    fun detailPlaysPausesSeeksAndCloses() {
        val home = AppRun.home()
        // Sound 1 lasts 6.1 s, so the end label reads 00:06 and the seek bar's max is 6100 ms.
        val item = local.currentItems.first { it.ringtoneId == 1 }
        val detail = AppRun.detail(home, item)
        assertEquals(item.ringtoneName, detail.findViewById<TextView>(R.id.ringtoneNameTextView).text)
        assertEquals("00:06", detail.findViewById<TextView>(R.id.durationEnd).text)
        val play = detail.findViewById<ImageView>(R.id.playImageView)
        val bar = detail.findViewById<SeekBar>(R.id.ringtonePlaySeekBar)
        assertEquals(6100, bar.max)
        play.performClick()
        assertEquals(R.drawable.baseline_pause_circle_outline_24, imageOf(play))
        AppRun.idleFor(2000)
        // After 2 s of playback, progress is near 2000 ms, within 150 ms.
        assertEquals(2000.0, bar.progress.toDouble(), 150.0)
        // Two forwards and one replay, with 150 ms of playback between them, end near 3150 ms:
        // 2000 + 150 from playing and a net 1000 from the buttons.
        for (button in listOf(R.id.forwardImageView, R.id.forwardImageView, R.id.replayImageView)) {
            detail.findViewById<View>(button).performClick()
            AppRun.idleFor(50)
        }
        assertEquals(3150.0, bar.progress.toDouble(), 150.0)
        // The seek listener is called as if the user had dragged to 5000. After 100 ms more
        // playback the bar is near 5100.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 5000, true)
        AppRun.idleFor(100)
        assertEquals(5100.0, bar.progress.toDouble(), 150.0)
        play.performClick()
        assertEquals(R.drawable.baseline_play_circle_outline_24, imageOf(play))
        // Playing again from about 5100 reaches the 6100 end within 1 s of the 2 s wait, so the
        // icon is back to play.
        play.performClick()
        AppRun.idleFor(2000)
        assertEquals(R.drawable.baseline_play_circle_outline_24, imageOf(play))
        // The toolbar's Up item finishes the detail screen.
        detail.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(detail.isFinishing)

        // An unknown id, or a sound that can't be prepared, closes the screen without a crash.
        val other = local.currentItems.first { it.ringtoneId == 2 }
        // Sound 2 is made to throw on prepare. The loop then checks id 99, which is not in the
        // catalogue, and id 2; both screens finish during setup.
        ShadowMediaPlayer.addException(AppRun.soundSource(other.ringtoneSound), java.io.IOException("bad"))
        for (id in listOf(99, 2)) {
            val closed = Robolectric.buildActivity(DetailRingtoneActivity::class.java, Intent(app, DetailRingtoneActivity::class.java).putExtra(EFilmtekaKeys.EXTRA_RINGTONE_ID, id)).setup()
            assertTrue(closed.get().isFinishing)
            closed.pause().stop().destroy()
        }
    }

    @Test
    fun favouriteIsStoredAndShownInTheFavouritesTab() {
        val home = AppRun.home()
        // Opening the favourites tab first makes fragment f2 exist before anything is liked.
        listOf(home, 2)
        // AppRun.last is still home's controller here, because detail has not been built yet.
        val homeController = AppRun.last
        val item = local.currentItems[3]
        val detail = AppRun.detail(home, item)
        val like = detail.findViewById<ImageView>(R.id.likeImageView)
        assertEquals(R.drawable.baseline_favorite_border_24, imageOf(like))
        // Home is paused before the like and resumed after it, so the favourites tab is re-read on
        // resume.
        homeController.pause()
        like.performClick()
        assertEquals(R.drawable.baseline_favorite_24, imageOf(like))
        assertEquals(listOf(item.ringtoneId), local.currentItems.filter { it.isRingtoneFavorite }.map { it.ringtoneId })
        homeController.resume()
        val favourites = listOf(home, 2)
        // The liked item comes right after the tab's title header.
        assertEquals(item.ringtoneId, (favourites[1] as RingtoneItem).ringtoneId)
        assertEquals(View.GONE, home.supportFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<View>(R.id.emptyLayout).visibility)
        homeController.pause().stop().destroy()
        AppRun.idleFor(500)
    }

    @Test
    fun saveWritesTheSoundToMediaStoreAndToastsItsPath() {
        val home = AppRun.home()
        val item = local.currentItems[0]
        val detail = AppRun.detail(home, item)
        val resolver = shadowOf(detail.contentResolver)
        val saved = ByteArrayOutputStream()
        // Inserts into the audio collection are expected to get rows 1 and 2. The first save's
        // bytes are captured. The second row's stream throws, so the second save takes the error
        // path.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"), saved)
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "2"), object : java.io.OutputStream() {
            override fun write(b: Int) = throw java.io.IOException("full")
        })
        detail.findViewById<View>(R.id.saveImageView).performClick()
        val values = resolver.insertStatements.last().contentValues
        assertEquals(item.ringtoneSaveName, values.getAsString(MediaStore.Audio.Media.DISPLAY_NAME))
        // The relative path has no slashes at its ends, while the toast shows the full path with
        // leading and trailing slashes.
        assertEquals("Ringtones/WeaponSoundsRingtones", values.getAsString(MediaStore.Audio.Media.RELATIVE_PATH))
        assertTrue(app.resources.openRawResource(item.ringtoneSound).readBytes().contentEquals(saved.toByteArray()))
        assertEquals(app.getString(R.string.detail_ringtone_save_successful, "/Ringtones/WeaponSoundsRingtones/${item.ringtoneSaveName}"),
            ShadowToast.getTextOfLatestToast())

        // The first detail screen is finished so that the next detail is followed from home.
        detail.finish()
        AppRun.detail(home, local.currentItems[1]).findViewById<View>(R.id.saveImageView).performClick()
        assertEquals(app.getString(R.string.detail_ringtone_save_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheSavedSound() {
        val detail = AppRun.detail(AppRun.home(), local.currentItems[0])
        detail.findViewById<View>(R.id.shareImageView).performClick()
        val send = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/*", send.type)
        // The shared stream is the uri DetailRingtoneHelper keeps for the sound being handled.
        assertEquals(DetailRingtoneHelper.currentUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun setAsRingtoneAsksForWriteSettingsThenSetsTheDefault() {
        val detail = AppRun.detail(AppRun.home(), local.currentItems[0])
        val appOps = shadowOf(app.getSystemService(android.app.AppOpsManager::class.java))
        // With write_settings refused, the alarm row opens the system write-settings screen.
        // Returning without a grant toasts the permission error.
        appOps.setMode("android:write_settings", android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ERRORED)
        detail.findViewById<View>(R.id.updateAlarmLayout).performClick()
        val settings = shadowOf(detail).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
        shadowOf(detail).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.detail_ringtone_permission_error), ShadowToast.getTextOfLatestToast())

        // Once the mode is allowed, the ringtone row sets the default without asking, and the
        // system ringtone setting ends with that uri's path.
        appOps.setMode("android:write_settings", android.os.Process.myUid(), app.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        AppRun.idleFor(1000)
        detail.findViewById<View>(R.id.updateRingtoneLayout).performClick()
        assertEquals(app.getString(R.string.detail_ringtone_action_successful), ShadowToast.getTextOfLatestToast())
        assertTrue(Settings.System.getString(app.contentResolver, Settings.System.RINGTONE).endsWith(DetailRingtoneHelper.currentUri.path!!))
    }

    @Test
    fun contactRingtoneAsksPermissionsFallsBackToSettingsAndSetsThePickedContact() {
        val detail = AppRun.detail(AppRun.home(), local.currentItems[0])
        val contactRow = detail.findViewById<View>(R.id.updateContactLayout)
        // Two denials are counted in agendaPermissionDeniedCount. After that, the next tap opens
        // the app's details settings instead of asking again.
        repeat(2) {
            AppRun.idleFor(1000)
            contactRow.performClick()
            val asked = shadowOf(detail).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), asked.requestedPermissions.toList())
            // -1 is PackageManager.PERMISSION_DENIED for both contact permissions.
            detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1, -1))
        }
        assertEquals(2, local.agendaPermissionDeniedCount)
        AppRun.idleFor(1000)
        contactRow.performClick()
        val settings = shadowOf(detail).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)

        // The permissions are granted before returning from settings, so the app goes on to the
        // contact picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        shadowOf(detail).receiveResult(settings, Activity.RESULT_CANCELED, null)
        val pick = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Picking contact 1 writes the sound's uri as that contact's CUSTOM_RINGTONE.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")))
        assertEquals(app.getString(R.string.detail_ringtone_contact_successful), ShadowToast.getTextOfLatestToast())
        val update = shadowOf(app.contentResolver).updateStatements.last()
        assertEquals(DetailRingtoneHelper.currentUri.toString(), update.contentValues.getAsString(android.provider.ContactsContract.Data.CUSTOM_RINGTONE))

        AppRun.idleFor(1000)
        contactRow.performClick()
        // A cancelled pick toasts the contact error.
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.detail_ringtone_contact_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun returnFromBackgroundShowsAnAppOpenAdUnlessLeftThroughAnAd() {
        AppRun.home()
        val home = AppRun.last
        // Stopping and restarting the only activity takes the process to the background and back,
        // which shows an app-open ad.
        home.pause().stop()
        AppRun.idleFor(1000)
        home.start().resume()
        AppRun.idleFor(100)
        assertTrue(AppRun.adShowing())
        AppRun.idleFor(FullScreenAd.SHOW_MILLIS)

        // When the exit was marked as caused by an ad, the next return shows no app-open ad.
        EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
        home.pause().stop()
        AppRun.idleFor(1000)
        home.start().resume()
        AppRun.idleFor(100)
        assertFalse(AppRun.adShowing())
    }

    @Test
    fun remoteConfigurationAnswersSuccessAndError() {
        // The default entry of this package answers through onSuccess with rater 2. An unknown
        // package goes through onError and yields null.
        assertEquals(Rater(2, true), AppRun.askConfiguration("com.belvevel.weaponsoundsringtones.default")!!.data.app.rater)
        assertNull(AppRun.askConfiguration("unknown.default"))
    }
}
