/*
 * Settings screen where Facebook and Instagram switchers forward clicks to an injected
 * SettingsPresenter, which calls back through the SettingsView methods to start logins, show
 * dialogs and animate switch states. onViewCreated must run first: it captures the hosting
 * MainActivity, sets up the toolbar, wires the switchers and asks the presenter for their initial
 * states. The activity reference is nullable, so most calls on it are skipped silently when it is
 * missing. Instagram authentication runs in a dialog whose callbacks go straight to the presenter,
 * while Facebook login is delegated to the activity.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.eldetra.R
import com.eldetra.model.listeners.InstagramAuthListener
import com.eldetra.mvp.presenters.fragments.SettingsPresenter
import com.eldetra.mvp.views.fragments.SettingsView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.InstagramAuthDialog
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_settings.*

/**
 * Fragment with different app settings (facebook, instagram,..)
 */

class SettingsFragment : MvpFragment(), SettingsView {

    // Injected before use; onViewCreated and both switcher click handlers dereference it, so
    // reading it uninitialised throws.
    @Inject
    lateinit var settingsPresenter: SettingsPresenter

    // Set in onViewCreated by a hard cast, so a host that is not a MainActivity throws there.
    private var mainActivity: MainActivity? = null

    // Lazy and built with mainActivity!!, so its first use must come after onViewCreated or it
    // throws.
    private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }

    // Kept so dismissInstagramAuthDialog can close the same instance that getInstagramToken
    // showed.
    private var instagramAuthenticationDialog: InstagramAuthDialog? = null


    // Standard fragment lifecycle method
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    // Standard fragment lifecycle method
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        initToolbar()
        initButtons()
        // Runs after initButtons, so the switchers already forward clicks when the presenter sets
        // their starting states.
        settingsPresenter.initSwitchers()
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = mainActivity?.getString(R.string.settings)
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener { mainActivity?.onBackPressed() }
    }

    // Forwards switcher clicks to the presenter
    private fun initButtons() {
        settingsFragmentFacebookSwitch.setOnClickListener { settingsPresenter.onFacebookSwitcherClick() }
        settingsFragmentInstagramSwitch.setOnClickListener { settingsPresenter.onInstagramSwitcherClick() }
    }

    override fun getInstagramToken() {
        instagramAuthenticationDialog = mainActivity?.let {
            // The presenter is handed in as the auth callback target, so it must implement
            // InstagramAuthListener or this cast throws.
            InstagramAuthDialog(settingsPresenter as InstagramAuthListener, it, R.style.dialogStyle)
        }
        instagramAuthenticationDialog?.setCancelable(true)
        instagramAuthenticationDialog?.show()
    }

    override fun dismissInstagramAuthDialog() {
        instagramAuthenticationDialog?.dismiss()
    }

    override fun fbLogin() {
        // onFacebookLogin is passed as the success callback, which turns the Facebook switcher on;
        // the trailing lambda shows a short generic error toast.
        mainActivity?.facebookLogin(::onFacebookLogin) {
            Toast.makeText(mainActivity, R.string.error_general, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFacebookLogin() {
        setFacebookSwitcher(true)
    }

    override fun onFacebookLogout() { }

    override fun setInstagramSwitcher(state: Boolean) {
        settingsFragmentInstagramSwitch.setSwitcherAnim(state)
    }

    override fun setFacebookSwitcher(state: Boolean) {
        settingsFragmentFacebookSwitch.setSwitcherAnim(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the toolbar back to the activity once this screen's view is gone, undoing
        // initToolbar.
        mainActivity?.reInitToolbar()
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }
}
