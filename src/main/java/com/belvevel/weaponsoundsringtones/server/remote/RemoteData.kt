/*
 * Fetches the auto-configuration asynchronously and reduces Retrofit's two callbacks to the app's
 * AutoConfigurationResult. getAutoConfiguration builds a fresh REST client through getRetrofit,
 * issues the GET declared in RemoteDataInterface with the given path parameter, and forwards the
 * outcome; no state is kept between calls.
 */
package com.belvevel.weaponsoundsringtones.server.remote

import com.belvevel.weaponsoundsringtones.server.data.model.AutoConfigurationResponse
import retrofit.Callback
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response

class RemoteData {

    companion object {
        fun getAutoConfiguration(
            autoConfigurationParams: String,
            callback: AutoConfigurationResult
        ) = getRetrofit().getAutoConfiguration(
            autoConfigurationParams,
            object : Callback<AutoConfigurationResponse> {
                override fun success(
                    autoConfiguration: AutoConfigurationResponse?,
                    response: Response?
                ) {
                    // A successful HTTP exchange with a null body is still reported as an error,
                    // so onSuccess never receives null.
                    if (autoConfiguration != null)
                        callback.onSuccess(autoConfiguration)
                    else callback.onError()
                }

                override fun failure(error: RetrofitError?) {
                    callback.onError()
                }
            }
        )

        /**
         * A new adapter is built on every call; the endpoint is the system property
         * config.endpoint, or the configuration service when it is not set.
         */
        private fun getRetrofit(): RemoteDataInterface =
            RestAdapter.Builder().setEndpoint(System.getProperty("config.endpoint", "https://api.config-service.example/")).build().create(
                RemoteDataInterface::class.java
            )

    }
}
