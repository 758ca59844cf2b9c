/*
 * A Fragment that shows either a connect block or a three-column grid of images supplied by its
 * presenter, and lets the user add photos picked in the Google Photos app. Lifecycle events (view
 * created, resume, pause) and connect-button taps are forwarded to the injected presenter, which
 * drives the screen back through the GoogleGalleryView methods. A picked photo returns through
 * onActivityResult and is handed to the presenter as a Uri. Each fillRvWithImages call builds a
 * fresh adapter over the given images and ImagesSelect.selectedImages.
 */
package com.eldetra.ui.fragments.choosephotos.old

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenter
import com.eldetra.mvp.views.fragments.GoogleGalleryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.old.ChoosePhotosContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect
import kotlinx.android.synthetic.main.fragment_google_gallery.*

import java.util.ArrayList

import javax.inject.Inject

class GoogleGalleryFragment : MvpFragment(), GoogleGalleryView {


    @Inject
    lateinit var googleGalleryPresenter: GoogleGalleryPresenter
    /**
     * Built only on first use; mainActivity!! throws if that use happens before onViewCreated
     * assigns mainActivity.
     */
    private val notificationDialog by lazy {
        NotificationDialog(mainActivity!!)
    }
    private var mainActivity: MainActivity? = null

    companion object {
        /**
         * Matched in onActivityResult to recognise the result of the Google Photos pick started in
         * addPhotoFromGooglePhotos.
         */
        const val REQUEST_PHOTO_FROM_GOOGLE_PHOTOS = 3
        const val GOOGLE_PHOTOS_PACKAGE_NAME = "com.google.android.apps.photos"
    }

    private var googleGalleryContentAdapter: ChoosePhotosContentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_google_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not a MainActivity. It is assigned before the
        // presenter is notified because view callbacks such as fillRvWithImages read it.
        mainActivity = activity as MainActivity
        googleGalleryPresenter.onViewCreated()
        initButtons()
        initRecyclerView()
    }

    private fun initButtons() {
        googleGalleryFragmentConnectButtonIv.setOnClickListener {
            googleGalleryPresenter.onConnectButtonClick()
        }
    }

    private fun initRecyclerView() {
        // The span count 3 is also passed to GridSpacingItemDecorator below; keep the two equal or
        // the spacing will not line up with the columns.
        val manager =
            GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)
        googleGalleryFragmentRV.layoutManager = manager
        googleGalleryFragmentRV.addItemDecoration(
            GridSpacingItemDecorator(
                3,
                4.toPx(),
                false
            )
        )
    }

    override fun fillRvWithImages(images: ArrayList<Image>) {
        // If mainActivity is null, the adapter becomes null and the RecyclerView is left without
        // one. The first callback opens the Google Photos picker, the second shows the "you have
        // reached" notification, and the third shows the quality warning.
        googleGalleryContentAdapter =
            mainActivity?.let {
                val selectedImages =
                    ImagesSelect.selectedImages
                ChoosePhotosContentAdapter(
                    it, images,
                    selectedImages, 3,
                    { addPhotoFromGooglePhotos() },
                    { notificationDialog.showNotificationDialog(getString(R.string.you_have_reached)) },
                    { showQualityWarningDialog() }
                )
            }
        googleGalleryFragmentRV.adapter = googleGalleryContentAdapter
    }

    override fun startGooglePlay() {
        // Tries the Play Store app's market scheme first. If no activity can handle it, the code
        // falls back to the web store page for the same package.
        try {
            mainActivity?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.apps.photos")
                )
            );
        } catch (anfe: ActivityNotFoundException) {
            mainActivity?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.photos")
                )
            );
        }
    }

    private fun addPhotoFromGooglePhotos() {
        // When the presenter reports Google Photos as not installed, no picker is started here.
        if (googleGalleryPresenter.isGooglePhotosInstalled()) {
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.type = "image/*"
            // Setting the package means only Google Photos can answer the ACTION_PICK intent.
            intent.`package` = GOOGLE_PHOTOS_PACKAGE_NAME
            startActivityForResult(intent, REQUEST_PHOTO_FROM_GOOGLE_PHOTOS)
        }
    }

    private fun showQualityWarningDialog() {
        mainActivity?.showQualityWarningDialog()
    }

    /**
     * This method and showRv swap visibility so that only one of the connect block and the grid is
     * shown.
     */
    override fun showConnectionBlock() {
        googleGalleryFragmentConnectBlock.visible()
        googleGalleryFragmentRV.gone()
    }

    override fun showRv() {
        googleGalleryFragmentConnectBlock.gone()
        googleGalleryFragmentRV.visible()
    }

    override fun notifyContentAdapter() {
        // Does nothing until fillRvWithImages has created an adapter.
        googleGalleryContentAdapter?.notifyDataChanged()
    }


    override fun onResume() {
        super.onResume()
        googleGalleryPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        googleGalleryPresenter.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code that carries a Uri is forwarded.
        // Cancellations and other requests go only to the super call.
        if (requestCode == REQUEST_PHOTO_FROM_GOOGLE_PHOTOS && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            googleGalleryPresenter.addImageToRv(data.data!!)
        }
    }

}
