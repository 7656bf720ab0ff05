/*
 * Small helpers for views and permissions: a click wrapper that drops rapid repeat taps, mm:ss
 * formatting, the app folder name, and runtime checks for write-settings, contacts and storage
 * permissions.
 */
package com.belvevel.weaponsoundsringtones.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belvevel.weaponsoundsringtones.R

fun View.setSafeClickListener(
    onSafeClick: (View) -> Unit
) {
    // A new SafeClickListener with its default interval replaces any listener already set on the
    // view.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Seconds as mm:ss, e.g. 125 gives minutes 2 and seconds 5, shown as 02:05.
 */
fun formatDuration(seconds: Int): String = String.format("%02d:%02d", (seconds % 3600) / 60, seconds % 60)

/**
 * App name with every space removed.
 */
fun getAppFolder(context: Context): String = context.getString(R.string.app_name).replace(" ", "")

/**
 * Write-settings access is a special grant, so it is queried through Settings.System.canWrite
 * rather than checkSelfPermission.
 */
fun hasSettingsPermission(activity: Activity): Boolean = Settings.System.canWrite(activity)

fun hasReadContactPermission(activity: Activity): Boolean = ContextCompat.checkSelfPermission(
    activity,
    Manifest.permission.READ_CONTACTS
) == PackageManager.PERMISSION_GRANTED

fun hasWriteContactPermission(activity: Activity): Boolean = ContextCompat.checkSelfPermission(
    activity,
    Manifest.permission.WRITE_CONTACTS
) == PackageManager.PERMISSION_GRANTED

/**
 * From Android 11 (API 30) on, WRITE_EXTERNAL_STORAGE is not checked and the result is always
 * true.
 */
fun hasWritePermission(activity: Activity): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    true
else ContextCompat.checkSelfPermission(
    activity,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

fun requestWritePermission(activity: Activity, code: Int) {
    ActivityCompat.requestPermissions(
        activity,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        code
    )
}
