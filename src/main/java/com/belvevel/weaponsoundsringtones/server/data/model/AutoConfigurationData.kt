/*
 * Wraps the App configuration carried in a response's data field.
 */
package com.belvevel.weaponsoundsringtones.server.data.model

import com.belvevel.weaponsoundsringtones.server.data.model.app.App

data class AutoConfigurationData(val app: App)
