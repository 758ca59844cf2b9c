package com.eldetra.payments

import android.content.Context
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams

import io.reactivex.Single

/**
 * Creates the Stripe card source that the order is paid with. The request runs when the Single is
 * subscribed, on the subscriber's scheduler.
 */
class GetStripeSource(private val context: Context) {

    fun execute(card: Card): Single<Source> {
        return Single.fromCallable {
            Stripe(context, PUBLISHABLE_KEY).createSourceSynchronous(SourceParams.createCardParams(card))!!
        }
    }

    companion object {
        /**
         * The Stripe publishable key is a setting: the system property "eldetra.stripe.key".
         */
        val PUBLISHABLE_KEY: String = System.getProperty("eldetra.stripe.key", "pk_test_YOUR_STRIPE_PUBLISHABLE_KEY")
    }
}
