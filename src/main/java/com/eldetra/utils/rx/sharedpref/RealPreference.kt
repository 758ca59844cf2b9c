/*
 * Wraps one SharedPreferences key as a typed preference. Reads and writes go through an Adapter
 * that knows the storage type. The values stream re-reads the key each time the shared key-change
 * stream names it.
 */
package com.eldetra.utils.rx.sharedpref

import android.content.SharedPreferences
import android.support.annotation.CheckResult

import io.reactivex.Observable
import io.reactivex.functions.Consumer

internal class RealPreference<T>(private val preferences: SharedPreferences, private val key: String, private val defaultValue: T?, private val adapter: Adapter<T>, keyChanges: Observable<String>) : RxPreference<T> {

    private val values: Observable<T>

    init {
        // The filter keeps only changes to this key. The startWith seed gives each subscriber the
        // current value at once. The map ignores the string and calls get(), so every emission is
        // a fresh read.
        this.values = keyChanges.filter { key == it }.startWith("<init" + "Fb" + ">").map { get() }
    }

    override fun key(): String {
        return key
    }

    override fun defaultValue(): T {
        return defaultValue!!
    }

    @Synchronized
    override fun get(): T {
        // An absent key returns defaultValue, not the adapter's fallback: an absent int key with
        // default 5 gives 5, not 0.
        if (!preferences.contains(key)) {
            return defaultValue!!
        }
        return adapter.get(key, preferences)
    }

    override fun set(value: T) {
        Preconditions.checkNotNull(value, "value == null")
        val editor = preferences.edit()
        adapter.set(key, value, editor)
        // apply updates memory at once and writes to disk in the background, and the change
        // listener then drives values.
        editor.apply()
    }

    override val isSet: Boolean
        get() = preferences.contains(key)

    @Synchronized
    override fun delete() {
        // Removing the key also notifies listeners, so values next emits defaultValue.
        preferences.edit().remove(key).apply()
    }

    @CheckResult
    override fun asObservable(): Observable<T> {
        return values
    }

    @CheckResult
    override fun asConsumer(): Consumer<in T> {
        return object : Consumer<T> {
            override fun accept(t: T) {
                set(t)
            }
        }
    }

    internal interface Adapter<T> {
        fun get(key: String, preferences: SharedPreferences): T

        fun set(key: String, value: T, editor: SharedPreferences.Editor)
    }
}
