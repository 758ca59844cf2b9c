/*
 * Builds OkHttp clients with 120-second read, write and connect timeouts. The two factory methods
 * give the same settings and differ only in whether the timeouts are set before or after the TLS
 * step. On API levels 16 through 21, enableTls12OnPreLollipop installs a TLS 1.2 socket factory
 * backed by the platform's default trust manager and restricts the connection specs. On any
 * exception it logs the error and still returns the builder, so a client is built either way.
 */
package com.eldetra.rest

import android.os.Build
import com.eldetra.rest.tls.Tls12SocketFactory
import java.security.KeyStore
import java.util.Arrays
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object OkHttpClient {

    fun createClient(): okhttp3.OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        var client = okhttp3.OkHttpClient.Builder()
        client = enableTls12OnPreLollipop(client)
        client.readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).connectTimeout(
                120, TimeUnit.SECONDS)
        return client.build()
    }

    fun createImageUploadClient(): okhttp3.OkHttpClient {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        var client = okhttp3.OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
        client = enableTls12OnPreLollipop(client)
        return client.build()
    }

    private fun enableTls12OnPreLollipop(client: okhttp3.OkHttpClient.Builder): okhttp3.OkHttpClient.Builder {
        // Inclusive on both ends: API 16 through 21 get the TLS changes, and every other level
        // returns the builder untouched.
        if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 21) {
            try {
                val sc = SSLContext.getInstance("TLSv1.2")
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                sc.init(null, null, null)

                //init trust manager
                val x509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                x509TrustManager.init(null as KeyStore?)

                val trustManagers = x509TrustManager.trustManagers
                // The cast below needs exactly one X509TrustManager; any other result throws here
                // and is caught before the builder is touched.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(
                            trustManagers))
                }
                val trustManager = trustManagers[0] as X509TrustManager

                client.sslSocketFactory(Tls12SocketFactory(sc.socketFactory), trustManager)

                val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()

                // The TLS 1.2-only spec comes first, with COMPATIBLE_TLS as the fallback.
                // CLEARTEXT keeps plain http URLs working, because OkHttp refuses a scheme that
                // has no matching spec.
                val specs = ArrayList<ConnectionSpec>()
                specs.add(cs)
                specs.add(ConnectionSpec.COMPATIBLE_TLS)
                specs.add(ConnectionSpec.CLEARTEXT)

                client.connectionSpecs(specs)
            } catch (exc: Exception) {
                Timber.e("Error while setting TLS 1.2 $exc")
            }

        }
        return client
    }
}
