/*
 * Loads the signed-in user's Facebook album photos through the Graph API, turns each photo's first
 * image entry into an Image and hands the list to the view, keeping each image's selection flag in
 * step with the shared ImagesSelect.selectedImages list. initFb, getFbPhotos and updateFbPhotos
 * check login and connectivity first, then start an async request. Its callback builds a fresh
 * list and posts it to the UI handler. The images field holds the latest list, which clearImages
 * and the selection observer work on. onResume subscribes to selection changes and onPause
 * disposes that subscription, so the two are meant to be called in pairs.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.eldetra.R
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.facebook.Data
import com.eldetra.model.beans.facebook.Datum
import com.eldetra.model.beans.facebook.FacebookData
import com.eldetra.mvp.views.fragments.FacebookGalleryView
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.rx.RxArrayList
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import timber.log.Timber

class FacebookGalleryPresenterImpl @Inject constructor(private val view: FacebookGalleryView) : FacebookGalleryPresenter {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var gson: Gson

    /**
     * Null until the first request starts, so clearImages and the selection observer do nothing
     * before then; each request swaps in a new empty list at once, so the old list stops being
     * updated.
     */
    var images: ArrayList<Image>? = null
    private var selectedImagesDisposable: Disposable? = null

    override fun clearImages() {
        images?.clear()
    }

    /**
     * When offline, the dialog is shown 300 ms later on the UI handler; its retry action calls
     * fbLogin again, which re-checks connectivity, and its second action does nothing.
     */
    override fun fbLogin() {
        if(context.isNetworkConnected()) {
            view.fbLogin()
        } else {
            //show dialog no internet
            handlerUi.postDelayed({
                view.showNoInternetDialog({
                    fbLogin()
                }, {
                })
            }, 300)
        }
    }

    /**
     * Being logged in means only that a current access token exists; without one, no request is
     * made and the view shows the connection block instead.
     */
    override fun initFb() {
        if(isLoggedIn()) {
            getFbPhotos()
        } else {
            //show facebook login
            view.showConnectionBlock()
        }
    }

    override fun getFbPhotos() {
        if(context.isNetworkConnected()) {
            // The catch covers only exceptions thrown while building and starting the request;
            // errors raised later inside the async callback do not reach it.
            try {
                fillRVWithFacebookPhotos()
            } catch (e: Exception) {
                view.showNoInternetBlock()
                e.printStackTrace()
            }
        } else {
            view.showNoInternetBlock()
        }
    }

    override fun updateFbPhotos() {
        if(context.isNetworkConnected()) {
            try {
                updateRVWithFacebookPhotos()
            } catch (e: Exception) {
                // Unlike the first load, a failed refresh shows a notification and stops the
                // pull-to-refresh animation rather than replacing the content with the no-internet
                // block.
                view.showNotificationDialog(context.getString(R.string.no_internet_connection))
                view.stopRefreshingAnim()
                e.printStackTrace()
            }
        } else {
            view.showNotificationDialog(context.getString(R.string.no_internet_connection))
            view.stopRefreshingAnim()
        }
    }

    private fun fillRVWithFacebookPhotos() {
        val loaded = ArrayList<Image>()
        // images points at the new list before any photo arrives, and the list is only filled
        // inside the callback.
        images = loaded
        view.startLoadingAnim()
        val parameters = Bundle()
        // Asks for each album's photos together with their image variants, the nesting that
        // FacebookData, Data and Datum are parsed from.
        parameters.putString("fields", "photos{images}")
        val graphRequest = GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/albums",
                parameters,
                HttpMethod.GET,
                GraphRequest.Callback { response ->
                    Timber.d(response.toString())
                    // With no JSON object in the response, the string passed is null, Gson returns
                    // null, and the loops below run zero times, giving an empty list.
                    val albums = gson.fromJson(response.jsonObject?.toString(), FacebookData::class.java)
                    for (datum: Data in albums?.data.orEmpty()) {
                        for (datum: Datum in datum.photos?.data.orEmpty()) {
                            // Only the first entry of the photo's image list is used for path and
                            // size.
                            val largeImage = datum.images?.first()
                            val newImage = if(largeImage != null && largeImage.source != null) {
                                with(largeImage) {
                                    // The scale arguments are all computed from this entry's width
                                    // and height, so the view gets them ready-made for each
                                    // layout.
                                    Image(
                                            null,
                                            source ?: "",
                                            false,
                                            1,
                                            -1,
                                            width,
                                            height,
                                            getMaxScale(width, height),
                                            getThreeThreeScale(width, height),
                                            getOneThreeScale(width, height),
                                            getThreeOneScale(width, height)
                                    )
                                }
                            } else {
                                null
                            }
                            //check if added photo is already in clicked list
                            try {
                                // Marks the new image selected when its path matches an already
                                // selected one, so earlier picks stay checked after a reload; a
                                // failure here is logged and the photo is still added.
                                for (pos: Image in ImagesSelect.selectedImages) {
                                    if (newImage?.path == pos.path) {
                                        newImage.isSelected = true
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Photos lacking a first image entry or a source are dropped.
                            newImage?.let { loaded.add(it) }
                        }
                    }
                    // Hand-off happens on the UI thread, and images is set here as well, so the
                    // selection observer and the view share the same list.
                    handlerUi.post {
                        images = loaded
                        view.fillRvWithImages(loaded)
                    }
                })
        graphRequest.executeAsync()
    }

    /**
     * Same request and parsing as fillRVWithFacebookPhotos, but without the loading animation and
     * delivered through updateRvWithImages.
     */
    private fun updateRVWithFacebookPhotos() {
        val loaded = ArrayList<Image>()
        images = loaded
        val parameters = Bundle()
        parameters.putString("fields", "photos{images}")
        val graphRequest = GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/albums",
                parameters,
                HttpMethod.GET,
                GraphRequest.Callback { response ->
                    Timber.d(response.toString())
                    val albums = gson.fromJson(response.jsonObject?.toString(), FacebookData::class.java)
                    for (datum: Data in albums?.data.orEmpty()) {
                        for (datum: Datum in datum.photos?.data.orEmpty()) {
                            val largeImage = datum.images?.first()
                            val newImage = if(largeImage != null && largeImage.source != null) {
                                with(largeImage) {
                                    Image(
                                            null,
                                            source ?: "",
                                            false,
                                            1,
                                            -1,
                                            width,
                                            height,
                                            getMaxScale(width, height),
                                            getThreeThreeScale(width, height),
                                            getOneThreeScale(width, height),
                                            getThreeOneScale(width, height)
                                    )
                                }
                            } else {
                                null
                            }
                            // Keeps earlier selections checked in the refreshed list, as in the
                            // first load.
                            try {
                                for (pos: Image in ImagesSelect.selectedImages) {
                                    if (newImage?.path == pos.path) {
                                        newImage.isSelected = true
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            newImage?.let { loaded.add(it) }
                        }
                    }
                    handlerUi.post {
                        images = loaded
                        view.updateRvWithImages(loaded)
                    }
                })
        graphRequest.executeAsync()
    }

    private fun isLoggedIn(): Boolean {
        return AccessToken.getCurrentAccessToken() != null
    }

    /**
     * Observed on the main thread, the same thread that assigns images in the request callbacks.
     */
    override fun onResume() {
        selectedImagesDisposable = ImagesSelect.selectedImages
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<RxArrayList<Image>> {
                    // Each emission first clears every loaded image's flag and then sets it again
                    // when its path is in the new list; for example, an image removed from the
                    // selection ends up unselected.
                    override fun accept(newImagesList: RxArrayList<Image>) {
                        images?.forEach {
                            it.isSelected = false
                            newImagesList.forEach { img ->
                                if (img.path == it.path) {
                                    it.isSelected = true
                                }
                            }
                        }
                        view.notifyContentAdapter()
                    }
                })
    }

    /**
     * Stops selection updates while paused; the next onResume stores a new subscription in the
     * same field.
     */
    override fun onPause() {
        selectedImagesDisposable?.dispose()
    }
}
