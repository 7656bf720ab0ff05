/*
 * Pairs rater settings with ad flags; the lifecycle listener reads ads.background.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.app

data class App(val rater: Rater, val ads: Ads)
