/*
 * Stores String preferences for RealPreference, which calls get only after confirming the key
 * exists.
 */
package com.eldetra.utils.rx.sharedpref

import android.content.SharedPreferences

internal object StringAdapter : RealPreference.Adapter<String> {

    override fun get(key: String, preferences: SharedPreferences): String {
        return preferences.getString(key, null)
    }

    override fun set(key: String, value: String,
                     editor: SharedPreferences.Editor) {
        editor.putString(key, value)
    }
}
