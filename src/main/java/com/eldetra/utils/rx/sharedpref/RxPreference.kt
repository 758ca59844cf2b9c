package com.eldetra.utils.rx.sharedpref

import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * One preference key read and written as T, with its changes as an Observable.
 */
interface RxPreference<T> {

    fun key(): String

    fun defaultValue(): T

    fun get(): T

    fun set(value: T)

    val isSet: Boolean

    fun delete()

    fun asObservable(): Observable<T>

    fun asConsumer(): Consumer<in T>
}
