/*
 * Shows a tabbed photo picker with five source tabs in a ViewPager and acts as the view half of
 * ChoosePhotosPresenter. The presenter pushes state in through the setters: tab counts, price
 * texts and the next button's mode. The fragment sends clicks and resume/pause back to the
 * presenter. onViewCreated must build the adapter before wiring the pager, then add the tab icons,
 * then set up the toolbar. It also drives MainActivity's shared toolbar views by id, showing the
 * album picker control only on the first tab and restoring it when the view is destroyed.
 */
package com.eldetra.ui.fragments.choosephotos.old

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.disable
import com.eldetra.extensions.enable
import com.eldetra.extensions.gone
import com.eldetra.extensions.setTabCount
import com.eldetra.extensions.visible
import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenter
import com.eldetra.mvp.views.fragments.ChoosePhotosView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.fragments.choosephotos.adapter.ChoosePhotosPagerAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_choose_photos.*
import timber.log.Timber

/**
 * Suppresses the lint warning for inflating with a null root, which the lazy tab views below do on
 * purpose.
 */
@SuppressLint("InflateParams")
class ChoosePhotosFragment : MvpFragment(), ChoosePhotosView {
    /**
     * Set only in onViewCreated and null before that; most uses go through safe calls and simply
     * do nothing while it is null.
     */
    private var mainActivity: MainActivity? = null
    @Inject
    lateinit var choosePhotosPresenter: ChoosePhotosPresenter
    @Inject
    lateinit var handlerUi: Handler

    private lateinit var choosePhotosPagerAdapter: ChoosePhotosPagerAdapter
    /**
     * Inflated once on first use without a parent, because TabLayout adopts it as a tab's custom
     * view. The same instance is kept so the count setters update the badge that is actually on
     * screen.
     */
    private val phoneTabView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
    }
    private val facebookTabView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
    }
    private val instaTabView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
    }
    private val googleTabView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
    }
    private val dropboxTabView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_custom_tab, null)
    }
    /**
     * Uses mainActivity!!, so the first access throws if it happens before onViewCreated has set
     * the activity.
     */
    private val notificationDialog: NotificationDialog by lazy {
        NotificationDialog(mainActivity!!)
    }

    //fragment setting
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_choose_photos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the toolbar calls, which all go through mainActivity.
        mainActivity = activity as MainActivity
        // Must run before initUi, which reads the lateinit adapter and would throw if it were
        // still unset.
        buildAdapter()
        initUi()
        initToolbar()
    }

    private fun initUi() {
        Timber.d("initUi")
        choosePhotosFragmentViewPager.adapter = choosePhotosPagerAdapter
        // Rebuilds the tab strip with one tab per adapter page, so custom tab views can only be
        // attached after this call.
        choosePhotosFragmentTabs.setupWithViewPager(choosePhotosFragmentViewPager)
        choosePhotosFragmentTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Only position 0 turns the album control on; a null tab or any other position hides
            // it and disables it.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Timber.d("On tab Selected")
                if (tab != null && tab.position == 0) {
                    changeToolbarChangeAlbumButtonState(true)
                } else {
                    changeToolbarChangeAlbumButtonState(false)
                }
            }
        })
        createTabIcons()
    }

    /**
     * Toggles two MainActivity toolbar views found by id; if the activity or either view is
     * missing, that part is skipped.
     */
    private fun changeToolbarChangeAlbumButtonState(enable: Boolean) {
        if (enable) {
            mainActivity?.findViewById<ImageView>(R.id.toolbarDownIv)?.visible()
            mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarTitleBlock)?.enable()
        } else {
            mainActivity?.findViewById<ImageView>(R.id.toolbarDownIv)?.gone()
            mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarTitleBlock)?.disable()
        }
    }

    override fun initToolbar() {
        // The number is passed straight to MainActivity; its meaning lies in that method.
        mainActivity?.initToolbar(7)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.apply {
            text = getString(R.string.choose_photos)
        }
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener {
            mainActivity?.onBackPressed()
        }
        // Clicking the title goes through the presenter, which can call back into
        // startChooseAlbumFragment.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarTitleBlock)?.setOnClickListener {
            choosePhotosPresenter.onChooseAlbumButtonClick()
        }
    }

    //navigation
    override fun startChooseAlbumFragment() {
        mainActivity?.startChooseAlbumFragment()
    }

    override fun startOrderDetailsFragment() {
        mainActivity?.startOrderDetailsFragment()
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    private fun buildAdapter() {
        choosePhotosPagerAdapter = ChoosePhotosPagerAdapter(childFragmentManager)
    }

    /**
     * Tab order is 0 phone, 1 facebook, 2 insta, 3 google, 4 dropbox. The count setters rely on
     * the same view-to-tab pairing. getTabAt returns null for an index past the last tab, and that
     * tab is then skipped.
     */
    private fun createTabIcons() {
        //tabOne
        phoneTabView.findViewById<ImageView>(R.id.customTabIv).setImageResource(R.drawable.ico_phone_sel)
        choosePhotosFragmentTabs.getTabAt(0)?.customView = phoneTabView
        //tabTwo

        facebookTabView.findViewById<ImageView>(R.id.customTabIv).setImageResource(R.drawable.ico_facebook_sel)
        choosePhotosFragmentTabs.getTabAt(1)?.customView = facebookTabView
        //tabThree

        instaTabView.findViewById<ImageView>(R.id.customTabIv).setImageResource(R.drawable.ico_insta_sel)
        choosePhotosFragmentTabs.getTabAt(2)?.customView = instaTabView
        //tabFour

        googleTabView.findViewById<ImageView>(R.id.customTabIv).setImageResource(R.drawable.ico_google_sel)
        choosePhotosFragmentTabs.getTabAt(3)?.customView = googleTabView
        //tabFive

        dropboxTabView.findViewById<ImageView>(R.id.customTabIv).setImageResource(R.drawable.ico_dropbox_sel)
        choosePhotosFragmentTabs.getTabAt(4)?.customView = dropboxTabView
    }

    /**
     * Runs the refill 500 ms later on the injected handler. If the phone gallery fragment is null
     * when the action runs, nothing happens. The posted action is not cancelled here.
     */
    fun fillPhotoGalleryFragmentWithAlbumImages(albumName: String) {
        handlerUi.postDelayed({
            choosePhotosPagerAdapter.phoneGalleryFragment?.fillRvWithAlbumImages(albumName)
        }, 500)
    }

    fun onFacebookLogout() {
        // Returns the facebook page to its connect state; if that page is null, nothing happens.
        choosePhotosPagerAdapter.facebookGalleryFragment?.showConnectionBlock()

    }

    fun onFacebookLogin() {
        // Reloads facebook photos after login, again only if the page fragment exists.
        choosePhotosPagerAdapter.facebookGalleryFragment?.getFbPhotos()
    }

    override fun showYouMustHaveDialog() {
        // A new dialog is built on every call and is only dismissed by its own button.
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(R.id.dialogTTBTitle).text = getString(R.string.add_wallpics)
        dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText).text =
                getString(R.string.you_must_have_at_least_one_tile_to_continue)
        dialog.findViewById<TextView>(R.id.dialogTTBButton).text = getString(R.string.close)
        dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //setters
    override fun setPhoneTabCount(count: Int) {
        phoneTabView.setTabCount(count)
    }

    override fun setFacebookTabCount(count: Int) {
        facebookTabView.setTabCount(count)
    }

    override fun setInstagramTabCount(count: Int) {
        instaTabView.setTabCount(count)
    }

    override fun setGoogleTabCount(count: Int) {
        googleTabView.setTabCount(count)
    }

    override fun setDropboxTabCount(count: Int) {
        dropboxTabView.setTabCount(count)
    }

    override fun hideNextButton() {
        choosePhotosFragmentNextButton.gone()
        choosePhotosFragmentPriceBlock.gone()
    }

    /**
     * In this state the button and price stay visible, but a click shows the "at least one tile"
     * dialog instead of moving on.
     */
    override fun disableNextButton() {
        choosePhotosFragmentNextButton.visible()
        choosePhotosFragmentPriceBlock.visible()
        choosePhotosFragmentNextButton.setOnClickListener {showYouMustHaveDialog() }
        // Each state sets its own background and text color, so switching back and forth always
        // leaves the look matching the current click behavior.
        mainActivity?.let { choosePhotosFragmentNextButton.background = ContextCompat.getDrawable(it,R.drawable.button_circle_blue)}
        mainActivity?.let { choosePhotosFragmentNextButtonTv.setTextColor(ContextCompat.getColor(it,R.color.whiteHalfTransparent))}
    }

    override fun enableNextButton() {
        choosePhotosFragmentNextButton.visible()
        choosePhotosFragmentPriceBlock.visible()
        // In this state the click asks the presenter to continue; the presenter can then call
        // startOrderDetailsFragment.
        choosePhotosFragmentNextButton.setOnClickListener { choosePhotosPresenter.startOrderDetailsFragment() }
        mainActivity?.let { choosePhotosFragmentNextButton.setBackgroundColor(ContextCompat.getColor(it,R.color.grayDark))}
        mainActivity?.let { choosePhotosFragmentNextButtonTv.setTextColor(ContextCompat.getColor(it,R.color.white))}
    }



    override fun setPriceBlockLeftTv(text: String) {
        choosePhotosFragmentPriceBlockLeftTv.text = text
    }

    override fun setPriceBlockRigTv(text: String) {
        choosePhotosFragmentPriceBlockRigTv.text = text
    }

    //lifecycle
    override fun onResume() {
        super.onResume()
        // Forwards lifecycle so the presenter can start or stop its work in step with the screen.
        choosePhotosPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        choosePhotosPresenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The last tab may have hidden and disabled the toolbar's album control, so leaving this
        // screen puts the control back to shown and enabled.
        changeToolbarChangeAlbumButtonState(true)
    }
}
