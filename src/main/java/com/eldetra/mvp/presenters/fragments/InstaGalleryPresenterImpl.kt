/*
 * Presenter for a gallery screen of the user's Instagram photos. It checks connectivity, then
 * fetches the photos in a background coroutine with the stored access token and turns them into
 * Image items. A UI-context coroutine waits for that fetch before handing the list to the view.
 * The shared `images` list is written by the fetch and read by the UI coroutine and by the
 * selection observer. `onViewCreated` must run before `onResume`, or no Instagram subscription
 * exists to subscribe, and `onPause` disposes what `onResume` started.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Handler

import com.eldetra.R
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.UserData
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.instagram.InstagramResponse
import com.eldetra.mvp.views.fragments.InstaGalleryView
import com.eldetra.rest.InstagramRestApi
import com.eldetra.rest.RestClient
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.coroutines.Android
import com.eldetra.utils.rx.subscriptions.InstagramSubscription
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

class InstaGalleryPresenterImpl @Inject constructor(private val view: InstaGalleryView) : InstaGalleryPresenter {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var handlerUi: Handler

    /**
     * Built in onViewCreated, so it stays null until then; the safe calls in onResume and onPause
     * then do nothing.
     */
    private var instagramSubscription: InstagramSubscription? = null

    //for selected images
    private var selectedImagesDisposable: Disposable? = null

    /**
     * Holds the most recent fetch result, or null before any fetch and after a failed one. It is
     * set off the UI thread and read on it after the fetch's await.
     */
    internal var images: ArrayList<Image>? = null


    override fun onViewCreated() {
        initInstagramSubscription()
    }

    override fun loginInstagram() {
        // When offline, the dialog is posted 300 ms later. Its retry action calls this method
        // again, so each retry checks the network afresh.
        if (isNetworkConnected(context)) {
            view.getInstagramToken()
        } else {
            handlerUi.postDelayed({
                view.showNoInternetDialog({
                    loginInstagram()
                }, {})
            }, 300)
        }
    }

    override fun getInstaPhotos() {
        if (isNetworkConnected(context)) {
            // The catch covers only exceptions thrown while the coroutines are started; failures
            // during the request are handled inside the async block.
            try {
                fillRVWithInstagramPhotos()
            } catch (ex: Exception) {
                view.showNoInternetBlock()
                ex.printStackTrace()
            }
        } else {
            view.showNoInternetBlock()
        }
    }

    override fun updateInstaPhotos() {
        if (isNetworkConnected(context)) {
            try {
                updateRVWithInstagramPhotos()
            } catch (ex: Exception) {
                view.showNotificationDialog(context.getString(R.string.no_internet_connection))
                view.stopRefreshAnim()
                ex.printStackTrace()
            }
        } else {
            view.showNotificationDialog(context.getString(R.string.no_internet_connection))
            view.stopRefreshAnim()
        }
    }

    /**
     * Does nothing at all, not even starting the loading animation, when no access token is
     * stored.
     */
    private fun fillRVWithInstagramPhotos() {
        val token = userData.instagramAccessToken

        token?.let {
            // Runs off the UI thread, so each view call from here goes through handlerUi.post.
            val request = async {
                val api = InstagramRestApi(RestClient.retrofitInstagramService)
                val photos = api.getPhotos(it, 20)
                val result = photos.awaitResult()
                when (result) {
                    is Result.Ok -> {
                        // A successful response replaces the list, and the UI coroutine below
                        // shows it once await returns.
                        images = process(result.value)
                    }
                    is Result.Error -> {
                        images = null
                        val response = result.response
                        // The token is read again at this point, so clearing it during the request
                        // stops the error block from being shown.
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }

                        Timber.d("HTTP error: " + response.message())
                    }
                    is Result.Exception -> {
                        images = null
                        val ex = result.exception
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }

                        Timber.d(ex)
                    }
                    else -> {
                        images = null
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }
                        Timber.d("Something went wrong, please try again later.")
                    }
                }
            }

            // Runs on the UI context: it starts the animation, suspends until the request
            // finishes, then fills the list only if `images` is non-null.
            launch(Android) {
                view.startLoadingAnim()
                request.await()
                images?.let { view.fillRvWithImages(it) }
            }
        }
    }

    /**
     * Follows the same fetch path as fillRVWithInstagramPhotos but starts no loading animation,
     * and it passes the result to updateRvWithImages instead.
     */
    private fun updateRVWithInstagramPhotos() {
        val token = userData.instagramAccessToken

        token?.let {
            val request = async {
                val api = InstagramRestApi(RestClient.retrofitInstagramService)
                val photos = api.getPhotos(it, 20)
                val result = photos.awaitResult()
                when (result) {
                    is Result.Ok -> {
                        images = process(result.value)
                    }
                    is Result.Error -> {
                        images = null
                        val response = result.response
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }

                        Timber.d("HTTP error: " + response.message())
                    }
                    is Result.Exception -> {
                        images = null
                        val ex = result.exception
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }
                        Timber.d(ex)
                    }
                    else -> {
                        images = null
                        if (userData.instagramAccessToken != null) {
                            handlerUi.post { view.showErrorGeneralBlock() }
                        }
                        Timber.d("Something went wrong, please try again later.")
                    }
                }
            }

            launch(Android) {
                request.await()

                images?.let { view.updateRvWithImages(it) }

            }
        }
    }

    /**
     * Builds one Image per datum that has both an image URL and a user full name; other datums are
     * skipped. An empty or null data list gives an empty list.
     */
    internal fun process(response: InstagramResponse): ArrayList<Image> {
        val instagramDatumList = response.data

        Timber.d(response.data.toString())

        val instaImages = ArrayList<Image>()
        instagramDatumList?.let {
            for (instagramDatum in instagramDatumList) {
                // Rewrites the URL before use: a URL containing "640x640" gets "1080x1080" in its
                // place, and every "vp/" is removed.
                val imageUrl = instagramDatum.images?.standardResolution?.url?.replace("640x640", "1080x1080")?.replace("vp/", "")
                val photographerName = instagramDatum.user?.fullName

                val image: Image? = if (photographerName != null && imageUrl != null) {
                    // Every image is given a fixed size of 1080 by 1080, and the four scale values
                    // are computed from that size.
                    Image(photographerName, imageUrl, false, 2, -1,
                            1080, 1080, getMaxScale(1080, 1080), getThreeThreeScale(1080, 1080),
                            getOneThreeScale(1080, 1080), getThreeOneScale(1080, 1080))
                } else {
                    null
                }

                // An exception while checking the selection is only printed, and the image is
                // still added with its flag unchanged.
                try {

                    for (selectedImage in ImagesSelect.selectedImages) {
                        image?.let {
                            // Matching is by path, so an image picked earlier shows as selected
                            // after a refetch.
                            if(it.path.equals(selectedImage.path)){
                                image.isSelected = true
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                image?.let { instaImages.add(image) }
            }
        }

        return instaImages
    }

    private fun initInstagramSubscription() {
        instagramSubscription = InstagramSubscription(userData, sharedPreferencesUtil, { getInstaPhotos() }, { view.showConnectionBlock() })
    }

    /**
     * The existing Instagram subscription is subscribed again, and a new selection subscription is
     * created on each resume.
     */
    override fun onResume() {
        instagramSubscription?.subscribe()

        //selected images
        selectedImagesDisposable = ImagesSelect
                .selectedImages
                .asObservable()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { imagesSelect ->

                    images?.let {
                        // Each flag is first cleared, then set again if any selected path matches.
                        // For example, with images A and B and a selection of [B], A ends up false
                        // and B true.
                        for(image in it){
                            image.isSelected = false

                            for(selectImage in imagesSelect){
                                if(selectImage.path == image.path){
                                    image.isSelected = true
                                }
                            }
                        }
                    }



                    // Called on the main thread because of observeOn, and it runs even when
                    // `images` is null.
                    view.notifyContentAdapter() }

    }

    /**
     * Both subscriptions are released here. The Instagram subscription object is kept so that the
     * next onResume can subscribe to it again.
     */
    override fun onPause() {
        instagramSubscription?.dispose()
        selectedImagesDisposable?.dispose()
    }



}
