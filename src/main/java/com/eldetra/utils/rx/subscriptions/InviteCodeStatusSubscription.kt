/*
 * Maps a stored integer preference to one of three callbacks, run on the main thread on each
 * emission. subscribe keeps the resulting subscription so that dispose can end it.
 */
package com.eldetra.utils.rx.subscriptions

import com.eldetra.utils.SharedPreferencesUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class InviteCodeStatusSubscription(private val sharedPreferencesUtil: SharedPreferencesUtil, private val codeIsNotAdded: () -> Unit, private val discountActive: () -> Unit, private val discountUsed: () -> Unit) {

    private var disposable: Disposable? = null

    fun subscribe() {
        disposable = sharedPreferencesUtil.rxSharedPreferencesUtil
                .getInteger("invite_code_status")
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 0: no code added, 1: discount active, 2: discount used
                    when {
                        // Values other than 0, 1 or 2 match no branch, so no callback runs. For
                        // example, 3 is ignored.
                        it == 0 -> codeIsNotAdded()
                        it == 1 -> discountActive()
                        it == 2 -> discountUsed()
                    }
                }
    }

    fun dispose() {
        // If subscribe was never called, the null check makes this do nothing.
        disposable?.dispose()
    }
}
