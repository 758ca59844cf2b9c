/*
 * Rx consumer for OrderUpload emissions, bound to one BillingInfoPresenterImpl. When an upload is
 * flagged as errored, it stops both loading animations and shows a try-again dialog whose retry
 * action calls the presenter's onTryAgainDialogTryAgainClick.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.R
import com.eldetra.model.database.entities.OrderUpload

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class BillingInfoPresenterImplCheckImagesUploadErrorUpload1(private val presenter: BillingInfoPresenterImpl) : Consumer<OrderUpload> {
    @Throws(Exception::class)
    override fun accept(it: OrderUpload) {
        if (it.isError) {
            Timber.d("errorUpload")
            presenter.view.stopLoadingAnim()
            presenter.view.stopLoadingPhotosAnim()
            presenter.view.showTryAgainDialog(
                    presenter.context.getString(R.string.uploading_failed),
                    presenter.context.getString(R.string.please_check_your_internet_connection)
            ) { presenter.onTryAgainDialogTryAgainClick() }
            // The confirm button is enabled again so the user can resubmit after the failure.
            presenter.view.setConfirmButtonEnabled(true)
        }
    }
}
