/*
 * Handles errors passed to it from RxJava by printing and logging each one, with extra logs for
 * certain types. The checks are independent, so one error can match several of them. Errors of any
 * other type are only printed and logged.
 */
package com.eldetra.utils.rx

import io.reactivex.exceptions.UndeliverableException

import java.io.IOException
import java.net.SocketException

import timber.log.Timber

object RxErrorHandler {

    fun handleError(e: Throwable) {
        e.printStackTrace()
        Timber.d("RxJavaPlugins error " + e)
        if (e is UndeliverableException) {
            // Merely log undeliverable exceptions
            Timber.d("UndeliverableException ")
        }
        if (e is IOException || e is SocketException) {
            Timber.d("IOException or SocketException ")

        }
        if (e is InterruptedException) {
            Timber.d("InterruptedException ")
        }
        // Of all the checks, only these two types leave this method by going to another handler.
        if (e is NullPointerException || e is IllegalArgumentException) {
            // Forward to the current thread's uncaught exception handler
            Timber.d("NullPointerException or IllegalArgumentException")
            Thread.currentThread().uncaughtExceptionHandler
                    .uncaughtException(Thread.currentThread(), e)
        }
    }
}
