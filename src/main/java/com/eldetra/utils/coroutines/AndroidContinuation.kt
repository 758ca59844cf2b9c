/*
 * Wraps a coroutine continuation so that resuming it, with a value or an exception, always reaches
 * the wrapped continuation on the Android main thread. It resumes inline when already on that
 * thread and otherwise posts the resume to the main looper.
 */
package com.eldetra.utils.coroutines

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.CoroutineContext

class AndroidContinuation<E>(private val cont: Continuation<in E>) : Continuation<E> {

    override fun resume(value: E) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.cont.resume(value)
        } else {
            // A new Handler is made on each call, and the posted resume runs after the main
            // thread's current message.
            Handler(Looper.getMainLooper()).post {
                this.cont.resume(value)
            }
        }
    }

    override fun resumeWithException(exception: Throwable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.cont.resumeWithException(exception)
        } else {
            Handler(Looper.getMainLooper()).post {
                this.cont.resumeWithException(exception)
            }
        }
    }

    override val context: CoroutineContext
        get() = this.cont.context
}
