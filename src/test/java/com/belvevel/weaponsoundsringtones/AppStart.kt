package com.belvevel.weaponsoundsringtones

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belvevel.weaponsoundsringtones.views.dialogs.privacypolicy.PolicyFragment
import com.google.android.material.snackbar.Snackbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Not a test: the app's start (README). Launches the app from its launcher activity against the
 * configuration stand-in (or -Dconfig.endpoint), runs it until it waits for the user, saves a
 * picture of that screen to target/screen.png and prints which screen it is. The configuration
 * stand-in runs in this process unless -Dconfig.endpoint names another server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        AppRun.prepare(System.getProperty("config.endpoint") ?: AppRun.endpoint())
        var activity: Activity = AppRun.launch()
        var screen: String? = null
        var quiet = 0
        while (screen == null) {
            Thread.sleep(20)
            AppRun.idleFor(100)
            shadowOf(activity).peekNextStartedActivity()?.component?.let {
                activity = AppRun.follow(activity, Class.forName(it.className).asSubclass(Activity::class.java))
                quiet = 0
            }
            var dialog = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is DialogFragment }
            // -Dpolicy.agree=true taps "I agree" for the user, to go on to the home screen.
            if (dialog is PolicyFragment && System.getProperty("policy.agree") == "true") {
                dialog.requireView().findViewById<View>(R.id.agreeButton).performClick()
                dialog = null
            }
            screen = when {
                dialog != null -> "${activity.javaClass.simpleName} with ${dialog.javaClass.simpleName}"
                AppRun.find(activity.window.decorView) { it is Snackbar.SnackbarLayout } != null -> "${activity.javaClass.simpleName} with the loading error and its retry"
                activity.javaClass.simpleName == "HomeActivity" && ++quiet > 30 -> "HomeActivity"
                else -> null
            }
        }
        val file = File("target/screen.png")
        save(activity, file)
        println("Screen reached: $screen (picture: ${file.absolutePath})")
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            dialog.measure(View.MeasureSpec.makeMeasureSpec(root.width * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.AT_MOST))
            dialog.layout(0, 0, dialog.measuredWidth, dialog.measuredHeight)
            canvas.drawARGB(128, 0, 0, 0)
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
