/*
 * Holds a count and a status flag for the rater configuration.
 */
package com.belvevel.weaponsoundsringtones.server.data.model.app

data class Rater(val count: Int, val status: Boolean)
