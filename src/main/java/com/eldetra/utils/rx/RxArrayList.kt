package com.eldetra.utils.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

import timber.log.Timber

/**
 * Each mutating override pushes the list itself, not a copy, to both subjects. New subscribers get
 * the last pushed list replayed. set(index, element) is not overridden, so it emits nothing.
 */
open class RxArrayList<T> : ArrayList<T> {

    private val notifier: BehaviorSubject<RxArrayList<T>>
    private val mNotifier: BehaviorSubject<RxArrayList<T>>

    constructor() : super() {
        notifier = BehaviorSubject.create()
        mNotifier = BehaviorSubject.create()
    }

    fun asObservable(): Observable<RxArrayList<T>> {
        return notifier
    }

    fun asMObservable(): Observable<RxArrayList<T>> {
        return mNotifier
    }

    override fun add(element: T): Boolean {
        Timber.d("add")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.add(element)
    }

    override fun remove(element: T): Boolean {
        Timber.d("remove")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.remove(element)
    }

    override fun removeAt(index: Int): T {
        Timber.d("removeAt")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.removeAt(index)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        Timber.d("removeAll")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.removeAll(elements)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        Timber.d("addAll")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.addAll(elements)
    }

    override fun add(index: Int, element: T) {
        Timber.d("add")
        notifier.onNext(this)
        mNotifier.onNext(this)
        super.add(index, element)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        Timber.d("addAll")
        notifier.onNext(this)
        mNotifier.onNext(this)
        return super.addAll(index, elements)
    }

    override fun clear() {
        Timber.d("clear")
        notifier.onNext(this)
        mNotifier.onNext(this)
        super.clear()
    }

    /**
     * Emits only to the second subject. asMObservable() sees these manual triggers; asObservable()
     * sees only the overridden mutations.
     */
    fun notifyS() {
        Timber.d("NotifyS")
        mNotifier.onNext(this)
    }
}
