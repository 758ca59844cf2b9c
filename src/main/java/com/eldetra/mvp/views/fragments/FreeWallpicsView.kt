package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.invitecode.Discount

import java.util.ArrayList

/**
 * Interface methods implement in FreeWallpicsFragment
 */
interface FreeWallpicsView {

    /**
     * init Toolbar
     */
    fun initToolBar()

    /**
     * Update invite friend RV with actual friends
     */
    fun updateDiscountsFriendList()

    /**
     * Change "Do you have invite code?" to "Invite code successfully applied"
     */
    fun changeToInviteCodeSuccessfullyApplied()
    /**
     * Change "Do you have invite code?" to " Invite code successfully used"
     */
    fun changeToInviteCodeSuccessfullyUsed()

    /**
     * Change "Invite code successfully applied" to "Do you have invite code?"
     */
    fun changeToDoYouHaveInviteCode()

    /**
     * Show loading dialog
     */
    fun showLoadingBlock()

    /**
     * Stop showing loading dialog
     */
    fun stopLoadingBlock()

    /**
     * Show dialog with info for user about absent of internet connection
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)

    /**
     * Init discounts RV
     */
    fun initDiscountList(discounts: ArrayList<Discount>?)

    /**
     * Show notification dialog with one button
     */
    fun showNotificationOneButtonDialog(message: String?, title: String, buttonText: String)
}
