/*
 * Holds four ad on/off flags; background gates the app-open ad on foreground return.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.app

data class Ads(
    val banner: Boolean,
    val loading: Boolean,
    val home: Boolean,
    val background: Boolean
)
