package com.belvevel.weaponsoundsringtones

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.AutoConfigurationResponse
import com.belvevel.weaponsoundsringtones.server.remote.AutoConfigurationResult
import com.belvevel.weaponsoundsringtones.server.remote.RemoteData
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.views.activities.detail.DetailRingtoneActivity
import com.belvevel.weaponsoundsringtones.views.activities.home.HomeActivity
import com.belvevel.weaponsoundsringtones.views.activities.loading.LoadingActivity
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.BufferedInputStream
import java.net.ServerSocket
import java.time.Duration
import javax.sound.sampled.AudioSystem
import kotlin.math.roundToInt

/**
 * Starts the app as the phone would: the configuration stand-in on this machine, the
 * lifecycle-process provider, then the launcher activity; and follows the activities it starts.
 */
object AppRun {
    private val server by lazy { ConfigServer.start(0, ConfigServer.DATA) }

    fun endpoint(): String = "http://127.0.0.1:${server.address.port}/"

    /** The length of the raw sound [id], read from its WAV file as a phone's decoder would. */
    fun soundMillis(id: Int): Int = AudioSystem.getAudioInputStream(BufferedInputStream(RuntimeEnvironment.getApplication().resources.openRawResource(id)))
        .use { (it.frameLength * 1000 / it.format.frameRate).roundToInt() }

    /** The data source of the raw sound [id], as the app's player and metadata reader open it. */
    fun soundSource(id: Int): DataSource = RuntimeEnvironment.getApplication().let { DataSource.toDataSource(it, Uri.parse("android.resource://${it.packageName}/$id")) }

    /** Clean state for a run: the stand-in as endpoint, no cached LocalData, each sound's own length. */
    fun prepare(endpoint: String = endpoint()) {
        System.setProperty("config.endpoint", endpoint)
        forgetLocalData("instance", "currentApp", "currentItems")
        val context = RuntimeEnvironment.getApplication()
        val lengths = mutableMapOf<DataSource, Int>()
        val sounds = R.raw::class.java.fields.map { it.getInt(null) }.filter { id ->
            TypedValue().also { context.resources.getValue(id, it, true) }.string.endsWith(".wav")
        }
        for (id in sounds) {
            val source = soundSource(id)
            lengths[source] = soundMillis(id)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "${lengths[source]}")
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(lengths.getValue(it), 0) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "${context.packageName}.lifecycle-process")
    }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** Asks RemoteData for [params] and waits: the response given to onSuccess, or null for onError. */
    fun askConfiguration(params: String): AutoConfigurationResponse? {
        val answers = mutableListOf<AutoConfigurationResponse?>()
        RemoteData.getAutoConfiguration(params, object : AutoConfigurationResult {
            override fun onSuccess(autoConfiguration: AutoConfigurationResponse) { answers.add(autoConfiguration) }
            override fun onError() { answers.add(null) }
        })
        waitFor { answers.isNotEmpty() }
        return answers.single()
    }

    /** An endpoint where nothing listens. */
    fun closedEndpoint() = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"

    /** Clears LocalData's static fields, as a new process starts without them. */
    fun forgetLocalData(vararg fields: String = arrayOf("currentApp", "currentItems")) = fields.forEach {
        LocalData::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    fun launch(): LoadingActivity = Robolectric.buildActivity(LoadingActivity::class.java).also { controllers[it.get()] = it }.setup().get()

    /** The controller of the activity that follow() built last. */
    lateinit var last: ActivityController<out Activity>

    /** From the launcher through the configuration, the policy (agreed) and the ad to home. */
    fun home(): HomeActivity {
        val loading = launch()
        // Waits for this launch's own answer: a stored config from an earlier run is there at once.
        val policy = { loading.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT") as? DialogFragment }
        waitFor(100) { policy() != null || shadowOf(loading).peekNextStartedActivity() != null }
        policy()?.requireView()?.findViewById<View>(R.id.agreeButton)?.performClick()
        waitFor(100) { shadowOf(loading).peekNextStartedActivity() != null }
        return follow(loading, HomeActivity::class.java).also { idleFor(1000) }
    }

    /** Opens the detail screen of [item] from home, as a click on its row does. */
    fun detail(home: HomeActivity, item: RingtoneItem): DetailRingtoneActivity {
        home.onRingtoneClick(item)
        return follow(home, DetailRingtoneActivity::class.java).also { idleFor(100) }
    }

    /** The first view under [root], itself included, that [matches]. */
    fun find(root: View, matches: (View) -> Boolean): View? = when {
        matches(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), matches) }
        else -> null
    }

    /** The view under [root] showing [text]. */
    fun findText(root: View, text: String): View? = find(root) { it is TextView && it.text.toString() == text }

    /** Whether a full-screen ad stand-in is on screen. */
    fun adShowing() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, "Ad") } != null

    /**
     * Ends the run's activities as the system would, so the process lifecycle (one for all tests
     * here) stops and the next run's application starts from the background like a new process.
     */
    fun finish() {
        idleFor(1000)
        controllers.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        idleFor(1000)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(EFilmtekaApplication.lifecycleListener)
    }

    /**
     * Runs the main looper, [stepMillis] of its time a round, with real waits for answers from
     * other threads, until done() holds.
     */
    fun waitFor(stepMillis: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idleFor(stepMillis)
        }
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Builds and shows the activity that [from] started last, and ends [from] if it finished, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        val next = Robolectric.buildActivity(type, intent).also { last = it; controllers[it.get()] = it }.setup().get()
        if (from.isFinishing) controllers.remove(from)?.pause()?.stop()?.destroy()
        return next
    }
}
