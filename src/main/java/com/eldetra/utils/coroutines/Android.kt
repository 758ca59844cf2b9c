/*
 * Acts as the ContinuationInterceptor element of a coroutine context, so coroutines run in it hand
 * each continuation here to be wrapped before resuming.
 */
package com.eldetra.utils.coroutines

import kotlin.coroutines.experimental.AbstractCoroutineContextElement
import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.ContinuationInterceptor

/**
 * The main-thread coroutine context: every continuation resumes through AndroidContinuation.
 */
object Android : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Wraps the continuation it is given, for any result type T; passing ContinuationInterceptor
     * as the key lets the context find this object.
     */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
            AndroidContinuation(continuation)
}
