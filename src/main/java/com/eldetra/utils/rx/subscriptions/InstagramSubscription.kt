/*
 * Listens for changes to the stored Instagram access-token preference and, on the main thread,
 * calls loggedIn or loggedOut each time it emits. The emitted string is not used: the choice
 * depends on userData's instagramAccessToken at that moment.
 */
package com.eldetra.utils.rx.subscriptions

import com.eldetra.model.UserData
import com.eldetra.utils.SharedPreferencesUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class InstagramSubscription(private val userData: UserData, private val sharedPreferencesUtil: SharedPreferencesUtil, private val loggedIn: () -> Unit, private val loggedOut: () -> Unit) {

    private var disposable: Disposable? = null

    fun subscribe() {
        disposable = sharedPreferencesUtil.rxSharedPreferencesUtil
                .getString("instagram_access_token")
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                     (if (userData.instagramAccessToken != null) loggedIn else loggedOut).invoke()
                }
    }

    fun dispose() {
        // If subscribe was never called, the null check makes this do nothing.
        disposable?.dispose()
    }
}
