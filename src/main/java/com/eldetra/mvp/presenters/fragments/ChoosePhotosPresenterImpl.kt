/*
 * Presenter for the photo-choosing screen: it gates navigation on network state and storage
 * permission, and mirrors the shared ImagesSelect selection into the view. onResume subscribes to
 * the selection stream on the main thread. Each emission recounts images per source tab, toggles
 * the next button and builds price strings from UserData, using adsData when a promotion is active
 * and the settingsHandbook prices otherwise. onPause disposes that subscription, so the two must
 * be called in pairs.
 */
package com.eldetra.mvp.presenters.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.eldetra.R
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.getPriceRound
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.UserData
import com.eldetra.model.beans.login.response.Ads
import com.eldetra.mvp.views.fragments.ChoosePhotosView
import com.eldetra.utils.ImagesSelect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The view comes through the constructor, while context and userData are field-injected, so they
 * can only be used once injection has finished and before any method below runs.
 */
class ChoosePhotosPresenterImpl @Inject constructor(private val view: ChoosePhotosView) : ChoosePhotosPresenter{
    /**
     * Set in onResume and disposed in onPause; only the most recent subscription is kept here.
     */
    private var selectedImagesDisposable: Disposable? = null

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userData: UserData

    override fun startOrderDetailsFragment() {
        if(context.isNetworkConnected()) {
            view.startOrderDetailsFragment()
        }else{
            // The retry action calls this method again, so the network is checked again before
            // navigating; the second action does nothing.
            view.showNoInternetDialog({startOrderDetailsFragment()}, {})
        }
    }

    override fun onChooseAlbumButtonClick() {
        // When storage permission is missing the click has no effect, and nothing in this
        // presenter requests the permission.
        if(checkPermission()){
            view.startChooseAlbumFragment()
        }
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private fun checkPermission(): Boolean = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    override fun onResume() {
       // observeOn moves each emission to the main thread, since every branch below updates views.
       selectedImagesDisposable = ImagesSelect.selectedImages.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({

           var countInPhone = 0
           var countInFacebook = 0
           var countInInstagram = 0
           var countInGoogle = 0
           var countInDropBox = 0
           it.forEach {
               // imageType values 0 to 4 feed the phone, Facebook, Instagram, Google and Dropbox
               // tab counts in that order; any other value is counted nowhere.
               when(it.imageType){
                   0 -> countInPhone++
                   1 -> countInFacebook++
                   2 -> countInInstagram++
                   3 -> countInGoogle++
                   4 -> countInDropBox++
               }
           }

           view.setPhoneTabCount(countInPhone)
           view.setFacebookTabCount(countInFacebook)
           view.setInstagramTabCount(countInInstagram)
           view.setGoogleTabCount(countInGoogle)
           view.setDropboxTabCount(countInDropBox)

           when {
               // An empty selection hides the next button instead of disabling it.
               it.size == 0 -> {
                   view.hideNextButton()
               }
               it.size in 1..0 -> {
                   view.disableNextButton()
                   val i = when (it.size) {
                       1 -> 2
                       else -> 1
                   }
                   view.setPriceBlockLeftTv(context.getString(R.string.choose )+" $i "+context.getString(R.string.more))

                   val priceRig = StringBuilder(context.getString(R.string.wallpics_are))
                           .append(" ").append("$")

                   var price: Int? = null
                   val adsData: Ads? = userData.adsData
                   val currentTimeStamp = System.currentTimeMillis() / 1000
                   // Promotion applies when it is permanent or the current time is inside its window
                   if (adsData != null && ((adsData.permanent == false && adsData.begin < currentTimeStamp && adsData.end > currentTimeStamp) || adsData.permanent == true)) {
                       if (adsData.fixed != null) {
                           adsData.fixed?.let {
                               price = it.minPrice
                               priceRig.append(price.getPrice())
                           } ?: run {
                               price = userData.settingsHandbook?.content?.minPrice
                               priceRig.append(price.getPrice())
                           }
                       } else if (adsData.percent != null) {
                           adsData.percent?.let {
                               val percent = it.amount
                               userData.settingsHandbook?.let { settingsHandbook ->
                                   settingsHandbook.content?.let { content ->
                                       val minPrice = content.minPrice
                                       priceRig.append(((percent * minPrice).toDouble() / 100.0).roundToInt().getPriceRound())
                                   }
                               } ?: run {
                                   price = userData.settingsHandbook?.content?.minPrice
                                   priceRig.append(price.getPrice())
                               }
                           }
                       }
                   } else {
                       price = userData.settingsHandbook?.content?.minPrice
                       priceRig.append(price.getPrice())
                   }

                   view.setPriceBlockRigTv(priceRig.toString())

               }
               else -> {
                   // Here the button is enabled and the left text shows the count, e.g. 3
                   // selections give "3 " followed by the photos_selected string.
                   view.enableNextButton()
                   view.setPriceBlockLeftTv(it.size.toString() + " "
                           + context.getString(R.string.photos_selected))
                   val priceRig = StringBuilder(context.getString(R.string.additional_are))
                           .append(" ").append("$")

                   var price: Int? = null
                   val adsData: Ads? = userData.adsData
                   // Seconds since the epoch, compared strictly against begin and end, so a
                   // timestamp equal to either bound falls outside the promotion window.
                   val currentTimeStamp = System.currentTimeMillis() / 1000
                   // Promotion applies when it is permanent or the current time is inside its window
                   if (adsData != null && ((adsData.permanent == false && adsData.begin < currentTimeStamp && adsData.end > currentTimeStamp) || adsData.permanent == true)) {
                       if (adsData.fixed != null) {
                           adsData.fixed?.let {
                               // With a fixed promotion the per-photo price is its
                               // additionalPrice, appended after the dollar sign.
                               price = it.additionalPrice
                               priceRig.append(price.getPrice())
                           } ?: run {
                               price = userData.settingsHandbook?.content?.priceForOne
                               priceRig.append(price.getPrice())
                           }
                       } else if (adsData.percent != null) {
                           adsData.percent?.let {
                               // A percent promotion shows amount percent of priceForOne, rounded
                               // to the nearest integer: amount 25 and priceForOne 199 give 4975 /
                               // 100 = 49.75, which rounds to 50 before getPriceRound formats it.
                               val percent = it.amount
                               userData.settingsHandbook?.let { settingsHandbook ->
                                   settingsHandbook.content?.let { content ->
                                       val priceOnePhoto = content.priceForOne
                                       priceRig.append(((percent * priceOnePhoto).toDouble() / 100.0).roundToInt().getPriceRound())
                                   }
                               } ?: run {
                                   price = userData.settingsHandbook?.content?.priceForOne
                                   priceRig.append(price.getPrice())
                               }
                           }
                       }
                   } else {
                       // Without an active promotion the regular priceForOne from the handbook is
                       // shown.
                       price = userData.settingsHandbook?.content?.priceForOne
                       priceRig.append(price.getPrice())
                   }
                   view.setPriceBlockRigTv(priceRig.toString())
               }
           }
       })
    }

    override fun onPause() {
        // Stops selection updates while the screen is paused; the field is not cleared, and
        // disposing an already disposed Disposable again has no effect.
        selectedImagesDisposable?.dispose()
    }

}
