/*
 * Runs the app's screen flow in one container: most screens are fragments placed into
 * mainFragmentContainer through start methods on this activity. Every transaction uses the same
 * string as fragment tag and back-stack name, so getTopFragment, onBackPressed, reInitToolbar and
 * the album lookup can find the screen on top. Full-page steps such as photo choice, adjusting,
 * shipping and billing replace the container's content, while overlays such as FAQ, About, the
 * album list and 3-D Secure are added over it and leave the screen underneath attached. The
 * toolbar modes, drawer lock, back-press switch and limited-offer banner are shared state that the
 * screens change through this activity. Facebook login results come back through onActivityResult
 * and the shared callbackManager.
 */
package com.eldetra.ui.activities

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import com.crashlytics.android.Crashlytics
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.eldetra.R
import com.eldetra.extensions.hideKeyboard
import com.eldetra.extensions.isVisible
import com.eldetra.extensions.setViewsGone
import com.eldetra.extensions.setViewsVisible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.mvp.presenters.activities.MainPresenter
import com.eldetra.mvp.views.activities.MainView
import com.eldetra.strategies.banners.limitedoffer.MultiplyOrderStrategy
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.AboutFragment
import com.eldetra.ui.fragments.AdjustWallpicsFragment
import com.eldetra.ui.fragments.BillingInfoFragment
import com.eldetra.ui.fragments.ClientsWallpicsFragment
import com.eldetra.ui.fragments.FaqFragment
import com.eldetra.ui.fragments.FreeWallpicsFragment
import com.eldetra.ui.fragments.MainFragment
import com.eldetra.ui.fragments.OrderDetailsFragment
import com.eldetra.ui.fragments.OrderHistoryFragment
import com.eldetra.ui.fragments.ShippingInfoFragment
import com.eldetra.ui.fragments.SupportFragment
import com.eldetra.ui.fragments.ThreeDSecureFragment
import com.eldetra.ui.fragments.about.PrivacyPolicyFragment
import com.eldetra.ui.fragments.about.RefundPolicyFragment
import com.eldetra.ui.fragments.about.TermsAndConditionsFragment
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.fragments.choosephotos.ChooseAlbumFragment
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment
import com.eldetra.utils.ddna.DdnaUtil

import dagger.android.AndroidInjection

import io.fabric.sdk.android.Fabric

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.dialog_tttwob.*

import timber.log.Timber

class MainActivity : AppCompatActivity(), MainView {
    /**
     * Holds only the most recent transaction: each start method begins a new one, assigns it here
     * and commits it straight away.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    /**
     * Assigned in initUI, so setDrawerEnabled must not run before onCreate has finished.
     */
    internal lateinit var navDrawer: DrawerLayout
    /**
     * Created in onCreate before any login can start. facebookLogin registers its callback on it,
     * and onActivityResult feeds results into it.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Set only by startMainFragment and startMainFragmentAndClearBackStack. After the activity is
     * recreated from saved state it stays null until one of them runs.
     */
    private var mainFragment: MainFragment? = null
    /**
     * Built on first use, which only happens when sendSupportEmail finds no mail app.
     */
    private val notificationDialog: NotificationDialog by lazy { NotificationDialog(this) }

    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var mainPresenter: MainPresenter
    @Inject
    lateinit var ddnaUtil: DdnaUtil
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory
    @Inject
    lateinit var helpers: WallpicsHelpers

    /**
     * While false, onBackPressed ignores the key completely, including closing the drawer.
     * enableBackButton toggles it.
     */
    private var isBackPressEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any restored
        // fragment reaches this activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        Fabric.with(this, Crashlytics())

        // The promo code may be null when the settings handbook or its content is missing; it is
        // handed to the strategy as is.
        limitedOfferBannerFactory.defaultStrategy = MultiplyOrderStrategy(userData.settingsHandbook?.content?.defaultPromoCode)

        callbackManager = CallbackManager.Factory.create()

        mainPresenter.onCreate()

        // On a restore the fragment manager brings back its own back stack, so the main screen is
        // only added on a fresh start.
        if (null == savedInstanceState) {
            startMainFragment()
        }

        initUI()
        initButtons()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.onDestroy()
    }

    override fun onBackPressed() {
        if (isBackPressEnabled) {
            // The open drawer takes the back press first, and nothing is popped while it closes.
            if (navigationDrawer.isDrawerOpen(navigationView)) {
                navigationDrawer.closeDrawer(navigationView)
            } else if (supportFragmentManager.backStackEntryCount > 1 && !isFinishing) {

                val topFragment = getTopFragment()

                // Shipping and 3-D Secure handle back themselves. Adjusting pops at once only when
                // showSaveChangesDialog returns false; otherwise the dialog's callback does the
                // pop.
                when (topFragment) {
                    is ShippingInfoFragment -> topFragment.onBackPressed()
                    is ThreeDSecureFragment -> topFragment.onBackPressed()
                    is AdjustWallpicsFragment -> {
                        if (!topFragment.showSaveChangesDialog { supportFragmentManager.popBackStack() }) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                    else -> supportFragmentManager.popBackStack()
                }
            } else {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.data != null) {
            if (intent.data.query != null) {
                val method = intent.data.host
                val clientSecret = intent.data.getQueryParameter("client_secret")
                val sourceId = intent.data.getQueryParameter("source")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes activity results to the Facebook SDK so the callback registered in facebookLogin
        // gets the login outcome.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts the Facebook SDK's login for the photos. Its login activity answers onActivityResult, which hands the result
     * through callbackManager to [onLogin], or to [onFailure]; a cancel does nothing.
     */
    internal fun facebookLogin(onLogin: () -> Unit, onFailure: () -> Unit) {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onLogin()

            override fun onCancel() { }

            override fun onError(error: FacebookException) = onFailure()
        })
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("user_photos"))
    }

    override fun enableBackButton(isEnable: Boolean) {
        // Lets a screen block the back key during work that must not be left.
        isBackPressEnabled = isEnable
    }

    /**
     * Switches the toolbar between fixed layouts by showing some blocks and hiding the rest; any
     * other type changes only the title's click listener.
     */
    fun initToolbar(type: Int) {
        // Tapping the title dismisses the soft keyboard in every mode.
        toolbarTitleBlock?.setOnClickListener { hideKeyboard() }
        when (type) {
            // Main-screen mode with the side menu and logo.
            0 -> {
                setViewsVisible(toolbarSideMenuBlock, toolbarLogoBlock)
                setViewsGone(
                    toolbarActionButton,
                    toolbarCloseButton,
                    toolbarTitleBlock,
                    toolbarBackButton,
                    toolbarUpIv,
                    toolbarDownIv,
                    toolbarShipBackButton
                )
            }
            // Back button with title.
            1 -> {
                setViewsVisible(toolbarBackButton, toolbarTitleBlock)
                setViewsGone(
                    toolbarActionButton,
                    toolbarCloseButton,
                    toolbarSideMenuBlock,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarDownIv,
                    toolbarShipBackButton
                )
            }
            // Shows and hides the same views as mode 1, only listed in a different order.
            2 -> {
                setViewsVisible(toolbarBackButton, toolbarTitleBlock)
                setViewsGone(
                    toolbarActionButton,
                    toolbarCloseButton,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarDownIv,
                    toolbarShipBackButton,
                    toolbarSideMenuBlock
                )
            }
            // Like mode 1 but with the action button shown.
            3 -> {
                setViewsVisible(toolbarBackButton, toolbarTitleBlock, toolbarActionButton)
                setViewsGone(
                    toolbarSideMenuBlock,
                    toolbarCloseButton,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarDownIv,
                    toolbarShipBackButton
                )
            }
            // Close button with title, for screens dismissed rather than backed out of.
            4 -> {
                setViewsVisible(toolbarCloseButton, toolbarTitleBlock)
                setViewsGone(
                    toolbarSideMenuBlock,
                    toolbarActionButton,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarShipBackButton,
                    toolbarDownIv,
                    toolbarBackButton
                )
            }
            // Close button, title and action button.
            5 -> {
                setViewsVisible(toolbarCloseButton, toolbarTitleBlock, toolbarActionButton)
                setViewsGone(
                    toolbarSideMenuBlock,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarDownIv,
                    toolbarBackButton,
                    toolbarShipBackButton
                )
            }
            6 -> {
                // When the title is already shown, it and the up arrow go through the hide calls
                // before the show calls, rather than staying in place.
                if (toolbarTitleBlock.isVisible) {
                    setViewsGone(toolbarTitleBlock, toolbarUpIv)
                }
                setViewsVisible(toolbarTitleBlock, toolbarUpIv)
                setViewsGone(
                    toolbarLogoBlock,
                    toolbarDownIv,
                    toolbarActionButton,
                    toolbarBackButton,
                    toolbarCloseButton,
                    toolbarSideMenuBlock,
                    toolbarShipBackButton
                )
            }
            7 -> {
                if (toolbarTitleBlock.isVisible) {
                    setViewsGone(toolbarTitleBlock, toolbarUpIv)
                }
                // Back button, title and down arrow, with the same hide-first step for a visible
                // title as mode 6.
                setViewsVisible(toolbarBackButton, toolbarTitleBlock, toolbarDownIv)
                setViewsGone(
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarCloseButton,
                    toolbarActionButton,
                    toolbarShipBackButton,
                    toolbarSideMenuBlock
                )
            }
            8 -> {
                // toolbarBackButton is in neither list here, so it keeps whatever state the
                // previous mode left.
                setViewsVisible(toolbarTitleBlock, toolbarSideMenuBlock, toolbarShipBackButton)
                setViewsGone(
                    toolbarActionButton,
                    toolbarCloseButton,
                    toolbarLogoBlock,
                    toolbarUpIv,
                    toolbarDownIv
                )
            }
        }
    }

    fun startVideoActivity() {
        startActivity(Intent(this, VideoActivity::class.java))
    }

    fun startMainFragmentAndClearBackStack(show: Boolean) {
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry. The new main
        // screen is then pushed, leaving exactly one entry, so the next back press finishes the
        // activity.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val mainFragment = MainFragment()
        this.mainFragment = mainFragment
        val bundle = Bundle()
        // MainFragment reads the "show" flag from its arguments; finishWithBundle passes true.
        bundle.putBoolean("show", show)
        mainFragment.arguments = bundle
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(R.id.mainFragmentContainer, mainFragment, "main_fragment")
            .addToBackStack("main_fragment")
            .commit()

        limitedOfferBannerFactory.showBanner(false)
    }

    /**
     * Returns to a fresh main screen with the "show" flag set.
     */
    fun finishWithBundle() {
        startMainFragmentAndClearBackStack(true)
    }

    fun startShippingInfoFragment(
        order: OrderResponse?,
        uploadList: ArrayList<UploadImageItem>,
        sale: String,
        shippingPrice: Int
    ) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Replacing removes the current screen's view, and back reverses the slide through the pop
        // animations.
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(
                R.id.mainFragmentContainer,
                ShippingInfoFragment.newInstance(order, uploadList, sale, shippingPrice),
                "shipping_info_fragment"
            )
            .addToBackStack("shipping_info_fragment")
            .commit()
    }

    fun startBillingInfoFragment(order: OrderResponse?, shippingInfo: ShippingInfo, totalPrice: Int) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(
                R.id.mainFragmentContainer,
                BillingInfoFragment.newInstance(order, shippingInfo, totalPrice),
                "billing_info_fragment"
            )
            .addToBackStack("billing_info_fragment")
            .commit()
    }

    fun startBillingInfoFragment(order: OrderResponse?) {
        // Single-argument version of the billing screen, with no shipping info or total.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(R.id.mainFragmentContainer, BillingInfoFragment.newInstance(order), "billing_info_fragment")
            .addToBackStack("billing_info_fragment")
            .commit()
    }

    fun startThreeDSecureFragment(redirectUrl: String?, orderId: String?, type: String) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added over billing so that screen stays attached. onBackPressed defers to this fragment
        // when it is on top.
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                ThreeDSecureFragment.newInstance(redirectUrl, orderId, type),
                "threed_secure_fragment"
            )
            .addToBackStack("threed_secure_fragment")
            .commit()
    }

    fun startFaqFragment() {
        // The banner is hidden before the overlay appears, as it is for the other drawer overlays.
        limitedOfferBannerFactory.hideBanner()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                FaqFragment(),
                "faq_fragment"
            )
            .addToBackStack("faq_fragment")
            .commit()
    }

    fun startClientWallpicsFragment(index: Int) {
        val clientsWallpicsFragment = ClientsWallpicsFragment()
        val bundle = Bundle()
        // The chosen index travels to the fragment under the "index" argument key.
        bundle.putInt("index", index)
        clientsWallpicsFragment.arguments = bundle
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                clientsWallpicsFragment,
                "clients_wallpics_fragment"
            )
            .addToBackStack("clients_wallpics_fragment")
            .commit()
    }

    fun startFreeWallpicsFragment() {
        limitedOfferBannerFactory.hideBanner()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                FreeWallpicsFragment(),
                "free_wallpics_fragment"
            )
            .addToBackStack("free_wallpics_fragment")
            .commit()
    }

    fun startTermsAndConditionsFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast,
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast
            )
            .add(
                R.id.mainFragmentContainer,
                TermsAndConditionsFragment(),
                "terms_and_conditions_fragment"
            )
            .addToBackStack("terms_and_conditions_fragment")
            .commit()
    }

    fun replaceTermsAndConditionsFragment() {
        // popBackStack only queues the pop. The new screen is added from a post 200 ms later,
        // after the pop has run.
        supportFragmentManager.popBackStack()
        handlerUi.postDelayed({ startTermsAndConditionsFragment() }, 200L)
    }

    fun startPrivacyPolicyFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast,
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast
            )
            .add(
                R.id.mainFragmentContainer,
                PrivacyPolicyFragment(),
                "privacy_policy_fragment"
            )
            .addToBackStack("privacy_policy_fragment")
            .commit()
    }

    fun replacePrivacyPolicyFragment() {
        // Same pop-then-delayed-add sequence as replaceTermsAndConditionsFragment.
        supportFragmentManager.popBackStack()
        handlerUi.postDelayed({ startPrivacyPolicyFragment() }, 200L)
    }

    fun startRefundPolicyFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast,
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_right_fast
            )
            .add(
                R.id.mainFragmentContainer,
                RefundPolicyFragment(),
                "refund_policy_fragment"
            )
            .addToBackStack("refund_policy_fragment")
            .commit()
    }

    fun replaceRefundPolicyFragment() {
        // Same pop-then-delayed-add sequence as replaceTermsAndConditionsFragment.
        supportFragmentManager.popBackStack()
        handlerUi.postDelayed({ startRefundPolicyFragment() }, 200L)
    }

    fun startChoosePhotosFragment() {
        // Registers ChoosePhotosNewFragment under "choose_photos_fragment", the tag
        // fillPhoneGalleryFragmentWithAlbumImages looks up later.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(R.id.mainFragmentContainer, ChoosePhotosNewFragment(), "choose_photos_fragment")
            .addToBackStack("choose_photos_fragment")
            .commit()
    }

    fun startChooseAlbumFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Added rather than replacing, so the photo chooser underneath stays in the manager to
        // receive the picked album.
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(R.id.mainFragmentContainer, ChooseAlbumFragment(), "choose_album_fragment")
            .addToBackStack("choose_album_fragment")
            .commit()
    }

    fun startOrderDetailsFragment() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(R.id.mainFragmentContainer, OrderDetailsFragment(), "order_details_fragment")
            .addToBackStack("order_details_fragment")
            .commit()
    }

    /**
     * Its back press may go through a save-changes dialog; see onBackPressed.
     */
    fun startAdjustWallpicsFragment(index: Int) {
        val adjustWallpicsFragment = AdjustWallpicsFragment()
        val bundle = Bundle()
        bundle.putInt("index", index)
        adjustWallpicsFragment.arguments = bundle
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_right
            )
            .replace(R.id.mainFragmentContainer, adjustWallpicsFragment, "adjust_wallpics_fragment")
            .addToBackStack("adjust_wallpics_fragment")
            .commit()
    }

    fun fillPhoneGalleryFragmentWithAlbumImages(albumName: String) {
        // The cast throws if no fragment with this tag is attached. This may only be called while
        // the choose-photos screen is in the manager. ChooseAlbumFragment is added over it rather
        // than replacing it, so the screen stays attached underneath.
        // The old multi-source gallery hands the album to its phone tab.
        (supportFragmentManager.findFragmentByTag("choose_photos_fragment") as? ChoosePhotosFragment)
            ?.let { return it.fillPhotoGalleryFragmentWithAlbumImages(albumName) }
        val choosePhotosFragment =
            supportFragmentManager.findFragmentByTag("choose_photos_fragment") as ChoosePhotosNewFragment
        choosePhotosFragment.fillChoosePhotoNewFragmentWithAlbumImages(albumName)
    }

    fun reInitToolbar() {
        try {
            // Throws when the stack is empty (null) or the top screen is not an MvpFragment; the
            // catch then only prints the trace and leaves the toolbar unchanged.
            val topFragment = getTopFragment() as MvpFragment
            Timber.d(topFragment.javaClass.toString())
            topFragment.initToolbar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeFragment() {
        // Follows the same one-entry rule as onBackPressed: closing the last screen finishes the
        // activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun setDrawerEnabled(enabled: Boolean) {
        val lockMode =
            if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        navDrawer.setDrawerLockMode(lockMode)
    }

    fun sendSupportEmail() {
        // Body lines are the template text, user id, app version and platform, each joined with a
        // newline.
        val bodyStr =
            getString(R.string.email_text) +
                    "\n" +
                    getString(R.string.user_id) +
                    " " +
                    userData.userId +
                    "\n" +
                    getString(R.string.version) + " " + "2.4.0" +
                    "\n" +
                    getString(R.string.platform)

        val intent = Intent(Intent.ACTION_SENDTO)
        // Every query value goes through Uri.encode so spaces and newlines survive in the mailto
        // URI; cc stays empty.
        intent.data =
            Uri.parse(
                "mailto:support@shop.example?" +
                        "cc=" + "&" +
                        "subject=" + Uri.encode(getString(R.string.email_theme)) + "&" +
                        "body=" + Uri.encode(bodyStr)
            )

        try {
            startActivity(Intent.createChooser(intent, "Send email using..."));
        } catch (e: ActivityNotFoundException) {
            // Thrown when no app can handle ACTION_SENDTO; the user gets a notice instead of a
            // crash.
            notificationDialog.showNotificationDialog(getString(R.string.no_email_client_installed))
        }
    }

    fun shareInviteCode(inviteCode: String) {
        // The share event is recorded before any app list is built, so it counts even when nothing
        // can share.
        ddnaUtil.recordInviteCodeSharedEvent()
        val text = StringBuilder()
        text.append("${getString(R.string.invite_code_share)} ")
        val discount = userData.settingsHandbook?.content?.discount
        // The discount is added only when settings provide one; otherwise the two text parts join
        // directly.
        discount?.let { text.append(it) }
        text.append(getString(R.string.invite_code_share2))
        text.append(inviteCode)
        text.append(getString(R.string.invite_code_share_cont))

        val targetedShareIntents = ArrayList<Intent>()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // Every activity that accepts plain-text ACTION_SEND gets its own explicit intent, so the
        // message can differ per package.
        val resInfo = packageManager.queryIntentActivities(shareIntent, 0)
        // With no matching app, no chooser is shown and the call just returns.
        if (!resInfo.isEmpty()) {
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // Google Drive only gets the bare code
                if (TextUtils.equals(packageName, "com.google.android.apps.docs")) {
                    intent.putExtra(Intent.EXTRA_TEXT, inviteCode)
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, text.toString())
                }
                intent.setPackage(packageName)
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                targetedShareIntents.add(intent)
            }
            // The first intent becomes the chooser's main target and the rest are passed as
            // initial intents. With three matching apps, one is removed as the target and the
            // other two go into EXTRA_INITIAL_INTENTS.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Select app to share")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toTypedArray<Parcelable>())
            startActivity(chooserIntent)
        }
    }

    fun showQualityWarningDialog() {
        // The analytics event is recorded before the dialog opens.
        ddnaUtil.recordQualityWarningPopupShownEvent()
        val qualityWarningDialog = Dialog(this, R.style.dialogStyle)
        qualityWarningDialog.setContentView(R.layout.dialog_tttwob)
        // The layout must be set before the window size; WRAP_CONTENT makes the dialog only as
        // large as its content.
        qualityWarningDialog.window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        qualityWarningDialog.dialogTTTwoBTitle.text = getString(R.string.quality_warning)
        qualityWarningDialog.dialogTTTwoBText.text = getString(R.string.this_photo_has_low_resolution)
        qualityWarningDialog.dialogTTTwoBLeftButton.text = getString(R.string.use_anyway)
        qualityWarningDialog.dialogTTTwoBRightButton.text = getString(R.string.close)

        // Both buttons only dismiss the dialog; neither changes the photo.
        qualityWarningDialog.dialogTTTwoBLeftButton.setOnClickListener { qualityWarningDialog.dismiss() }
        qualityWarningDialog.dialogTTTwoBRightButton.setOnClickListener { qualityWarningDialog.dismiss() }
        qualityWarningDialog.show()
    }

    fun openAppSystemSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a "package:" URI with this app's own package name, which opens its details page
        // in system settings.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    fun startChoosePhotos() {
        mainFragment?.startChoosePhotos()
    }

    /**
     * Takes a color resource id. API 23 and later use Context.getColor; older versions fall back
     * to Resources.getColor.
     */
    fun getColorDependVersion(color: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getColor(color)
        } else {
            resources.getColor(color)
        }
    }

    fun getLimitedOfferBanner(): View {
        // Returns the banner view that lives in the activity layout, outside the fragment
        // container.
        return findViewById(R.id.limitedBanner)
    }

    fun getLimitedOfferBannerSmall(): View {
        return findViewById(R.id.limitedBannerSmall)
    }

    ///////////////////////////////////////////////////
    // INTERNAL
    ///////////////////////////////////////////////////

    internal fun startAboutFragment() {
        // Added over the current screen, like the other drawer overlays, after hiding the banner.
        limitedOfferBannerFactory.hideBanner()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                AboutFragment(),
                "about_fragment"
            )
            .addToBackStack("about_fragment")
            .commit()
    }

    ///////////////////////////////////////////////////
    // PRIVATE
    ///////////////////////////////////////////////////

    private fun getTopFragment(): Fragment? {

        // Works only because each transaction uses the same string as tag and back-stack name.
        // With [main_fragment, choose_photos_fragment, choose_album_fragment] the count is 3,
        // entry 2 is named "choose_album_fragment", and ChooseAlbumFragment is returned. An empty
        // stack or an unmatched tag gives null.
        with(supportFragmentManager) {

            Timber.d(backStackEntryCount.toString())

            return if (backStackEntryCount != 0) {
                findFragmentByTag(
                    getBackStackEntryAt(backStackEntryCount - 1).name
                )
            } else {
                null
            }
        }
    }

    internal fun startOrderHistoryFragment() {
        // Same overlay pattern as startAboutFragment.
        limitedOfferBannerFactory.hideBanner()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                OrderHistoryFragment(),
                "order_history_fragment"
            )
            .addToBackStack("order_history_fragment")
            .commit()
    }

    internal fun startSupportFragment() {
        // Same overlay pattern as startAboutFragment.
        limitedOfferBannerFactory.hideBanner()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up)
            .add(
                R.id.mainFragmentContainer,
                SupportFragment(),
                "support_fragment"
            )
            .addToBackStack("support_fragment")
            .commit()
    }

    private fun startMainFragment() {
        mainFragment = MainFragment()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // Unlike the later start methods, no animations are set for this first screen. Adding it
        // to the back stack makes it entry one, which the back logic counts on.
        fragmentTransaction
            .replace(R.id.mainFragmentContainer, mainFragment!!, "main_fragment")
            .addToBackStack("main_fragment")
            .commit()
    }

    private fun initUI() {
        navDrawer = findViewById(R.id.navigationDrawer)

        navViewBuildVersionTv.text = "2.4.0"

        //adding the default transition animation
        toolbarMainBlock.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // With DISAPPEARING disabled, toolbar views vanish at once when a mode change hides them,
        // instead of animating out.
        toolbarMainBlock.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        // The null target is filled in by LayoutTransition for each appearing view, so each one
        // fades from alpha 0 to 1 over 200 ms.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f)
        animator.duration = 200
        toolbarMainBlock.layoutTransition.setAnimator(LayoutTransition.APPEARING, animator)
    }

    private fun initButtons() {
        // Each drawer entry gets a listener holding this activity, which then calls the start
        // methods above.
        navViewFaqTv.setOnClickListener(FaqClickListener(this))
        navViewAboutTv.setOnClickListener(AboutClickListener(this))
        navViewSupportTv.setOnClickListener(SupportClickListener(this))
        navViewOrderHistoryTv.setOnClickListener(OrderHistoryClickListener(this))
        // Forwards to the main screen's photo choice, which does nothing while mainFragment is
        // null.
        upsellTimerView.setOnClickListener { startChoosePhotos() }
    }

}
