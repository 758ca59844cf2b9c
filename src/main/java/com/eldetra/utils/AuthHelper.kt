/*
 * Builds a login-request Info bean describing the app and device: a fixed version, build
 * constants, the stored user id and the screen density.
 */
package com.eldetra.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.eldetra.extensions.getResolution
import com.eldetra.extensions.getUId
import com.eldetra.model.beans.login.request.Info

import javax.inject.Inject

class AuthHelper @Inject
constructor(private val context: Context, private val sharedPreferencesUtil: SharedPreferencesUtil) {

    // A new Info is built on every read, so each caller gets its own object.
    val info: Info
        get() {
            val info = Info()
            info.version = "2.4.0"
            info.os = "Android"
            info.osv = "unknown"
            try {
                // Uses the SDK number as text when RELEASE is null; if this throws, osv stays
                // "unknown".
                info.osv = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An empty or null MODEL becomes "unknown" for both name and model.
            info.name = if (TextUtils.isEmpty(Build.MODEL)) "unknown" else Build.MODEL
            info.model = if (TextUtils.isEmpty(Build.MODEL)) "unknown" else Build.MODEL
            info.uid = context.getUId(sharedPreferencesUtil)
            info.resolution =
                    context.resources.displayMetrics.density.getResolution()
            return info
        }
}
