/*
 * Lists Album items so the user can pick one, then hands the chosen folder title to MainActivity
 * and goes back. onViewCreated caches the host, sets up the toolbar and an empty vertical list,
 * then asks the injected presenter for albums built from ImagesSelect.selectedImages. The
 * presenter answers through fillRVWithAlbums, which creates the adapter and the spacing
 * decoration.
 */
package com.eldetra.ui.fragments.choosephotos

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.toPx
import com.eldetra.model.beans.Album
import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenter
import com.eldetra.mvp.views.fragments.ChooseAlbumView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosealbums.ChooseAlbumsContentAdapter
import com.eldetra.ui.adapters.decorators.ChooseAlbumsItemDecorator
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_choose_album.*

class ChooseAlbumFragment : MvpFragment(), ChooseAlbumView {
    @Inject lateinit var chooseAlbumPresenter: ChooseAlbumPresenter

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_album, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity = activity as MainActivity

        initToolbar()
        initRecyclerView()

        val selectedImages = ImagesSelect.selectedImages
        // Albums are requested only after initRecyclerView, so the list already has its layout
        // manager when the reply sets the adapter.
        chooseAlbumPresenter.getAlbums(selectedImages)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()

    }

    override fun initToolbar() {
        mainActivity?.initToolbar(6)
        mainActivity
            ?.findViewById<TextView>(R.id.toolbarTitleTv)
            ?.text = getString(R.string.choose_album)
        // Unlike the terms screen, the whole title block goes back here, not only a back button.
        mainActivity
            ?.findViewById<ConstraintLayout>(R.id.toolbarTitleBlock)
            ?.setOnClickListener {
                mainActivity?.onBackPressed()

            }
    }

    private fun initRecyclerView() {
        chooseAlbumFragmentRV.apply {
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun fillRVWithAlbums(albums: ArrayList<Album>) {
        // Picking an album first passes its folder title to the activity, then goes back.
        val chooseAlbumsAdapter = ChooseAlbumsContentAdapter(albums) { folderTitle ->
            mainActivity?.fillPhoneGalleryFragmentWithAlbumImages(folderTitle)
            mainActivity?.onBackPressed()
        }

        // The ?. calls skip the update if the presenter answers after the view is destroyed.
        chooseAlbumFragmentRV?.adapter =
            chooseAlbumsAdapter

        // The spacing constants are in dp and are converted to pixels with toPx. The album count
        // is passed along with them.
        chooseAlbumFragmentRV?.addItemDecoration(
            ChooseAlbumsItemDecorator(
                ITEM_HORIZONTAL_SPACE_DP.toPx(),
                ITEM_VERTICAL_SPACE_DP.toPx(),
                albums.size
            )
        )
    }

    companion object {
        private const val ITEM_HORIZONTAL_SPACE_DP = 16
        private const val ITEM_VERTICAL_SPACE_DP = 11
    }
}
