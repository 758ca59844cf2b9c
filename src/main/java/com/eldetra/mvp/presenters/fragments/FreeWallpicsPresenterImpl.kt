/*
 * Shows the discounts the user has earned from friends' invites and lets the user claim one. On
 * resume, the presenter follows the Room friend-discount table and also fetches discounts from the
 * server. Fetched discounts are written into that table on the io thread and copied into the
 * shared discounts list on the main thread. Both paths clear and refill the same list, then ask
 * the view to redraw. A claim sends the chosen hash to the server, marks the entry used and stores
 * any returned active code. onPause stops all of this, and the invite-code status subscription
 * exists only after onViewCreated has run.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import com.eldetra.R
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.DiscountManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.invitecode.Discount
import com.eldetra.model.beans.invitecode.DiscountFromFriendsRequest
import com.eldetra.model.beans.invitecode.DiscountFromFriendsResponse
import com.eldetra.model.beans.invitecode.UseDiscountFromFriendResponse
import com.eldetra.model.beans.invitecode.UseFriendDiscountRequest
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.FriendDiscount
import com.eldetra.mvp.views.fragments.FreeWallpicsView
import com.eldetra.rest.RestApi
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.ddna.DdnaUtil
import com.eldetra.utils.rx.subscriptions.InviteCodeStatusSubscription
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FreeWallpicsPresenterImpl @Inject constructor(
        private val view: FreeWallpicsView) : FreeWallpicsPresenter {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var discountManager: DiscountManager

    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil

    @Inject
    lateinit var api: RestApi

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var promoCodeManager: PromoCodeManager

    @Inject
    lateinit var db: AppDataBase

    @Inject
    lateinit var ddnaUtil: DdnaUtil


    /**
     * Holds the Room, fetch and claim subscriptions. It is cleared rather than disposed in
     * onPause, so the next onResume can add to it again.
     */
    private val compositeDisposable = CompositeDisposable()
    private var inviteCodeStatusSubscription: InviteCodeStatusSubscription? = null

    /**
     * This is the same list instance that onViewCreated hands to the view. Every update clears and
     * refills it in place instead of replacing it, so the view's reference stays current.
     */
    private var discounts: ArrayList<Discount>? = ArrayList()


    override fun onViewCreated() {
        // The three callbacks switch the view between the no-code, applied and used states. The
        // subscription is built once here and then subscribed and disposed on each resume and
        // pause.
        inviteCodeStatusSubscription = InviteCodeStatusSubscription(sharedPreferencesUtil,
                codeIsNotAdded = { view.changeToDoYouHaveInviteCode() },
                discountActive = { view.changeToInviteCodeSuccessfullyApplied() },
                discountUsed = { view.changeToInviteCodeSuccessfullyUsed() })

        view.initDiscountList(discounts)

        view.initToolBar()
    }

    override fun onResume() {
        inviteCodeStatusSubscription?.subscribe()
        // The Room subscription starts before the fetch, so stored discounts can appear while the
        // network request is pending.
        subscribeDiscountList()

        getDiscountsFromFriends()
    }

    private fun subscribeDiscountList() {
        val subscribe = db.friendDiscountDAO().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateList(it)
                }, {})
        compositeDisposable.add(subscribe)
    }

    private fun updateList(it: List<FriendDiscount>) {
        // A null isUsed is treated as not used.
        val discountsList = it.map { Discount(it.hashId, it.name, it.isUsed == true) }
        discounts?.clear()
        discounts?.addAll(discountsList)
        view.updateDiscountsFriendList()
    }

    override fun onPause() {
        inviteCodeStatusSubscription?.dispose()
        view.stopLoadingBlock()
        // Clearing drops any pending fetch or claim, so its response is never delivered after
        // pause.
        compositeDisposable.clear()
    }

    private fun getDiscountsFromFriends() {
        val sId = userData.userSId
        // Without a session id no request is made, and the list shows only what Room holds.
        sId?.let {

            val disposable = api
                    .getDiscountFromFriends(DiscountFromFriendsRequest(it))
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        // Kept in Room, which the list above also follows.
                        if (it.success) gson.fromJson(it.data, DiscountFromFriendsResponse::class.java).discounts
                                ?.let { db.friendDiscountDAO().insertAll(it.map { FriendDiscount(it.hashID!!, it.name, it.isUsed) }) }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        // The same JSON is parsed a second time here for the in-memory list. A
                        // failed response with no error object is ignored.
                        if (it.success) {
                            val discountResponse = gson.fromJson(it.data, DiscountFromFriendsResponse::class.java)
                            val list: List<Discount>? = discountResponse.discounts?.toList()
                            discounts?.clear()
                            list?.let { discounts?.addAll(list) }
                            view.updateDiscountsFriendList()

                        } else if (it.error != null) {
                            val error = it.error
                            promoCodeManager.showInvalidCodeDialog(error?.message)
                        }
                    }, {

                    })
            compositeDisposable.add(disposable)
        }

    }


    override fun onClaimButtonClick(position: Int) {
        // Status 1 blocks claiming: the user is told a discount is already active and no request
        // is sent.
        if (userData.inviteCodeStatus == 1) {
            val message = context.getString(R.string.you_have_active_discount)
            val title = context.getString(R.string.notice)
            val buttonText = context.getString(R.string.got_it_button)
            view.showNotificationOneButtonDialog(message, title, buttonText)
            return
        }

        val sId = userData.userSId
        // position must be a valid index into discounts, because get throws otherwise.
        val discountHash = discounts?.get(position)?.hashID

        sId?.let {
            discountHash?.let {
                view.showLoadingBlock()
                // The success handler looks the hash up again, because the list may be refilled
                // while the request is in flight. If the entry is gone, indexOfFirst gives -1 and
                // getOrNull marks nothing.
                val disposable = api
                        .useDiscountFromFriend(UseFriendDiscountRequest(sId, discountHash))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response -> onClaimResponseSuccess(response, discounts?.indexOfFirst { d -> d.hashID == discountHash } ?: -1) },
                                { onClaimResponseError(position) })
                compositeDisposable.add(disposable)
            }
        }

    }

    /**
     * A retry is offered only when there is no connection, and it reruns the whole claim with the
     * same position. Any other failure just stops the loading block.
     */
    private fun onClaimResponseError(position: Int) {
        view.stopLoadingBlock()
        if (!context.isNetworkConnected())
            view.showNoInternetDialog(tryAgain = { onClaimButtonClick(position) },
                    cancel = {})
    }

    private fun onClaimResponseSuccess(response: Response, position: Int) {
        view.stopLoadingBlock()
        if (response.success) {
            // position is the claimed discount's index in the list as it is when the response arrives.
            discounts?.getOrNull(position)?.isUsed = true
            view.updateDiscountsFriendList()

            // The active code is saved and recorded as an event only when the response contains
            // one.
            val useDiscountResponse = gson.fromJson(response.data, UseDiscountFromFriendResponse::class.java)
            val activeCode = useDiscountResponse?.activeCode
            activeCode?.let {
                discountManager.saveDiscount(it)
                ddnaUtil.recordInviteCodeEnteredEvent(it)
            }

        } else {
            val error = response.error
            error?.let {
                // Only these two error ids show a dialog. Any other id, or a null error, shows
                // nothing.
                when (it.id) {
                    "BadRequest" -> promoCodeManager
                            .showInvalidCodeDialog(resourceId = R.string.error_general)

                    "UnknownError" -> promoCodeManager
                            .showInvalidCodeDialog(it.message)
                }
            }
        }

    }
}
