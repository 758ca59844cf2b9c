/*
 * Logs each incoming push message's sender and every data key with its value, and does nothing
 * else with the message; a null message throws at the !! assertion.
 */
package com.eldetra.services.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class FcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage?) {
        val from = message!!.from
        val data = message.data
        Timber.i("Push notification Received From: $from")

        data.keys.forEach { key ->
            Timber.d("$key : ${data[key].toString()}")
        }

    }
}
