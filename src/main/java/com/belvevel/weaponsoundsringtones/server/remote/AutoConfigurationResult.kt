/*
 * Outcome handler for RemoteData.getAutoConfiguration: onSuccess gets a non-null response,
 * otherwise onError is called.
 */
package com.belvevel.weaponsoundsringtones.server.remote

import com.belvevel.weaponsoundsringtones.server.data.model.AutoConfigurationResponse

interface AutoConfigurationResult {
    fun onSuccess(autoConfiguration: AutoConfigurationResponse)
    fun onError()
}
