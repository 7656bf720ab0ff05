/*
 * Robolectric tests for resource ids, remote config error paths, local storage and screen rules
 * for ads, review, durations and click throttling. Each test runs between AppRun.prepare and
 * AppRun.finish. Most tests seed LocalData through store and then open the home and detail screens
 * through AppRun. AppRun.forgetLocalData sits between writes and reads, so the asserts check what
 * survives that reset.
 */
package com.belvevel.weaponsoundsringtones

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.app.Ads
import com.belvevel.weaponsoundsringtones.server.data.model.app.App
import com.belvevel.weaponsoundsringtones.server.data.model.app.Rater
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** The rules and error paths the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * A getter, so each access asks Robolectric for the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val local get() = LocalData.getInstance(app)

    @Before
    fun setUp() = AppRun.prepare(AppRun.closedEndpoint())

    @After
    fun tearDown() = AppRun.finish()

    /**
     * Every item shares the raw sound and folder; only id, duration and favourite differ, e.g. id
     * 3 gives "Sound 3" and "Sound_3.mp3".
     */
    private fun item(id: Int, duration: Int, favourite: Boolean = false) =
        RingtoneItem(id, "Sound $id", R.raw.shotgun, "Sound_$id.mp3", "/Ringtones/WeaponSoundsRingtones/", duration, favourite)

    /** What an earlier start left stored: the config, the items and the accepted policy. */
    private fun store(config: App, items: ArrayList<RingtoneItem>) {
        local.setCurrentApp(config)
        local.setCurrentItems(items)
        local.setIsPolicyAccepted(true)
    }

    @Test
    fun everyIdOfTheCommittedRClassesNamesItsOwnResource() {
        for (type in listOf(R::class.java, androidx.recyclerview.R::class.java, androidx.coordinatorlayout.R::class.java).flatMap { it.classes.toList() }) {
            // Styleable holds attribute arrays and indices rather than resource ids, so it is
            // skipped.
            if (type.simpleName == "styleable") continue
            for (field in type.fields) {
                // For example, a "pkg:id/bannerLayout" name becomes "id/bannerLayout"; dots turn
                // into underscores because resource names with dots appear as fields with
                // underscores.
                assertEquals("${type.simpleName}/${field.name}", app.resources.getResourceName(field.getInt(null)).substringAfter(':').replace('.', '_'))
            }
        }
    }

    @Test
    fun remoteDataReportsAnEmptyBodyAndAnUnreachableServerAsErrors() {
        // Port 0 lets the system pick a free port.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 sends a 200 with no body at all.
            createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        try {
            System.setProperty("config.endpoint", "http://127.0.0.1:${empty.address.port}/")
            assertNull(AppRun.askConfiguration("com.belvevel.weaponsoundsringtones.default"))
        } finally {
            // Stopping in finally frees the port even when the assert fails.
            empty.stop(0)
        }
        // The endpoint from setUp, which here stands for the unreachable server.
        System.setProperty("config.endpoint", AppRun.closedEndpoint())
        assertNull(AppRun.askConfiguration("com.belvevel.weaponsoundsringtones.default"))
    }

    @Test
    fun localDataKeepsConfigAndItemsUpdatesFavouritesByIdAndSurvivesBadJson() {
        val config = App(Rater(3, true), Ads(true, false, true, false))
        // Id 1 is stored twice on purpose to check that updates match by id.
        store(config, arrayListOf(item(1, 5), item(2, 6), item(1, 5)))
        AppRun.forgetLocalData()
        assertEquals(config, local.currentApp)
        assertEquals(listOf(1, 2, 1), local.currentItems.map { it.ringtoneId })

        // Both entries with id 1 change, giving true, false, true.
        local.updateCurrentItem(item(1, 5, favourite = true))
        AppRun.forgetLocalData()
        assertEquals(listOf(true, false, true), local.currentItems.map { it.isRingtoneFavorite })

        // Malformed JSON is written straight into the stored keys; the reads must give null rather
        // than throw.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("current_app", "{rater:").putString("current_items", "[{").commit()
        AppRun.forgetLocalData()
        assertNull(local.currentApp)
        assertNull(local.currentItems)
    }

    @Test
    fun withRaterAndAdsOffNoReviewBannerOrAdShows() {
        // Rater and all ads are off.
        store(App(Rater(1, false), Ads(false, false, false, false)), ArrayList((1..4).map { item(it, 5) }))
        val home = AppRun.home()
        assertNull(home.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))
        assertEquals(View.GONE, home.findViewById<View>(R.id.bannerLayout).visibility)
        val detail = AppRun.detail(home, local.currentItems[0])
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bannerLayout).visibility)
        detail.finish()
        // Simulates returning from the detail screen with RESULT_CANCELED, which counts as one
        // navigation.
        shadowOf(home).receiveResult(detail.intent, Activity.RESULT_CANCELED, null)
        AppRun.idleFor(1000)
        assertEquals(1, local.navigations)
        assertNull(home.supportFragmentManager.findFragmentByTag("REVIEW_FRAGMENT"))
        assertFalse(AppRun.adShowing())
        // Backgrounding and then resuming the last activity covers the return-to-app path, which
        // must still show no ad.
        AppRun.last.pause().stop()
        AppRun.idleFor(1000)
        AppRun.last.start().resume()
        AppRun.idleFor(100)
        assertFalse(AppRun.adShowing())
    }

    @Test
    fun durationsShowAsMinutesAndSecondsOrNotAtAll() {
        // 125 s is 2 × 60 + 5, so it shows 02:05; -1 shows nothing; 3600 is expected as 00:00.
        store(App(Rater(5, true), Ads(false, false, false, false)), arrayListOf(item(1, 125), item(2, -1), item(3, 3600), item(4, 1), item(5, 2), item(6, 3)))
        val home = AppRun.home()
        // ViewPager2's fragment adapter tags page fragments "f" plus the item id, hence "f1"
        // below.
        home.findViewById<ViewPager2>(R.id.itemsViewPager).currentItem = 1
        AppRun.idleFor(100)
        val recycler = home.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.itemRecyclerView)
        val durations = (1..3).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.durationTextView).text.toString() }
        assertEquals(listOf("02:05", "", "00:00"), durations)

        val known = AppRun.detail(home, local.currentItems[0])
        assertEquals("02:05", known.findViewById<TextView>(R.id.durationEnd).text)
        val unknown = AppRun.detail(home, local.currentItems[1])
        // An unknown duration hides the whole duration row, not just its text.
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.durationLayout).visibility)
    }

    @Test
    fun safeClickIgnoresASecondClickWithinTheInterval() {
        store(App(Rater(5, true), Ads(false, false, false, false)), ArrayList((1..4).map { item(it, 5) }))
        val detail = AppRun.detail(AppRun.home(), local.currentItems[0])
        val like = detail.findViewById<ImageView>(R.id.likeImageView)
        like.performClick()
        AppRun.idleFor(900)
        // Only 900 ms after the first click, so this click is ignored and the favourite stays set.
        like.performClick()
        assertTrue(local.currentItems[0].isRingtoneFavorite)
        AppRun.idleFor(100)
        // 1000 ms have now passed, so this click counts and clears the favourite.
        like.performClick()
        assertFalse(local.currentItems[0].isRingtoneFavorite)
    }
}
