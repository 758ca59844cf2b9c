/*
 * Runs the support form screen, where the user enters an email and a message, as a passive view
 * driven by SupportPresenter. onViewCreated takes the host MainActivity, creates the loading
 * popup, tells the presenter, and repurposes the activity's shared toolbar. onResume hides the
 * offer banner, disables the drawer and subscribes text and focus streams from both fields into
 * the presenter. onPause undoes those steps. The presenter pushes state back through the setters
 * and reads field text through the getters. Because the toolbar belongs to the activity, this
 * screen rewires its listeners and asks the activity to restore it in onDestroyView.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.hideKeyboard
import com.eldetra.extensions.invisible
import com.eldetra.extensions.visible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.mvp.presenters.fragments.SupportPresenter
import com.eldetra.mvp.views.fragments.SupportView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import com.eldetra.ui.views.AsteriskEditText
import com.eldetra.ui.views.AsteriskTextView
import com.eldetra.ui.views.EditTextWithCloseKeyboardEvent
import com.eldetra.ui.views.rx.RxEditText
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SupportFragment : MvpFragment(), SupportView {

    /**
     * Filled by injection; as lateinit it throws if read before that, and onViewCreated already
     * calls the presenter.
     */
    @Inject
    lateinit var supportPresenter: SupportPresenter

    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    /**
     * Holds the field subscriptions. onPause clears it rather than disposing it, so the same
     * container can take new subscriptions on the next onResume.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null until onViewCreated, so the ?. calls elsewhere quietly do nothing before then.
     */
    private var mainActivity: MainActivity? = null

    /**
     * Built on first use and tied to whichever activity was current then; the !! throws if a
     * dialog is requested before onViewCreated.
     */
    private val notificationDialog by lazy {
        NotificationDialog(mainActivity!!)
    }

    private var loadingPopup: LoadingPopup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity type.
        mainActivity = activity as MainActivity
        loadingPopup = LoadingPopup(mainActivity!!)

        // The popup is created first, so a startLoadingAnim call made during this notification
        // already has a popup to show.
        supportPresenter.onViewCreated()

        initToolbar()
    }

    override fun onResume() {
        super.onResume()
        // The banner is hidden only while this screen is resumed; onPause and onDestroyView show
        // it again.
        limitedOfferBannerFactory.hideBanner()

        supportPresenter.onResume()

        mainActivity?.setDrawerEnabled(false)
        // Subscriptions are rebuilt on every resume because onPause clears them.
        subscribe()
    }

    override fun onPause() {
        supportPresenter.onPause()
        super.onPause()

        limitedOfferBannerFactory.showBanner(false)

        mainActivity?.setDrawerEnabled(true)

        // Clearing disposes the field streams, so typing or focus changes while paused do not
        // reach the presenter.
        compositeDisposable.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The toolbar is shared with other screens, so the activity restores its own setup once
        // this view is gone.
        mainActivity?.reInitToolbar()

        limitedOfferBannerFactory.showBanner(false)
    }

    override fun initToolbar() {
        mainActivity?.also {
            it.initToolbar(5)
        }

        // Tapping the toolbar block or its title clears focus from both fields, which reaches the
        // presenter through the focus streams while the screen is resumed.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarMainBlock)?.setOnClickListener {
            requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)?.clearFocus()
            requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt)?.clearFocus()
        }

        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.support)

        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.setOnClickListener {
            requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)?.clearFocus()
            requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt)?.clearFocus()
        }

        // Only the label is set here; setSendButtonActive sets the click handler and colour.
        mainActivity?.findViewById<TextView>(R.id.toolbarActionButtonTv)?.text = getString(R.string.send)

        // The keyboard is hidden before navigating back so it does not stay open over the previous
        // screen.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener {
            hideKeyboard()
            mainActivity?.onBackPressed()
        }
    }

    /**
     * The title and rules use invisible, which keeps their layout space so the form does not
     * shift. The check icons below use gone, which collapses them.
     */
    override fun setEmailTitleVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<AsteriskTextView>(R.id.supportFragmentEmailTitleTv)!!.visible()
        } else {
            requireView().findViewById<AsteriskTextView>(R.id.supportFragmentEmailTitleTv)!!.invisible()
        }
    }

    override fun setEmailRulesVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<TextView>(R.id.supportFragmentEmailRulesTv)!!.visible()
        } else {
            requireView().findViewById<TextView>(R.id.supportFragmentEmailRulesTv)!!.invisible()
        }
    }

    override fun setEmailGreenCheckVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.supportFragmentEmailCheckIv)!!.visible()
        } else {
            requireView().findViewById<ImageView>(R.id.supportFragmentEmailCheckIv)!!.gone()
        }
    }

    override fun setMessageGreenCheckVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.supportFragmentMessageCheckIv)!!.visible()
        } else {
            requireView().findViewById<ImageView>(R.id.supportFragmentMessageCheckIv)!!.gone()
        }
    }

    /**
     * The span flag is passed unchanged to AsteriskEditText.mSetHint.
     */
    override fun setEmailHintText(text: String, span: Boolean) {
        requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt).mSetHint(text, span)
    }

    /**
     * color is a resource ID resolved against the activity; nothing changes while mainActivity is
     * null.
     */
    override fun setEmailTextColor(color: Int) {
        mainActivity?.also {
            val resultColor = ContextCompat.getColor(it, color)
            requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt).setTextColor(resultColor)
        }
    }

    override fun getMessage(): String {
        return requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)!!.text.toString()
    }

    /**
     * font is a font resource ID; with no context attached, the typeface is set to null.
     */
    override fun setMessageFontFamily(font: Int) {
        requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)!!.typeface =
            context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setMessage(text: String) {
        requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)
            .setText(text)
    }

    override fun getEmail(): String {
        return requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt)!!.text.toString()
    }

    /**
     * Clearing the email also hides its check icon; clearMessage leaves the message check as it
     * is.
     */
    override fun clearEmail() {
        requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt).setText("")
        setEmailGreenCheckVisible(false)
    }

    override fun clearMessage() {
        requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)
            .setText("")
    }

    override fun setMessageTextColor(color: Int) {
        mainActivity?.also {
            val resultColor = ContextCompat.getColor(it, color)
            requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt).setTextColor(resultColor)
        }
    }

    override fun setMessageHintText(text: String) {
        requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt)!!.hint = text
    }

    /**
     * The argument is applied with setImageResource, so it must name a drawable resource, not a
     * colour value.
     */
    override fun setEmailUnderLineColor(color: Int) {
        requireView().findViewById<ImageView>(R.id.supportFragmentEmailUnderLineView).setImageResource(color)
    }

    /**
     * Each call replaces the toolbar button's listener. When active, a tap is forwarded to the
     * presenter as a send; when inactive, a tap only drops focus from both fields and hides the
     * keyboard. The label colour switches between the two button colours to match.
     */
    override fun setSendButtonActive(active: Boolean) {
        if (active) {
            mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarActionButton)?.setOnClickListener {
                supportPresenter.onSendButtonClick()
            }
            mainActivity?.also {
                mainActivity?.findViewById<TextView>(R.id.toolbarActionButtonTv)?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.blueButtonSendActive
                    )
                )
            }
        } else {
            mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarActionButton)?.setOnClickListener {
                requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt).clearFocus()
                requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt).clearFocus()
                hideKeyboard()
            }
            mainActivity?.also {
                mainActivity?.findViewById<TextView>(R.id.toolbarActionButtonTv)?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.blueButtonSendNoActive
                    )
                )
            }
        }
    }

    override fun hideKeyboard() {
        mainActivity?.hideKeyboard()
    }

    /**
     * Both dialog methods go through the single lazily created NotificationDialog.
     */
    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun showNotificationDialog(text: String) {
        notificationDialog.showNotificationDialog(text)
    }

    /**
     * A new dialog is built on each call, wrapping its content, with title, text and button labels
     * taken from string resources; the button only dismisses it.
     */
    override fun showSuccessDialog() {
        val dialog = Dialog(mainActivity!!, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<TextView>(R.id.dialogTTBTitle)!!.text = getString(R.string.thank_you)
        dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText)!!.text = getString(R.string.your_message_successfully)
        dialog.findViewById<TextView>(R.id.dialogTTBButton)!!.text = getString(R.string.close)

        dialog.findViewById<TextView>(R.id.dialogTTBButton)!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun setEmailFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt)!!.typeface =
            context?.let { ResourcesCompat.getFont(it, font) }
    }

    /**
     * Does nothing if the popup does not exist yet, that is, before onViewCreated; stopLoadingAnim
     * behaves the same way.
     */
    override fun startLoadingAnim() {
        loadingPopup?.showLoadingBlock()
    }

    override fun stopLoadingAnim() {
        loadingPopup?.hideLoadingBlock()
    }

    /**
     * Called from onResume; the email streams are subscribed before the message streams.
     */
    private fun subscribe() {
        subscribeEmail()
        subscribeMessage()
    }

    private fun subscribeEmail() {
        // RxBinding's afterTextChangeEvents emits once on subscribe with the current text, so the
        // presenter gets the email value again on every resume, even an empty one.
        val afterEmailTextChangeEvents = RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt))
            .map { it.editable().toString() }
            .subscribe { supportPresenter.onEmailChange(it) }
        // Focus gains and losses on the email field go to the presenter, which can use them to
        // switch hints, colours and rule visibility.
        val emailFocusChanges = RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.supportFragmentEmailEt))
            .subscribe { supportPresenter.onEmailFocusChanged(it) }

        // Both email subscriptions are added to the container that onPause clears.
        compositeDisposable.addAll(afterEmailTextChangeEvents, emailFocusChanges)
    }

    private fun subscribeMessage() {
        // Mirrors the email wiring for the message field, including the initial emission on
        // subscribe.
        val afterMessageTextChangeEvents = RxTextView.afterTextChangeEvents(requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt))
            .map { it.editable().toString() }
            .subscribe { supportPresenter.onMessageChange(it) }
        val messageFocusChanges = RxEditText.focusChanges(requireView().findViewById<EditTextWithCloseKeyboardEvent>(R.id.supportFragmentMessageEt))
            .subscribe { supportPresenter.onMessageFocusChanged(it) }

        compositeDisposable.addAll(afterMessageTextChangeEvents, messageFocusChanges)
    }

}
