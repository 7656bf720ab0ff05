/*
 * Declares an empty class with no members and no behavior.
 */
package com.belvevel.weaponsoundsringtones.server.data.model

class AutoConfigurationResponseExternalSyntheticBackport0
