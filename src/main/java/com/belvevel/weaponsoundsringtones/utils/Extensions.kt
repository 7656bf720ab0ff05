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

/**
 * Each call creates its own SafeClickListener with the default 1000 ms interval.
 */
fun View.setSafeClickListener(
    onSafeClick: (View) -> Unit
) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Spaces are removed from the app name, e.g. "My App" becomes "MyApp".
 */
fun Context.getAppFolder(): String = this.getString(R.string.app_name).replace(" ", "")

fun Activity.hasSettingsPermission(): Boolean = Settings.System.canWrite(this)

fun Activity.hasReadContactPermission(): Boolean = ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.READ_CONTACTS
) == PackageManager.PERMISSION_GRANTED

fun Activity.hasWriteContactPermission(): Boolean = ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.WRITE_CONTACTS
) == PackageManager.PERMISSION_GRANTED

/**
 * On API 30 and above this always returns true without checking anything.
 */
fun Activity.hasWritePermission(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    true
else ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
) == PackageManager.PERMISSION_GRANTED

fun Activity.requestWritePermission(code: Int) {
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        code
    )
}
