/*
 * Retrofit declaration of the configuration request: params fills the {params} path segment, and
 * the result arrives asynchronously through the Callback parameter.
 */
package com.belvevel.weaponsoundsringtones.server.remote

import com.belvevel.weaponsoundsringtones.server.data.model.AutoConfigurationResponse
import retrofit.Callback
import retrofit.http.GET
import retrofit.http.Path

interface RemoteDataInterface {
    @GET(value = "/v1/config/{params}?orderby=default")
    fun getAutoConfiguration(
        @Path(value = "params") params: String,
        autoConfiguration: Callback<AutoConfigurationResponse>
    )
}
