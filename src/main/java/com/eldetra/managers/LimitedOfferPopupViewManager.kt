/*
 * Drives a full-screen limited-offer popup inside a MainActivity. createPopup inflates the layout,
 * caches its child views and stores the accept and cancel callbacks, and then the set* methods
 * fill in the image, header, title, prices, button labels and running-out timer colours. showPopup
 * starts a one-second countdown and shows the window only when the helper's timestamp for the
 * given time is later than now. Each tick rewrites the hours, minutes and seconds fields and
 * switches colours near the end. The Yes button calls the accept callback, while Close, No thanks
 * and timer expiry all call the cancel callback.
 */
package com.eldetra.managers

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.getPrice
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity
import javax.inject.Inject

/**
 * Holds one popup at a time: createPopup overwrites the view fields and callbacks below, so
 * calling it again replaces the earlier ones.
 */
class LimitedOfferPopupViewManager @Inject constructor(var userData: UserData,
												   var wallpicsHelpers: WallpicsHelpers) {

	/**
	 * Set by createPopup and cleared by closePopup; setHeader, setPrices and the timer updates
	 * dereference it with !!, so they need createPopup to have run since the last closePopup.
	 */
	private var mainActivity: MainActivity? = null
	private var popupWindow: PopupWindow? = null
	private var timer: CountDownTimer? = null
	private var limitedOfferPopupView: ConstraintLayout? = null
	private var imageBackground: ImageView? = null
	private var closeButton: ImageView? = null
	private var yesButton: ConstraintLayout? = null
	private var yesButtonText: TextView? = null
	private var noThanksButton: TextView? = null
	private var limitedOfferTitle: TextView? = null
	private var limitedOfferHeader: ConstraintLayout? = null
	private var limitedOfferHeaderTitle: TextView? = null
	private var totalPriceValue: TextView? = null
	private var oldPriceValue: TextView? = null
	private var timerHoursValue: TextView? = null
	private var timerMinutesValue: TextView? = null
	private var timerSecondsValue: TextView? = null
	private var limitedOfferOrderTimerIcon: ImageView? = null

	/**
	 * These hold resource IDs, not colour values: the *Color fields are colour resources and the
	 * *BackgroundColor fields are drawable resources, resolved in setTextFieldsValues. createPopup
	 * gives the normal and running-out pairs the same resources, so the timer only changes look
	 * once setTimerTextColor supplies different ones.
	 */
	private var timerColor: Int = 0
	private var timerBackgroundColor: Int = 0
	private var timerRunningOutColor: Int = 0
	private var timerRunningOutBackgroundColor: Int = 0

	/**
	 * No-ops until createPopup stores the caller's callbacks; the click listeners and timer expiry
	 * reach them through acceptOffer and cancelOffer.
	 */
	private var limitedOfferAcceptAction = {}
	private var limitedOfferCancelAction = {}

	companion object {
		private const val LIMITED_OFFER_IS_RUNNING_OUT = 30
	}

	fun createPopup(activity: MainActivity, acceptAction: () -> Unit, cancelAction: () -> Unit) {
		mainActivity = activity
		limitedOfferAcceptAction = acceptAction
		limitedOfferCancelAction = cancelAction

		// With no activity stored, inflation is skipped and every view field stays null, so the
		// later ?. calls do nothing.
		limitedOfferPopupView = mainActivity?.layoutInflater?.inflate(R.layout.popup_limited_offer, null, false) as ConstraintLayout?
		imageBackground = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderBackground)
		closeButton = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderClose)
		yesButton = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderYesBtn)
		yesButtonText = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderYesBtnLabel)
		noThanksButton = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderNoBtn)
		limitedOfferTitle = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderTitle)
		limitedOfferHeader = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderHeader)
		limitedOfferHeaderTitle = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderHeaderText)
		totalPriceValue = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderNow)
		oldPriceValue = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderWas)
		timerHoursValue = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderHoursValue)
		timerMinutesValue = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderMinutesValue)
		timerSecondsValue = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderSecondsValue)
		limitedOfferOrderTimerIcon = limitedOfferPopupView?.findViewById(R.id.limitedOfferOrderTimerIcon)

		// Close and No thanks share the cancel path, the same one the timer takes when it expires.
		yesButton?.setOnClickListener { acceptOffer() }
		closeButton?.setOnClickListener { cancelOffer() }
		noThanksButton?.setOnClickListener { cancelOffer() }

		this.timerColor = R.color.limited_offer_black
		this.timerBackgroundColor = R.drawable.timers_value_popup_background_gray
		this.timerRunningOutColor = R.color.limited_offer_black
		this.timerRunningOutBackgroundColor = R.drawable.timers_value_popup_background_gray
	}

	fun showPopup(time: Long) {
		// Creating the CountDownTimer inside runOnUiThread ties its callbacks to the UI thread,
		// where the views are updated; with no activity stored nothing runs.
		mainActivity?.runOnUiThread {

			// The timer starts before the visibility check, so it runs, and can later fire the
			// cancel callback, even when no window is shown; a second call while a timer exists
			// does not restart it.
			startTimer(time)

			val currentTimeStamp = System.currentTimeMillis()
			val timeFromTimeStampLong = wallpicsHelpers.getLongTimeStampFromLong(time)

			if (timeFromTimeStampLong > currentTimeStamp) {
				popupWindow = PopupWindow(limitedOfferPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				popupWindow?.animationStyle = R.style.upsell_popup_animation
				popupWindow?.showAtLocation(limitedOfferPopupView, Gravity.CENTER, 0, 0)
			}
		}
	}

	fun setImageBackground(resourceId: Int) {
		imageBackground?.setImageResource(resourceId)
	}

	fun setHeader(header: String, color: Int) {
		limitedOfferHeaderTitle?.text = header
		// color is a colour resource ID resolved against the stored activity.
		limitedOfferHeader?.background = ColorDrawable(ContextCompat.getColor(mainActivity!!, color))
	}

	fun setTitle(title: CharSequence) {
		limitedOfferTitle?.text = title
	}

	fun setPrices(totalPrice: Int, oldPrice: Int, totalPriceColor: Int) {

		val currencySymbol = wallpicsHelpers.getCurrencySymbol(userData.currency)
		// Built as the symbol for userData.currency, the getPrice text and a fixed ".00" suffix;
		// the old price below uses the same format.
		totalPriceValue?.text = currencySymbol + totalPrice.getPrice() + ".00"
		totalPriceValue?.setTextColor(ContextCompat.getColor(mainActivity!!, totalPriceColor))

		if (oldPriceValue != null) {
			// The strike-through flag is OR-ed into the existing paint flags, so other flags are
			// kept and repeated calls leave it set once.
			oldPriceValue?.paintFlags = oldPriceValue!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
			oldPriceValue?.text = currencySymbol + oldPrice.getPrice() + ".00"
		}
	}

	fun setYesButtonText(text: String) {
		yesButtonText?.text = text
	}

	fun setNoButtonText(text: String) {
		noThanksButton?.text = text
	}

	/**
	 * Only the running-out pair is replaced; the normal pair keeps the resources from createPopup.
	 * Both arguments are resource IDs, a colour and a drawable.
	 */
	fun setTimerTextColor(runningOutColor: Int, runningOutBackgroundColor: Int) {
		timerRunningOutColor = runningOutColor
		timerRunningOutBackgroundColor = runningOutBackgroundColor
	}

	fun closePopup() {
		mainActivity?.runOnUiThread {
			closeButton?.setOnClickListener(null)
			yesButton?.setOnClickListener(null)
			noThanksButton?.setOnClickListener(null)

			popupWindow?.dismiss()
			// Cancelling here stops further ticks, and onFinish with its cancel callback does not
			// fire after the popup is closed.
			timer?.cancel()
			timer = null

			mainActivity = null
			limitedOfferPopupView = null
			closeButton = null
			yesButton = null
			noThanksButton = null
			limitedOfferTitle = null
			totalPriceValue = null
			oldPriceValue = null
			timerHoursValue = null
			timerMinutesValue = null
			timerSecondsValue = null

		}
	}

	private fun startTimer(time: Long) {
		// One countdown per popup: onTimerFinished and closePopup reset timer to null so that a
		// later showPopup can start a new one.
		if (timer == null) {
			try {
				val countDuration = time
				// time is the countdown length in milliseconds, ticking once a second; a zero or
				// negative length makes CountDownTimer finish at once, which runs the cancel
				// callback.
				timer = object: CountDownTimer(countDuration, 1000) {
					override fun onTick(millisUntilFinished: Long) {
						updateCountdownUI(millisUntilFinished)
					}

					override fun onFinish() {
						onTimerFinished()
					}

				}.start()

			} catch (e: Exception) {
				Log.w(e.message, this.javaClass.simpleName)
			}
		}
	}

	private fun updateCountdownUI(millisUntilFinished: Long) {
		// The helper's string is split on colons and read as hours, minutes and seconds in that
		// order. For example, "01:15:09" fills the three views with 01, 15 and 09 in the normal
		// colours.
		val timeArray = wallpicsHelpers.getTimeString(millisUntilFinished).split(":")
		if (timeArray.isEmpty() && mainActivity != null) {
			val zero = mainActivity!!.getString(R.string.double_zero)
			setTimerValue(zero, zero, zero, timerRunningOutColor, timerRunningOutBackgroundColor)

		} else {
			val hours = timeArray[0]
			val minutes = timeArray[1]
			val seconds = timeArray[2]
			// The minutes field is compared only when the hours field is zero, so 00:29:59 gets the
			// running-out colours, and 02:05:00 and 00:30:00 do not.
			val isRunningOut = hours.toInt() == 0 && minutes.toInt() < LIMITED_OFFER_IS_RUNNING_OUT
			setTimerValue(hours, minutes, seconds,
					if (isRunningOut) timerRunningOutColor else timerColor,
					if (isRunningOut) timerRunningOutBackgroundColor else timerBackgroundColor)
		}
	}

	private fun onTimerFinished() {
		// Cleared before the callback so that a restart triggered from the cancel callback is not
		// blocked by the guard in startTimer.
		timer = null
		cancelOffer()
	}

	private fun setTimerValue(hours: String, minutes: String, seconds: String, color: Int, backgroundColor: Int) {
		// SRC_IN tints the icon with the same colour as the digits, keeping its shape and
		// replacing its colour.
		limitedOfferOrderTimerIcon?.setColorFilter(ContextCompat.getColor(mainActivity!!, color), PorterDuff.Mode.SRC_IN)
		timerHoursValue?.setTextFieldsValues(hours, color, backgroundColor)
		timerMinutesValue?.setTextFieldsValues(minutes, color, backgroundColor)
		timerSecondsValue?.setTextFieldsValues(seconds, color, backgroundColor)
	}

	private fun acceptOffer() {
		limitedOfferAcceptAction.invoke()
	}

	private fun cancelOffer() {
		limitedOfferCancelAction.invoke()
	}

	/**
	 * Resolves textColor as a colour resource and backgroundColor as a drawable resource, so it
	 * needs the activity still stored.
	 */
	private fun TextView.setTextFieldsValues(text: String, textColor: Int, backgroundColor: Int) {
		this.text = text
		this.setTextColor(ContextCompat.getColor(mainActivity!!, textColor))
		this.setBackground(ContextCompat.getDrawable(mainActivity!!, backgroundColor))
	}
}
