/*
 * Wraps an OkHttp request body so that writing it reports upload progress. writeTo sends the
 * delegate's output through a CountingSink. That sink keeps a running byte total and calls the
 * Listener after every write with that total and the delegate's length. Content type and length
 * come straight from the delegate, and a length lookup that throws is reported as -1.
 */
package com.eldetra.rest

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink
import java.io.IOException

class CountingRequestBody(private val delegate: RequestBody, private val listener: Listener) : RequestBody() {


    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        try {
            return delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return -1
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = Okio.buffer(countingSink)
        delegate.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through CountingSink, so the final progress
        // callback fires before writeTo returns.
        bufferedSink.flush()

    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }
}
