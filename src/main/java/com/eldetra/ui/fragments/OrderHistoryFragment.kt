/*
 * Shows the user's order history in a swipe-refreshable list and acts as the view half of a
 * presenter pair. It passes onViewCreated, onResume and onPause to the injected presenter. It also
 * exposes methods that switch between the list and an empty-state text, feed rows to the adapter,
 * stop the refresh spinner and show error messages. The limited-offer banner is hidden while the
 * fragment is resumed and shown again on pause and when the view is destroyed. The host must be
 * MainActivity, because onViewCreated casts the activity before the toolbar, popup and dialog use
 * it.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.visible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.HistoryOrder
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenter
import com.eldetra.mvp.views.fragments.OrderHistoryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.orderhistory.OrderHistoryContentAdapter
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import javax.inject.Inject

class OrderHistoryFragment : MvpFragment(), OrderHistoryView {

    @Inject lateinit var orderPresenter: OrderHistoryPresenter
    @Inject lateinit var db: AppDataBase
    @Inject lateinit var handlerUi : Handler
    @Inject lateinit var helpers: WallpicsHelpers
    @Inject lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    private var orderHistoryContentAdapter: OrderHistoryContentAdapter? = null
    private var loadingPopup: LoadingPopup? = null
    /**
     * Built on first use, so it relies on mainActivity having been set in onViewCreated before any
     * notification is shown.
     */
    private val notificationDialog by lazy { NotificationDialog( mainActivity!! ) }

    private var mainActivity: MainActivity? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not MainActivity, and it must come before the popup and
        // toolbar setup that dereference mainActivity.
        mainActivity = activity as MainActivity
        loadingPopup = LoadingPopup(mainActivity!!)
        orderPresenter.onViewCreated()
        initToolbar()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        limitedOfferBannerFactory.hideBanner()
        orderPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        limitedOfferBannerFactory.showBanner(false)
        orderPresenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the shared activity toolbar back to the activity after initToolbar replaced its
        // title and close action.
        mainActivity?.reInitToolbar()
        limitedOfferBannerFactory.showBanner(false)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.order_history)
        // The close button reuses the activity's back handling instead of removing the fragment
        // directly.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener { mainActivity?.onBackPressed() }
    }

    /**
     * showEmptyRvTv and showRv are mirror images, so exactly one of the empty text and the list is
     * visible after either call.
     */
    override fun showEmptyRvTv() {
        view!!.findViewById<TextView>(R.id.orderHistoryFragmentTv).visible()
        view!!.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv).gone()
    }

    override fun showRv() {
        view!!.findViewById<TextView>(R.id.orderHistoryFragmentTv).gone()
        view!!.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv).visible()
    }

    private fun initRecyclerView(){
        view!!.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,  false)
        // The adapter gets a callback so that tapping an image in a row opens the full preview
        // dialog in this fragment.
        orderHistoryContentAdapter = OrderHistoryContentAdapter(db, {url -> showImagePreviewDialog(url)}, helpers)
        view!!.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv).adapter = orderHistoryContentAdapter
        view!!.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv).setHasFixedSize(true)
        // Pull-to-refresh reloads with firstTime = false, so a manual refresh shows its error
        // dialogs.
        view!!.findViewById<SwipeRefreshLayout>(R.id.orderHistoryFragmentSwipeRL).setOnRefreshListener { orderPresenter.updateOrderHistory(firstTime = false) }
    }

    override fun stopRefreshingAnim() {
        // The spinner is turned off only when it is currently refreshing, so calling this after a
        // load that was not triggered by a swipe does nothing.
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.orderHistoryFragmentSwipeRL) != null && view!!.findViewById<SwipeRefreshLayout>(R.id.orderHistoryFragmentSwipeRL).isRefreshing) view!!.findViewById<SwipeRefreshLayout>(R.id.orderHistoryFragmentSwipeRL)?.isRefreshing = false
    }

    override fun setContentAdapterData(orders: List<HistoryOrder>) {
        // The adapter's data is replaced and the whole list redrawn, with no per-item change
        // animations.
        orderHistoryContentAdapter?.setData(orders)
        orderHistoryContentAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens a wrap-sized dialog whose image Glide loads asynchronously from url.
     */
    private fun showImagePreviewDialog(url: String){
        val dialog = Dialog(context, R.style.dialogStyle).apply {
            setContentView(R.layout.dialog_image_preview)
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        Glide.with(context!!)
                .load(url)
                .into(dialog.findViewById<ImageView>(R.id.dialogImagePreviewIv))

        // The loading block stays up until the dialog is dismissed. Because the dismiss listener
        // hides it, a tap on the image or any other dismissal removes the block.
        loadingPopup?.showLoadingBlock()

        dialog.findViewById<ImageView>(R.id.dialogImagePreviewIv).setOnClickListener {  dialog.dismiss() }
        dialog.setOnDismissListener { loadingPopup?.hideLoadingBlock() }

        dialog.show()
    }

    override fun showNotificationDialog(error: String) {
        // Goes through the lazily created dialog, so the first error also constructs it.
        notificationDialog.showNotificationDialog(error)
    }
}
