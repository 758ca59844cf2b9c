/*
 * Hosts the free-wallpics screen: it inflates a layout with a discount list and an invite-code
 * entry button, and forwards lifecycle events and list clicks to the injected presenter. The
 * presenter calls back through the FreeWallpicsView methods to fill the list, redraw the list,
 * switch the invite-code header between its entry and applied states, and show loading or dialog
 * feedback. Setup in onViewCreated must run before any of those callbacks, because they depend on
 * the activity reference, the loading popup and the promo-code manager set there. While the screen
 * is visible the host's drawer is disabled, and leaving the screen restores the toolbar and hides
 * the limited-offer banner.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.DiscountManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.Discount
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenter
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenterImpl
import com.eldetra.mvp.views.fragments.FreeWallpicsView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.decorators.FreeWallpicsItemDecorator
import com.eldetra.ui.adapters.freewallpics.FreeWallpicsMainAdapter
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.roundToInt

class FreeWallpicsFragment : MvpFragment(), FreeWallpicsView {

    @Inject
    lateinit var freeWallpicsPresenter: FreeWallpicsPresenter

    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var discountManager: DiscountManager

    @Inject
    lateinit var promoCodeManager: PromoCodeManager

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    private lateinit var mainAdapter: FreeWallpicsMainAdapter

    private var mainActivity: MainActivity? = null
    private var loadingPopup: LoadingPopup? = null
    /**
     * Built on first use from mainActivity!!, so the dialog callbacks must not run before
     * onViewCreated has set mainActivity.
     */
    private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_free_wallpics_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be hosted by MainActivity; any other host makes this cast throw.
        mainActivity = activity as MainActivity
        // The manager is bound to the activity before the presenter is handed it.
        promoCodeManager.init(mainActivity)
        // The presenter's claim and fetch errors show their dialogs through this activity-bound manager.
        (freeWallpicsPresenter as FreeWallpicsPresenterImpl).promoCodeManager = promoCodeManager
        loadingPopup = LoadingPopup(mainActivity!!)
        // Called last, so any view callback the presenter makes here finds the popup and manager
        // ready.
        freeWallpicsPresenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setDrawerEnabled(false)
        freeWallpicsPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).setDrawerEnabled(true)
        freeWallpicsPresenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the toolbar that initToolBar replaced with this screen's title and close
        // button.
        mainActivity?.reInitToolbar()
        limitedOfferBannerFactory.showBanner(false)
    }

    override fun initDiscountList(discounts: ArrayList<Discount>?) {
        // Requires an attached view; called with no view, the `!!` throws.
        view!!.findViewById<RecyclerView>(R.id.freeWallpicsMainRv).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // discounts must be non-null despite the nullable parameter. The callbacks share an invite
        // code through the activity, clear the promo code, and pass a claim click's row position
        // to the presenter.
        mainAdapter = FreeWallpicsMainAdapter(userData, context!!,
            discounts!!,
            { inviteCode -> (activity as MainActivity).shareInviteCode(inviteCode) },
            { promoCodeManager.promoCodeClearClick() },
            { position -> freeWallpicsPresenter.onClaimButtonClick(position) })

        view!!.findViewById<RecyclerView>(R.id.freeWallpicsMainRv).adapter = mainAdapter
        // Each call adds one more decorator, so the offset is applied once per call to this
        // method. The offset is a negative dp value converted to pixels and rounded.
        view!!.findViewById<RecyclerView>(R.id.freeWallpicsMainRv)
            .addItemDecoration(FreeWallpicsItemDecorator(-19.586f.toPx().roundToInt()))
    }

    override fun updateDiscountsFriendList() {
        // The adapter keeps the list it was given, so changes to that list appear only after this
        // full refresh.
        view!!.findViewById<RecyclerView>(R.id.freeWallpicsMainRv).adapter!!.notifyDataSetChanged()
    }

    override fun initToolBar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = activity?.getString(R.string.free_wallpics)
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)
            ?.setOnClickListener { mainActivity?.onBackPressed() }
    }

    /**
     * Applied state: the entered code and the discount description are shown, the clear icon
     * appears, and the entry button stops reacting to taps.
     */
    override fun changeToInviteCodeSuccessfullyApplied() {
        view!!.findViewById<TextView>(R.id.freeWallpicsDiscountTextTv).visible()
        view!!.findViewById<TextView>(R.id.freeWallpicsDiscountTextTv).text = discountManager.getDiscountDescription()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).text = userData.appliedDiscountCode
        // A null listener makes taps do nothing, so another code can't be entered until a reset
        // state restores the dialog listener.
        view!!.findViewById<ConstraintLayout>(R.id.freeWallpicsFragmentEnterButton).setOnClickListener(null)
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonIv)
            .setImageResource(R.drawable.invite_code_add_placeholder_green)
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonPlusIv).gone()
        view!!.findViewById<ImageView>(R.id.freeWallpicsClearIv).visible()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentAddCodeTv).gone()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).visible()
    }

    /**
     * Used state: the header returns to the empty entry layout, with the description hidden and
     * taps opening the promo-code dialog again.
     */
    override fun changeToInviteCodeSuccessfullyUsed() {
        view!!.findViewById<ConstraintLayout>(R.id.freeWallpicsFragmentEnterButton)
            .setOnClickListener { promoCodeManager.showPromoCodeDialog() }
        view!!.findViewById<TextView>(R.id.freeWallpicsDiscountTextTv).gone()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).text = ""
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonIv)
            .setImageResource(R.drawable.invite_code_add_placeholder)
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonPlusIv).visible()
        view!!.findViewById<ImageView>(R.id.freeWallpicsClearIv).gone()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentAddCodeTv).visible()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).gone()
    }

    /**
     * Same result as changeToInviteCodeSuccessfullyUsed: the empty entry layout, with taps opening
     * the promo-code dialog.
     */
    override fun changeToDoYouHaveInviteCode() {
        view!!.findViewById<ConstraintLayout>(R.id.freeWallpicsFragmentEnterButton)
            .setOnClickListener { promoCodeManager.showPromoCodeDialog() }
        view!!.findViewById<TextView>(R.id.freeWallpicsDiscountTextTv).gone()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).text = ""
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonIv)
            .setImageResource(R.drawable.invite_code_add_placeholder)
        view!!.findViewById<ImageView>(R.id.freeWallpicsFragmentEnterButtonPlusIv).visible()
        view!!.findViewById<ImageView>(R.id.freeWallpicsClearIv).gone()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentAddCodeTv).visible()
        view!!.findViewById<TextView>(R.id.freeWallpicsFragmentEnterButtonTv).gone()
    }

    override fun showLoadingBlock() {
        // Null-safe, so before onViewCreated creates the popup this call does nothing.
        loadingPopup?.showLoadingBlock()
    }

    override fun stopLoadingBlock() {
        loadingPopup?.hideLoadingBlock()
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun showNotificationOneButtonDialog(message: String?, title: String, buttonText: String) {
        // A null message means no dialog is shown at all; the title and button text are then
        // ignored.
        message?.let { notificationDialog.showNotificationOneButtonDialog(it, title, buttonText) }
    }
}
