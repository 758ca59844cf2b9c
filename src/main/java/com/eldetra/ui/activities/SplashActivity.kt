/*
 * Splash screen that first brings the device's security provider up to date through Google Play
 * services, and only then asks SplashPresenter to check the login. The presenter answers through
 * the SplashView methods here, which start MainActivity or show dialogs for errors, updates and
 * lost connection. A failed provider install shows the Play services recovery dialog, and a retry
 * then waits for onActivityResult followed by onPostResume. The delayed start of MainActivity is
 * kept in one Runnable field, so onDestroy can cancel that same pending post.
 */
package com.eldetra.ui.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.Toast

import com.crashlytics.android.Crashlytics
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.mvp.presenters.activities.SplashPresenter
import com.eldetra.mvp.views.activities.SplashView
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.security.ProviderInstaller.ProviderInstallListener

import dagger.android.AndroidInjection

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.android.synthetic.main.dialog_ttb.*
import kotlinx.android.synthetic.main.dialog_tttwob.*

class SplashActivity : AppCompatActivity(), ProviderInstallListener, SplashView {


    // Injected in onCreate, so it must not be touched before AndroidInjection.inject runs there.
    @Inject
    lateinit var splashPresenter: SplashPresenter

    companion object {
        /**
         * Links the Play services error dialog in onProviderInstallFailed to the result check in
         * onActivityResult; both must use the same value.
         */
        private const val ERROR_DIALOG_REQUEST_CODE = 404
    }

    // Created on first use and then reused by every showNoInternetDialog call, which sets its
    // content view, texts and listeners again each time.
    private val noInternetConnectionDialog: Dialog by lazy {
        Dialog(this, R.style.dialogStyle)
    }

    @Inject
    lateinit var handlerUi: Handler

    @Inject
    lateinit var userData: UserData

    // Set only by onActivityResult and read and cleared in onPostResume, so one returned result
    // causes exactly one retry.
    private var mRetryProviderInstall = false

    // Stored as a field so onDestroy can remove this exact instance from handlerUi; finish() takes
    // the splash off the back stack.
    private val startMainRunnable = Runnable {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Runs before super.onCreate so the injected fields are ready for anything the framework
        // does during creation.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        Fabric.with(this, Crashlytics())

        userData.saveProtect("PROTECT_KEY_PLACEHOLDER")

        // The provider install starts only after this, and checkLogin is called only from
        // onProviderInstalled, so login waits for a successful install.
        splashPresenter.onCreate()

        //make sure the security provider is up to date via Google Play Services
        ProviderInstaller.installIfNeededAsync(this, this)

    }

    // A false value does nothing; true starts MainActivity after a delay of 1000 ms, unless
    // onDestroy removes the runnable first.
    override fun startMainActivity(start: Boolean) {
        if (start) {
                handlerUi.postDelayed(startMainRunnable, 1000)

        }
    }


    override fun startLoadingAnimation() {
        // Both animation methods go through handlerUi, so the view changes run on that handler's
        // thread and not the caller's.
        handlerUi.post { splashLoadingIv.smoothToShow(); splashLoadingIv.show() }
    }

    override fun showLoaderAnimation() = startLoadingAnimation()

    override fun stopLoadingAnimation() {
        handlerUi.post { splashLoadingIv.smoothToHide(); splashLoadingIv.hide() }
    }

    // Cancel closes every activity in the task through finishAffinity, and Try again dismisses the
    // dialog before it calls tryAgain.
    override fun showNoInternetDialog(tryAgain: () -> Unit) {
        noInternetConnectionDialog.setContentView(R.layout.dialog_tttwob)
        noInternetConnectionDialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noInternetConnectionDialog.setCancelable(false)
        noInternetConnectionDialog.setCanceledOnTouchOutside(false)
        noInternetConnectionDialog.dialogTTTwoBTitle.text = getString(R.string.no_internet_connection)
        noInternetConnectionDialog.dialogTTTwoBText.text = getString(R.string.please_check_internet)
        noInternetConnectionDialog.dialogTTTwoBLeftButton.text = getString(R.string.cancel)
        noInternetConnectionDialog.dialogTTTwoBRightButton.text = getString(R.string.try_again_button)
        noInternetConnectionDialog.dialogTTTwoBLeftButton.setOnClickListener {
            noInternetConnectionDialog.dismiss()
            finishAffinity()
        }
        noInternetConnectionDialog.dialogTTTwoBRightButton.setOnClickListener {
            noInternetConnectionDialog.dismiss()
            tryAgain()
        }
        noInternetConnectionDialog.show()
    }

    // A new dialog on each call, filling the screen; the update button does not dismiss it, so it
    // is still there when the user comes back from the store.
    override fun showUpdateVersionDialog() {
        val dialog = Dialog(this, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_tttwob)
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.dialogTTTwoBTitle.text = getString(R.string.new_version_available)
        dialog.dialogTTTwoBText.text = getString(R.string.please_update_app)
        dialog.dialogTTTwoBLeftButton.text = getString(R.string.cancel)
        dialog.dialogTTTwoBRightButton.text = getString(R.string.update_button)
        dialog.dialogTTTwoBLeftButton.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }
        dialog.dialogTTTwoBRightButton.setOnClickListener {
            val packageName = packageName
            try {
                // The market scheme opens the store app; with no app to handle it,
                // ActivityNotFoundException sends the same package id to the store's web page.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
            }
        }
        dialog.show()
    }

    // Unlike the no-internet dialog, tryAgain runs before dismiss here, and each call builds a
    // fresh dialog.
    override fun showNotificationDialog(tryAgain: () -> Unit) {
        val dialog = Dialog(this, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_tttwob)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.dialogTTTwoBTitle.text = getText(R.string.error)
        dialog.dialogTTTwoBText.text = getString(R.string.error_general)
        dialog.dialogTTTwoBRightButton.text = getString(R.string.try_again_button)
        dialog.dialogTTTwoBRightButton.setOnClickListener {
            tryAgain.invoke()
            dialog.dismiss()
        }
        dialog.dialogTTTwoBLeftButton.text = getString(R.string.cancel)
        dialog.dialogTTTwoBLeftButton.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }
        dialog.show()
    }

    override fun showErrorDialog(tryAgain: () -> Unit) = showNotificationDialog(tryAgain)

    override fun showErrorResetSerial(action: () -> Unit) = showRestartDialog(R.string.error_reset_serial, action)

    override fun showErrorDeleted(action: () -> Unit) = showRestartDialog(R.string.error_deleted, action)

    // Single-button dialog for errors that only allow a restart; textId picks the message, for
    // example R.string.error_reset_serial from showErrorResetSerial.
    private fun showRestartDialog(textId: Int, action: () -> Unit) {
        val dialog = Dialog(this, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.dialogTTBTitle.text = getText(R.string.error)
        dialog.dialogTTBText.text = getString(textId)
        dialog.dialogTTBButton.text = getString(R.string.ok)
        dialog.dialogTTBButton.setOnClickListener {
            dialog.dismiss()
            action()
        }
        dialog.show()
    }

    override fun restart() {
        // The stored user (sid and device uuid) is cleared, so the new splash signs the device up again.
        userData.clearAllValue()
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the fresh
        // SplashActivity is the only one left.
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    //PLAY SERVICES
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // If the user cancels the recovery dialog, the lambda only shows the toast; checkLogin is
        // not reached until a later install succeeds.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorDialogFragment(
                    errorCode,
                    this,
                    ERROR_DIALOG_REQUEST_CODE
            ) { onProviderInstallerNotAvailable() }
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable()
        }
    }

    override fun onProviderInstalled() {
        splashPresenter.checkLogin()
    }

    // Only a toast: the splash stays open and no further step is taken.
    private fun onProviderInstallerNotAvailable() {
        Toast.makeText(this, "Install(Enable) Google Play Services to work with application.",
                Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are only passed to super.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            // Set a flag so that installation is retried in onPostResume.
            mRetryProviderInstall = true
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The retry waits until here, after the activity has resumed, instead of running inside
        // onActivityResult.
        if (mRetryProviderInstall) {
            // Retry installation.
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        // Cleared on every resume so that later resumes do not start the install again.
        mRetryProviderInstall = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a MainActivity start that is still pending, so it cannot fire after the splash
        // is destroyed.
        handlerUi.removeCallbacks(startMainRunnable)
        splashPresenter.onActivityDestroy()
    }
}
