/*
 * Implements InstagramApi by passing the token and count unchanged to the injected RetrofitService
 * and returning its Call unexecuted.
 */
package com.eldetra.rest

import com.eldetra.model.beans.instagram.InstagramResponse
import retrofit2.Call
import javax.inject.Inject

class InstagramRestApi @Inject
constructor(private val retrofitService: RetrofitService): InstagramApi {

    override fun getPhotos(accessToken: String, count: Int): Call<InstagramResponse> {
        return retrofitService.getInstaPhotos(accessToken, count)
    }
}
