// Stand-in for kotlin-coroutines-retrofit (ru.gildor): the one version served, 0.9.0, is built for
// kotlinx.coroutines 0.20, whose CancellableContinuation was a Job; the app's code needs 0.23 or later
// (0.30.2 here), and no build of the library for it is served. Only what the app calls.
package ru.gildor.coroutines.retrofit

import kotlinx.coroutines.experimental.CancellableContinuation
import kotlinx.coroutines.experimental.CoroutineDispatcher
import kotlinx.coroutines.experimental.suspendCancellableCoroutine
import kotlin.coroutines.experimental.ContinuationInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** What a call ended with: a body, an HTTP error status, or a failure before any response. */
sealed class Result<out T : Any> {
    class Ok<out T : Any>(val value: T, val response: okhttp3.Response) : Result<T>()
    class Error(val exception: HttpException, val response: okhttp3.Response) : Result<Nothing>()
    class Exception(val exception: Throwable) : Result<Nothing>()
}

/** Enqueues the call and suspends until it ends; cancelling the coroutine cancels the call. */
suspend fun <T : Any> Call<T>.awaitResult(): Result<T> = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            continuation.resumeInItsDispatcher(when {
                !response.isSuccessful -> Result.Error(HttpException(response), response.raw())
                body == null -> Result.Exception(NullPointerException("Response body is null"))
                else -> Result.Ok(body, response.raw())
            })
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!continuation.isCancelled) continuation.resumeInItsDispatcher(Result.Exception(t))
        }
    })
    continuation.invokeOnCancellation { cancel() }
}

/**
 * Retrofit calls back on the main thread; the coroutine goes on in its own dispatcher (async's pool), as the
 * library does. Compiled by Kotlin 1.3, a resumed experimental continuation is not dispatched by itself.
 */
private fun <T> CancellableContinuation<T>.resumeInItsDispatcher(value: T) {
    val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
    if (dispatcher != null && dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context, Runnable { resume(value) })
    else resume(value)
}
