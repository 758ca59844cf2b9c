/*
 * Wraps one private, named SharedPreferences file with typed getters and setters, plus an Rx
 * wrapper built on the same instance. Each write goes through its own editor and apply(), so the
 * value is visible at once in memory but reaches disk asynchronously. Getters without a default
 * fall back to "", -1 or false.
 */
package com.eldetra.utils

import android.content.Context
import android.content.SharedPreferences

import com.eldetra.utils.rx.sharedpref.RxSharedPreferencesUtil

class SharedPreferencesUtil constructor(applicationContext: Context,
                                        name: String) {

    private val mSharedPreferences: SharedPreferences =
            applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Built on the same SharedPreferences object, so writes made through this class reach it as
     * well.
     */
    val rxSharedPreferencesUtil: RxSharedPreferencesUtil =
            RxSharedPreferencesUtil.create(mSharedPreferences)


    fun clearValue(key: String) {
        val editor = mSharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = mSharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String): String {
        // The "" default means a missing key returns "". A key holding a non-string value makes
        // Android throw ClassCastException.
        return mSharedPreferences.getString(key, "")!!
    }

    fun getString(key: String, defValue: String?): String? {
        return mSharedPreferences.getString(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        val editor = mSharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String): Int {
        // -1 marks a missing key, so it can't be told apart from a stored -1.
        return mSharedPreferences.getInt(key, -1)
    }

    fun getInt(key: String, value: Int): Int {
        return mSharedPreferences.getInt(key, value)
    }

    fun putLong(key: String, value: Long) {
        val editor = mSharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String): Long {
        // As with getInt, -1 means either missing or a stored -1.
        return mSharedPreferences.getLong(key, -1)
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = mSharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String): Boolean {
        return mSharedPreferences.getBoolean(key, false)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mSharedPreferences.getBoolean(key, defValue)
    }

    fun clearAllValue() {
        // Removes every key in this named file only; other preference files are untouched.
        mSharedPreferences.edit().clear().apply()
    }

}
