/*
 * Builds Retrofit proxies for the backend, card tokenization and Instagram, plus a backend proxy
 * on a separate upload client. Each getter assembles a new Retrofit on every read, taking its base
 * URL from a system property with a built-in default. Callers that want one shared proxy must keep
 * the result themselves.
 */
package com.eldetra.rest

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RestClient {

    val retrofitService: RetrofitService
        get() {

            // An overriding eldetra.backend.url must end in a slash, or Retrofit.Builder.baseUrl
            // throws IllegalArgumentException when this property is read. The lenient Gson accepts
            // slightly malformed JSON instead of failing the call.
            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("eldetra.backend.url", "https://v2.backend.tiles-app.example/api/v1/"))
                    .client(OkHttpClient.createClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()

            return retrofit.create(RetrofitService::class.java)
        }

    val retrofitSaveChargeService: RetrofitSaveChargeService
        get() {

            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("eldetra.safecharge.url", "https://secure.safecharge.com/ppp/api/v1/"))
                    .client(OkHttpClient.createClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()

            return retrofit.create(RetrofitSaveChargeService::class.java)
        }

    val retrofitInstagramService: RetrofitService
        get() {

            // No call adapter is added and Gson is the strict default. Only Call-returning methods
            // such as getInstaPhotos work here; invoking a Single method makes Retrofit throw
            // IllegalArgumentException.
            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("eldetra.instagram.url", "https://api.instagram.com/"))
                    .client(OkHttpClient.createClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            return retrofit.create(RetrofitService::class.java)
        }

    val retrofitImageUploadService: RetrofitService
        get() {

            // Same base URL property and converters as retrofitService; only the HTTP client
            // differs.
            val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("eldetra.backend.url", "https://v2.backend.tiles-app.example/api/v1/"))
                    .client(OkHttpClient.createImageUploadClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()

            return retrofit.create(RetrofitService::class.java)
        }
}
