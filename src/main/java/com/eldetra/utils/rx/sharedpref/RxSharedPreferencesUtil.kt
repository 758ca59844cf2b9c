/*
 * Hands out RxPreference objects for string and integer keys of one SharedPreferences instance,
 * and all of them share one key-change stream. Instances come only from create, which null-checks
 * the preferences. Each getter builds a new RealPreference with the matching adapter.
 */
package com.eldetra.utils.rx.sharedpref

import android.content.SharedPreferences
import android.support.annotation.CheckResult

import io.reactivex.Observable

class RxSharedPreferencesUtil private constructor(private val preferences: SharedPreferences) {
    private val keyChanges: Observable<String>

    init {
        // The stream is cold, so each subscription registers its own listener and nothing is
        // registered until someone subscribes.
        keyChanges = Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
                emitter.onNext(s)
            }
            // Unregisters the listener when the subscriber disposes, so the stream stops when no
            // one listens.
            emitter.setCancellable {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }
    }


    @CheckResult
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): RxPreference<String> {
        Preconditions.checkNotNull(key, "key == null")
        Preconditions.checkNotNull(defaultValue, "defaultValue == null")
        return RealPreference(preferences, key, defaultValue, StringAdapter, keyChanges)
    }

    @CheckResult
    fun getInteger(key: String): RxPreference<Int> {
        // The single-argument public form fixes the default at 0, and the private overload accepts
        // any default.
        return getInteger(key, 0)
    }

    @CheckResult
    private fun getInteger(key: String, defaultValue: Int): RxPreference<Int> {
        Preconditions.checkNotNull(key, "key == null")
        Preconditions.checkNotNull(defaultValue, "defaultValue == null")
        return RealPreference(preferences, key, defaultValue, IntegerAdapter, keyChanges)
    }

    companion object {
        @CheckResult
        fun create(preferences: SharedPreferences): RxSharedPreferencesUtil {
            Preconditions.checkNotNull(preferences, "preferences == null")
            return RxSharedPreferencesUtil(preferences)
        }
    }
}
