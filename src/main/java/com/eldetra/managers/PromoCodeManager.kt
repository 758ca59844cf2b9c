/*
 * Shows a bottom-anchored dialog for entering a promo or invite code on a MainActivity, sends the
 * code to the REST API from coroutines, and acts on the reply. On a reply it saves the discount,
 * reveals an email field, or shows an error dialog. init must run first, because it supplies the
 * context that every dialog, view lookup and lazy property needs. Entry starts with
 * showPromoCodeDialog, which builds the dialog and wires watchers and listeners. Those route to
 * onPromoCodeApplyClick or onKeyboardDoneClick, then sendInviteCode, then sendInviteCodeAsyns.
 * Success reaches callers through applyButtonAction, and every failure ends in
 * removePromoCodeLoading. While the dialog is loading, the fields currentPromo and currentEmail
 * hold the last accepted input, and edits are reverted to them.
 */
package com.eldetra.managers

import android.app.Dialog
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.isEmail
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.extensions.isNullOrEmpty
import com.eldetra.extensions.gone
import com.eldetra.extensions.invisible
import com.eldetra.extensions.isVisible
import com.eldetra.extensions.visible
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.DiscountManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.DiscountFromFriendsResponse
import com.eldetra.model.beans.invitecode.InviteCodeRequest
import com.eldetra.model.beans.invitecode.RemoveCodeRequest
import com.eldetra.model.beans.invitecode.UseCodeResponse
import com.eldetra.model.constants.DiscountType
import com.eldetra.model.constants.PromoCodeType
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.FriendDiscount
import com.eldetra.rest.RestApi
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.popups.LoadingPopup
import com.eldetra.ui.views.EditTextWithCloseKeyboardEvent
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.coroutines.Android
import com.eldetra.utils.ddna.DdnaUtil
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

/**
 * userData and api come through the constructor, while the lateinit fields below are
 * field-injected, so they throw if used before injection has filled them.
 */
class PromoCodeManager @Inject constructor(
    private val userData: UserData,
    private val api: RestApi
) {
    /**
     * Receives UI work posted from the error branches of the coroutine methods and from the
     * offline paths. The success branches of sendInviteCodeAsyns call UI methods directly instead.
     */
    @Inject
    lateinit var handlerUi: Handler

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var discountManager: DiscountManager

    @Inject
    lateinit var db: AppDataBase

    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var ddnaUtil: DdnaUtil

    /**
     * init assigns this. Most helpers dereference it with !!, and the lazy dialogs capture it on
     * first access, so each of them throws or misbehaves until init has run.
     */
    internal var context: MainActivity? = null

    /**
     * Runs after a code is accepted without email confirmation, receiving the entered code and the
     * email, or an empty string when the email is null. It starts as a no-op, each call to the
     * two-argument showPromoCodeDialog replaces it, and it stays set afterwards.
     */
    internal var applyButtonAction: (promo: String, email: String) -> Unit =
        default@{promo, email ->}

    /**
     * Upper-cased copy of the last code edit the watcher accepted. While loading, or while the
     * cursor is hidden, the field is reset to this value.
     */
    private var currentPromo = ""
    /**
     * Last email edit the email watcher accepted. The field reverts to it under the same
     * conditions as currentPromo.
     */
    private var currentEmail = ""

    /**
     * Sets context before the !!, so a null argument leaves context null and loadingPopup unset,
     * then throws.
     */
    fun init(mainActivity: MainActivity?) {
        context = mainActivity
        loadingPopup = LoadingPopup(mainActivity!!)
    }

    /**
     * Stores the callback before delegating, so a reply to any later request also calls it. text
     * prefills the code field.
     */
    fun showPromoCodeDialog(
        text: String = "",
        applyPromoAction: (promo: String, email: String) -> Unit
    ) {
        this.applyButtonAction = applyPromoAction
        showPromoCodeDialog(text)
    }

    /**
     * When offline, the retry action calls showPromoCodeDialog() with no argument, so the
     * prefilled text is not carried into the retried dialog.
     */
    fun showPromoCodeDialog(text: String = "") {
        if (context!!.isNetworkConnected()) {
            createEnterInviteCodeDialog(text)
        } else
            notificationDialog.showNoInternetDialog(
                { showPromoCodeDialog() },
                {}
            )
    }

    /**
     * Sends the code with the user's id and branches on the Result. It returns without any UI
     * reset when userSId is null. updateUI=false suppresses only the success and server-rejection
     * UI work. The HTTP-error, exception and fallback branches always post the invalid-code dialog
     * and the loading reset.
     */
    suspend fun sendInviteCodeAsyns(
        inviteCode: String,
        email: String?,
        updateUI: Boolean = true
    ) {
        val userSId: String? = userData.userSId
        if (userSId == null)
            return
        val deferred = api.sendInviteCode(
            InviteCodeRequest(
                deviceHashId = userSId,
                inviteCode = inviteCode,
                email = email
            )
        )

        when (val awaitResult = deferred.awaitResult()) {
            is Result.Ok -> {
                Timber.d(awaitResult.value.success.toString())
                // success is nullable, and only an explicit true counts, so null is handled like a
                // rejection.
                if (awaitResult.value.success == true) {
                    val response = gson.fromJson(
                        awaitResult.value.data,
                        UseCodeResponse::class.java
                    )
                    // When confirmEmail is false, the code takes effect: the discount is saved and
                    // recorded, and the callback runs. When it is true, loading is hidden and the
                    // email block is shown and focused. The next apply then reads the email,
                    // because onPromoCodeApplyClick checks that block's visibility.
                    if (!response.confirmEmail) {
                        // apply promo code
                        response.activeCode?.let {
                            discountManager.saveDiscount(it)
                            ddnaUtil.recordInviteCodeEnteredEvent(it)
                        }
                        ImagesSelect.selectedImages.notifyS()

                        executeIfAvailable({
                            // A null email reaches the callback as an empty string.
                            applyButtonAction(inviteCode, email ?: "")
                        }, updateUI)

                    } else {
                        // show email block

                        executeIfAvailable({
                            hidePromoDialogLoading()
                            setPromoCodeDialogEmailBlockVisibility(true)
                            requestPromoDialogEmailFocus()
                        }, updateUI)
                    }
                } else {
                    executeIfAvailable({
                        // A null or empty server message makes showInvalidCodeDialog fall back to
                        // its default string resource.
                        showInvalidCodeDialog(awaitResult.value.error?.message)
                        removePromoCodeLoading()
                    }, updateUI)
                }
            }
            is Result.Error -> {
                handlerUi.post {
                    showInvalidCodeDialog()
                    removePromoCodeLoading()
                }
                Timber.d("HTTP error: ${awaitResult.response.message()}")
            }
            is Result.Exception -> {
                handlerUi.post {
                    showInvalidCodeDialog()
                    removePromoCodeLoading()
                }
                Timber.d("Result exception:  ${awaitResult.exception}")
            }
            else -> {
                handlerUi.post {
                    showInvalidCodeDialog()
                    removePromoCodeLoading()
                }
                Timber.d(context?.getString(R.string.error_general))
            }
        }

    }

    /**
     * Asks the server to remove the user's code and returns at once when userSId is null. On
     * success it clears every stored code and discount value in userData and rebuilds the
     * friend-discount table from the reply. Every outcome ends in removePromoCodeLoading.
     */
    suspend fun removeCodeAsync() {
        val userSId = userData.userSId ?: return

        val deferred = api.removeCode(
            RemoveCodeRequest(userSId)
        )
        when (val awaitResult = deferred.awaitResult()) {
            is Result.Ok -> {
                if (awaitResult.value.success == true) {
                    userData.saveInviteCodeStatus(0)
                    userData.saveInviteCodeDiscountStatus(false)
                    userData.saveAppliedDiscountCode("")
                    userData.saveActiveCode(null)
                    userData.savePromoCodeValue("")
                    userData.saveCampaignPromo("")
                    // Rows are deleted before the reply is parsed. If the reply has no discounts
                    // list, the table stays empty afterwards.
                    db.friendDiscountDAO().deleteAll()
                    val data = gson.fromJson(
                        awaitResult.value.data,
                        DiscountFromFriendsResponse::class.java
                    )
                    // The map result is null only when discounts is null. Each entry's hashID must
                    // be non-null, or the !! throws after the rows are already deleted.
                    if (data.discounts?.map { FriendDiscount(it.hashID!!, it.name, it.isUsed) } != null)
                        db.friendDiscountDAO()
                            .insertAll(data.discounts?.map { FriendDiscount(it.hashID!!, it.name, it.isUsed) }!!)
                    // No handlerUi.post here, unlike the other branches. removePromoCodeLoading
                    // posts its own body, so the UI work still runs on handlerUi's thread.
                    removePromoCodeLoading()
                } else {
                    handlerUi.post {
                        removePromoCodeLoading()
                    }
                }
            }
            is Result.Error -> {
                handlerUi.post {
                    removePromoCodeLoading()
                }
            }
            is Result.Exception -> {
                handlerUi.post {
                    removePromoCodeLoading()
                }
            }
            else -> {
                handlerUi.post {
                    removePromoCodeLoading()
                }
            }
        }


    }

    /**
     * Runs the action synchronously on the current thread only when canExecute is true.
     * sendInviteCodeAsyns passes updateUI here.
     */
    private fun executeIfAvailable(
        action: () -> Unit,
        canExecute: Boolean
    ) {
        if (canExecute) action.invoke()
    }

    /**
     * Launches on the Android dispatcher, so the direct UI calls in the success branches of
     * sendInviteCodeAsyns run on the main thread. Offline, it shows the offline message and resets
     * loading after 300 ms.
     */
    fun sendInviteCode(inviteCode: String, email: String?) {
        if (context!!.isNetworkConnected())
            launch(Android) { sendInviteCodeAsyns(inviteCode, email) }
        else {
            handlerUi.postDelayed(
                {
                    showInvalidCodeDialog(context?.getString(R.string.error_offline))
                    removePromoCodeLoading()
                },
                300
            )
        }
    }

    /**
     * Works out the current discount as a fraction from userData. If that fraction is below
     * oldDiscount, it silently re-sends oldInviteCode and shows the lower-promo notice.
     * promoCodeValue must parse as an integer, or parseInt throws. Example: INVITE with
     * promoCodeValue "15" gives 0.15, and with oldDiscount 0.2 the old code is re-sent. The
     * percent and free-tile promo types take oldDiscount itself, so the comparison is false and
     * nothing happens.
     */
    fun applyInviteCodeIfItsBigger(
        inviteCode: String,
        email: String?,
        oldInviteCode: String,
        oldDiscount: Double
    ) {
        var discount: Double
        when (userData.discountType) {
            DiscountType.INVITE -> {
                discount = Integer.parseInt(userData.promoCodeValue) / 100.0
            }
            DiscountType.PROMO -> {
                if (userData.promoCodeType == PromoCodeType.DISCOUNT_PERCENT ||
                    userData.promoCodeType == PromoCodeType.FREE_TILES ||
                    userData.promoCodeType == PromoCodeType.FREE_ADDITIONAL_TITLES
                )
                    discount = oldDiscount
                else if (userData.promoCodeType == PromoCodeType.DISCOUNT)
                    discount = Integer.parseInt(userData.promoCodeValue) / 100.0
                else
                    discount = Integer.parseInt(userData.promoCodeValue) / 100.0
            }
            else -> {
                discount = Integer.parseInt(userData.promoCodeValue) / 100.0
            }
        }
        if (discount < oldDiscount) {
            // updateUI=false keeps the re-send from calling applyButtonAction or touching the
            // dialog. The notice appears only after the request returns, and it posts its own UI
            // work.
            async {
                    sendInviteCodeAsyns(oldInviteCode, email, false)
                    showNewPromoIsLowerDialog()
            }
        }
    }


    /**
     * Mirrors sendInviteCode: it launches on the Android dispatcher when online. Offline, it shows
     * the offline message after a 300 ms delay.
     */
    fun removeCode() {

        if (context!!.isNetworkConnected()){
            launch(Android) {
                removeCodeAsync()
            }
        }else{
            handlerUi.postDelayed( {
                // tried to remove promo code without internet
                showInvalidCodeDialog(context?.getString(R.string.error_offline))
                removePromoCodeLoading()
            }, 300)
        }
    }

    /**
     * Shows a one-line dialog that closes when its card is tapped. setLayout(-2, -2) makes it wrap
     * its content both ways. A null or empty text falls back to the string at resourceId. It
     * touches views directly, so callers off the main thread post it through handlerUi.
     */
    fun showInvalidCodeDialog(text: String? = null, resourceId: Int = R.string.this_code_is_not_valid) {

        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_one_text)
        dialog.window.setLayout(-2, -2)
        var text: String? = text
        if (text.isNullOrEmpty())
            text = context?.getString(resourceId)
        dialog.findViewById<TextView>(R.id.dialogOneTextTv).text = text
        dialog.findViewById<CardView>(R.id.dialogOneTextLayout).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    internal var loadingPopup: LoadingPopup? = null

    /**
     * Built from context on first use, so it needs init first.
     */
    internal val notificationDialog by lazy {
        NotificationDialog(context!!)
    }


    /**
     * Lives in the companion, so it is mutable and shared by every instance. It is passed as
     * lineHeight to the underline setters.
     */
    companion object{
        var LINE_HEIGHT = 3f
    }

    /**
     * A single Dialog reused for every show, created from whatever context holds at first access.
     * Every view helper below calls findViewById on it, so those helpers need
     * createEnterInviteCodeDialog to have set the content view first.
     */
    private val enterInviteCodeDialog by lazy {
        Dialog(
            context,
            R.style.dialogStyle
        )
    }

    /**
     * email is null when the email block is hidden. Cases: a null email sends the code without
     * one; a non-empty, invalid email shows error styling and sends nothing; a valid email sends;
     * an empty email with the block shown matches neither branch, so nothing happens.
     */
    private fun  onPromoCodeApplyClick() {
        val promo = getPromoCodeDialogCodeText()
        val email: String? =
            if (isPromoDialogEmailVisible())
                getPromoDialogEmailText()
            else null

        if (email != null && email.isNotEmpty() && !email.isEmail()) {
            setPromoDialogEmailErrorText(context?.getString(R.string.enter_valid_email_address))
            setPromoDialogEmailUnderLineColor(R.color.validation_error, LINE_HEIGHT)
            setPromoDialogEmailUnderLineTextColor(R.color.validation_error)
        } else if (email == null || !email.isEmpty()) {
            sendInviteCode(promo, email)
        }
    }

    /**
     * Posts its work, so coroutines can call it. It dismisses the code dialog before showing the
     * notice.
     */
    private fun showNewPromoIsLowerDialog() {
        handlerUi.post {
            val dialog = Dialog(context, R.style.dialogStyle)
            dialog.setContentView(R.layout.dialog_ttb)
            dialog.window.setLayout(-2, -2)
            val title = dialog.findViewById<TextView>(R.id.dialogTTBTitle)
            title.text = context?.getString(R.string.promo_code_lower_title)
            val text = dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText)
            text.text = context?.getString(R.string.promo_code_lower_text)
            val btn = dialog.findViewById<TextView>(R.id.dialogTTBButton)
            btn.text = context?.getString(R.string.promo_code_lower_button)
            dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener { dialog.dismiss() }
            dismissPromoCodeDialog()
            dialog.show()
        }
    }

    internal fun setPromoCodeDialogCheckVisible(visible: Boolean) {
        if (visible)
            enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeCheckIv).visible()
        else
            enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeCheckIv).gone()
    }

    internal fun setPromoCodeDialogClearButtonVisible(boolean: Boolean) {
        if (boolean)
            enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeClearIv).visible()
        else
            enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeClearIv).gone()
    }

    internal fun requestPromoDialogEmailFocus() {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).requestFocus()
    }

    /**
     * dialogEditTextApplyButton is the apply button itself. onKeyboardDoneClick uses its
     * visibility to choose between sending and dismissing.
     */
    private fun isPromoCodeDialogCloseAndApplyButtonsVisible() =
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).isVisible

    internal fun setPromoCodeDialogDoneVisibility(visible: Boolean) {
        if (visible)
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeDoneButton).visible()
        else
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeDoneButton).gone()
    }

    /**
     * removePromoCodeLoading uses this to choose between resetting the dialog and hiding
     * loadingPopup.
     */
    internal fun isPromoCodeDialogVisible() =
        enterInviteCodeDialog.isShowing

    private fun isPromoCodeDialogDoneButtonVisible() =
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeDoneButton).isVisible

    internal fun setPromoDialogPromoTextCursorVisible(boolean: Boolean) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).isCursorVisible = boolean
    }

    internal fun setPromoDialogEmailCursorVisible(boolean: Boolean) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).isCursorVisible = boolean
    }

    private fun isPromoDialogPromoTextCursorVisible() =
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).isCursorVisible

    private fun isPromoDialogEmailCursorVisible() =
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).isCursorVisible

    internal fun isPromoDialogEmailVisible() =
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.emailConstr).isVisible

    private fun getPromoDialogEmailText() =
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).text.toString()

    internal fun setPromoDialogEmailErrorVisible(boolean: Boolean) {
        if (boolean)
            enterInviteCodeDialog.findViewById<TextView>(R.id.emailRulesTv).visible()
        else
            enterInviteCodeDialog.findViewById<TextView>(R.id.emailRulesTv).invisible()
    }

    internal fun setPromoDialogEmailCheckVisible(boolean: Boolean) {
        if (boolean)
            enterInviteCodeDialog.findViewById<ImageView>(R.id.emailCheckIv).visible()
        else
            enterInviteCodeDialog.findViewById<ImageView>(R.id.emailCheckIv).gone()
    }

    internal fun setPromoDialogInputTextColor(color: Int) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).
            setTextColor(ContextCompat.getColor(context!!, color))
    }

    internal fun setPromoDialogEmailTextColor(color: Int) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).
            setTextColor(ContextCompat.getColor(context!!, color))
    }

    /**
     * The color resource id is set as the ImageView's image, which draws the underline.
     */
    internal fun setPromoDialogInputUnderLineColor(color: Int, lineHeight: Float = 1f) {
        enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeUnderLineView).setImageResource(color)
    }

    internal fun setPromoDialogEmailUnderLineColor(color: Int, lineHeight: Float = 1f) {
        enterInviteCodeDialog.findViewById<ImageView>(R.id.emailUnderLineView).setImageResource(color)
    }

    internal fun showPromoDialogEnterInviteCodeError(text: String?) {
        enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeRulesTv).text = text
        enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeRulesTv).visible()

    }

    internal fun setPromoDialogEmailErrorText(text: String?) {
        enterInviteCodeDialog.findViewById<TextView>(R.id.emailRulesTv).text = text
        enterInviteCodeDialog.findViewById<TextView>(R.id.emailRulesTv).visible()
    }

    internal fun setPromoDialogUnderLineTextColor(color: Int) {
        enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeRulesTv).setTextColor(ContextCompat.getColor(context!!, color))
    }

    internal fun setPromoDialogEmailUnderLineTextColor(color: Int) {
        enterInviteCodeDialog.findViewById<TextView>(R.id.emailRulesTv).setTextColor(ContextCompat.getColor(context!!, color))
    }

    private fun disablePromoDialogRightButton() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).isEnabled = false
    }

    fun promoCodeClearClick() {
        onPromoCodeClearButtonClick()
    }

    internal fun dismissPromoCodeDialog() {
        enterInviteCodeDialog.dismiss()
    }

    internal fun showPromoDialogLoading() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeProgressConstr).visible()
    }

    internal fun hidePromoDialogCloseAndApplyButtons() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).gone()
    }

    internal fun setPromoCodeDialogCancelAndApplyButtonsVisibility(visible: Boolean) {
        if (visible)
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).visible()
        else
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).gone()
    }

    /**
     * Loading state is defined only by whether promoCodeProgressConstr is visible. Both text
     * watchers freeze their field while it is.
     */
    private fun isPromoDialogInLoadingState() =
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeProgressConstr).isVisible

    internal fun hidePromoDialogLoading() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeProgressConstr).gone()
    }

    internal fun showPromoDialogCancelAndApplyButtons() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).visible()
    }

    private fun enablePromoCodeDialogApplyButton(boolean: Boolean) {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).isEnabled = boolean
    }

    private fun setPromoCodeDialogCodeText(text: String) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).setText(text)
    }

    private fun setPromoDialogEmailText(text: String) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).setText(text)
    }

    private fun getPromoCodeDialogCodeText() =
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).text.toString()

    internal fun showPromoCodeDialogDoneLayout() {
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeDoneButton).visible()
    }

    private fun setPromoCodeDialogInputTitleVisible(boolean: Boolean) {
        if (boolean)
            enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeInputTitle).visible()
        else
            enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeInputTitle).gone()
    }

    internal fun setPromoCodeDialogEmailBlockVisibility(visible: Boolean) {
        if (visible)
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.emailConstr).visible()
        else
            enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.emailConstr).gone()
    }

    internal fun setPromoCodeDialogErrorColor(color: Int) {
        enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeRulesTv).
            setTextColor(ContextCompat.getColor(context!!, color))
    }

    private fun hidePromoCodeDialogCodeError() {
        enterInviteCodeDialog.findViewById<TextView>(R.id.promoCodeRulesTv).invisible()
    }

    internal fun setPromoDialogInputFontFamily(fontFamily: Int) {
        val typeface = ResourcesCompat.getFont(context!!, fontFamily)
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).typeface = typeface
    }

    internal fun setPromoDialogEmailTextFontFamily(font: Int) {
        val typeface = ResourcesCompat.getFont(context!!, font)
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).typeface = typeface
    }

    private fun setPromoDialogEmailTitleVisible(boolean: Boolean) {
        if (boolean)
            enterInviteCodeDialog.findViewById<TextView>(R.id.emailTitleTv).visible()
        else
            enterInviteCodeDialog.findViewById<TextView>(R.id.emailTitleTv).gone()
    }

    /**
     * Sets the content view on every call, so each show inflates fresh views and attaches new
     * listeners to them. setLayout(-1, -2) makes the dialog full width with wrapped height, and
     * the gravity pins it to the bottom. The prefill at 577 runs before the watcher is attached,
     * so prefilled text is not upper-cased, does not update currentPromo, and leaves apply
     * disabled until the user edits.
     */
    private fun createEnterInviteCodeDialog(text: String) {

        enterInviteCodeDialog.setContentView(R.layout.dialog_promo_code)
        enterInviteCodeDialog.window.setLayout(-1,-2)
        val window = enterInviteCodeDialog.window
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).setText(text)
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).isEnabled = false
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.dialogEditTextApplyButton).setOnClickListener {
            onPromoCodeApplyClick()
        }



        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onPromoCodeDialogInputTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onPromoCodeDialogEmailChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // DONE runs onKeyboardDoneClick and consumes the event. SEND is consumed with no action.
        // Any other action returns false for default handling.
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).setOnEditorActionListener {  v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onKeyboardDoneClick()
                handled = true
            }
            if (actionId == EditorInfo.IME_ACTION_SEND) true else handled
        }
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.emailEt).setOnEditorActionListener {  v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onKeyboardDoneClick()
                handled = true
            }
            if (actionId == EditorInfo.IME_ACTION_SEND) true else handled
        }
        enterInviteCodeDialog.findViewById<ConstraintLayout>(R.id.promoCodeDoneButton).setOnClickListener {
            onPromoCodeDoneButtonClick()
        }
        // Each time the code field gains focus, the soft keyboard is forced visible. The
        // requestFocus after show triggers this on open.
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                enterInviteCodeDialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        enterInviteCodeDialog.findViewById<ImageView>(R.id.promoCodeClearIv).setOnClickListener {
            onPromoCodeClearButtonClick()
        }
        // Shown before focus is requested, so the focus listener fires on a window that is already
        // showing.
        enterInviteCodeDialog.show()
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).requestFocus()
    }



    private fun setPromoCodeDialogInputSelection(selection: Int) {
        enterInviteCodeDialog.findViewById<EditTextWithCloseKeyboardEvent>(R.id.dialogEditTextEt).setSelection(selection)
    }

    /**
     * When not loading and the cursor is visible, the edit is accepted: the field is restyled,
     * apply is enabled if the text is non-empty, and the text is upper-cased. Writing back the
     * upper-cased text re-enters this watcher once, then stops because the text already matches.
     * Example: typing "ab" sets currentPromo to "AB", setText("AB") fires again, and "AB"
     * upper-cased is unchanged. Otherwise the field reverts to currentPromo, which also re-enters
     * only once.
     */
    private fun onPromoCodeDialogInputTextChanged(text: Editable) {
        val textLength = text.toString().length

        setPromoCodeDialogInputTitleVisible(textLength > 0)
        if (!isPromoDialogInLoadingState() && isPromoDialogPromoTextCursorVisible()) {
            setPromoDialogInputTextColor(R.color.validation_ok)
            setPromoDialogInputFontFamily(R.font.gilroy_semibold)
            setPromoDialogInputUnderLineColor(R.color.validation_ok, LINE_HEIGHT)
            showPromoDialogEnterInviteCodeError("")
            hidePromoCodeDialogCodeError()
            enablePromoCodeDialogApplyButton(text.length > 0)
            currentPromo = text.toString().toUpperCase()


            if (currentPromo != text.toString()) {
                setPromoCodeDialogCodeText(currentPromo)
                // setText moves the cursor, so it is put back at the end of the upper-cased text.
                setPromoCodeDialogInputSelection(currentPromo.length)
            }
        } else if (text.toString() != currentPromo) {
            // reset back

            setPromoCodeDialogCodeText(currentPromo)
        }

        // Runs after either branch. An empty field gets the neutral gray underline and a cleared
        // error.
        if (text.toString().isEmpty()) {
            setPromoDialogInputTextColor(R.color.validation_ok)
            setPromoDialogInputFontFamily(R.font.gilroy_semibold)
            setPromoDialogInputUnderLineColor(R.color.promoCodeGrayColor)
            showPromoDialogEnterInviteCodeError("")
            hidePromoCodeDialogCodeError()

        }
    }

    /**
     * Works like the code watcher but without upper-casing. It enables the same apply button, so
     * typing in either field toggles it.
     */
    private fun onPromoCodeDialogEmailChanged(text: Editable) {
        val textLength = text.toString().length

        setPromoDialogEmailTitleVisible(textLength > 0)

        if (!isPromoDialogInLoadingState() && isPromoDialogEmailCursorVisible()) {
            setPromoDialogEmailTextColor(R.color.validation_ok)
            setPromoDialogEmailTextFontFamily(R.font.gilroy_semibold)
            setPromoDialogEmailUnderLineColor(R.color.validation_ok, LINE_HEIGHT)

            enablePromoCodeDialogApplyButton(text.isNotEmpty())
            setPromoDialogEmailErrorVisible(false)
            currentEmail = text.toString()
        } else if (text.toString() != currentEmail) {
            setPromoDialogEmailText(currentEmail)
        }

        if (text.toString().isEmpty()) {
            setPromoDialogEmailErrorVisible(false)
            setPromoDialogEmailUnderLineColor(R.color.promoCodeGrayColor)
        }
    }

    private fun onPromoCodeDoneButtonClick() {
        dismissPromoCodeDialog()
    }

    private fun onPromoCodeCancelClick() {
        dismissPromoCodeDialog()
    }

    /**
     * Clears the code by silently applying the default code from settings, then resets the loading
     * UI. It does nothing when any link in the settingsHandbook chain is null, and throws if the
     * default code's value is null.
     */
    private fun onPromoCodeClearButtonClick() {
        userData.settingsHandbook?.content?.defaultPromoCode?.let {
            async { sendInviteCodeAsyns(
                it.code!!, "",
                false
            )
            removePromoCodeLoading()
            }
        }
    }

    /**
     * Unlike onPromoCodeApplyClick, it sends any visible email without checking its format.
     */
    private fun onKeyboardDoneClick() {

        if (isPromoCodeDialogCloseAndApplyButtonsVisible()) {
            val email = if (isPromoDialogEmailVisible()) getPromoDialogEmailText() else null
            sendInviteCode(getPromoCodeDialogCodeText(), email)
        } else if (isPromoCodeDialogDoneButtonVisible()) {
            dismissPromoCodeDialog()
        }
    }

    private fun onKeyboardDown() {
        dismissPromoCodeDialog()
    }
    /**
     * The progress view is hidden and the cursor made visible before the fields are emptied. The
     * watchers fired by setText("") therefore see a non-loading state, accept the empty text,
     * reset currentPromo and currentEmail, and disable apply. The code underline is set after its
     * setText, so it ends as loadinPromoBg. The email block is cleared only if shown, then hidden.
     * When the dialog is not showing, only loadingPopup is hidden.
     */
    private fun removePromoCodeLoading() {
        handlerUi.post {
            if (isPromoCodeDialogVisible()) {
                hidePromoDialogLoading()
                setPromoCodeDialogDoneVisibility(false)
                setPromoCodeDialogCancelAndApplyButtonsVisibility(true)
                setPromoDialogPromoTextCursorVisible(true)
                setPromoCodeDialogCodeText("")
                setPromoCodeDialogClearButtonVisible(false)
                setPromoCodeDialogCheckVisible(false)
                setPromoDialogUnderLineTextColor(R.color.loadinPromoBg)
                setPromoDialogInputUnderLineColor(R.color.loadinPromoBg)
                hidePromoCodeDialogCodeError()
                if (isPromoDialogEmailVisible()) {
                    setPromoDialogEmailCheckVisible(false)
                    setPromoDialogEmailTextColor(R.color.loadinPromoBg)
                    setPromoDialogEmailTextFontFamily(R.font.gilroy_semibold)
                    setPromoDialogEmailUnderLineColor(R.color.loadinPromoBg)
                    setPromoDialogEmailCursorVisible(true)
                    setPromoDialogEmailText("")
                    setPromoDialogEmailTitleVisible(false)
                    setPromoCodeDialogEmailBlockVisibility(false)
                }
            } else
                loadingPopup?.hideLoadingBlock()
        }
    }
}
