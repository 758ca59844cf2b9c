/*
 * A singleton SettingsModifier that switches on debug mode in the deltaDNA SDK Settings it is
 * given.
 */
package com.eldetra.utils.ddna

import com.deltadna.android.sdk.DDNA
import com.deltadna.android.sdk.helpers.Settings

object DebugModeSettingsModifier : DDNA.SettingsModifier {

    override fun modify(settings: Settings) {
        settings.setDebugMode(true)
    }
}
