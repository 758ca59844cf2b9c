/*
 * Declares fetching Instagram photos by access token and count, as a Retrofit Call.
 */
package com.eldetra.rest

import com.eldetra.model.beans.instagram.InstagramResponse
import retrofit2.Call

interface InstagramApi {
    fun getPhotos(accessToken:String, count:Int): Call<InstagramResponse>
}
