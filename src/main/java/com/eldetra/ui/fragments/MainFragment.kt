/*
 * Runs the app's main screen: a vertical list fed by MainContentAdapter, a create button that
 * leads into photo choosing, and on each view creation either an upsell popup or a full-size
 * limited-offer banner. onViewCreated wires the toolbar, button and list in that order, and the
 * toolbar logo handler scrolls the layout manager that initRecyclerView assigns. The invite-code
 * status subscription lives from onResume to onPause and refreshes one adapter row on each
 * callback. Photo choosing checks storage permission on API 23 and above, and remembers a denial
 * so later taps skip the prompt. A pending friend-used notification is shown as a dialog on resume
 * and dismissed in onDestroyView.
 */
package com.eldetra.ui.fragments

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.appsFlyerPhotoAdded
import com.eldetra.extensions.inflate
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.UserData
import com.eldetra.rest.RestApi
import com.eldetra.strategies.banners.limitedoffer.MultiplyOrderStrategy
import com.eldetra.strategies.popups.limitedoffer.UpsellPopupStrategy
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.main.MainContentAdapter
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.listeners.ChoosePhotoScrollListener
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.ddna.DdnaUtil
import com.eldetra.utils.rx.subscriptions.InviteCodeStatusSubscription
import com.google.gson.Gson

import java.util.Locale
import javax.inject.Inject

class MainFragment : MvpFragment() {

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the storage request made by
         * requestPermission.
         */
        const val PERMISSION_REQUEST_CODE = 1
    }

    @Inject
    lateinit var helpers: WallpicsHelpers
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var ddnaUtil: DdnaUtil
    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory
    @Inject
    lateinit var limitedOfferPopupManger: LimitedOfferPopupFactory
    @Inject
    lateinit var promoCodeManager: PromoCodeManager
    @Inject
    lateinit var upsellPopupStrategy: UpsellPopupStrategy

    //region Properties.
    private val defaultPrice = 59.00
    /**
     * Assigned in onViewCreated; until then every mainActivity?. call is a no-op and the !! uses
     * throw.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Read by the logo click handler and assigned in initRecyclerView, which runs right after
     * initToolbar in onViewCreated.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var mainContentAdapter: MainContentAdapter? = null
    private var inviteCodeStatusSubscription: InviteCodeStatusSubscription? = null
    /**
     * Kept so checkFriendUsedNotification does not open a second dialog while one is showing, and
     * so onDestroyView can dismiss it.
     */
    private var friendUsedDialog: Dialog? = null
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.inflate(R.layout.fragment_main)

    //region Lifecycle methods override.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = (activity as MainActivity)
        promoCodeManager.init(mainActivity)

        initToolbar()
        initButtons()
        initRecyclerView()
        // All three callbacks redraw adapter position 5; the subscription is only built here and
        // is subscribed and disposed by onResume and onPause.
        inviteCodeStatusSubscription = InviteCodeStatusSubscription(
            sharedPreferencesUtil,
            { mainContentAdapter?.notifyItemChanged(5) },
            { mainContentAdapter?.notifyItemChanged(5) },
            { mainContentAdapter?.notifyItemChanged(5) }
        )

        // getBoolean returns false for a missing key; a true "show" flag clears every argument, so
        // a later recreation sees no flag.
        arguments?.let {
            if (arguments!!.getBoolean("show"))
                arguments?.clear()
        }

        if (helpers.isUpsellAvailable()) {
            createUpsellPopup()
        } else {
            // Closes the banner of the last limited-offer type before a new one is created and
            // shown.
            limitedOfferBannerFactory.closeBanner(limitedOfferBannerFactory.getLastLimitedOfferType())
            limitedOfferBannerFactory.createBanner(
                mainActivity!!,
                MultiplyOrderStrategy(userData.settingsHandbook?.content?.defaultPromoCode)
            )
            limitedOfferBannerFactory.showBanner(isSmallBanner = false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The drawer is enabled only between onResume and onPause.
        mainActivity?.setDrawerEnabled(true)
        inviteCodeStatusSubscription?.subscribe()
        // Runs on every resume, so a notification that arrived while paused is shown when the
        // screen returns.
        checkFriendUsedNotification()
    }

    override fun onPause() {
        super.onPause()
        inviteCodeStatusSubscription?.dispose()
        mainActivity?.setDrawerEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        friendUsedDialog?.dismiss()
        friendUsedDialog = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE)
            // Both branches open the photo chooser; only the stored denial flag differs. An empty
            // grantResults, as from a cancelled request, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mainActivity?.startChoosePhotosFragment()
                userData.savePermissionStorageDeny(false)
            } else {
                mainActivity?.startChoosePhotosFragment()
                userData.savePermissionStorageDeny(true)
            }
    }
    //endregion.

    //region Override methods.
    override fun initToolbar() {
        mainActivity?.initToolbar(0)
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarSideMenuBlock)?.setOnClickListener {
            mainActivity?.navDrawer?.openDrawer(Gravity.END)
        }
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarLogoBlock)?.setOnClickListener {
            // Scrolls the list back to the top, aligning the first item with the top edge.
            val smoothScroller = object : LinearSmoothScroller(mainActivity) {
                override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START
            }
            smoothScroller.targetPosition = 0
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
    }
    //endregion.

    //region Methods.
    fun checkPermission(): Boolean {
        // Throws if called before onViewCreated has set mainActivity.
        val result = ContextCompat.checkSelfPermission(mainActivity!!, WRITE_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        // Below API 23 storage permission is granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
    }

    fun startChoosePhotos() {
        ddnaUtil.recordCreateWallpicsPressedEvent()
        mainActivity?.appsFlyerPhotoAdded()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Prompts only when permission is missing and no denial is recorded; after a recorded
            // denial the chooser opens without the permission. The chooser then opens from
            // onRequestPermissionsResult, not here.
            if (!checkPermission() && !userData.getPermissionStorageDeny()) {
                requestPermission()
                return
            }
            mainActivity?.startChoosePhotosFragment()
        } else {
            mainActivity?.startChoosePhotosFragment()
        }
    }
    //endregion.

    //region Initialization.

    private fun initButtons() = view!!.findViewById<ConstraintLayout>(R.id.mainFragmentCreateButton).setOnClickListener {
        startChoosePhotos()
    }

    private fun initRecyclerView() {
        linearLayoutManager = LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.mainFragmentRecyclerView).layoutManager = linearLayoutManager
        // defaultFrom is the undiscounted price: 59.0 prints as "59.0", and the appended "0" gives
        // "59.00", for example "$59.00".
        val currencyIcon = helpers.getCurrencySymbol(userData.currency)
        val defaultTo = GetDefaultPriceForTiles(currencyIcon)
        val defaultFrom = "$currencyIcon$defaultPrice" + "0"

        mainContentAdapter =
            MainContentAdapter(
                defaultFrom,
                defaultTo,
                {
                    startChoosePhotos()
                },
                userData, sharedPreferencesUtil, helpers
            )
        view!!.findViewById<RecyclerView>(R.id.mainFragmentRecyclerView).adapter = mainContentAdapter
        // Lets RecyclerView skip re-measuring itself when the adapter's content changes.
        view!!.findViewById<RecyclerView>(R.id.mainFragmentRecyclerView).setHasFixedSize(true)
        // The header view is read through the lambda on each scroll, so the listener sees whatever
        // header the adapter holds at that moment.
        val scrollListener = ChoosePhotoScrollListener(
            view!!.findViewById(R.id.mainFragmentCreateButton),
            { mainContentAdapter!!.headerBlockView }
        )
        view!!.findViewById<RecyclerView>(R.id.mainFragmentRecyclerView).addOnScrollListener(scrollListener)
    }

    private fun GetDefaultPriceForTiles(currencyIcon: String?): String {
        val appliedPromoCodeValue: String? = userData.settingsHandbook?.content?.defaultPromoCode?.promo?.value
        // The promo value is read as hundredths of the price: null gives an offset of 0.0 and a
        // "59.00" tile price, and "500" gives 5.0, shown as "54.00".
        val offset: Double = (appliedPromoCodeValue?.toInt()?.div(100.0) ?: 0.0)
        // The price is formatted with exactly two decimal places.
        // For example, a promo value of "100" gives 59.0 - 1.0 = 58.0, shown as "$58.00". The
        // promo value must parse as an Int or toInt() throws.
        val defaultTo = "$currencyIcon${String.format(Locale.US, "%.2f", defaultPrice - offset)}"
        return defaultTo
    }
    //endregion.

    //region InviteCode.
    private fun showYourInviteCodeDialog() {
        // Built fresh on each call; the dialog is not kept in a field, unlike the friend-used
        // dialog.
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_invite_code)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.findViewById<TextView>(R.id.dialogInviteCodeBlockTv).text = userData.inviteCode
        dialog.findViewById<TextView>(R.id.dialogInviteCodeLeftButton).setOnClickListener {
            dialog.dismiss()
        }
        // Dismisses first, then moves to the free-wallpics screen.
        dialog.findViewById<TextView>(R.id.dialogInviteCodeRightButton).setOnClickListener {
            dialog.dismiss()
            mainActivity?.startFreeWallpicsFragment()
        }
        // Tapping the code block shares it only when an invite code is stored.
        dialog.findViewById<ConstraintLayout>(R.id.dialogInviteCodeBlock).setOnClickListener {
            userData.inviteCode?.let { mainActivity?.shareInviteCode(it) }
        }
        dialog.show()
    }

    private fun showYourFriendUsedDialog(id: String) {
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.findViewById<TextView>(R.id.dialogTTBTitle).text = getString(R.string.congratulations)
        val discount = userData.settingsHandbook?.content?.discount
        dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText).text = kotlin.text.StringBuilder().apply {
            append(getString(R.string.your_friend_used))
            append(" ")
            // Falls back to 10% when settings carry no discount, giving for example
            // "your_friend_used 10% off_your_order" in the localized strings.
            if (discount != null) {
                append(discount)
                append("% ")
            } else
                append("10% ")
            append(getString(R.string.off_your_order))
        }
        dialog.findViewById<TextView>(R.id.dialogTTBButton).text = getString(R.string.got_it)
        dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener {
            // Only this button sends the confirmation for the notification id; closing the dialog
            // any other way sends nothing, so the notification may be shown again on the next
            // resume.
            mainActivity?.mainPresenter?.sendNotificationConfirm(id)
            dialog.dismiss()
        }
        friendUsedDialog = dialog
        dialog.show()
    }

    private fun checkFriendUsedNotification() {
        // Skips when the friend-used dialog is already showing, since onResume can run again while
        // it is open.
        if (friendUsedDialog?.isShowing == true) return
        userData.friendUsedCodeNotification?.let {
            showYourFriendUsedDialog(it)
        }
    }
    //endregion.

    private fun createUpsellPopup() {
        // Creates the popup only when the activity reference is set.
        mainActivity?.let {
            limitedOfferPopupManger.create(upsellPopupStrategy, it)
        }
    }
}
