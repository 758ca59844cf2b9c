/*
 * Glide target for the ad image. On success, it converts the drawable to a bitmap and saves it to
 * internal storage under the given hash. In either outcome, it stops the loading animation and
 * opens the main activity.
 */
package com.eldetra.mvp.presenters.activities

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eldetra.extensions.saveToInternalStorage
import com.eldetra.extensions.toBitmap

import timber.log.Timber

class SaveAdsTarget(private val presenter: SplashPresenterImpl, private val hash: String): SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // A failed conversion skips saving but still opens the main activity.
        resource.toBitmap()?.also { bitmap ->
            bitmap.saveToInternalStorage(presenter.context, hash, presenter.userData)

        }
        presenter.view.stopLoadingAnimation()
        presenter.view.startMainActivity(presenter.startMainActivity)
    }
    /**
     * A failed image load still sends the user on to the main activity.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Timber.d("Ads Image Load Failed")
        presenter.view.stopLoadingAnimation()
        presenter.view.startMainActivity(presenter.startMainActivity)

        super.onLoadFailed(errorDrawable)
    }
}
