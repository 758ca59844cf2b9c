/*
 * Saves the push registration token into the injected UserData each time it is refreshed, and
 * skips saving when the token is null.
 */
package com.eldetra.services.push

import com.eldetra.model.UserData
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

import dagger.android.AndroidInjection

import javax.inject.Inject

import timber.log.Timber

class InstanceIDListenerService : FirebaseInstanceIdService() {
    @Inject
    lateinit var userData: UserData


    override fun onCreate() {
        // Injection runs before super.onCreate, so userData is set before any token callback reads
        // it.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onTokenRefresh() {
        val regToken = FirebaseInstanceId.getInstance().token

        Timber.d("Refreshed token: $regToken")

        regToken?.let {
            userData.savePushToken(it)
        }
    }
}
