/*
 * Turns an ArrayList into an observable list: every overridden mutator first updates the list
 * through ArrayList, then pushes the list itself to two BehaviorSubjects. Callers subscribe
 * through asObservable or asMObservable, and a late subscriber immediately gets the last pushed
 * list. The item sent is this same live instance, not a copy, so subscribers see its contents as
 * they are when they read them. Inherited mutators that are not overridden here, such as set, emit
 * nothing.
 */
package com.eldetra.utils.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

import timber.log.Timber

open class RxArrayList<T> : ArrayList<T> {

    /**
     * Fed by every overridden mutator and read through asObservable.
     */
    private val notifier: BehaviorSubject<RxArrayList<T>>
    /**
     * Fed by every overridden mutator and also by notifyS, so its subscribers can be woken without
     * changing the list.
     */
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

    /**
     * Emits even when nothing changed, so subscribers cannot use an emission alone to detect a
     * real change.
     */
    override fun add(element: T): Boolean {
        Timber.d("add")
        val result = super.add(element)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    /**
     * If the element is absent, the result is false but both subjects still emit.
     */
    override fun remove(element: T): Boolean {
        Timber.d("remove")
        val result = super.remove(element)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    override fun removeAt(index: Int): T {
        Timber.d("removeAt")
        val result = super.removeAt(index)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        Timber.d("removeAll")
        val result = super.removeAll(elements)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    override fun addAll(elements: Collection<T>): Boolean {
        Timber.d("addAll")
        val result = super.addAll(elements)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    override fun add(index: Int, element: T) {
        Timber.d("add")
        super.add(index, element)
        notifier.onNext(this)
        mNotifier.onNext(this)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        Timber.d("addAll")
        val result = super.addAll(index, elements)
        notifier.onNext(this)
        mNotifier.onNext(this)
        return result
    }

    override fun clear() {
        Timber.d("clear")
        super.clear()
        notifier.onNext(this)
        mNotifier.onNext(this)
    }

    /**
     * Pushes only to mNotifier, leaving asObservable subscribers untouched.
     */
    fun notifyS() {
        Timber.d("NotifyS")
        mNotifier.onNext(this)
    }
}
