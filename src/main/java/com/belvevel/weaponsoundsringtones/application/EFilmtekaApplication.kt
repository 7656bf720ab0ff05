/*
 * Initializes OneSignal with verbose log level and the configured app id, then creates the shared
 * lifecycle listener and registers it with the process lifecycle so it receives app start and stop
 * events.
 */
package com.belvevel.weaponsoundsringtones.application

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.onesignal.OneSignal

class EFilmtekaApplication : MultiDexApplication() {

    companion object {
        lateinit var lifecycleListener: EFilmtekaLifecycleListener
            private set
    }

    override fun onCreate() {
        super.onCreate()

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(this)
        OneSignal.setAppId(EFilmtekaKeys.ONESIGNAL_ID)

        lifecycleListener = EFilmtekaLifecycleListener(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

}
