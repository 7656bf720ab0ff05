/*
 * Models a response with a status flag, error text and configuration data.
 */
package com.belvevel.weaponsoundsringtones.server.data.model

data class AutoConfigurationResponse(
    val status: Boolean,
    val error: String,
    val data: AutoConfigurationData
)
