/*
 * Builds the configuration path parameter: the app_id string followed by ".default".
 */
package com.belvevel.weaponsoundsringtones.utils

import android.content.Context
import com.belvevel.weaponsoundsringtones.R

class AutoConfigurationUtils {

    companion object {
        fun getAutoConfigurationParams(context: Context): String =
            "${context.getString(R.string.app_id)}.default"
    }

}
