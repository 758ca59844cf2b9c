/*
 * Stores Int preferences for RealPreference through putInt and getInt.
 */
package com.eldetra.utils.rx.sharedpref

import android.content.SharedPreferences

internal object IntegerAdapter : RealPreference.Adapter<Int> {

    override operator fun get(key: String, preferences: SharedPreferences): Int {
        // RealPreference checks contains first, so its own default replaces this 0 for absent
        // keys.
        return preferences.getInt(key, 0)
    }

    override operator fun set(key: String, value: Int,
                              editor: SharedPreferences.Editor) {
        editor.putInt(key, value)
    }
}
