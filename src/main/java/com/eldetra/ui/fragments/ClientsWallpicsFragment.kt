/*
 * Shows client wallpics as a horizontal pager that snaps one item at a time, with a page
 * indicator, starting at an index taken from the arguments. onViewCreated records a
 * promo-photo-watched event, then sets up the toolbar and the list. The drawer is disabled while
 * the fragment is resumed and enabled again on pause. onDestroyView restores the host toolbar.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.clientswallpics.ClientsWallpicsContentAdapter
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ddna.DdnaUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_clients_wallpics.view.*

class ClientsWallpicsFragment : MvpFragment() {
    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var ddnaUtil: DdnaUtil

    private lateinit var clientWallpicsContentAdapter: ClientsWallpicsContentAdapter
    private var mainActivity: MainActivity? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    // This is the starting page. It stays 0 unless the arguments carry "index".
    private var index = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clients_wallpics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        // This runs on every view creation, so returning from the back stack records the event
        // again.
        ddnaUtil.recordPromoPhotoWatchedEvent()
        initToolbar()
        initRecyclerView()
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.our_clients_wallpics)
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener {mainActivity?.onBackPressed()}
    }

    private fun initRecyclerView() {
        arguments?.let {
            // getInt returns 0 when the key is missing. For example, index 2 opens the list on its
            // third item.
            index = it.getInt("index")
        }
        // This is null only if mainActivity is null. It was assigned just before in onViewCreated.
        linearLayoutManager = mainActivity?.let { LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false) }
        requireView().clientsWallpicsFragmentRecyclerView.run {
            layoutManager = linearLayoutManager
            clientWallpicsContentAdapter = ClientsWallpicsContentAdapter()
            adapter = clientWallpicsContentAdapter
        }
        // The jump happens before the snap helper and indicator attach, so both start from the
        // chosen page.
        requireView().clientsWallpicsFragmentRecyclerView.scrollToPosition(index)
        // The snap helper makes each fling settle on a single item, which gives the list
        // page-by-page behaviour.
        PagerSnapHelper().attachToRecyclerView(requireView().clientsWallpicsFragmentRecyclerView)
        requireView().clientsWallpicsFragmentIndicator.attachToRecyclerView(requireView().clientsWallpicsFragmentRecyclerView)
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.setDrawerEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        mainActivity?.setDrawerEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()
    }
}
