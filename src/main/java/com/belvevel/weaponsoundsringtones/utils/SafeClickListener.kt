package com.belvevel.weaponsoundsringtones.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) :
    View.OnClickListener {
    /**
     * Starting at 0 lets the first click through once uptime exceeds the interval.
     */
    private var lastTimeClicked: Long = 0

    // Ignores clicks that arrive within defaultInterval ms of the last handled one.
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only handled clicks reset the timer; ignored clicks do not extend the window.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
