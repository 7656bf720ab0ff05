/*
 * Holds app-wide constants: two delay values, intent extra key names, the OneSignal app id used at
 * startup, and the backend base URL.
 */
package com.belvevel.weaponsoundsringtones.application

class EFilmtekaKeys {

    companion object {
        const val LOADING_DELAY = 2500L
        const val POLICY_DELAY = 1000L
        const val EXTRA_POSITION = "position"
        const val EXTRA_RINGTONE_ID = "extra_ringtone_id"
        const val EXTRA_WEB_URL = "extra_web_url"

        // ONESIGNAL
        const val ONESIGNAL_ID = "YOUR_ONESIGNAL_APP_ID"

        // BACKEND
        const val BACKEND_URL = "https://api.app-backend.example/"
    }

}
