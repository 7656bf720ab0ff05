package com.belvevel.weaponsoundsringtones

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.robolectric.RuntimeEnvironment
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.views.activities.loading.LoadingActivity
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Starts the app as the phone would: the configuration stand-in on this machine, the
 * lifecycle-process provider, then the launcher activity; and follows the activities it starts.
 */
object AppRun {
    /** Every sound lasts this long for Robolectric's player and metadata reader. */
    const val SOUND_MILLIS = 65_000

    private val server by lazy { ConfigServer.start(0, ConfigServer.DATA) }

    fun endpoint(): String = "http://127.0.0.1:${server.address.port}/"

    /** Clean state for a run: the stand-in as endpoint, no cached LocalData, known sounds. */
    fun prepare(endpoint: String = endpoint()) {
        System.setProperty("config.endpoint", endpoint)
        for (name in listOf("instance", "currentApp", "currentItems")) {
            LocalData::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val context = RuntimeEnvironment.getApplication()
        for (field in R.raw::class.java.fields) {
            val source = DataSource.toDataSource(context, Uri.parse("android.resource://${context.packageName}/${field.getInt(null)}"))
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "$SOUND_MILLIS")
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0) }
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "${context.packageName}.lifecycle-process")
    }

    fun launch(): LoadingActivity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

    /** Runs the main looper, with real waits for answers from other threads, until done() holds. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Builds and shows the activity that [from] started last, as the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
