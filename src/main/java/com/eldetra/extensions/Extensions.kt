/*
 * Groups general helpers: view inflation, typed access to the application object, reading asset
 * text, a persisted per-install id, recursive directory deletion, density bucket labels, dp-to-px
 * conversion and network checks. The @JvmName functions wrap extensions for Java callers. The only
 * stored state is the uuid key in the SharedPreferencesUtil passed in.
 */
package com.eldetra.extensions

import android.app.Activity
import android.app.IntentService
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.utils.SharedPreferencesUtil
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID

/**
 * The parent supplies layout params, but the view is added to it only when attachToRoot is true.
 */
fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View = LayoutInflater
        .from(context)
        .inflate(layoutId, this, attachToRoot)

/**
 * Cast throws ClassCastException if the application is not EldetraApplication.
 */
val Activity.app: EldetraApplication
get() = this.application as EldetraApplication

val IntentService.app: EldetraApplication
get() = this.application as EldetraApplication


/**
 * The receiver is the asset path. Lines are joined with single newlines and no trailing one. On
 * IOException the stack trace is printed and null is returned. The reader is closed in finally
 * either way.
 */
fun String.loadAssetTextAsString(context: Context): String? {
    var reader: BufferedReader? = null
    try {
        val buf = StringBuilder()
        val isStream = context.assets.open(this)
        reader = BufferedReader(InputStreamReader(isStream))
        var str: String?
        var isFirst = true
        str = reader.readLine()
        while (str != null) {
            if (isFirst) isFirst = false else buf.append('\n')
            buf.append(str)
            str = reader.readLine()
        }

        return buf.toString()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        if (reader != null)
            try {
                reader.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
    }

    return null
}

val CharSequence?.isNullOrEmpty
/**
 * This is also true for the text NULL in any letter case, which sets it apart from the standard
 * library's isNullOrEmpty().
 */
inline get() = this == null || this.isEmpty() || this.toString().equals("NULL", true)

/**
 * Returns the stored id. If none or an empty one is stored, it creates a random UUID, saves it
 * under uuid and returns it, so later calls get the same value.
 */
fun Context.getUId(sharedPreferencesUtil: SharedPreferencesUtil): String? {
    var uuid: String? = sharedPreferencesUtil.getString("uuid", null)
    if(TextUtils.isEmpty(uuid)){
        uuid = UUID.randomUUID().toString()
        sharedPreferencesUtil.putString("uuid", uuid)
    }
    return uuid
}

fun Context.deleteCacheDirectory() {
    deleteDir(cacheDir)
}

/**
 * Deletion is depth-first: children go before the directory itself. The first child that fails
 * stops the walk and returns false. A null dir, or a path that is neither a file nor a directory,
 * also returns false.
 */
fun deleteDir(dir: File?): Boolean {
    if (dir != null && dir.isDirectory) {
        val children = dir.list()
        for (aChildren in children) {
            val success = deleteDir(File(dir, aChildren))
            if (!success) {
                return false
            }
        }
        return dir.delete()
    } else if (dir != null && dir.isFile) {
        return dir.delete()
    } else {
        return false
    }
}


/**
 * For example, 2.0 maps to xxhdpi and 1.25 to hdpi. Unmatched values such as 0.5 or 4.0 fall
 * through to xxxhdpi.
 */
fun Float.getResolution(): String{
    val resolution = when {
        this == 0.75f -> "mdpi"
        this >= 1f && this < 1.5f -> "hdpi"
        this == 1.5f -> "xhdpi"
        this > 1.5f && this <= 2f -> "xxhdpi"
        this > 2f && this <= 3f -> "xxxhdpi"
        else ->  "xxxhdpi"
    }
    return resolution
}

/**
 * The answer comes from the isTablet boolean resource, so it follows whatever resource qualifiers
 * set that value.
 */
fun Context.getDeviceType(): String = if(resources.getBoolean(R.bool.isTablet)) "TABLET" else "SMARTPHONE"

/**
 * dp to px at the screen density, truncated: 4.toPx() is 8 at density 2.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Unlike the Int version this keeps the fraction: 1.5f at density 2 gives 3.0f.
 */
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Plain function for Java callers, exposed to them as dpToPx.
 */
@JvmName("dpToPx")
fun toPx(dp: Int): Int = dp.toPx()

/**
 * True while the active network is connected; false with no network at all.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

/**
 * Java-facing wrapper that delegates to the Context extension above.
 */
@JvmName("isContextNetworkConnected")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()
