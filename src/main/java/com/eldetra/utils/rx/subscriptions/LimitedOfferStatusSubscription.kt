/*
 * Listens for changes to the stored upsell string and, on the main thread, parses each value as
 * JSON into an Upsell with Gson and passes it to statusChanged.
 */
package com.eldetra.utils.rx.subscriptions

import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.utils.SharedPreferencesUtil
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LimitedOfferStatusSubscription(private val sharedPreferencesUtil: SharedPreferencesUtil, private val statusChanged: (Upsell?) -> Unit) {

    private var disposable: Disposable? = null

    fun subscribe() {
        // Each subscribe call creates one Gson instance and reuses it for every emission.
        val gson = Gson()
        disposable = sharedPreferencesUtil.rxSharedPreferencesUtil
                .getString("upsell").asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Gson returns null for an empty string, which is why statusChanged accepts
                    // Upsell?.
                    gson.fromJson(it, Upsell::class.java).let { obj ->
                        statusChanged(obj)
                    }
                }
    }

    fun dispose(){
        disposable?.dispose()
    }
}
