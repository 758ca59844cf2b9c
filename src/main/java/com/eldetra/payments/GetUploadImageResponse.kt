package com.eldetra.payments

import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.ImageUploadRequest
import com.eldetra.rest.CountingRequestBody
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient
import com.google.gson.Gson

import io.reactivex.Single
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object GetUploadImageResponse {

    /**
     * Posts the prepared file as the "image" part and the request as JSON in the "request" part,
     * through the upload client. onProgress gets the percentage of the file sent so far.
     */
    fun execute(request: ImageUploadRequest, onProgress: (Int) -> Unit, userData: UserData): Single<Response> {
        val file = File(request.file)
        val fileBody = CountingRequestBody(RequestBody.create(MediaType.parse("image/jpeg"), file),
                object : CountingRequestBody.Listener {
                    override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                        if (contentLength > 0) onProgress((bytesWritten * 100 / contentLength).toInt())
                    }
                })
        val image = MultipartBody.Part.createFormData("image", file.name, fileBody)
        val json = MultipartBody.Part.createFormData("request", Gson().toJson(request))
        return RestApi(RestClient.retrofitImageUploadService, userData).uploadImage(image, json)
    }
}
