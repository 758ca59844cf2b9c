/*
 * Shows Dropbox photos in a three-column grid and lets the user pick more through the Dropbox
 * chooser, as the view half of DropBoxGalleryPresenter. onViewCreated stores the host activity,
 * tells the presenter, and then sets up the connect button and the grid. The presenter then calls
 * fillRvWithImages, showConnectionBlock or showRv to switch between the connect panel and the
 * grid. Picking launches the chooser with request code 4, and onActivityResult passes a successful
 * result to the presenter. Resume and pause are forwarded to the presenter.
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

import com.dropbox.chooser.android.DbxChooser
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenter
import com.eldetra.mvp.views.fragments.DropBoxGalleryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.old.ChoosePhotosContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_drop_box_gallery.*

import timber.log.Timber

class DropBoxGalleryFragment : MvpFragment(),
	DropBoxGalleryView {

	@Inject
	lateinit var dropBoxGalleryPresenter: DropBoxGalleryPresenter

	private var dropboxGalleryContentAdapter: ChoosePhotosContentAdapter? = null
	private var mainActivity: MainActivity? = null
	/**
	 * Built on first use and relies on mainActivity, which onViewCreated sets; if it is still
	 * null, the !! throws.
	 */
	private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }
	private val mChooser by lazy { DbxChooser("YOUR_DROPBOX_APP_KEY") }

	companion object {

		/**
		 * This request code is given to the content adapter and to the chooser launch, and
		 * onActivityResult checks for it.
		 */
		const val DBX_CHOOSER_REQUEST = 4
		const val DROPBOX_PACKAGE_NAME = "com.dropbox.android"
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_drop_box_gallery, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This cast throws if any other activity type hosts the fragment.
		mainActivity = activity as MainActivity

		dropBoxGalleryPresenter.onViewCreated()

		initButtons()
		initRecyclerView()

	}

	private fun initButtons() {

		dropboxGalleryFragmentConnectButtonIv.setOnClickListener {
			dropBoxGalleryPresenter.onConnectButtonClick()
		}

	}

	private fun initRecyclerView() {

		// The column count of 3 here must match the 3 passed to the spacing decorator below.
		val manager = GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)
		dropboxGalleryFragmentRV.layoutManager = manager
		dropboxGalleryFragmentRV.addItemDecoration(GridSpacingItemDecorator(3, 4.toPx(), false))
	}

	override fun fillRvWithImages(images: ArrayList<Image>) {

		// If mainActivity is still null, the adapter stays null and the grid is given no adapter.
		dropboxGalleryContentAdapter = mainActivity?.let {

			// The three callbacks open the chooser, show the limit-reached notice and show the
			// quality warning, in that order.
			ChoosePhotosContentAdapter(it, images, ImagesSelect.selectedImages, DBX_CHOOSER_REQUEST,
				{ runDropBoxChooser() },
				{ notificationDialog.showNotificationDialog(getString(R.string.you_have_reached)) },
				{ showQualityWarningDialog() }
			)
		}

		dropboxGalleryFragmentRV.adapter = dropboxGalleryContentAdapter

	}

	internal fun runDropBoxChooser() {
		// Asks for direct links; the result returns through onActivityResult with
		// DBX_CHOOSER_REQUEST.
		mChooser.forResultType(DbxChooser.ResultType.DIRECT_LINK).launch(this, DBX_CHOOSER_REQUEST)
	}

	internal fun showQualityWarningDialog() {
		mainActivity?.showQualityWarningDialog()
	}


	override fun showConnectionBlock() {
		dropboxGalleryFragmentConnectBlock.visible()
		dropboxGalleryFragmentRV.gone()
	}

	override fun showRv() {
		dropboxGalleryFragmentConnectBlock.gone()
		dropboxGalleryFragmentRV.visible()
	}

	override fun notifyContentAdapter() {

		dropboxGalleryContentAdapter?.notifyDataChanged()
	}

	override fun startGooglePlay() {
		// Tries the Play Store app first and falls back to the web page when no activity can
		// handle the market link.
		try {
			startActivity(Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=$DROPBOX_PACKAGE_NAME")))
		} catch (e: ActivityNotFoundException) {
			startActivity(Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=$DROPBOX_PACKAGE_NAME")))
		}
	}

	override fun showNotificationDialog(text: String) {
		notificationDialog.showNotificationDialog(text)
	}

	override fun onResume() {
		super.onResume()
		dropBoxGalleryPresenter.onResume()
	}

	override fun onPause() {
		super.onPause()
		dropBoxGalleryPresenter.onPause()
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

		// Other request codes are ignored; a cancelled or failed pick is only logged.
		if (requestCode == DBX_CHOOSER_REQUEST) {
			// check if the operation was successful or not.
			when (resultCode) {
				Activity.RESULT_OK -> dropBoxGalleryPresenter.addImageToRv(DbxChooser.Result(data))

				else -> Timber.d("Failed or canceled")
			}

		}
	}

}
